/*
 * Binds the listview_joined_match_row layout, which nests a RecyclerView and a TabLayout inside a
 * RelativeLayout root. inflate creates the row, and bind resolves recycle_joined_match_listview
 * and then tabDots. It returns a binding only when both exist and otherwise throws a
 * NullPointerException with the missing id's resource name. The binding only holds the views; any
 * adapter or tab setup is done outside this class.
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

import com.google.android.material.tabs.TabLayout;

public final class ListviewJoinedMatchRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the RecyclerView object found in the row's view tree, so changes made through this field
   * act on the displayed list.
   */
  @NonNull
  public final RecyclerView recycleJoinedMatchListview;

  @NonNull
  public final TabLayout tabDots;

  private ListviewJoinedMatchRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleJoinedMatchListview, @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.recycleJoinedMatchListview = recycleJoinedMatchListview;
    this.tabDots = tabDots;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewJoinedMatchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewJoinedMatchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_joined_match_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewJoinedMatchRowBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups must succeed before the constructor runs; a null from either jumps past the
    // return to the error path.
    missingId: {
      id = R.id.recycle_joined_match_listview;
      RecyclerView recycleJoinedMatchListview = ViewBindings.findChildViewById(rootView, id);
      if (recycleJoinedMatchListview == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      return new ListviewJoinedMatchRowBinding((RelativeLayout) rootView,
          recycleJoinedMatchListview, tabDots);
    }
    // Reached only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
