/*
 * Gives typed access to the fragment_discover_user_likes layout: a load-more list named favored
 * inside a swipe-refresh container, and a no-content panel. inflate builds the layout and passes
 * its root to bind. bind resolves the list and refresh views first, then the four panel views, and
 * stops at the first one it cannot find. The returned instance holds final references to those
 * views and to the FrameLayout root, which getRoot returns.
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

public final class FragmentDiscoverUserLikesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView, cast from the root passed to bind rather than found among its
   * children.
   */
  @NonNull
  public final FrameLayout discoverUserLikesRoot;

  @NonNull
  public final RecyclerViewLoadMore favoredRecycleview;

  @NonNull
  public final SwipeRefreshLayout favoredSwiperefresh;

  @NonNull
  public final LinearLayout myMatchingNoContentContainer;

  @NonNull
  public final ImageView myMatchingNoContentIcon;

  @NonNull
  public final TextView myMatchingNoContentText;

  @NonNull
  public final TextView myMatchingNoContentTitle;

  private FragmentDiscoverUserLikesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout discoverUserLikesRoot,
      @NonNull RecyclerViewLoadMore favoredRecycleview,
      @NonNull SwipeRefreshLayout favoredSwiperefresh,
      @NonNull LinearLayout myMatchingNoContentContainer,
      @NonNull ImageView myMatchingNoContentIcon, @NonNull TextView myMatchingNoContentText,
      @NonNull TextView myMatchingNoContentTitle) {
    this.rootView = rootView;
    this.discoverUserLikesRoot = discoverUserLikesRoot;
    this.favoredRecycleview = favoredRecycleview;
    this.favoredSwiperefresh = favoredSwiperefresh;
    this.myMatchingNoContentContainer = myMatchingNoContentContainer;
    this.myMatchingNoContentIcon = myMatchingNoContentIcon;
    this.myMatchingNoContentText = myMatchingNoContentText;
    this.myMatchingNoContentTitle = myMatchingNoContentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverUserLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false makes the inflater return the layout root, which bind
   * requires; the parent, if given, only provides layout parameters at that point. A true
   * attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static FragmentDiscoverUserLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_user_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverUserLikesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break exits this labelled block with id naming the view just sought, and execution
    // continues at the exception below.
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any child is
      // looked up.
      FrameLayout discoverUserLikesRoot = (FrameLayout) rootView;

      // The list is checked first. If both the list and the panel are absent, the list's id is the
      // one reported.
      id = R.id.favored_recycleview;
      RecyclerViewLoadMore favoredRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (favoredRecycleview == null) {
        break missingId;
      }

      // Example: if the list is found but the refresh container is not, id is favored_swiperefresh
      // when the break runs, so the message names that entry.
      id = R.id.favored_swiperefresh;
      SwipeRefreshLayout favoredSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (favoredSwiperefresh == null) {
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

      return new FragmentDiscoverUserLikesBinding((FrameLayout) rootView, discoverUserLikesRoot,
          favoredRecycleview, favoredSwiperefresh, myMatchingNoContentContainer,
          myMatchingNoContentIcon, myMatchingNoContentText, myMatchingNoContentTitle);
    }
    // The resource name is package-qualified, package then :id/ then the entry, so the message
    // points directly at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
