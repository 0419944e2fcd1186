/*
 * Gives typed access to the three views of the activity_show_all_joined_invited_users layout: a
 * close ImageButton, a ProgressBar and a ListView under a RelativeLayout root. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id and builds the object only when
 * all three are found; otherwise it throws NullPointerException naming the first missing id.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * No field can be null on a returned instance, because the private constructor is reached only
 * through bind after every lookup succeeds.
 */
public final class ActivityShowAllJoinedInvitedUsersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton showAllJoinedInvitedUsersCloseButton;

  @NonNull
  public final ProgressBar showAllJoinedInvitedUsersProgressBar;

  @NonNull
  public final ListView showAllJoinedInvitedUsersUserList;

  private ActivityShowAllJoinedInvitedUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton showAllJoinedInvitedUsersCloseButton,
      @NonNull ProgressBar showAllJoinedInvitedUsersProgressBar,
      @NonNull ListView showAllJoinedInvitedUsersUserList) {
    this.rootView = rootView;
    this.showAllJoinedInvitedUsersCloseButton = showAllJoinedInvitedUsersCloseButton;
    this.showAllJoinedInvitedUsersProgressBar = showAllJoinedInvitedUsersProgressBar;
    this.showAllJoinedInvitedUsersUserList = showAllJoinedInvitedUsersUserList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowAllJoinedInvitedUsersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowAllJoinedInvitedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, and parent only provides layout
    // params; a null parent with attachToParent true fails at addView below.
    View root = inflater.inflate(R.layout.activity_show_all_joined_invited_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowAllJoinedInvitedUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order close button, progress bar, list; a layout missing both the progress
      // bar and the list reports only the progress bar.
      id = R.id.show_all_joined_invited_users_close_button;
      ImageButton showAllJoinedInvitedUsersCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllJoinedInvitedUsersCloseButton == null) {
        break missingId;
      }

      id = R.id.show_all_joined_invited_users_progress_bar;
      ProgressBar showAllJoinedInvitedUsersProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (showAllJoinedInvitedUsersProgressBar == null) {
        break missingId;
      }

      id = R.id.show_all_joined_invited_users_user_list;
      ListView showAllJoinedInvitedUsersUserList = ViewBindings.findChildViewById(rootView, id);
      if (showAllJoinedInvitedUsersUserList == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a RelativeLayout, even though all
      // three children were found.
      return new ActivityShowAllJoinedInvitedUsersBinding((RelativeLayout) rootView,
          showAllJoinedInvitedUsersCloseButton, showAllJoinedInvitedUsersProgressBar,
          showAllJoinedInvitedUsersUserList);
    }
    // id still holds the failed lookup's id here, since each break comes right after id is set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
