/*
 * Binds the views of the activity_find_friends_contacts layout so callers can reach them without
 * their own ID lookups. The inflate overloads build the view tree from the layout resource and
 * pass its root to bind. bind looks up the contacts list and the invite button by ID and wraps
 * them, with the root, in one immutable object. Callers either inflate a new tree or bind one that
 * already exists, then use the public final fields and getRoot.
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

public final class ActivityFindFriendsContactsBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts whatever view it receives to RelativeLayout, so a root of
   * any other type fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderListView findFriendsContactsList;

  @NonNull
  public final Button inviteActionFloatingButton;

  private ActivityFindFriendsContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderListView findFriendsContactsList,
      @NonNull Button inviteActionFloatingButton) {
    this.rootView = rootView;
    this.findFriendsContactsList = findFriendsContactsList;
    this.inviteActionFloatingButton = inviteActionFloatingButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindFriendsContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindFriendsContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build the root's layout params.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_find_friends_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindFriendsContactsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Views are checked in field order, and the first absent one leaves the block with id still
    // set to it. For example, if both views are absent, the exception names
    // find_friends_contacts_list and the button is never searched for.
    missingId: {
      id = R.id.find_friends_contacts_list;
      HeaderListView findFriendsContactsList = ViewBindings.findChildViewById(rootView, id);
      if (findFriendsContactsList == null) {
        break missingId;
      }

      id = R.id.invite_action_floating_button;
      Button inviteActionFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteActionFloatingButton == null) {
        break missingId;
      }

      return new ActivityFindFriendsContactsBinding((RelativeLayout) rootView,
          findFriendsContactsList, inviteActionFloatingButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
