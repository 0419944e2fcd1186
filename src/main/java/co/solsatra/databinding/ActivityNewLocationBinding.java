/*
 * Gives typed access to the views of the new-location layout. An inflate call creates the view
 * tree from R.layout.activity_new_location, and bind finds the ten required child views by id and
 * passes them, with the ScrollView root, to the private constructor. Every field is final and set
 * once, so the binding stays tied to the one view tree it was built from. Both inflate paths end
 * in bind, so a layout that lacks any of the ids fails when the binding is created, not later when
 * a field is first used.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityNewLocationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText contactPerson;

  @NonNull
  public final TextView placeCategory;

  @NonNull
  public final EditText placeCity;

  @NonNull
  public final SwitchCompat placeConfirmSwitch;

  @NonNull
  public final TextView placeCountry;

  @NonNull
  public final EditText placeEmail;

  @NonNull
  public final EditText placeName;

  @NonNull
  public final EditText placePhone;

  @NonNull
  public final EditText placeStreet;

  @NonNull
  public final EditText placeZipcode;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ActivityNewLocationBinding(@NonNull ScrollView rootView,
      @NonNull EditText contactPerson, @NonNull TextView placeCategory,
      @NonNull EditText placeCity, @NonNull SwitchCompat placeConfirmSwitch,
      @NonNull TextView placeCountry, @NonNull EditText placeEmail, @NonNull EditText placeName,
      @NonNull EditText placePhone, @NonNull EditText placeStreet, @NonNull EditText placeZipcode) {
    this.rootView = rootView;
    this.contactPerson = contactPerson;
    this.placeCategory = placeCategory;
    this.placeCity = placeCity;
    this.placeConfirmSwitch = placeConfirmSwitch;
    this.placeCountry = placeCountry;
    this.placeEmail = placeEmail;
    this.placeName = placeName;
    this.placePhone = placePhone;
    this.placeStreet = placeStreet;
    this.placeZipcode = placeZipcode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below, so root is the
    // layout's own top view rather than the parent; a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_new_location, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewLocationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // The first null lookup breaks out of this labeled block and skips the return; the lookups run
    // in the order below, so only the first missing id is reported.
    missingId: {
      id = R.id.contact_person;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      EditText contactPerson = ViewBindings.findChildViewById(rootView, id);
      if (contactPerson == null) {
        break missingId;
      }

      id = R.id.place_category;
      TextView placeCategory = ViewBindings.findChildViewById(rootView, id);
      if (placeCategory == null) {
        break missingId;
      }

      id = R.id.place_city;
      EditText placeCity = ViewBindings.findChildViewById(rootView, id);
      if (placeCity == null) {
        break missingId;
      }

      id = R.id.place_confirm_switch;
      SwitchCompat placeConfirmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (placeConfirmSwitch == null) {
        break missingId;
      }

      id = R.id.place_country;
      TextView placeCountry = ViewBindings.findChildViewById(rootView, id);
      if (placeCountry == null) {
        break missingId;
      }

      id = R.id.place_email;
      EditText placeEmail = ViewBindings.findChildViewById(rootView, id);
      if (placeEmail == null) {
        break missingId;
      }

      id = R.id.place_name;
      EditText placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.place_phone;
      EditText placePhone = ViewBindings.findChildViewById(rootView, id);
      if (placePhone == null) {
        break missingId;
      }

      id = R.id.place_street;
      EditText placeStreet = ViewBindings.findChildViewById(rootView, id);
      if (placeStreet == null) {
        break missingId;
      }

      id = R.id.place_zipcode;
      EditText placeZipcode = ViewBindings.findChildViewById(rootView, id);
      if (placeZipcode == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // view passed to bind is not a ScrollView.
      return new ActivityNewLocationBinding((ScrollView) rootView, contactPerson, placeCategory,
          placeCity, placeConfirmSwitch, placeCountry, placeEmail, placeName, placePhone,
          placeStreet, placeZipcode);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so a
    // missing city field is reported with the entry place_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
