/*
 * Binds the match place layout, rooted at a RelativeLayout, to its card, five text views, a rating
 * bar and a reservation layout. Both inflate overloads build the tree and delegate to bind, which
 * resolves these eight children by id in field order. The first one absent ends the lookups and
 * causes a NullPointerException naming it. Otherwise all eight are stored in a binding whose
 * fields never change.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewShowMatchPlacesMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView matchCard;

  /**
   * Like the other public fields, set once in the constructor and non-null for the binding's
   * lifetime.
   */
  @NonNull
  public final TextView matchPlaceAddress;

  @NonNull
  public final TextView matchPlaceContact;

  @NonNull
  public final TextView matchPlaceName;

  @NonNull
  public final TextView matchPlaceNavigate;

  @NonNull
  public final RatingBar matchPlaceRatingBar;

  @NonNull
  public final TextView matchReservationName;

  @NonNull
  public final LinearLayout reservationInfoLayout;

  /**
   * Private; instances come only from bind, which has already checked each looked-up argument for
   * null.
   */
  private ListviewShowMatchPlacesMapBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView matchCard, @NonNull TextView matchPlaceAddress,
      @NonNull TextView matchPlaceContact, @NonNull TextView matchPlaceName,
      @NonNull TextView matchPlaceNavigate, @NonNull RatingBar matchPlaceRatingBar,
      @NonNull TextView matchReservationName, @NonNull LinearLayout reservationInfoLayout) {
    this.rootView = rootView;
    this.matchCard = matchCard;
    this.matchPlaceAddress = matchPlaceAddress;
    this.matchPlaceContact = matchPlaceContact;
    this.matchPlaceName = matchPlaceName;
    this.matchPlaceNavigate = matchPlaceNavigate;
    this.matchPlaceRatingBar = matchPlaceRatingBar;
    this.matchReservationName = matchReservationName;
    this.reservationInfoLayout = reservationInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewShowMatchPlacesMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewShowMatchPlacesMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards means bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.listview_show_match_places_map, parent, false);
    // A true attachToParent with a null parent throws from this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewShowMatchPlacesMapBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; its value at a break identifies the missing view.
    int id;
    missingId: {
      id = R.id.match_card;
      CardView matchCard = ViewBindings.findChildViewById(rootView, id);
      if (matchCard == null) {
        break missingId;
      }

      id = R.id.match_place_address;
      TextView matchPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (matchPlaceAddress == null) {
        break missingId;
      }

      id = R.id.match_place_contact;
      TextView matchPlaceContact = ViewBindings.findChildViewById(rootView, id);
      if (matchPlaceContact == null) {
        break missingId;
      }

      id = R.id.match_place_name;
      TextView matchPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (matchPlaceName == null) {
        break missingId;
      }

      id = R.id.match_place_navigate;
      TextView matchPlaceNavigate = ViewBindings.findChildViewById(rootView, id);
      if (matchPlaceNavigate == null) {
        break missingId;
      }

      id = R.id.match_place_rating_bar;
      // A view found under this id that is not a RatingBar throws ClassCastException at the
      // assignment instead of the missing-view error.
      RatingBar matchPlaceRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (matchPlaceRatingBar == null) {
        break missingId;
      }

      id = R.id.match_reservation_name;
      TextView matchReservationName = ViewBindings.findChildViewById(rootView, id);
      if (matchReservationName == null) {
        break missingId;
      }

      id = R.id.reservation_info_layout;
      LinearLayout reservationInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationInfoLayout == null) {
        break missingId;
      }

      // Reached only if all eight lookups succeeded; the root must be a RelativeLayout or this
      // cast throws.
      return new ListviewShowMatchPlacesMapBinding((RelativeLayout) rootView, matchCard,
          matchPlaceAddress, matchPlaceContact, matchPlaceName, matchPlaceNavigate,
          matchPlaceRatingBar, matchReservationName, reservationInfoLayout);
    }
    // For example, if only reservation_info_layout is absent, all seven earlier lookups pass and
    // the message ends in id/reservation_info_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
