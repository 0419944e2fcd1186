/*
 * Binds the listview_place_category_row layout, exposing its RelativeLayout root plus two
 * TextViews and an AppCompatCheckBox. bind resolves the three children in a fixed order and builds
 * the binding only when all are found. inflate simply produces the view tree and delegates to
 * bind, so both entry points apply the same checks.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewPlaceCategoryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView placeCategory;

  /**
   * Typed as AppCompatCheckBox, so the layout element with this ID must be that class or a
   * subclass. The generic lookup casts to the declared type and throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final AppCompatCheckBox placeCategoryCheckBox;

  @NonNull
  public final TextView placeCategoryName;

  private ListviewPlaceCategoryRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView placeCategory, @NonNull AppCompatCheckBox placeCategoryCheckBox,
      @NonNull TextView placeCategoryName) {
    this.rootView = rootView;
    this.placeCategory = placeCategory;
    this.placeCategoryCheckBox = placeCategoryCheckBox;
    this.placeCategoryName = placeCategoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewPlaceCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPlaceCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_place_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPlaceCategoryRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // Lookups run place_category, then place_category_check_box, then place_category_name. id is
    // reassigned before each one, so a break leaves it naming the first view not found. Example: a
    // row missing only the checkbox ends with id = R.id.place_category_check_box, and the message
    // ends in id/place_category_check_box.
    missingId: {
      id = R.id.place_category;
      TextView placeCategory = ViewBindings.findChildViewById(rootView, id);
      if (placeCategory == null) {
        break missingId;
      }

      id = R.id.place_category_check_box;
      AppCompatCheckBox placeCategoryCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (placeCategoryCheckBox == null) {
        break missingId;
      }

      id = R.id.place_category_name;
      TextView placeCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (placeCategoryName == null) {
        break missingId;
      }

      return new ListviewPlaceCategoryRowBinding((RelativeLayout) rootView, placeCategory,
          placeCategoryCheckBox, placeCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
