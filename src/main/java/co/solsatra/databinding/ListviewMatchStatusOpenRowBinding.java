/*
 * Gives typed access to the views of the listview_match_status_open_row layout, whose root is a
 * RelativeLayout. It holds ten children: an AsymmetricGridView, a CardView, TextViews for city,
 * date, place and time, an info ImageView and three LinearLayouts. inflate creates the row and
 * hands the root to bind. bind looks up each child by id in a fixed order, throws with the
 * resource name of the first one it cannot find, and otherwise passes all ten to the private
 * constructor. The fields are final and never reassigned.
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

public final class ListviewMatchStatusOpenRowBinding implements ViewBinding {
  /**
   * Handed back by getRoot; bind searches only the views below it.
   */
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

  /**
   * Private, so every instance is built by bind with arguments already checked for null.
   */
  private ListviewMatchStatusOpenRowBinding(@NonNull RelativeLayout rootView,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchStatusOpenRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is not attached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchStatusOpenRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row's own root, which bind must receive;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.listview_match_status_open_row, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchStatusOpenRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id.
    int id;
    missingId: {
      // id is set before every lookup, so on a break it holds the id of the view that was missing.
      id = R.id.current_match_asymmetric_grid_view;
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

      // Checked last. For example, with match_city_name and match_user both missing, the earlier
      // match_city_name check breaks first and the message ends in id/match_city_name.
      id = R.id.match_user;
      LinearLayout matchUser = ViewBindings.findChildViewById(rootView, id);
      if (matchUser == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a missing child is reported ahead
      // of any ClassCastException from the root.
      return new ListviewMatchStatusOpenRowBinding((RelativeLayout) rootView,
          currentMatchAsymmetricGridView, filterView, matchCard, matchCityName, matchDate,
          matchDateLayout, matchInfoIcon, matchPlaceName, matchTime, matchUser);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
