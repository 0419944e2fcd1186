/*
 * Inflates the fragment_my_matching_finished layout and binds its FrameLayout root to six
 * children: an empty-state LinearLayout with its icon, text and title, a RecyclerView and a
 * CustomSwipeToRefresh. Both inflate overloads funnel into bind. bind searches for each child by
 * id in that order and throws on the first one absent, so a constructed binding has every field
 * set. The binding only holds these references; it shows or hides nothing itself.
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

public final class FragmentMyMatchingFinishedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The icon, text and title below are looked up from the root rather than from this container, so
   * bind does not check that they sit inside it.
   */
  @NonNull
  public final LinearLayout finishedMatchingNoContentContainer;

  @NonNull
  public final ImageView finishedMatchingNoContentIcon;

  @NonNull
  public final TextView finishedMatchingNoContentText;

  @NonNull
  public final TextView finishedMatchingNoContentTitle;

  @NonNull
  public final RecyclerView matchFeedRecycleListview;

  @NonNull
  public final CustomSwipeToRefresh matchFeedSwiperefresh;

  private FragmentMyMatchingFinishedBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout finishedMatchingNoContentContainer,
      @NonNull ImageView finishedMatchingNoContentIcon,
      @NonNull TextView finishedMatchingNoContentText,
      @NonNull TextView finishedMatchingNoContentTitle,
      @NonNull RecyclerView matchFeedRecycleListview,
      @NonNull CustomSwipeToRefresh matchFeedSwiperefresh) {
    this.rootView = rootView;
    this.finishedMatchingNoContentContainer = finishedMatchingNoContentContainer;
    this.finishedMatchingNoContentIcon = finishedMatchingNoContentIcon;
    this.finishedMatchingNoContentText = finishedMatchingNoContentText;
    this.finishedMatchingNoContentTitle = finishedMatchingNoContentTitle;
    this.matchFeedRecycleListview = matchFeedRecycleListview;
    this.matchFeedSwiperefresh = matchFeedSwiperefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMatchingFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMatchingFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The root is added to parent by the check
    // below, which throws NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_my_matching_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMatchingFinishedBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The six lookups run in field order. For example, if only match_feed_swiperefresh is absent,
    // the first five succeed, the sixth breaks out, and the message names match_feed_swiperefresh.
    missingId: {
      id = R.id.finished_matching_no_content_container;
      LinearLayout finishedMatchingNoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (finishedMatchingNoContentContainer == null) {
        break missingId;
      }

      id = R.id.finished_matching_no_content_icon;
      ImageView finishedMatchingNoContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishedMatchingNoContentIcon == null) {
        break missingId;
      }

      id = R.id.finished_matching_no_content_text;
      TextView finishedMatchingNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (finishedMatchingNoContentText == null) {
        break missingId;
      }

      id = R.id.finished_matching_no_content_title;
      TextView finishedMatchingNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (finishedMatchingNoContentTitle == null) {
        break missingId;
      }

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

      // Requires the layout root to be a FrameLayout. Otherwise this cast throws
      // ClassCastException after all six children were found.
      return new FragmentMyMatchingFinishedBinding((FrameLayout) rootView,
          finishedMatchingNoContentContainer, finishedMatchingNoContentIcon,
          finishedMatchingNoContentText, finishedMatchingNoContentTitle, matchFeedRecycleListview,
          matchFeedSwiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
