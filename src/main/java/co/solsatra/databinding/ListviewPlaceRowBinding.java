/*
 * Binds the listview_place_row layout: a RelativeLayout root holding three TextViews for a place's
 * address, category and name. bind resolves them in that order and either returns a fully
 * populated binding or throws naming the first absent ID. Both inflate overloads end in bind, so
 * the same check applies to inflated views and to views supplied from elsewhere.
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

public final class ListviewPlaceRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All three TextView fields are non-null on any existing binding, because the private
   * constructor is reached only after every lookup succeeds.
   */
  @NonNull
  public final TextView placeAddress;

  @NonNull
  public final TextView placeCategory;

  @NonNull
  public final TextView placeName;

  private ListviewPlaceRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView placeAddress, @NonNull TextView placeCategory,
      @NonNull TextView placeName) {
    this.rootView = rootView;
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
  public static ListviewPlaceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPlaceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_place_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPlaceRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // Example: if place_address and place_category are found but place_name is not, the third
    // break fires with id = R.id.place_name, and the exception text ends with id/place_name.
    missingId: {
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

      return new ListviewPlaceRowBinding((RelativeLayout) rootView, placeAddress, placeCategory,
          placeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
