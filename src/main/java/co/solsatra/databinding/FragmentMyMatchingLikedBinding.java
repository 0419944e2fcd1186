/*
 * Holds typed references to the six required children of the R.layout.fragment_my_matching_liked
 * tree: a list, a CustomSwipeToRefresh container and four empty-state views. Both inflate
 * overloads inflate that layout and pass the root to bind. bind checks each id in turn and builds
 * the object only when all are found; otherwise it throws with the missing id's resource name. The
 * private constructor keeps bind as the single way in, so fields are never null. getRoot returns
 * bind's argument.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.CustomSwipeToRefresh;

public final class FragmentMyMatchingLikedBinding implements ViewBinding {
  /**
   * This is bind's argument, cast to FrameLayout. A root of any other view type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set only in the constructor, after bind has confirmed the lookup found a view. The same holds
   * for every field below.
   */
  @NonNull
  public final RecyclerView matchFeedRecycleListview;

  @NonNull
  public final CustomSwipeToRefresh matchFeedSwiperefresh;

  @NonNull
  public final LinearLayout myMatchingNoContentContainer;

  @NonNull
  public final ImageView myMatchingNoContentIcon;

  @NonNull
  public final TextView myMatchingNoContentText;

  @NonNull
  public final TextView myMatchingNoContentTitle;

  /**
   * Parameters are matched by position to the call in bind. The two trailing TextView arguments
   * could be swapped without a compile error, leaving title and text bound to each other's views.
   */
  private FragmentMyMatchingLikedBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView matchFeedRecycleListview,
      @NonNull CustomSwipeToRefresh matchFeedSwiperefresh,
      @NonNull LinearLayout myMatchingNoContentContainer, @NonNull ImageView myMatchingNoContentIcon,
      @NonNull TextView myMatchingNoContentText, @NonNull TextView myMatchingNoContentTitle) {
    this.rootView = rootView;
    this.matchFeedRecycleListview = matchFeedRecycleListview;
    this.matchFeedSwiperefresh = matchFeedSwiperefresh;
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
  public static FragmentMyMatchingLikedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without layout params until it is added to a
    // container, so sizes set on the root element take effect only then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMatchingLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the result is the layout root, not parent. parent is
    // still passed to generate the root's layout params.
    View root = inflater.inflate(R.layout.fragment_my_matching_liked, parent, false);
    // Asking to attach requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMatchingLikedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the end of this block, skipping the return. The throw below then
    // reads id, which still holds the lookup that returned null.
    missingId: {
      id = R.id.match_feed_recycle_listview;
      RecyclerView matchFeedRecycleListview = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedRecycleListview == null) {
        break missingId;
      }

      id = R.id.match_feed_swiperefresh;
      CustomSwipeToRefresh matchFeedSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwiperefresh == null) {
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

      // Only reached when all six lookups found a view.
      return new FragmentMyMatchingLikedBinding((FrameLayout) rootView, matchFeedRecycleListview,
          matchFeedSwiperefresh, myMatchingNoContentContainer, myMatchingNoContentIcon,
          myMatchingNoContentText, myMatchingNoContentTitle);
    }
    // For example, if match_feed_swiperefresh is absent, the list lookup succeeds, id stays at
    // R.id.match_feed_swiperefresh, and the message names it in package:id/entry form. The four
    // remaining ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
