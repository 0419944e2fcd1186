/*
 * Binds a row layout that exposes no child views, only its RelativeLayout root. inflate loads the
 * layout and bind casts the root; unlike bindings with children, bind has no id lookups and can
 * only fail on a null or non-RelativeLayout root.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.solsatra.R;

public final class ListviewFindFriendsAddFriendBottomInfoRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListviewFindFriendsAddFriendBottomInfoRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFindFriendsAddFriendBottomInfoRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFindFriendsAddFriendBottomInfoRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the row root is returned for bind; parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.listview_find_friends_add_friend_bottom_info_row, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFindFriendsAddFriendBottomInfoRowBinding bind(@NonNull View rootView) {
    // This explicit check reports a null root as NullPointerException "rootView", whatever the
    // annotation says.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    return new ListviewFindFriendsAddFriendBottomInfoRowBinding((RelativeLayout) rootView);
  }
}
