/*
 * Binds the own-city row, a RelativeLayout with a select icon and a LinearLayout for the current
 * location; its field names and ids match ListviewCityNearbyBinding, but it inflates
 * listview_city_own. inflate builds the view and passes it to bind, which finds both children or
 * throws naming the first absent one.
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

public final class ListviewCityOwnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView currentCitySelectIcon;

  @NonNull
  public final LinearLayout currentLocationLayout;

  /**
   * Private so that only bind can create instances, after both children were found.
   */
  private ListviewCityOwnBinding(@NonNull RelativeLayout rootView,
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
  public static ListviewCityOwnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewCityOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the row root itself; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.listview_city_own, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewCityOwnBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the shared throw can name it; with the icon present
    // and the layout missing, it ends as R.id.current_location_layout.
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

      return new ListviewCityOwnBinding((RelativeLayout) rootView, currentCitySelectIcon,
          currentLocationLayout);
    }
    // getResourceName makes the message show the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
