/*
 * Binds the place layout, exposing its list and the swipe-refresh container around it. inflate
 * builds the tree and passes it to bind. bind checks place_list first and then place_swiperefresh,
 * and returns a binding over the root FrameLayout only if both are present.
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
import co.solsatra.headerlistview.HeaderListView;
import co.solsatra.utils.HeaderViewSwipeRefreshLayout;

public final class FragmentPlaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderListView placeList;

  @NonNull
  public final HeaderViewSwipeRefreshLayout placeSwiperefresh;

  private FragmentPlaceBinding(@NonNull FrameLayout rootView, @NonNull HeaderListView placeList,
      @NonNull HeaderViewSwipeRefreshLayout placeSwiperefresh) {
    this.rootView = rootView;
    this.placeList = placeList;
    this.placeSwiperefresh = placeSwiperefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens below only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id that failed. If both views are missing, place_list is
    // reported, since it is looked up first.
    missingId: {
      id = R.id.place_list;
      HeaderListView placeList = ViewBindings.findChildViewById(rootView, id);
      if (placeList == null) {
        break missingId;
      }

      id = R.id.place_swiperefresh;
      HeaderViewSwipeRefreshLayout placeSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (placeSwiperefresh == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // have passed.
      return new FragmentPlaceBinding((FrameLayout) rootView, placeList, placeSwiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
