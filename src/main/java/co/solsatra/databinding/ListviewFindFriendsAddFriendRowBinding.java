/*
 * Binds a find-friends row, rooted at a RelativeLayout, to an add button, a name text and a
 * SimpleDraweeView picture. inflate loads the row layout and then calls bind. bind resolves the
 * three children by id in order and throws with the resource name of the first one missing, so a
 * returned binding has every field set.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewFindFriendsAddFriendRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button friendAddButton;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final SimpleDraweeView friendPicture;

  /**
   * The constructor is private so that every instance has passed bind's lookups.
   */
  private ListviewFindFriendsAddFriendRowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button friendAddButton, @NonNull TextView friendName,
      @NonNull SimpleDraweeView friendPicture) {
    this.rootView = rootView;
    this.friendAddButton = friendAddButton;
    this.friendName = friendName;
    this.friendPicture = friendPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFindFriendsAddFriendRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFindFriendsAddFriendRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given here only shapes layout params; attach stays false so the row root returns to
    // bind.
    View root = inflater.inflate(R.layout.listview_find_friends_add_friend_row, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFindFriendsAddFriendRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.friend_add_button;
      Button friendAddButton = ViewBindings.findChildViewById(rootView, id);
      if (friendAddButton == null) {
        break missingId;
      }

      id = R.id.friend_name;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.friend_picture;
      SimpleDraweeView friendPicture = ViewBindings.findChildViewById(rootView, id);
      if (friendPicture == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for another root type, after all three
      // lookups pass.
      return new ListviewFindFriendsAddFriendRowBinding((RelativeLayout) rootView, friendAddButton,
          friendName, friendPicture);
    }
    // id names the failed lookup; a missing name text reports friend_name after the add button was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
