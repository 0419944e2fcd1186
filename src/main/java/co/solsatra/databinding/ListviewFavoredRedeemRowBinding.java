/*
 * Binds a list row with a CardView root to nine typed child views: a favorite button, an info
 * text, two info containers, a lock icon, a user picture shown in a Fresco SimpleDraweeView, and
 * two online-status layouts. inflate inflates the row layout and then delegates to bind, and bind
 * can also be used on its own with an existing row view. bind checks the children in a fixed order
 * and stops at the first one it cannot find, throwing with that view's resource name. Every
 * returned binding therefore has all fields non-null. favoredRedeemRoot is not a separate child;
 * it is the root view itself, the same object getRoot returns.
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

public final class ListviewFavoredRedeemRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton favoredRedeemFavoriteUserButton;

  @NonNull
  public final TextView favoredRedeemFavoriteUserInfos;

  @NonNull
  public final RelativeLayout favoredRedeemFavoriteUserInfosBottomContainer;

  @NonNull
  public final RelativeLayout favoredRedeemFavoriteUserInfosMainContainer;

  @NonNull
  public final ImageView favoredRedeemLockIcon;

  /**
   * Refers to the root CardView, not to a descendant; it is identical to rootView.
   */
  @NonNull
  public final CardView favoredRedeemRoot;

  @NonNull
  public final SimpleDraweeView favoredRedeemUserPicture;

  @NonNull
  public final RelativeLayout favoredRedeemUserStatusOnline;

  @NonNull
  public final RelativeLayout favoredRedeemUserStatusOnlineContainer;

  /**
   * The constructor is private; arguments arrive only from bind after each lookup succeeded.
   */
  private ListviewFavoredRedeemRowBinding(@NonNull CardView rootView,
      @NonNull ImageButton favoredRedeemFavoriteUserButton,
      @NonNull TextView favoredRedeemFavoriteUserInfos,
      @NonNull RelativeLayout favoredRedeemFavoriteUserInfosBottomContainer,
      @NonNull RelativeLayout favoredRedeemFavoriteUserInfosMainContainer,
      @NonNull ImageView favoredRedeemLockIcon, @NonNull CardView favoredRedeemRoot,
      @NonNull SimpleDraweeView favoredRedeemUserPicture,
      @NonNull RelativeLayout favoredRedeemUserStatusOnline,
      @NonNull RelativeLayout favoredRedeemUserStatusOnlineContainer) {
    this.rootView = rootView;
    this.favoredRedeemFavoriteUserButton = favoredRedeemFavoriteUserButton;
    this.favoredRedeemFavoriteUserInfos = favoredRedeemFavoriteUserInfos;
    this.favoredRedeemFavoriteUserInfosBottomContainer = favoredRedeemFavoriteUserInfosBottomContainer;
    this.favoredRedeemFavoriteUserInfosMainContainer = favoredRedeemFavoriteUserInfosMainContainer;
    this.favoredRedeemLockIcon = favoredRedeemLockIcon;
    this.favoredRedeemRoot = favoredRedeemRoot;
    this.favoredRedeemUserPicture = favoredRedeemUserPicture;
    this.favoredRedeemUserStatusOnline = favoredRedeemUserStatusOnline;
    this.favoredRedeemUserStatusOnlineContainer = favoredRedeemUserStatusOnlineContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFavoredRedeemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for standalone inflation with no parent and no attaching; the row's root layout
    // params from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFavoredRedeemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can generate matching layout params. attachToRoot
    // stays false so the call returns the row root, not the parent, and bind receives the view it
    // expects.
    View root = inflater.inflate(R.layout.listview_favored_redeem_row, parent, false);
    // Attaching needs a real parent; calling with attachToParent true and a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFavoredRedeemRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.favored_redeem_favorite_user_button;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none carries the id. That null is what sends control to the throw below.
      ImageButton favoredRedeemFavoriteUserButton = ViewBindings.findChildViewById(rootView, id);
      if (favoredRedeemFavoriteUserButton == null) {
        break missingId;
      }

      id = R.id.favored_redeem_favorite_user_infos;
      TextView favoredRedeemFavoriteUserInfos = ViewBindings.findChildViewById(rootView, id);
      if (favoredRedeemFavoriteUserInfos == null) {
        break missingId;
      }

      id = R.id.favored_redeem_favorite_user_infos_bottom_container;
      RelativeLayout favoredRedeemFavoriteUserInfosBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoredRedeemFavoriteUserInfosBottomContainer == null) {
        break missingId;
      }

      id = R.id.favored_redeem_favorite_user_infos_main_container;
      RelativeLayout favoredRedeemFavoriteUserInfosMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoredRedeemFavoriteUserInfosMainContainer == null) {
        break missingId;
      }

      id = R.id.favored_redeem_lock_icon;
      ImageView favoredRedeemLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoredRedeemLockIcon == null) {
        break missingId;
      }

      // The root is cast instead of being looked up. A root that is not a CardView fails here with
      // ClassCastException rather than with the missing-view message.
      CardView favoredRedeemRoot = (CardView) rootView;

      id = R.id.favored_redeem_user_picture;
      SimpleDraweeView favoredRedeemUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (favoredRedeemUserPicture == null) {
        break missingId;
      }

      id = R.id.favored_redeem_user_status_online;
      RelativeLayout favoredRedeemUserStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (favoredRedeemUserStatusOnline == null) {
        break missingId;
      }

      id = R.id.favored_redeem_user_status_online_container;
      RelativeLayout favoredRedeemUserStatusOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoredRedeemUserStatusOnlineContainer == null) {
        break missingId;
      }

      return new ListviewFavoredRedeemRowBinding((CardView) rootView,
          favoredRedeemFavoriteUserButton, favoredRedeemFavoriteUserInfos,
          favoredRedeemFavoriteUserInfosBottomContainer,
          favoredRedeemFavoriteUserInfosMainContainer, favoredRedeemLockIcon, favoredRedeemRoot,
          favoredRedeemUserPicture, favoredRedeemUserStatusOnline,
          favoredRedeemUserStatusOnlineContainer);
    }
    // At this point id is the one whose lookup returned null. If, say, only the online-status
    // container is missing, every earlier lookup succeeded and the message names that container's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the resource name; getResourceName throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
