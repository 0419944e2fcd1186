/*
 * Binds a feed row, rooted at a RelativeLayout, to its one RecyclerView child. inflate loads the
 * row layout and passes it to bind, which finds the RecyclerView by id and throws naming that id
 * if it is absent.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewFeedUserRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleListview;

  /**
   * The constructor is private so that bind is the only caller, and it passes the RecyclerView
   * only after finding it.
   */
  private ListviewFeedUserRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleListview) {
    this.rootView = rootView;
    this.recycleListview = recycleListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFeedUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFeedUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root that bind casts, even when a
    // parent is supplied for layout params.
    View root = inflater.inflate(R.layout.listview_feed_user_row, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFeedUserRowBinding bind(@NonNull View rootView) {
    // Leaves the block when the child view is missing; its id is reported below.
    int id;
    missingId: {
      id = R.id.recycle_listview;
      RecyclerView recycleListview = ViewBindings.findChildViewById(rootView, id);
      if (recycleListview == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root view is of another type.
      return new ListviewFeedUserRowBinding((RelativeLayout) rootView, recycleListview);
    }
    // Only one lookup exists, so a failure always reports recycle_listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
