/*
 * Holds typed references to the views of the blocked-users layout: a FrameLayout root, an
 * empty-state group made of a container, an icon, a title and a text, and a RecyclerViewLoadMore
 * list. Either inflate overload builds the layout and passes its root to bind. bind looks up each
 * child by id and only then calls the private constructor. An instance exists only after all five
 * lookups succeed, so callers can use its fields without null checks.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.RecyclerViewLoadMore;

public final class ActivityBlockedUsersBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, handed out by getRoot; bind fills it by casting the view it
   * receives.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout blockedUsersNoContentContainer;

  @NonNull
  public final ImageView blockedUsersNoContentIcon;

  @NonNull
  public final TextView blockedUsersNoContentText;

  @NonNull
  public final TextView blockedUsersNoContentTitle;

  @NonNull
  public final RecyclerViewLoadMore blockedUsersRecycleview;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null.
   */
  private ActivityBlockedUsersBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout blockedUsersNoContentContainer,
      @NonNull ImageView blockedUsersNoContentIcon, @NonNull TextView blockedUsersNoContentText,
      @NonNull TextView blockedUsersNoContentTitle,
      @NonNull RecyclerViewLoadMore blockedUsersRecycleview) {
    this.rootView = rootView;
    this.blockedUsersNoContentContainer = blockedUsersNoContentContainer;
    this.blockedUsersNoContentIcon = blockedUsersNoContentIcon;
    this.blockedUsersNoContentText = blockedUsersNoContentText;
    this.blockedUsersNoContentTitle = blockedUsersNoContentTitle;
    this.blockedUsersRecycleview = blockedUsersRecycleview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no parent-generated layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller wants attaching, because
    // LayoutInflater.inflate returns the parent instead of the inflated view when it attaches; the
    // parent is still supplied so the root's layout params match that parent type.
    View root = inflater.inflate(R.layout.activity_blocked_users, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedUsersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed;
    // if only blocked_users_no_content_text is absent, the first two lookups pass, the third
    // breaks, and the message reports that id.
    missingId: {
      id = R.id.blocked_users_no_content_container;
      RelativeLayout blockedUsersNoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockedUsersNoContentContainer == null) {
        break missingId;
      }

      id = R.id.blocked_users_no_content_icon;
      ImageView blockedUsersNoContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockedUsersNoContentIcon == null) {
        break missingId;
      }

      id = R.id.blocked_users_no_content_text;
      TextView blockedUsersNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (blockedUsersNoContentText == null) {
        break missingId;
      }

      id = R.id.blocked_users_no_content_title;
      TextView blockedUsersNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockedUsersNoContentTitle == null) {
        break missingId;
      }

      id = R.id.blocked_users_recycleview;
      RecyclerViewLoadMore blockedUsersRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (blockedUsersRecycleview == null) {
        break missingId;
      }

      // Runs only after all five views were found; the cast throws ClassCastException if the
      // supplied root is not a FrameLayout.
      return new ActivityBlockedUsersBinding((FrameLayout) rootView,
          blockedUsersNoContentContainer, blockedUsersNoContentIcon, blockedUsersNoContentText,
          blockedUsersNoContentTitle, blockedUsersRecycleview);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
