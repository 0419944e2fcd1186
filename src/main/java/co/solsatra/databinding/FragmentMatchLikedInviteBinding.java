/*
 * Inflates the fragment_match_liked_invite layout and exposes its FrameLayout root along with a
 * HeaderListView and a ProgressBar. inflate hands the new tree to bind. bind looks up the list
 * first and the progress bar second, and throws on the first absent id. The constructor only
 * stores the views it is given, so every child field of a returned binding refers to a found view.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.headerlistview.HeaderListView;

public final class FragmentMatchLikedInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderListView matchInviteLikedList;

  @NonNull
  public final ProgressBar matchInviteLikedProgressBar;

  private FragmentMatchLikedInviteBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderListView matchInviteLikedList,
      @NonNull ProgressBar matchInviteLikedProgressBar) {
    this.rootView = rootView;
    this.matchInviteLikedList = matchInviteLikedList;
    this.matchInviteLikedProgressBar = matchInviteLikedProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchLikedInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchLikedInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so the root is added to
    // parent at most once. When the flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_match_liked_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchLikedInviteBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.match_invite_liked_list;
      HeaderListView matchInviteLikedList = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteLikedList == null) {
        break missingId;
      }

      id = R.id.match_invite_liked_progress_bar;
      ProgressBar matchInviteLikedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteLikedProgressBar == null) {
        break missingId;
      }

      return new FragmentMatchLikedInviteBinding((FrameLayout) rootView, matchInviteLikedList,
          matchInviteLikedProgressBar);
    }
    // This line is reached only via break. If the list is missing, id still holds
    // match_invite_liked_list and the progress bar is never looked up, so the message names just
    // the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
