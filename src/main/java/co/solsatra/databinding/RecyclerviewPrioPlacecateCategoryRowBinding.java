/*
 * Binds a category row that holds a single text view. Both inflate overloads create the row and
 * pass it to bind. bind has only one view to check, so it tests that lookup directly instead of
 * using a labeled block. A missing text view raises NullPointerException with the resource name of
 * selected_prio_category.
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

public final class RecyclerviewPrioPlacecateCategoryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child this binding holds, and it is required.
   */
  @NonNull
  public final TextView selectedPrioCategory;

  private RecyclerviewPrioPlacecateCategoryRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView selectedPrioCategory) {
    this.rootView = rootView;
    this.selectedPrioCategory = selectedPrioCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPrioPlacecateCategoryRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, root layout attributes that need a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPrioPlacecateCategoryRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching goes through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_prio_placecate_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPrioPlacecateCategoryRowBinding bind(@NonNull View rootView) {
    // With one lookup there is no id local. The same constant is passed again to getResourceName
    // on the error path, so both uses must change together.
    TextView selectedPrioCategory = ViewBindings.findChildViewById(rootView, R.id.selected_prio_category);
    if (selectedPrioCategory == null) {
      String missingId = rootView.getResources().getResourceName(R.id.selected_prio_category);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new RecyclerviewPrioPlacecateCategoryRowBinding((RelativeLayout) rootView,
        selectedPrioCategory);
  }
}
