/*
 * Binds the views of the activity_extended_user_profile layout to typed final fields, with a
 * RelativeLayout as the root. inflate builds the tree from the layout resource, optionally
 * attaches it, and hands it to bind. bind resolves eleven required children by ID, throwing on the
 * first absent one; the twelfth field, extendedUserRootView, is the root itself rather than a
 * looked-up child. All references are passed to a private constructor and never change afterward.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.RecyclerViewLoadMore;

public final class ActivityExtendedUserProfileBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; extendedUserRootView refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton extendedChatUserButton;

  @NonNull
  public final ImageButton extendedFavoriteUserButton;

  @NonNull
  public final ProgressBar extendedShowProfileLoading;

  @NonNull
  public final ImageButton extendedSingleMatchUserButton;

  @NonNull
  public final RelativeLayout extendedUserActionbarLayout;

  @NonNull
  public final TextView extendedUserActionbarSubtitle;

  @NonNull
  public final TextView extendedUserActionbarTitle;

  /**
   * Typed as AppCompatImageButton, unlike the other buttons, so the view at
   * extended_user_close_button must be that class or a subclass for the assignment in bind to
   * pass.
   */
  @NonNull
  public final AppCompatImageButton extendedUserCloseButton;

  @NonNull
  public final TextView extendedUserMoreButton;

  @NonNull
  public final RelativeLayout extendedUserPremiumProgressBarLayout;

  /**
   * Uses the app's RecyclerViewLoadMore type, so the layout must place that class under this ID or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerViewLoadMore extendedUserProfileRecyclerList;

  /**
   * Not looked up by ID: it is the root view cast to RelativeLayout, so it is the same instance
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout extendedUserRootView;

  /**
   * Private so bind is the only way in; rootView and extendedUserRootView receive the same object.
   */
  private ActivityExtendedUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton extendedChatUserButton,
      @NonNull ImageButton extendedFavoriteUserButton,
      @NonNull ProgressBar extendedShowProfileLoading,
      @NonNull ImageButton extendedSingleMatchUserButton,
      @NonNull RelativeLayout extendedUserActionbarLayout,
      @NonNull TextView extendedUserActionbarSubtitle,
      @NonNull TextView extendedUserActionbarTitle,
      @NonNull AppCompatImageButton extendedUserCloseButton,
      @NonNull TextView extendedUserMoreButton,
      @NonNull RelativeLayout extendedUserPremiumProgressBarLayout,
      @NonNull RecyclerViewLoadMore extendedUserProfileRecyclerList,
      @NonNull RelativeLayout extendedUserRootView) {
    this.rootView = rootView;
    this.extendedChatUserButton = extendedChatUserButton;
    this.extendedFavoriteUserButton = extendedFavoriteUserButton;
    this.extendedShowProfileLoading = extendedShowProfileLoading;
    this.extendedSingleMatchUserButton = extendedSingleMatchUserButton;
    this.extendedUserActionbarLayout = extendedUserActionbarLayout;
    this.extendedUserActionbarSubtitle = extendedUserActionbarSubtitle;
    this.extendedUserActionbarTitle = extendedUserActionbarTitle;
    this.extendedUserCloseButton = extendedUserCloseButton;
    this.extendedUserMoreButton = extendedUserMoreButton;
    this.extendedUserPremiumProgressBarLayout = extendedUserPremiumProgressBarLayout;
    this.extendedUserProfileRecyclerList = extendedUserProfileRecyclerList;
    this.extendedUserRootView = extendedUserRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityExtendedUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent-derived layout parameters and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtendedUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent; parent,
    // when given, still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_extended_user_profile, parent, false);
    // When this is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are checked only after attaching, so a missing view throws while the root remains in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityExtendedUserProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out with id set to the ID that failed; only the return at the end of
    // the block avoids the exception.
    missingId: {
      id = R.id.extended_chat_user_button;
      // findChildViewById looks only among rootView's children and returns null if the ID is
      // absent; a match of the wrong class throws ClassCastException here.
      ImageButton extendedChatUserButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedChatUserButton == null) {
        break missingId;
      }

      id = R.id.extended_favorite_user_button;
      ImageButton extendedFavoriteUserButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedFavoriteUserButton == null) {
        break missingId;
      }

      id = R.id.extended_show_profile_loading;
      ProgressBar extendedShowProfileLoading = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowProfileLoading == null) {
        break missingId;
      }

      id = R.id.extended_single_match_user_button;
      ImageButton extendedSingleMatchUserButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedSingleMatchUserButton == null) {
        break missingId;
      }

      id = R.id.extended_user_actionbar_layout;
      RelativeLayout extendedUserActionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserActionbarLayout == null) {
        break missingId;
      }

      id = R.id.extended_user_actionbar_subtitle;
      TextView extendedUserActionbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserActionbarSubtitle == null) {
        break missingId;
      }

      id = R.id.extended_user_actionbar_title;
      TextView extendedUserActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserActionbarTitle == null) {
        break missingId;
      }

      id = R.id.extended_user_close_button;
      AppCompatImageButton extendedUserCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserCloseButton == null) {
        break missingId;
      }

      id = R.id.extended_user_more_button;
      TextView extendedUserMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserMoreButton == null) {
        break missingId;
      }

      id = R.id.extended_user_premium_progress_bar_layout;
      RelativeLayout extendedUserPremiumProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserPremiumProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.extended_user_profile_recycler_list;
      RecyclerViewLoadMore extendedUserProfileRecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserProfileRecyclerList == null) {
        break missingId;
      }

      // Taken straight from rootView because findChildViewById searches the children and would not
      // return the root; with no lookup, this step can never cause the missing-view exception.
      RelativeLayout extendedUserRootView = (RelativeLayout) rootView;

      // rootView is passed twice, as the private root and as extendedUserRootView; a root that is
      // not a RelativeLayout throws ClassCastException at the earlier cast.
      return new ActivityExtendedUserProfileBinding((RelativeLayout) rootView,
          extendedChatUserButton, extendedFavoriteUserButton, extendedShowProfileLoading,
          extendedSingleMatchUserButton, extendedUserActionbarLayout, extendedUserActionbarSubtitle,
          extendedUserActionbarTitle, extendedUserCloseButton, extendedUserMoreButton,
          extendedUserPremiumProgressBarLayout, extendedUserProfileRecyclerList,
          extendedUserRootView);
    }
    // Runs only after a break; getResourceName gives the package:type/entry name of the failing
    // ID, for example ending in id/extended_chat_user_button when that first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, because the lookups stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
