/*
 * Holds typed, final references to the child views of activity_welcome, plus the RelativeLayout
 * root. These are the buttons, the legal text views and their containers, and the logo and icon
 * images. inflate builds the tree, and bind looks up eleven children by id, breaking out at the
 * first missing one to throw a NullPointerException naming it. The activityWelcome field is not
 * searched for: it is the root itself, cast up front, so the binding exposes the same view under
 * two names.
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

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot, because bind assigns the root to it rather
   * than looking up a child.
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
   * Receives the root twice, as rootView and as activityWelcome; both arguments come from casting
   * the same rootView in bind.
   */
  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root tag are not applied; the
    // three-argument form applies them when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind; attaching, if
    // requested, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout. The cast below runs before any child lookup, so a wrong
   * root type fails with ClassCastException immediately rather than after the searches.
   */
  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Not a search: the root itself becomes activityWelcome, so no missing-view error can arise
      // for this field.
      RelativeLayout activityWelcome = (RelativeLayout) rootView;

      id = R.id.container_legal_stuff;
      // The generic lookup result is cast to RelativeLayout on assignment, so a view with this id
      // but another class throws ClassCastException instead of the missing-view error.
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

      // Reached only when all eleven lookups found a view. Example: with terms_of_use absent, the
      // fourth check breaks out holding R.id.terms_of_use. welcome_bottom_container through
      // welcome_logo are never searched, and the message names terms_of_use.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, activityWelcome,
          containerLegalStuff, layoutLegalStuff, privacyPolicy, termsOfUse, welcomeBottomContainer,
          welcomeEmailButton, welcomeFacebookButton, welcomeIcon, welcomeLegal,
          welcomeLoginEmailButton, welcomeLogo);
    }
    // Only the first absent id is reported, so after restoring one view, binding can still fail on
    // the next missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
