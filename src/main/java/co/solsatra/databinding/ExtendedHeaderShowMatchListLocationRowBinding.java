/*
 * Binds the extended_header_show_match_list_location_row layout to twelve public view fields.
 * Eleven are found by id, covering date/time, city, location name, reservation and a main
 * container; the twelfth, extendedShowMatchRoot, is the RelativeLayout root itself. bind runs the
 * eleven lookups in order, breaks out at the first null and throws a NullPointerException naming
 * that id. Only when all succeed does it build the binding through the private constructor, and
 * both inflate overloads finish in bind.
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

public final class ExtendedHeaderShowMatchListLocationRowBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. After bind it is the same object as extendedShowMatchRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView extendedShowMatchDateTime;

  @NonNull
  public final ImageView extendedShowMatchDateTimeIcon;

  @NonNull
  public final LinearLayout extendedShowMatchDateTimeLayout;

  @NonNull
  public final TextView extendedShowMatchLocationCity;

  @NonNull
  public final ImageView extendedShowMatchLocationCityIcon;

  @NonNull
  public final LinearLayout extendedShowMatchLocationCityLayout;

  @NonNull
  public final TextView extendedShowMatchLocationName;

  @NonNull
  public final LinearLayout extendedShowMatchMainContainer;

  @NonNull
  public final ImageView extendedShowMatchReservationIcon;

  @NonNull
  public final LinearLayout extendedShowMatchReservationLayout;

  @NonNull
  public final TextView extendedShowMatchReservationName;

  /**
   * Not an id lookup: it holds the root passed to bind, so it never refers to a descendant.
   */
  @NonNull
  public final RelativeLayout extendedShowMatchRoot;

  /**
   * Private, so bind is the sole caller. Its parameter order must match the argument list at the
   * end of bind.
   */
  private ExtendedHeaderShowMatchListLocationRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView extendedShowMatchDateTime,
      @NonNull ImageView extendedShowMatchDateTimeIcon,
      @NonNull LinearLayout extendedShowMatchDateTimeLayout,
      @NonNull TextView extendedShowMatchLocationCity,
      @NonNull ImageView extendedShowMatchLocationCityIcon,
      @NonNull LinearLayout extendedShowMatchLocationCityLayout,
      @NonNull TextView extendedShowMatchLocationName,
      @NonNull LinearLayout extendedShowMatchMainContainer,
      @NonNull ImageView extendedShowMatchReservationIcon,
      @NonNull LinearLayout extendedShowMatchReservationLayout,
      @NonNull TextView extendedShowMatchReservationName,
      @NonNull RelativeLayout extendedShowMatchRoot) {
    this.rootView = rootView;
    this.extendedShowMatchDateTime = extendedShowMatchDateTime;
    this.extendedShowMatchDateTimeIcon = extendedShowMatchDateTimeIcon;
    this.extendedShowMatchDateTimeLayout = extendedShowMatchDateTimeLayout;
    this.extendedShowMatchLocationCity = extendedShowMatchLocationCity;
    this.extendedShowMatchLocationCityIcon = extendedShowMatchLocationCityIcon;
    this.extendedShowMatchLocationCityLayout = extendedShowMatchLocationCityLayout;
    this.extendedShowMatchLocationName = extendedShowMatchLocationName;
    this.extendedShowMatchMainContainer = extendedShowMatchMainContainer;
    this.extendedShowMatchReservationIcon = extendedShowMatchReservationIcon;
    this.extendedShowMatchReservationLayout = extendedShowMatchReservationLayout;
    this.extendedShowMatchReservationName = extendedShowMatchReservationName;
    this.extendedShowMatchRoot = extendedShowMatchRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root kept by the constructor.
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderShowMatchListLocationRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListLocationRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes layout params only; attaching is left to the next step.
    View root = inflater.inflate(R.layout.extended_header_show_match_list_location_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListLocationRowBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // id is set before each lookup and survives the break, so the code after the block reports
    // exactly the view that stopped the search.
    missingId: {
      // Order decides which id is reported when several are absent. With both date_time and
      // reservation_name missing, id stays at extended_show_match_date_time, the first in line.
      id = R.id.extended_show_match_date_time;
      // The generic result is cast to TextView on assignment. A view of another class under this
      // id therefore throws ClassCastException instead of taking the missing-id path.
      TextView extendedShowMatchDateTime = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchDateTime == null) {
        break missingId;
      }

      id = R.id.extended_show_match_date_time_icon;
      ImageView extendedShowMatchDateTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchDateTimeIcon == null) {
        break missingId;
      }

      id = R.id.extended_show_match_date_time_layout;
      LinearLayout extendedShowMatchDateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchDateTimeLayout == null) {
        break missingId;
      }

      id = R.id.extended_show_match_location_city;
      TextView extendedShowMatchLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchLocationCity == null) {
        break missingId;
      }

      id = R.id.extended_show_match_location_city_icon;
      ImageView extendedShowMatchLocationCityIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchLocationCityIcon == null) {
        break missingId;
      }

      id = R.id.extended_show_match_location_city_layout;
      LinearLayout extendedShowMatchLocationCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchLocationCityLayout == null) {
        break missingId;
      }

      id = R.id.extended_show_match_location_name;
      TextView extendedShowMatchLocationName = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchLocationName == null) {
        break missingId;
      }

      id = R.id.extended_show_match_main_container;
      LinearLayout extendedShowMatchMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchMainContainer == null) {
        break missingId;
      }

      id = R.id.extended_show_match_reservation_icon;
      ImageView extendedShowMatchReservationIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchReservationIcon == null) {
        break missingId;
      }

      id = R.id.extended_show_match_reservation_layout;
      LinearLayout extendedShowMatchReservationLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchReservationLayout == null) {
        break missingId;
      }

      id = R.id.extended_show_match_reservation_name;
      TextView extendedShowMatchReservationName = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchReservationName == null) {
        break missingId;
      }

      // Cast after all eleven lookups, so a root that is not a RelativeLayout surfaces as
      // ClassCastException only when every child was found. The same root is cast again below.
      RelativeLayout extendedShowMatchRoot = (RelativeLayout) rootView;

      // The root appears twice in the argument list, first as rootView and last as
      // extendedShowMatchRoot.
      return new ExtendedHeaderShowMatchListLocationRowBinding((RelativeLayout) rootView,
          extendedShowMatchDateTime, extendedShowMatchDateTimeIcon,
          extendedShowMatchDateTimeLayout, extendedShowMatchLocationCity,
          extendedShowMatchLocationCityIcon, extendedShowMatchLocationCityLayout,
          extendedShowMatchLocationName, extendedShowMatchMainContainer,
          extendedShowMatchReservationIcon, extendedShowMatchReservationLayout,
          extendedShowMatchReservationName, extendedShowMatchRoot);
    }
    // getResourceName turns the id into a package:id/entry string. For example, it ends in
    // id/extended_show_match_reservation_icon when that icon is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a returned binding never carries a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
