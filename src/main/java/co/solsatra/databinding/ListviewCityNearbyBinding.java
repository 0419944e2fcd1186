/*
 * Binds the nearby-city row, a RelativeLayout holding a select icon and a LinearLayout for the
 * current location. inflate creates the view and hands it to bind, which checks the icon first and
 * then the layout, throwing for the first one missing.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * Has the same field names and child ids as ListviewCityOwnBinding; only the layout resource it
 * inflates differs.
 */
public final class ListviewCityNearbyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView currentCitySelectIcon;

  @NonNull
  public final LinearLayout currentLocationLayout;

  private ListviewCityNearbyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView currentCitySelectIcon, @NonNull LinearLayout currentLocationLayout) {
    this.rootView = rootView;
    this.currentCitySelectIcon = currentCitySelectIcon;
    this.currentLocationLayout = currentLocationLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewCityNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewCityNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for it while attach stays
    // false, so root is the row view and not the parent.
    View root = inflater.inflate(R.layout.listview_city_nearby, parent, false);
    // A null parent with this flag set makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewCityNearbyBinding bind(@NonNull View rootView) {
    // If both children are absent, only the select icon's id is reported, since it is checked
    // first and the break skips the rest.
    int id;
    missingId: {
      id = R.id.current_city_select_icon;
      ImageView currentCitySelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentCitySelectIcon == null) {
        break missingId;
      }

      id = R.id.current_location_layout;
      LinearLayout currentLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationLayout == null) {
        break missingId;
      }

      // The root cast follows both lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only after both children were found.
      return new ListviewCityNearbyBinding((RelativeLayout) rootView, currentCitySelectIcon,
          currentLocationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
