/*
 * Wraps the activity_welcome_collage layout in typed references to its root RelativeLayout and to
 * eleven views found beneath it. Both inflate overloads end in bind, which checks every required
 * view before the private constructor runs, so a returned instance never holds a null field. The
 * references are final and are fixed once the instance is built.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityWelcomeCollageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both; it is not a separate
   * child.
   */
  @NonNull
  public final RelativeLayout activityWelcome;

  @NonNull
  public final RelativeLayout containerLegalStuff;

  @NonNull
  public final LinearLayout layoutLegalStuff;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final LinearLayout welcomeBottomContainer;

  @NonNull
  public final Button welcomeEmailButton;

  @NonNull
  public final Button welcomeFacebookButton;

  @NonNull
  public final ImageView welcomeIcon;

  @NonNull
  public final TextView welcomeLegal;

  @NonNull
  public final Button welcomeLoginEmailButton;

  @NonNull
  public final ImageView welcomeLogo;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded; the
   * constructor itself checks nothing.
   */
  private ActivityWelcomeCollageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWelcome, @NonNull RelativeLayout containerLegalStuff,
      @NonNull LinearLayout layoutLegalStuff, @NonNull TextView privacyPolicy,
      @NonNull TextView termsOfUse, @NonNull LinearLayout welcomeBottomContainer,
      @NonNull Button welcomeEmailButton, @NonNull Button welcomeFacebookButton,
      @NonNull ImageView welcomeIcon, @NonNull TextView welcomeLegal,
      @NonNull Button welcomeLoginEmailButton, @NonNull ImageView welcomeLogo) {
    this.rootView = rootView;
    this.activityWelcome = activityWelcome;
    this.containerLegalStuff = containerLegalStuff;
    this.layoutLegalStuff = layoutLegalStuff;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
    this.welcomeBottomContainer = welcomeBottomContainer;
    this.welcomeEmailButton = welcomeEmailButton;
    this.welcomeFacebookButton = welcomeFacebookButton;
    this.welcomeIcon = welcomeIcon;
    this.welcomeLegal = welcomeLegal;
    this.welcomeLoginEmailButton = welcomeLoginEmailButton;
    this.welcomeLogo = welcomeLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static ActivityWelcomeCollageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false, so parent only supplies layout params; attaching is
   * done by addView afterwards. If attachToParent is true, parent must be non-null or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityWelcomeCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome_collage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the root may already be attached
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy matches this layout. rootView must be a RelativeLayout, or
   * the first cast throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static ActivityWelcomeCollageBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the id that failed;
    // only the return at its end leaves normally.
    missingId: {
      RelativeLayout activityWelcome = (RelativeLayout) rootView;

      id = R.id.container_legal_stuff;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its result is
      // cast on assignment, so a view with this id but of another class throws ClassCastException
      // rather than taking the break.
      RelativeLayout containerLegalStuff = ViewBindings.findChildViewById(rootView, id);
      if (containerLegalStuff == null) {
        break missingId;
      }

      id = R.id.layout_legal_stuff;
      LinearLayout layoutLegalStuff = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegalStuff == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.welcome_bottom_container;
      LinearLayout welcomeBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBottomContainer == null) {
        break missingId;
      }

      id = R.id.welcome_email_button;
      Button welcomeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeEmailButton == null) {
        break missingId;
      }

      id = R.id.welcome_facebook_button;
      Button welcomeFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeFacebookButton == null) {
        break missingId;
      }

      id = R.id.welcome_icon;
      ImageView welcomeIcon = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks welcome_icon, the seven earlier lookups succeed and id is
      // left as R.id.welcome_icon. The last three lookups are then skipped, and the exception
      // names welcome_icon.
      if (welcomeIcon == null) {
        break missingId;
      }

      id = R.id.welcome_legal;
      TextView welcomeLegal = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLegal == null) {
        break missingId;
      }

      id = R.id.welcome_login_email_button;
      Button welcomeLoginEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLoginEmailButton == null) {
        break missingId;
      }

      id = R.id.welcome_logo;
      ImageView welcomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogo == null) {
        break missingId;
      }

      return new ActivityWelcomeCollageBinding((RelativeLayout) rootView, activityWelcome,
          containerLegalStuff, layoutLegalStuff, privacyPolicy, termsOfUse,
          welcomeBottomContainer, welcomeEmailButton, welcomeFacebookButton, welcomeIcon,
          welcomeLegal, welcomeLoginEmailButton, welcomeLogo);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
