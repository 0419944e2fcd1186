/*
 * Binds the listview_prio_placecate_place_row layout: inflate creates the view tree, then bind
 * looks up four children by ID and keeps them as final fields alongside the RelativeLayout root.
 * Callers either inflate a fresh row or call bind on an existing view. Either way each field is
 * set once and never reassigned, and a missing child stops construction with an exception.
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

public final class ListviewPrioPlacecatePlaceRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView placeAddress;

  @NonNull
  public final TextView placeCategory;

  @NonNull
  public final TextView placeName;

  private ListviewPrioPlacecatePlaceRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView infoIcon, @NonNull TextView placeAddress, @NonNull TextView placeCategory,
      @NonNull TextView placeName) {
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
  public static ListviewPrioPlacecatePlaceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPrioPlacecatePlaceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent provide layout params without attaching; when attachToParent
    // is true the view is added explicitly, then bound.
    View root = inflater.inflate(R.layout.listview_prio_placecate_place_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPrioPlacecatePlaceRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    // Leaving this block through break skips the return, so control falls to the error path with
    // id still holding the ID whose lookup returned null.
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

      return new ListviewPrioPlacecatePlaceRowBinding((RelativeLayout) rootView, infoIcon,
          placeAddress, placeCategory, placeName);
    }
    // For example, if only place_name is absent, the first three lookups succeed, id is
    // R.id.place_name, and the message ends with its full resource name of the form
    // package:id/place_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
