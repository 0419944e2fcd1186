/*
 * Binds the partner-location row: a RelativeLayout root with an add icon, a location icon, a
 * LinearLayout data block and two text views for place name and address. inflate builds the view
 * from its layout and passes it to bind, while callers that already hold the view can call bind
 * directly. bind looks up five children in a fixed order, and the first one missing ends the
 * lookup with a NullPointerException naming that id. The root itself is not looked up; it is cast
 * and stored twice.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewChooseLocationsPartnerLocationsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseLocationAddLocationIcon;

  @NonNull
  public final LinearLayout chooseLocationLocationData;

  @NonNull
  public final ImageView chooseLocationLocationIcon;

  @NonNull
  public final TextView chooseLocationPlaceAddress;

  @NonNull
  public final TextView chooseLocationPlaceName;

  /**
   * Points at the same RelativeLayout as rootView; bind sets both from the one root, so the two
   * can never differ.
   */
  @NonNull
  public final RelativeLayout chooseLocationRoot;

  private ListviewChooseLocationsPartnerLocationsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chooseLocationAddLocationIcon,
      @NonNull LinearLayout chooseLocationLocationData,
      @NonNull ImageView chooseLocationLocationIcon,
      @NonNull TextView chooseLocationPlaceAddress, @NonNull TextView chooseLocationPlaceName,
      @NonNull RelativeLayout chooseLocationRoot) {
    this.rootView = rootView;
    this.chooseLocationAddLocationIcon = chooseLocationAddLocationIcon;
    this.chooseLocationLocationData = chooseLocationLocationData;
    this.chooseLocationLocationIcon = chooseLocationLocationIcon;
    this.chooseLocationPlaceAddress = chooseLocationPlaceAddress;
    this.chooseLocationPlaceName = chooseLocationPlaceName;
    this.chooseLocationRoot = chooseLocationRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewChooseLocationsPartnerLocationsRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewChooseLocationsPartnerLocationsRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; inflating with attach false makes inflate
    // return the row root instead of the parent.
    View root = inflater.inflate(R.layout.listview_choose_locations_partner_locations_row, parent, false);
    // addView on a null parent throws NullPointerException, so a parent must be passed whenever
    // this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewChooseLocationsPartnerLocationsRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are absent. If both the data block
    // and the place name are missing, only the data block's id appears in the message, since it is
    // checked earlier.
    missingId: {
      id = R.id.choose_location_add_location_icon;
      ImageView chooseLocationAddLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseLocationAddLocationIcon == null) {
        break missingId;
      }

      id = R.id.choose_location_location_data;
      LinearLayout chooseLocationLocationData = ViewBindings.findChildViewById(rootView, id);
      if (chooseLocationLocationData == null) {
        break missingId;
      }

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

      // This is not a child lookup, so it can never cause the missing-view exception; a root that
      // is not a RelativeLayout fails here with ClassCastException instead.
      RelativeLayout chooseLocationRoot = (RelativeLayout) rootView;

      return new ListviewChooseLocationsPartnerLocationsRowBinding((RelativeLayout) rootView,
          chooseLocationAddLocationIcon, chooseLocationLocationData, chooseLocationLocationIcon,
          chooseLocationPlaceAddress, chooseLocationPlaceName, chooseLocationRoot);
    }
    // Reached only through a break, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
