/*
 * Binds the views of the match status request row layout to typed fields, so callers read them as
 * fields instead of looking each one up by ID. Either inflate overload creates the layout and
 * hands its root to bind. bind finds ten child views in a fixed order, casts the root to
 * RelativeLayout and stores everything in final fields. If any child is absent, bind stops at that
 * child and throws a NullPointerException naming its resource, so no instance with a null field is
 * ever built. Callers that already hold an inflated row can call bind directly.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.asymmetricGridView.AsymmetricGridView;

public final class ListviewMatchStatusRequestRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AsymmetricGridView currentMatchAsymmetricGridView;

  @NonNull
  public final LinearLayout filterView;

  @NonNull
  public final CardView matchCard;

  @NonNull
  public final TextView matchCityName;

  @NonNull
  public final TextView matchDate;

  @NonNull
  public final LinearLayout matchDateLayout;

  @NonNull
  public final ImageView matchInfoIcon;

  @NonNull
  public final TextView matchPlaceName;

  @NonNull
  public final TextView matchTime;

  @NonNull
  public final LinearLayout matchUser;

  private ListviewMatchStatusRequestRowBinding(@NonNull RelativeLayout rootView,
      @NonNull AsymmetricGridView currentMatchAsymmetricGridView,
      @NonNull LinearLayout filterView, @NonNull CardView matchCard,
      @NonNull TextView matchCityName, @NonNull TextView matchDate,
      @NonNull LinearLayout matchDateLayout, @NonNull ImageView matchInfoIcon,
      @NonNull TextView matchPlaceName, @NonNull TextView matchTime,
      @NonNull LinearLayout matchUser) {
    this.rootView = rootView;
    this.currentMatchAsymmetricGridView = currentMatchAsymmetricGridView;
    this.filterView = filterView;
    this.matchCard = matchCard;
    this.matchCityName = matchCityName;
    this.matchDate = matchDate;
    this.matchDateLayout = matchDateLayout;
    this.matchInfoIcon = matchInfoIcon;
    this.matchPlaceName = matchPlaceName;
    this.matchTime = matchTime;
    this.matchUser = matchUser;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers need no cast to
   * add the row to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes in the XML are not turned into
   * LayoutParams and the caller must attach the row itself.
   */
  @NonNull
  public static ListviewMatchStatusRequestRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchStatusRequestRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams for the parent's type, while
    // false keeps the return value the row root instead of the parent; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.listview_match_status_request_row, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchStatusRequestRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below;
    // reaching the return means all ten views were found.
    missingId: {
      id = R.id.current_match_asymmetric_grid_view;
      // Lookups run in field order and stop at the first null, so when several views are missing
      // only the first one in this order is reported.
      AsymmetricGridView currentMatchAsymmetricGridView = ViewBindings.findChildViewById(rootView, id);
      if (currentMatchAsymmetricGridView == null) {
        break missingId;
      }

      id = R.id.filter_view;
      LinearLayout filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.match_card;
      CardView matchCard = ViewBindings.findChildViewById(rootView, id);
      if (matchCard == null) {
        break missingId;
      }

      id = R.id.match_city_name;
      TextView matchCityName = ViewBindings.findChildViewById(rootView, id);
      if (matchCityName == null) {
        break missingId;
      }

      id = R.id.match_date;
      TextView matchDate = ViewBindings.findChildViewById(rootView, id);
      if (matchDate == null) {
        break missingId;
      }

      id = R.id.match_date_layout;
      LinearLayout matchDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchDateLayout == null) {
        break missingId;
      }

      id = R.id.match_info_icon;
      ImageView matchInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoIcon == null) {
        break missingId;
      }

      id = R.id.match_place_name;
      TextView matchPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (matchPlaceName == null) {
        break missingId;
      }

      id = R.id.match_time;
      TextView matchTime = ViewBindings.findChildViewById(rootView, id);
      if (matchTime == null) {
        break missingId;
      }

      id = R.id.match_user;
      LinearLayout matchUser = ViewBindings.findChildViewById(rootView, id);
      if (matchUser == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; a View of another type
      // passed to bind directly fails here with ClassCastException.
      return new ListviewMatchStatusRequestRowBinding((RelativeLayout) rootView,
          currentMatchAsymmetricGridView, filterView, matchCard, matchCityName, matchDate,
          matchDateLayout, matchInfoIcon, matchPlaceName, matchTime, matchUser);
    }
    // Gives the full resource name, such as "co.solsatra:id/match_date", so the message reads
    // "Missing required view with ID: co.solsatra:id/match_date".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull return contract of bind and both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
