/*
 * Gives typed access to the six required children of the R.layout.fragment_nearby_matching tree,
 * whose root is a CoordinatorLayout. The children are a RecyclerViewLoadMore list, a
 * SwipeRefreshLayout, an icon and three empty-state views. Both inflate overloads build that
 * layout and pass its root to bind. bind finds each child by id and throws on the first that is
 * absent. Only bind calls the private constructor, so a returned instance has every field set, and
 * getRoot returns the root bind was given.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.RecyclerViewLoadMore;

public final class FragmentNearbyMatchingBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to CoordinatorLayout. A layout whose root element has
   * another type makes bind throw ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same id name is used in the three matching bindings above for a RecyclerView. Here it must
   * resolve to a RecyclerViewLoadMore in this layout, or the lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RecyclerViewLoadMore matchFeedRecycleListview;

  @NonNull
  public final SwipeRefreshLayout matchFeedSwipeSwiperefresh;

  @NonNull
  public final ImageView nearbyMatchingDescriptionIcon;

  @NonNull
  public final ConstraintLayout nearbyMatchingNoContentContainer;

  @NonNull
  public final TextView nearbyMatchingNoContentText;

  @NonNull
  public final TextView nearbyMatchingNoContentTitle;

  /**
   * Parameters are positional and must follow bind's call. The two TextView arguments at the end
   * are interchangeable to the compiler, so swapping them would bind the text and title views the
   * wrong way round.
   */
  private FragmentNearbyMatchingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerViewLoadMore matchFeedRecycleListview,
      @NonNull SwipeRefreshLayout matchFeedSwipeSwiperefresh,
      @NonNull ImageView nearbyMatchingDescriptionIcon,
      @NonNull ConstraintLayout nearbyMatchingNoContentContainer,
      @NonNull TextView nearbyMatchingNoContentText,
      @NonNull TextView nearbyMatchingNoContentTitle) {
    this.rootView = rootView;
    this.matchFeedRecycleListview = matchFeedRecycleListview;
    this.matchFeedSwipeSwiperefresh = matchFeedSwipeSwiperefresh;
    this.nearbyMatchingDescriptionIcon = nearbyMatchingDescriptionIcon;
    this.nearbyMatchingNoContentContainer = nearbyMatchingNoContentContainer;
    this.nearbyMatchingNoContentText = nearbyMatchingNoContentText;
    this.nearbyMatchingNoContentTitle = nearbyMatchingNoContentTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not turned into layout params during
    // inflation. Prefer the three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the CoordinatorLayout root itself. The
    // parent is still used to create that root's layout params.
    View root = inflater.inflate(R.layout.fragment_nearby_matching, parent, false);
    // Attaching is done by hand, so attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyMatchingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the end of this block. The return is skipped and the throw below
    // runs with id set to the lookup that failed.
    missingId: {
      id = R.id.match_feed_recycle_listview;
      // findChildViewById is generic, so the result is cast to RecyclerViewLoadMore at this
      // assignment. A view with this id of another class throws ClassCastException rather than
      // reaching the missing-view message.
      RecyclerViewLoadMore matchFeedRecycleListview = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedRecycleListview == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_swiperefresh;
      SwipeRefreshLayout matchFeedSwipeSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeSwiperefresh == null) {
        break missingId;
      }

      id = R.id.nearby_matching_description_icon;
      ImageView nearbyMatchingDescriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingDescriptionIcon == null) {
        break missingId;
      }

      id = R.id.nearby_matching_no_content_container;
      ConstraintLayout nearbyMatchingNoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingNoContentContainer == null) {
        break missingId;
      }

      id = R.id.nearby_matching_no_content_text;
      TextView nearbyMatchingNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingNoContentText == null) {
        break missingId;
      }

      id = R.id.nearby_matching_no_content_title;
      TextView nearbyMatchingNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMatchingNoContentTitle == null) {
        break missingId;
      }

      // This is reached only when every one of the six lookups found a view.
      return new FragmentNearbyMatchingBinding((CoordinatorLayout) rootView,
          matchFeedRecycleListview, matchFeedSwipeSwiperefresh, nearbyMatchingDescriptionIcon,
          nearbyMatchingNoContentContainer, nearbyMatchingNoContentText,
          nearbyMatchingNoContentTitle);
    }
    // For example, if nearby_matching_no_content_container is missing, three lookups succeed, id
    // stays at R.id.nearby_matching_no_content_container, and its package:id/entry name ends the
    // message. The last two ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
