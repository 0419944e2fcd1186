/*
 * Binds the listview_prio_placecat_prioritized_place_row layout, exposing its RelativeLayout root,
 * an info_icon ImageView and three TextViews for place address, category and name. bind resolves
 * the four children in the order info_icon, place_address, place_category, place_name and builds
 * the binding only if all are present. inflate builds the tree and hands it to bind.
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

public final class ListviewPrioPlacecatPrioritizedPlaceRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This ID name is also used for info_icon in the category row bindings in this package. Each
   * binding looks it up only under its own root, so the same ID in different rows does not
   * conflict.
   */
  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView placeAddress;

  @NonNull
  public final TextView placeCategory;

  @NonNull
  public final TextView placeName;

  private ListviewPrioPlacecatPrioritizedPlaceRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView infoIcon, @NonNull TextView placeAddress,
      @NonNull TextView placeCategory, @NonNull TextView placeName) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.placeAddress = placeAddress;
    this.placeCategory = placeCategory;
    this.placeName = placeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewPrioPlacecatPrioritizedPlaceRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPrioPlacecatPrioritizedPlaceRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_prio_placecat_prioritized_place_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPrioPlacecatPrioritizedPlaceRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // Four lookups give four exits, and whichever break fires first decides the reported ID.
    // Example: a root with info_icon and place_address but no place_category reports
    // id/place_category, even if place_name is also absent.
    missingId: {
      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.place_address;
      TextView placeAddress = ViewBindings.findChildViewById(rootView, id);
      if (placeAddress == null) {
        break missingId;
      }

      id = R.id.place_category;
      TextView placeCategory = ViewBindings.findChildViewById(rootView, id);
      if (placeCategory == null) {
        break missingId;
      }

      id = R.id.place_name;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      return new ListviewPrioPlacecatPrioritizedPlaceRowBinding((RelativeLayout) rootView, infoIcon,
          placeAddress, placeCategory, placeName);
    }
    // getResourceName turns the numeric ID into package:type/name text, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
