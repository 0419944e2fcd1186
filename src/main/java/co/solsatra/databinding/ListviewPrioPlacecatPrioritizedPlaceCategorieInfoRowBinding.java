/*
 * Binds the listview_prio_placecat_prioritized_place_categorie_info_row layout, exposing only its
 * RelativeLayout root and looking up no child IDs. inflate builds the tree and bind wraps it after
 * a null check.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.solsatra.R;

public final class ListviewPrioPlacecatPrioritizedPlaceCategorieInfoRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListviewPrioPlacecatPrioritizedPlaceCategorieInfoRowBinding(
      @NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewPrioPlacecatPrioritizedPlaceCategorieInfoRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPrioPlacecatPrioritizedPlaceCategorieInfoRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the row. The explicit addView below does that
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.listview_prio_placecat_prioritized_place_categorie_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPrioPlacecatPrioritizedPlaceCategorieInfoRowBinding bind(
      @NonNull View rootView) {
    // Since nothing inside the layout is checked, any non-null RelativeLayout is accepted as this
    // row.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListviewPrioPlacecatPrioritizedPlaceCategorieInfoRowBinding((RelativeLayout) rootView);
  }
}
