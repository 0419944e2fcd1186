/*
 * Binds the city row, a RelativeLayout with the city name text and two icons, one for location and
 * one for selection. inflate creates the view and passes it to bind, which looks up the name, the
 * location icon and the select icon in that order. The first absent child stops the lookups and is
 * named in a NullPointerException. When all three are present, bind yields a binding whose fields
 * never change.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewCityRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Private, so every instance comes from bind with all three children already found.
   */
  private ListviewCityRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView cityName,
      @NonNull ImageView locationIcon, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.locationIcon = locationIcon;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewCityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewCityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the row; attaching follows through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_city_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewCityRowBinding bind(@NonNull View rootView) {
    // If only the select icon is missing, the first two lookups pass and id is R.id.select_icon
    // when the throw runs.
    int id;
    missingId: {
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a RelativeLayout ends in
      // ClassCastException rather than the missing-view message.
      return new ListviewCityRowBinding((RelativeLayout) rootView, cityName, locationIcon,
          selectIcon);
    }
    // Reached only by a break, so id names the single child that failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
