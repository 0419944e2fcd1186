/*
 * Binds the map-based city chooser layout: a ConstraintLayout root, a CardView that holds an
 * autocomplete area, and a LinearLayout radius section with a Material Slider and a TextView.
 * inflate creates the views and passes the root to bind. bind checks the four children by id, in
 * field order. It throws a NullPointerException naming the first one it cannot find.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.slider.Slider;

public final class ActivityChooseCityMapsBinding implements ViewBinding {
  /**
   * ConstraintLayout root, returned with that type by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView chooseCityMapsAutocompleteContainer;

  @NonNull
  public final LinearLayout radiusLayout;

  /**
   * Declared as a Material Slider; findChildViewById is generic, so if the view under this id has
   * another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Slider selectRadiusSeekBar;

  @NonNull
  public final TextView selectedRadius;

  /**
   * Private; instances come only from bind once every child has been found.
   */
  private ActivityChooseCityMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView chooseCityMapsAutocompleteContainer, @NonNull LinearLayout radiusLayout,
      @NonNull Slider selectRadiusSeekBar, @NonNull TextView selectedRadius) {
    this.rootView = rootView;
    this.chooseCityMapsAutocompleteContainer = chooseCityMapsAutocompleteContainer;
    this.radiusLayout = radiusLayout;
    this.selectRadiusSeekBar = selectRadiusSeekBar;
    this.selectedRadius = selectedRadius;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root; the parent still shapes the layout
    // params.
    View root = inflater.inflate(R.layout.activity_choose_city_maps, parent, false);
    // parent must be non-null when attaching, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCityMapsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break carries the failing id out of the block to
    // the error path.
    missingId: {
      id = R.id.choose_city_maps_autocomplete_container;
      CardView chooseCityMapsAutocompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseCityMapsAutocompleteContainer == null) {
        break missingId;
      }

      id = R.id.radius_layout;
      LinearLayout radiusLayout = ViewBindings.findChildViewById(rootView, id);
      if (radiusLayout == null) {
        break missingId;
      }

      id = R.id.select_radius_seekBar;
      Slider selectRadiusSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (selectRadiusSeekBar == null) {
        break missingId;
      }

      id = R.id.selected_radius;
      TextView selectedRadius = ViewBindings.findChildViewById(rootView, id);
      if (selectedRadius == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last and throws ClassCastException for any other root type.
      return new ActivityChooseCityMapsBinding((ConstraintLayout) rootView,
          chooseCityMapsAutocompleteContainer, radiusLayout, selectRadiusSeekBar, selectedRadius);
    }
    // The resource name of the missing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
