/*
 * Binds a childless row layout by holding only its RelativeLayout root. inflate loads the layout
 * and passes it to bind, which checks for null and casts, with no id lookups to fail.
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

public final class ListviewFindFriendsAddFriendInfoRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The constructor is private, so instances come only from bind.
   */
  private ListviewFindFriendsAddFriendInfoRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFindFriendsAddFriendInfoRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFindFriendsAddFriendInfoRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the row root that bind casts.
    View root = inflater.inflate(R.layout.listview_find_friends_add_friend_info_row, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFindFriendsAddFriendInfoRowBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ListviewFindFriendsAddFriendInfoRowBinding((RelativeLayout) rootView);
  }
}
