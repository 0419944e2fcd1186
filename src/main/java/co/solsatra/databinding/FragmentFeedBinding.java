/*
 * Inflates the fragment_feed layout and holds typed references to its FrameLayout root, an
 * AsymmetricGridView and a CustomSwipeToRefresh. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and throws as soon as one is absent, so the child fields of a
 * returned binding are never null. Callers take the view tree from getRoot and reach the two
 * children through the public fields.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.asymmetricGridView.AsymmetricGridView;
import co.solsatra.utils.CustomSwipeToRefresh;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AsymmetricGridView feedAsymmetricGridView;

  @NonNull
  public final CustomSwipeToRefresh feedSwiperefresh;

  private FragmentFeedBinding(@NonNull FrameLayout rootView,
      @NonNull AsymmetricGridView feedAsymmetricGridView,
      @NonNull CustomSwipeToRefresh feedSwiperefresh) {
    this.rootView = rootView;
    this.feedAsymmetricGridView = feedAsymmetricGridView;
    this.feedSwiperefresh = feedSwiperefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent,
    // while attaching is left to this method's own flag. If attachToParent is true and parent is
    // null, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.feed_asymmetric_grid_view;
      AsymmetricGridView feedAsymmetricGridView = ViewBindings.findChildViewById(rootView, id);
      if (feedAsymmetricGridView == null) {
        break missingId;
      }

      id = R.id.feed_swiperefresh;
      CustomSwipeToRefresh feedSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (feedSwiperefresh == null) {
        break missingId;
      }

      return new FragmentFeedBinding((FrameLayout) rootView, feedAsymmetricGridView,
          feedSwiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
