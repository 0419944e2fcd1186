/*
 * Binds the listview_place_category_deselected_place_category_row layout, exposing its
 * RelativeLayout root and the deselected_place_category TextView. inflate builds the view tree and
 * hands it to bind. bind can also be called directly on a view inflated elsewhere, as long as that
 * view is a RelativeLayout holding the expected child.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewPlaceCategoryDeselectedPlaceCategoryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once from bind; a row lacking this ID never yields a binding.
   */
  @NonNull
  public final TextView deselectedPlaceCategory;

  private ListviewPlaceCategoryDeselectedPlaceCategoryRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deselectedPlaceCategory) {
    this.rootView = rootView;
    this.deselectedPlaceCategory = deselectedPlaceCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewPlaceCategoryDeselectedPlaceCategoryRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPlaceCategoryDeselectedPlaceCategoryRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row comes back detached for the caller to place; true adds it
    // to parent at once.
    View root = inflater.inflate(R.layout.listview_place_category_deselected_place_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPlaceCategoryDeselectedPlaceCategoryRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.deselected_place_category;
      TextView deselectedPlaceCategory = ViewBindings.findChildViewById(rootView, id);
      if (deselectedPlaceCategory == null) {
        break missingId;
      }

      // The cast comes after the lookup. A root of the wrong type that has the right child
      // therefore fails with ClassCastException, not with the missing-view error.
      return new ListviewPlaceCategoryDeselectedPlaceCategoryRowBinding((RelativeLayout) rootView,
          deselectedPlaceCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
