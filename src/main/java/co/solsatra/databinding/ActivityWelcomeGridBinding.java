/*
 * Wraps the activity_welcome_grid layout in typed references to its root RelativeLayout and to
 * nine views found beneath it. The views include a RecyclerView grid, a plain View overlay and
 * SimpleDraweeView images. Both inflate overloads lead to bind, which must find every view before
 * the private constructor runs. An instance therefore exists only when the whole layout matched.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

public final class ActivityWelcomeGridBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; activityWelcome refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityWelcome;

  @NonNull
  public final LinearLayout welcomeBottomContainer;

  @NonNull
  public final MaterialButton welcomeEmailButton;

  @NonNull
  public final MaterialButton welcomeFacebookButton;

  @NonNull
  public final RecyclerView welcomeGrid;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View welcomeGridOverlay;

  @NonNull
  public final SimpleDraweeView welcomeIcon;

  @NonNull
  public final TextView welcomeLegal;

  @NonNull
  public final MaterialButton welcomeLoginEmailButton;

  @NonNull
  public final SimpleDraweeView welcomeLogo;

  /**
   * Reached only from bind after all nine lookups succeed; it just stores the references.
   */
  private ActivityWelcomeGridBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWelcome, @NonNull LinearLayout welcomeBottomContainer,
      @NonNull MaterialButton welcomeEmailButton, @NonNull MaterialButton welcomeFacebookButton,
      @NonNull RecyclerView welcomeGrid, @NonNull View welcomeGridOverlay,
      @NonNull SimpleDraweeView welcomeIcon, @NonNull TextView welcomeLegal,
      @NonNull MaterialButton welcomeLoginEmailButton, @NonNull SimpleDraweeView welcomeLogo) {
    this.rootView = rootView;
    this.activityWelcome = activityWelcome;
    this.welcomeBottomContainer = welcomeBottomContainer;
    this.welcomeEmailButton = welcomeEmailButton;
    this.welcomeFacebookButton = welcomeFacebookButton;
    this.welcomeGrid = welcomeGrid;
    this.welcomeGridOverlay = welcomeGridOverlay;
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
   * Delegates with a null parent and no attachment, so the caller decides where the root goes.
   */
  @NonNull
  public static ActivityWelcomeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach false even when a parent is given; parent then only shapes
   * layout params. When attachToParent is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static ActivityWelcomeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because the cast below runs before any lookup and would
   * throw ClassCastException otherwise.
   */
  @NonNull
  public static ActivityWelcomeGridBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // A failed lookup breaks out of the block with id still set to the id that failed, which the
    // code after the block reports.
    missingId: {
      RelativeLayout activityWelcome = (RelativeLayout) rootView;

      id = R.id.welcome_bottom_container;
      LinearLayout welcomeBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBottomContainer == null) {
        break missingId;
      }

      id = R.id.welcome_email_button;
      MaterialButton welcomeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeEmailButton == null) {
        break missingId;
      }

      id = R.id.welcome_facebook_button;
      MaterialButton welcomeFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeFacebookButton == null) {
        break missingId;
      }

      id = R.id.welcome_grid;
      // The result is cast to RecyclerView on assignment, so a view of another class with this id
      // throws ClassCastException instead of breaking out.
      RecyclerView welcomeGrid = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGrid == null) {
        break missingId;
      }

      id = R.id.welcome_grid_overlay;
      View welcomeGridOverlay = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGridOverlay == null) {
        break missingId;
      }

      id = R.id.welcome_icon;
      SimpleDraweeView welcomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIcon == null) {
        break missingId;
      }

      id = R.id.welcome_legal;
      TextView welcomeLegal = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLegal == null) {
        break missingId;
      }

      id = R.id.welcome_login_email_button;
      MaterialButton welcomeLoginEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLoginEmailButton == null) {
        break missingId;
      }

      id = R.id.welcome_logo;
      SimpleDraweeView welcomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogo == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as the public activityWelcome field.
      return new ActivityWelcomeGridBinding((RelativeLayout) rootView, activityWelcome,
          welcomeBottomContainer, welcomeEmailButton, welcomeFacebookButton, welcomeGrid,
          welcomeGridOverlay, welcomeIcon, welcomeLegal, welcomeLoginEmailButton, welcomeLogo);
    }
    // Example: if welcome_logo is the only view missing, all eight earlier lookups pass, and id is
    // R.id.welcome_logo here. The message then ends with its full resource name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
