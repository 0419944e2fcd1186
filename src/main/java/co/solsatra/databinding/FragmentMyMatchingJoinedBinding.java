/*
 * Binds the R.layout.fragment_my_matching_joined tree to one object holding typed references to
 * its six required children: a list, a CustomSwipeToRefresh container and four empty-state views.
 * Either inflate overload builds the tree and delegates to bind. bind searches for each child by
 * id in a fixed order and fails fast on the first absent one. Because only bind reaches the
 * private constructor, a returned instance never has an unset field. getRoot returns the root view
 * that bind received.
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

public final class FragmentMyMatchingJoinedBinding implements ViewBinding {
  /**
   * This holds the root passed to bind. The cast in bind means a layout whose root element is not
   * a FrameLayout makes bind throw ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like each child field below, this one is written once, from a lookup already confirmed
   * non-null, and never changes.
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
   * This takes positional arguments. myMatchingNoContentText and myMatchingNoContentTitle share a
   * type, so a swapped pair in bind's call would compile and silently bind the wrong views.
   */
  private FragmentMyMatchingJoinedBinding(@NonNull FrameLayout rootView,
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
  public static FragmentMyMatchingJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_width and layout_height have no container
    // to resolve against at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMatchingJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root itself, which bind
    // needs. Attaching, if asked for, is done on the next lines.
    View root = inflater.inflate(R.layout.fragment_my_matching_joined, parent, false);
    // When attachToParent is true the caller must supply a parent, because addView on a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMatchingJoinedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result in any lookup breaks out of this block. That bypasses the return, so the throw
    // below sees id as the id that was just tried.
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

      // Control gets here only after all six lookups succeed, in the order listed above.
      return new FragmentMyMatchingJoinedBinding((FrameLayout) rootView, matchFeedRecycleListview,
          matchFeedSwiperefresh, myMatchingNoContentContainer, myMatchingNoContentIcon,
          myMatchingNoContentText, myMatchingNoContentTitle);
    }
    // For example, with my_matching_no_content_text missing, four lookups succeed, id is left at
    // R.id.my_matching_no_content_text, and getResourceName turns it into the package:id/entry
    // name placed in the message. Only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
