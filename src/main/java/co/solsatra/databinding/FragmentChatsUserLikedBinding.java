/*
 * Holds the views of fragment_chats_user_liked: a FrameLayout root, a swipe-refresh layout, a
 * RecyclerViewLoadMore list, and an empty-state group of container, icon, title and text. Either
 * inflate overload creates the tree and ends in bind, and bind can also wrap a tree inflated
 * elsewhere. bind looks the six children up in a fixed order and builds the holder only when every
 * lookup succeeds, so each public field is set once and never null. Otherwise it throws, naming
 * the first child it could not find.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.RecyclerViewLoadMore;

public final class FragmentChatsUserLikedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout userLikedNoContentContainer;

  @NonNull
  public final ImageView userLikedNoContentIcon;

  @NonNull
  public final TextView userLikedNoContentText;

  @NonNull
  public final TextView userLikedNoContentTitle;

  /**
   * The app's own list type. bind casts the view found under user_liked_recycler_view to it.
   */
  @NonNull
  public final RecyclerViewLoadMore userLikedRecyclerView;

  @NonNull
  public final SwipeRefreshLayout userLikedSwipeRefreshLayout;

  private FragmentChatsUserLikedBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout userLikedNoContentContainer,
      @NonNull ImageView userLikedNoContentIcon, @NonNull TextView userLikedNoContentText,
      @NonNull TextView userLikedNoContentTitle,
      @NonNull RecyclerViewLoadMore userLikedRecyclerView,
      @NonNull SwipeRefreshLayout userLikedSwipeRefreshLayout) {
    this.rootView = rootView;
    this.userLikedNoContentContainer = userLikedNoContentContainer;
    this.userLikedNoContentIcon = userLikedNoContentIcon;
    this.userLikedNoContentText = userLikedNoContentText;
    this.userLikedNoContentTitle = userLikedNoContentTitle;
    this.userLikedRecyclerView = userLikedRecyclerView;
    this.userLikedSwipeRefreshLayout = userLikedSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsUserLikedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, and with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsUserLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. parent, if given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_chats_user_liked, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsUserLikedBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches, so a break leaves id on the first missing child. If the
    // container and the swipe layout are both absent, only user_liked_no_content_container is
    // named.
    missingId: {
      id = R.id.user_liked_no_content_container;
      LinearLayout userLikedNoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (userLikedNoContentContainer == null) {
        break missingId;
      }

      id = R.id.user_liked_no_content_icon;
      ImageView userLikedNoContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (userLikedNoContentIcon == null) {
        break missingId;
      }

      id = R.id.user_liked_no_content_text;
      TextView userLikedNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (userLikedNoContentText == null) {
        break missingId;
      }

      id = R.id.user_liked_no_content_title;
      TextView userLikedNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (userLikedNoContentTitle == null) {
        break missingId;
      }

      id = R.id.user_liked_recycler_view;
      // A view of another class under this id fails with ClassCastException here, not with the
      // missing-view message.
      RecyclerViewLoadMore userLikedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userLikedRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_liked_swipe_refresh_layout;
      SwipeRefreshLayout userLikedSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLikedSwipeRefreshLayout == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or the cast throws.
      return new FragmentChatsUserLikedBinding((FrameLayout) rootView, userLikedNoContentContainer,
          userLikedNoContentIcon, userLikedNoContentText, userLikedNoContentTitle,
          userLikedRecyclerView, userLikedSwipeRefreshLayout);
    }
    // Reached only through a break from one of the six checks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
