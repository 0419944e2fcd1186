/*
 * Binds the views of the profile-visitor row layout, whose top-level view is a CardView, to typed
 * final fields so callers skip repeated id lookups. Both inflate overloads lead into bind, which
 * resolves each required child by id in a fixed order. It then either builds the binding or
 * throws, naming the first id it could not find. Every field refers to a view inside the same
 * inflated tree that getRoot returns.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewProfileVisitorsRowBinding implements ViewBinding {
  /**
   * The top-level view of the layout. The same object is also exposed publicly as
   * profileVisitorRoot, so getRoot() and that field return one view.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton profileVisitorFavoriteUserButton;

  @NonNull
  public final ImageView profileVisitorLockIcon;

  @NonNull
  public final CardView profileVisitorRoot;

  @NonNull
  public final TextView profileVisitorUserInfos;

  @NonNull
  public final RelativeLayout profileVisitorUserInfosBottomContainer;

  @NonNull
  public final RelativeLayout profileVisitorUserInfosMainContainer;

  @NonNull
  public final SimpleDraweeView profileVisitorUserPicture;

  @NonNull
  public final RelativeLayout profileVisitorUserStatusOnline;

  @NonNull
  public final RelativeLayout profileVisitorUserStatusOnlineContainer;

  /**
   * Private, so instances only come from bind, which has already checked that none of the
   * looked-up arguments is null.
   */
  private ListviewProfileVisitorsRowBinding(@NonNull CardView rootView,
      @NonNull ImageButton profileVisitorFavoriteUserButton,
      @NonNull ImageView profileVisitorLockIcon, @NonNull CardView profileVisitorRoot,
      @NonNull TextView profileVisitorUserInfos,
      @NonNull RelativeLayout profileVisitorUserInfosBottomContainer,
      @NonNull RelativeLayout profileVisitorUserInfosMainContainer,
      @NonNull SimpleDraweeView profileVisitorUserPicture,
      @NonNull RelativeLayout profileVisitorUserStatusOnline,
      @NonNull RelativeLayout profileVisitorUserStatusOnlineContainer) {
    this.rootView = rootView;
    this.profileVisitorFavoriteUserButton = profileVisitorFavoriteUserButton;
    this.profileVisitorLockIcon = profileVisitorLockIcon;
    this.profileVisitorRoot = profileVisitorRoot;
    this.profileVisitorUserInfos = profileVisitorUserInfos;
    this.profileVisitorUserInfosBottomContainer = profileVisitorUserInfosBottomContainer;
    this.profileVisitorUserInfosMainContainer = profileVisitorUserInfosMainContainer;
    this.profileVisitorUserPicture = profileVisitorUserPicture;
    this.profileVisitorUserStatusOnline = profileVisitorUserStatusOnline;
    this.profileVisitorUserStatusOnlineContainer = profileVisitorUserStatusOnlineContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewProfileVisitorsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so LayoutInflater does not apply the root's XML layout params;
    // use the three-argument form when a container is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewProfileVisitorsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so the returned root is the inflated row itself
    // rather than the parent that LayoutInflater returns when attaching; the parent is still used
    // to build layout params.
    View root = inflater.inflate(R.layout.listview_profile_visitors_row, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewProfileVisitorsRowBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Each missing view breaks out of this labelled block to the error path below; reaching the
    // return means every required view was found.
    missingId: {
      id = R.id.profile_visitor_favorite_user_button;
      ImageButton profileVisitorFavoriteUserButton = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorFavoriteUserButton == null) {
        break missingId;
      }

      id = R.id.profile_visitor_lock_icon;
      ImageView profileVisitorLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorLockIcon == null) {
        break missingId;
      }

      // The root itself is the profileVisitorRoot view, so it is cast rather than looked up. The
      // cast runs after the first two lookups, so a root that is not a CardView throws
      // ClassCastException only once those two views were found.
      CardView profileVisitorRoot = (CardView) rootView;

      id = R.id.profile_visitor_user_infos;
      TextView profileVisitorUserInfos = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorUserInfos == null) {
        break missingId;
      }

      id = R.id.profile_visitor_user_infos_bottom_container;
      RelativeLayout profileVisitorUserInfosBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorUserInfosBottomContainer == null) {
        break missingId;
      }

      id = R.id.profile_visitor_user_infos_main_container;
      RelativeLayout profileVisitorUserInfosMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorUserInfosMainContainer == null) {
        break missingId;
      }

      id = R.id.profile_visitor_user_picture;
      SimpleDraweeView profileVisitorUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorUserPicture == null) {
        break missingId;
      }

      id = R.id.profile_visitor_user_status_online;
      RelativeLayout profileVisitorUserStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorUserStatusOnline == null) {
        break missingId;
      }

      id = R.id.profile_visitor_user_status_online_container;
      RelativeLayout profileVisitorUserStatusOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorUserStatusOnlineContainer == null) {
        break missingId;
      }

      return new ListviewProfileVisitorsRowBinding((CardView) rootView,
          profileVisitorFavoriteUserButton, profileVisitorLockIcon, profileVisitorRoot,
          profileVisitorUserInfos, profileVisitorUserInfosBottomContainer,
          profileVisitorUserInfosMainContainer, profileVisitorUserPicture,
          profileVisitorUserStatusOnline, profileVisitorUserStatusOnlineContainer);
    }
    // getResourceName turns the integer into its full "package:type/entry" name. For example, a
    // layout lacking only the lock icon gives a message ending in id/profile_visitor_lock_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
