/*
 * Collects typed references to the eighteen required children of the R.layout.fragment_my_profile
 * tree, which sits under a FrameLayout root. The children include a NestedScrollView, a
 * SwipeRefreshLayout and many LinearLayout, TextView and ImageView entries. Both inflate overloads
 * build the tree from that layout and pass its root to bind. bind looks up the children one by one
 * in the field order and stops at the first id it cannot find, throwing with that id's resource
 * name. Only bind calls the private constructor, so every instance has all eighteen fields set.
 * getRoot hands back the root bind received.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class FragmentMyProfileBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to FrameLayout. A layout whose root is another view type
   * makes bind throw ClassCastException rather than return.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field from here down is assigned exactly once in the constructor, from a
   * lookup bind has already checked. Callers can read them without null checks.
   */
  @NonNull
  public final LinearLayout blockedUsers;

  @NonNull
  public final ImageView changeProfileColor;

  @NonNull
  public final LinearLayout changeProfilePictureLayout;

  @NonNull
  public final LinearLayout chooseCityContainer;

  @NonNull
  public final ImageView chooseCityIcon;

  @NonNull
  public final TextView chooseCityText;

  @NonNull
  public final TextView editProfile;

  @NonNull
  public final LinearLayout editProfileLayout;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final TextView helpLayoutInfo;

  @NonNull
  public final LinearLayout myFavoritesLayout;

  /**
   * This is the only scroll container among the fields, and it sits alongside a separate
   * SwipeRefreshLayout. Both come from the same layout by id, so changing which of them wraps the
   * other in the XML does not change this class.
   */
  @NonNull
  public final NestedScrollView myProfileScrollView;

  @NonNull
  public final SwipeRefreshLayout myProfileSwiperefresh;

  @NonNull
  public final LinearLayout premiumProfileLayout;

  @NonNull
  public final TextView previewProfile;

  @NonNull
  public final LinearLayout profileActionButtons;

  @NonNull
  public final LinearLayout promoPremiumProfileLayout;

  @NonNull
  public final LinearLayout showOwnProfileLayout;

  /**
   * Nineteen positional parameters, several of them runs of the same type. For example, eleven are
   * LinearLayout, four are TextView and two are ImageView. Reordering arguments in bind's call
   * would compile yet bind views to the wrong fields, so the call must list them in exactly this
   * order.
   */
  private FragmentMyProfileBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout blockedUsers, @NonNull ImageView changeProfileColor,
      @NonNull LinearLayout changeProfilePictureLayout,
      @NonNull LinearLayout chooseCityContainer, @NonNull ImageView chooseCityIcon,
      @NonNull TextView chooseCityText, @NonNull TextView editProfile,
      @NonNull LinearLayout editProfileLayout, @NonNull LinearLayout helpLayout,
      @NonNull TextView helpLayoutInfo, @NonNull LinearLayout myFavoritesLayout,
      @NonNull NestedScrollView myProfileScrollView,
      @NonNull SwipeRefreshLayout myProfileSwiperefresh,
      @NonNull LinearLayout premiumProfileLayout, @NonNull TextView previewProfile,
      @NonNull LinearLayout profileActionButtons,
      @NonNull LinearLayout promoPremiumProfileLayout,
      @NonNull LinearLayout showOwnProfileLayout) {
    this.rootView = rootView;
    this.blockedUsers = blockedUsers;
    this.changeProfileColor = changeProfileColor;
    this.changeProfilePictureLayout = changeProfilePictureLayout;
    this.chooseCityContainer = chooseCityContainer;
    this.chooseCityIcon = chooseCityIcon;
    this.chooseCityText = chooseCityText;
    this.editProfile = editProfile;
    this.editProfileLayout = editProfileLayout;
    this.helpLayout = helpLayout;
    this.helpLayoutInfo = helpLayoutInfo;
    this.myFavoritesLayout = myFavoritesLayout;
    this.myProfileScrollView = myProfileScrollView;
    this.myProfileSwiperefresh = myProfileSwiperefresh;
    this.premiumProfileLayout = premiumProfileLayout;
    this.previewProfile = previewProfile;
    this.profileActionButtons = profileActionButtons;
    this.promoPremiumProfileLayout = promoPremiumProfileLayout;
    this.showOwnProfileLayout = showOwnProfileLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout instance stored by the constructor, not a new lookup.
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params at inflation, so its own width and height
    // attributes are ignored until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root for bind. Passing
    // parent anyway lets the inflater create matching layout params for that root.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    // The parent may be null only when attachToParent is false. Otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labeled block. That skips the constructor call and
    // reaches the throw below with id naming the view just tried. Lookups run in the same order as
    // the fields, so the reported view is the first missing one in that order.
    missingId: {
      id = R.id.blocked_users;
      LinearLayout blockedUsers = ViewBindings.findChildViewById(rootView, id);
      if (blockedUsers == null) {
        break missingId;
      }

      id = R.id.change_profile_color;
      ImageView changeProfileColor = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileColor == null) {
        break missingId;
      }

      id = R.id.change_profile_picture_layout;
      LinearLayout changeProfilePictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeProfilePictureLayout == null) {
        break missingId;
      }

      id = R.id.choose_city_container;
      LinearLayout chooseCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseCityContainer == null) {
        break missingId;
      }

      id = R.id.choose_city_icon;
      ImageView chooseCityIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseCityIcon == null) {
        break missingId;
      }

      id = R.id.choose_city_text;
      TextView chooseCityText = ViewBindings.findChildViewById(rootView, id);
      if (chooseCityText == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      TextView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.edit_profile_layout;
      LinearLayout editProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLayout == null) {
        break missingId;
      }

      id = R.id.help_layout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.help_layout_info;
      TextView helpLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (helpLayoutInfo == null) {
        break missingId;
      }

      id = R.id.my_favorites_layout;
      LinearLayout myFavoritesLayout = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesLayout == null) {
        break missingId;
      }

      // This lookup and the next one ask for NestedScrollView and SwipeRefreshLayout. Because the
      // lookup result is cast to the variable's type, a view with this id of another class raises
      // ClassCastException here instead of taking the missing-view path.
      id = R.id.my_profile_scroll_view;
      NestedScrollView myProfileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileScrollView == null) {
        break missingId;
      }

      id = R.id.my_profile_swiperefresh;
      SwipeRefreshLayout myProfileSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (myProfileSwiperefresh == null) {
        break missingId;
      }

      id = R.id.premium_profile_layout;
      LinearLayout premiumProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumProfileLayout == null) {
        break missingId;
      }

      id = R.id.preview_profile;
      TextView previewProfile = ViewBindings.findChildViewById(rootView, id);
      if (previewProfile == null) {
        break missingId;
      }

      id = R.id.profile_action_buttons;
      LinearLayout profileActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (profileActionButtons == null) {
        break missingId;
      }

      id = R.id.promo_premium_profile_layout;
      LinearLayout promoPremiumProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoPremiumProfileLayout == null) {
        break missingId;
      }

      id = R.id.show_own_profile_layout;
      LinearLayout showOwnProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (showOwnProfileLayout == null) {
        break missingId;
      }

      // This is reached only after all eighteen lookups have returned a view. The argument list
      // mirrors the constructor's parameter order one for one.
      return new FragmentMyProfileBinding((FrameLayout) rootView, blockedUsers, changeProfileColor,
          changeProfilePictureLayout, chooseCityContainer, chooseCityIcon, chooseCityText,
          editProfile, editProfileLayout, helpLayout, helpLayoutInfo, myFavoritesLayout,
          myProfileScrollView, myProfileSwiperefresh, premiumProfileLayout, previewProfile,
          profileActionButtons, promoPremiumProfileLayout, showOwnProfileLayout);
    }
    // For example, if help_layout_info is absent, the first nine lookups succeed and id stays at
    // R.id.help_layout_info. getResourceName gives its package:id/entry name, and the exception
    // message ends with it. The eight lookups after it never run, so a layout missing several
    // views reports only the earliest one on each attempt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
