/*
 * Binds a location row rooted at a RelativeLayout, with an icon, a place name, a place address and
 * a select label. inflate creates the view from the layout resource and forwards it to bind. bind
 * may also be called on its own for a view that already holds this layout. It checks four child
 * ids one after another and stops at the first absent one, turning that id into a resource name
 * for the thrown NullPointerException.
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

public final class ListviewChooseLocationsGoogleLocationsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseLocationLocationIcon;

  @NonNull
  public final TextView chooseLocationPlaceAddress;

  @NonNull
  public final TextView chooseLocationPlaceName;

  @NonNull
  public final TextView selectTextview;

  /**
   * Private so that instances exist only through bind, after all four children were found.
   */
  private ListviewChooseLocationsGoogleLocationsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chooseLocationLocationIcon,
      @NonNull TextView chooseLocationPlaceAddress, @NonNull TextView chooseLocationPlaceName,
      @NonNull TextView selectTextview) {
    this.rootView = rootView;
    this.chooseLocationLocationIcon = chooseLocationLocationIcon;
    this.chooseLocationPlaceAddress = chooseLocationPlaceAddress;
    this.chooseLocationPlaceName = chooseLocationPlaceName;
    this.selectTextview = selectTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewChooseLocationsGoogleLocationsRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewChooseLocationsGoogleLocationsRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_choose_locations_google_locations_row, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewChooseLocationsGoogleLocationsRowBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. If the place name is missing, the icon and
    // address lookups have passed, and id equals R.id.choose_location_place_name when the
    // exception is built.
    int id;
    missingId: {
      id = R.id.choose_location_location_icon;
      ImageView chooseLocationLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseLocationLocationIcon == null) {
        break missingId;
      }

      id = R.id.choose_location_place_address;
      TextView chooseLocationPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (chooseLocationPlaceAddress == null) {
        break missingId;
      }

      id = R.id.choose_location_place_name;
      TextView chooseLocationPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (chooseLocationPlaceName == null) {
        break missingId;
      }

      id = R.id.select_textview;
      TextView selectTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectTextview == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type throws ClassCastException only after
      // all four children were found.
      return new ListviewChooseLocationsGoogleLocationsRowBinding((RelativeLayout) rootView,
          chooseLocationLocationIcon, chooseLocationPlaceAddress, chooseLocationPlaceName,
          selectTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
