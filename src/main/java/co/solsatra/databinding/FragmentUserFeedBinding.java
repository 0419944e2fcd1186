/*
 * Binds the user-feed layout, a FrameLayout root holding a ListView and a ProgressBar. inflate
 * builds the tree and passes it to bind. bind finds the list first and then the progress bar, and
 * constructs the binding only when both are present.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class FragmentUserFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView userFeedList;

  @NonNull
  public final ProgressBar userFeedProgressBar;

  private FragmentUserFeedBinding(@NonNull FrameLayout rootView, @NonNull ListView userFeedList,
      @NonNull ProgressBar userFeedProgressBar) {
    this.rootView = rootView;
    this.userFeedList = userFeedList;
    this.userFeedProgressBar = userFeedProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params but never attached by the inflater. The manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the lookup that failed. If both views are missing, user_feed_list is
    // reported, since it is searched first.
    missingId: {
      id = R.id.user_feed_list;
      ListView userFeedList = ViewBindings.findChildViewById(rootView, id);
      if (userFeedList == null) {
        break missingId;
      }

      id = R.id.user_feed_progress_bar;
      ProgressBar userFeedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (userFeedProgressBar == null) {
        break missingId;
      }

      // Only reached with both views found. A root that is not a FrameLayout makes the cast throw
      // ClassCastException.
      return new FragmentUserFeedBinding((FrameLayout) rootView, userFeedList,
          userFeedProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
