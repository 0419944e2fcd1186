/*
 * Binds a place row that holds a single required text view. It has the same shape as the category
 * row binding, but uses its own layout and the selected_prio_place id. Both inflate overloads
 * delegate to bind, which checks that one lookup directly. bind either returns the holder or
 * throws NullPointerException naming the missing view.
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

public final class RecyclerviewPrioPlacecatePlaceRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child this binding holds, and it is required.
   */
  @NonNull
  public final TextView selectedPrioPlace;

  private RecyclerviewPrioPlacecatePlaceRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView selectedPrioPlace) {
    this.rootView = rootView;
    this.selectedPrioPlace = selectedPrioPlace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPrioPlacecatePlaceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout attributes that need a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPrioPlacecatePlaceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_prio_placecate_place_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPrioPlacecatePlaceRowBinding bind(@NonNull View rootView) {
    // The id constant is written out here and again for getResourceName, so renaming it means
    // changing both places.
    TextView selectedPrioPlace = ViewBindings.findChildViewById(rootView, R.id.selected_prio_place);
    if (selectedPrioPlace == null) {
      String missingId = rootView.getResources().getResourceName(R.id.selected_prio_place);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new RecyclerviewPrioPlacecatePlaceRowBinding((RelativeLayout) rootView,
        selectedPrioPlace);
  }
}
