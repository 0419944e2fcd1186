/*
 * Binds the listview_invite_friends_user_row layout: a RelativeLayout holding a SimpleDraweeView
 * from the com.facebook.drawee package, two text views named userData and userTags, an invite
 * check box and an invite buttons layout. inflate turns the layout resource into a row and passes
 * it to bind. bind is the sole caller of the private constructor and requires all five children
 * before it returns. The first missing child, in lookup order, is reported by resource name
 * through a NullPointerException.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewInviteFriendsUserRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its id name with the contacts row's buttons layout; lookups run only under the rootView
   * given to bind, so each row binds its own instance.
   */
  @NonNull
  public final LinearLayout inviteButtonsLayout;

  @NonNull
  public final TextView userData;

  @NonNull
  public final AppCompatCheckBox userInviteCheckBox;

  @NonNull
  public final SimpleDraweeView userPicture;

  @NonNull
  public final TextView userTags;

  private ListviewInviteFriendsUserRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout inviteButtonsLayout, @NonNull TextView userData,
      @NonNull AppCompatCheckBox userInviteCheckBox, @NonNull SimpleDraweeView userPicture,
      @NonNull TextView userTags) {
    this.rootView = rootView;
    this.inviteButtonsLayout = inviteButtonsLayout;
    this.userData = userData;
    this.userInviteCheckBox = userInviteCheckBox;
    this.userPicture = userPicture;
    this.userTags = userTags;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewInviteFriendsUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewInviteFriendsUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached even when attachToParent is true, so the returned view is the
    // row and not the parent; parent.addView follows in that case.
    View root = inflater.inflate(R.layout.listview_invite_friends_user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewInviteFriendsUserRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order invite_buttons_layout, user_data, user_invite_check_box,
    // user_picture, user_tags. For a row lacking both user_data and user_tags, the break happens
    // at user_data and only that id is reported.
    missingId: {
      id = R.id.invite_buttons_layout;
      LinearLayout inviteButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteButtonsLayout == null) {
        break missingId;
      }

      id = R.id.user_data;
      TextView userData = ViewBindings.findChildViewById(rootView, id);
      if (userData == null) {
        break missingId;
      }

      id = R.id.user_invite_check_box;
      AppCompatCheckBox userInviteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (userInviteCheckBox == null) {
        break missingId;
      }

      id = R.id.user_picture;
      SimpleDraweeView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      id = R.id.user_tags;
      TextView userTags = ViewBindings.findChildViewById(rootView, id);
      if (userTags == null) {
        break missingId;
      }

      return new ListviewInviteFriendsUserRowBinding((RelativeLayout) rootView,
          inviteButtonsLayout, userData, userInviteCheckBox, userPicture, userTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
