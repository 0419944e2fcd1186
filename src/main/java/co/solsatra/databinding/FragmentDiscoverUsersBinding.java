/*
 * Gives typed access to the fragment_discover_users layout: a load-more list inside a
 * swipe-refresh container on a CoordinatorLayout root, and a no-content panel. inflate builds the
 * layout and passes its root to bind. bind resolves six children in order and returns an immutable
 * holder, or throws a NullPointerException with the first missing id. Unlike the other discover
 * bindings, it casts the root only after the first lookup.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.RecyclerViewLoadMore;

public final class FragmentDiscoverUsersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerViewLoadMore discoverUsersRecyclerView;

  /**
   * Same CoordinatorLayout as rootView; getRoot and this field return one object.
   */
  @NonNull
  public final CoordinatorLayout discoverUsersRoot;

  @NonNull
  public final SwipeRefreshLayout discoverUsersSwipeRefresh;

  @NonNull
  public final LinearLayout myMatchingNoContentContainer;

  @NonNull
  public final ImageView myMatchingNoContentIcon;

  @NonNull
  public final TextView myMatchingNoContentText;

  @NonNull
  public final TextView myMatchingNoContentTitle;

  /**
   * Private; bind calls it only after every looked-up child has been found.
   */
  private FragmentDiscoverUsersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerViewLoadMore discoverUsersRecyclerView,
      @NonNull CoordinatorLayout discoverUsersRoot,
      @NonNull SwipeRefreshLayout discoverUsersSwipeRefresh,
      @NonNull LinearLayout myMatchingNoContentContainer,
      @NonNull ImageView myMatchingNoContentIcon, @NonNull TextView myMatchingNoContentText,
      @NonNull TextView myMatchingNoContentTitle) {
    this.rootView = rootView;
    this.discoverUsersRecyclerView = discoverUsersRecyclerView;
    this.discoverUsersRoot = discoverUsersRoot;
    this.discoverUsersSwipeRefresh = discoverUsersSwipeRefresh;
    this.myMatchingNoContentContainer = myMatchingNoContentContainer;
    this.myMatchingNoContentIcon = myMatchingNoContentIcon;
    this.myMatchingNoContentText = myMatchingNoContentText;
    this.myMatchingNoContentTitle = myMatchingNoContentTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so it returns the layout root that bind needs, with the parent used
   * only for layout parameters. When attachToParent is true, addView is called on the parent, so
   * the parent must not be null.
   */
  @NonNull
  public static FragmentDiscoverUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverUsersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves the block with id holding the view that could not be found, and the throw
    // after the block reports it.
    missingId: {
      // The list lookup runs before the root cast, so a root that is not a ViewGroup, which has no
      // children to search, is reported as missing discover_users_recycler_view.
      id = R.id.discover_users_recycler_view;
      RecyclerViewLoadMore discoverUsersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (discoverUsersRecyclerView == null) {
        break missingId;
      }

      // Reached only once the list is found; a ViewGroup root that is not a CoordinatorLayout
      // throws ClassCastException here.
      CoordinatorLayout discoverUsersRoot = (CoordinatorLayout) rootView;

      // Example: if the list is present but the refresh container is not, id becomes
      // discover_users_swipe_refresh before the break, and the message names that entry.
      id = R.id.discover_users_swipe_refresh;
      SwipeRefreshLayout discoverUsersSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (discoverUsersSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.my_matching_no_content_container;
      LinearLayout myMatchingNoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingNoContentContainer == null) {
        break missingId;
      }

      id = R.id.my_matching_no_content_icon;
      ImageView myMatchingNoContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingNoContentIcon == null) {
        break missingId;
      }

      id = R.id.my_matching_no_content_text;
      TextView myMatchingNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingNoContentText == null) {
        break missingId;
      }

      id = R.id.my_matching_no_content_title;
      TextView myMatchingNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingNoContentTitle == null) {
        break missingId;
      }

      return new FragmentDiscoverUsersBinding((CoordinatorLayout) rootView,
          discoverUsersRecyclerView, discoverUsersRoot, discoverUsersSwipeRefresh,
          myMatchingNoContentContainer, myMatchingNoContentIcon, myMatchingNoContentText,
          myMatchingNoContentTitle);
    }
    // Only the first absent view is reported, as its package-qualified resource name; the views
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
