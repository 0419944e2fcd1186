/*
 * Binds the listview_profile_visitors_redeem_row layout, a CardView root holding a favorite
 * ImageButton, a lock icon, a text view, a SimpleDraweeView picture and several RelativeLayout
 * containers, two of them for online status. inflate builds the tree and calls bind. bind resolves
 * eight children by ID in a fixed order and keeps them as final references, plus the root as a
 * ninth field. One bind per view tree is enough; afterwards callers update the row only through
 * these fields, and bind throws if any of the eight IDs is absent.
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

public final class ListviewProfileVisitorsRedeemRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton profileVisitorFavoriteUserButton;

  @NonNull
  public final ImageView profileVisitorLockIcon;

  /**
   * Identical to rootView; bind assigns it from the root cast, not by an ID lookup.
   */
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

  private ListviewProfileVisitorsRedeemRowBinding(@NonNull CardView rootView,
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
  public static ListviewProfileVisitorsRedeemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewProfileVisitorsRedeemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null, in which case the inflated root gets no layout params from a parent; the
    // row is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.listview_profile_visitors_redeem_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewProfileVisitorsRedeemRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    // Eight lookups run in field order, and id is reassigned before each, so when the block is
    // left by break it names the first missing child. For instance, with the picture absent, the
    // first five lookups pass and the message names profile_visitor_user_picture.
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

      // Taken by cast, not lookup, so it needs no id and cannot trigger the missing-view path; a
      // root of another type fails here with ClassCastException.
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

      // The status view and its container are separate IDs, and either one missing aborts the
      // bind.
      id = R.id.profile_visitor_user_status_online_container;
      RelativeLayout profileVisitorUserStatusOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorUserStatusOnlineContainer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as profileVisitorRoot, so getRoot and
      // that field return the same CardView.
      return new ListviewProfileVisitorsRedeemRowBinding((CardView) rootView,
          profileVisitorFavoriteUserButton, profileVisitorLockIcon, profileVisitorRoot,
          profileVisitorUserInfos, profileVisitorUserInfosBottomContainer,
          profileVisitorUserInfosMainContainer, profileVisitorUserPicture,
          profileVisitorUserStatusOnline, profileVisitorUserStatusOnlineContainer);
    }
    // Only reachable through a break, after which id holds one of the eight child IDs;
    // getResourceName turns it into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
