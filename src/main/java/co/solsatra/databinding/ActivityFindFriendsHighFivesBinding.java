/*
 * Binds the views of the activity_find_friends_high_fives layout, an add button and a header list,
 * to typed fields. inflate builds the tree from the layout resource and hands its root to bind,
 * and bind is also the entry point for a tree that already exists. bind checks each required child
 * by ID and either returns a filled binding or throws, so an instance never holds a null view. The
 * object keeps no state beyond these final references to the one tree.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.headerlistview.HeaderListView;

public final class ActivityFindFriendsHighFivesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addActionFloatingButton;

  @NonNull
  public final HeaderListView findFriendsAddFriendsList;

  private ActivityFindFriendsHighFivesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addActionFloatingButton,
      @NonNull HeaderListView findFriendsAddFriendsList) {
    this.rootView = rootView;
    this.addActionFloatingButton = addActionFloatingButton;
    this.findFriendsAddFriendsList = findFriendsAddFriendsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindFriendsHighFivesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent is given, so the root gets no layout params from a
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindFriendsHighFivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the root is added to parent only when asked, which
    // requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_find_friends_high_fives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindFriendsHighFivesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The button is checked before the list. If the button is absent, the block exits at once and
    // the exception names add_action_floating_button even if the list is absent too.
    missingId: {
      id = R.id.add_action_floating_button;
      Button addActionFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (addActionFloatingButton == null) {
        break missingId;
      }

      id = R.id.find_friends_add_friends_list;
      HeaderListView findFriendsAddFriendsList = ViewBindings.findChildViewById(rootView, id);
      if (findFriendsAddFriendsList == null) {
        break missingId;
      }

      return new ActivityFindFriendsHighFivesBinding((RelativeLayout) rootView,
          addActionFloatingButton, findFriendsAddFriendsList);
    }
    // Reached only through a break, when id holds the first view not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
