/*
 * Binds the listview_single_match_status_request_row layout, exposing the RelativeLayout root and
 * eleven child views as final fields. inflate builds the tree detached, optionally adds it to a
 * parent, then calls bind. bind finds the children by ID one after another and calls the private
 * constructor only if none is missing, so no field can be null. Its fields and lookup order match
 * the open and close row bindings exactly; only the class name and the layout resource differ, so
 * a change to one layout's IDs means checking the others.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewSingleMatchStatusRequestRowBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view fields are final and non-null once an instance exists, because bind is the only
   * caller of the constructor.
   */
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

  @NonNull
  public final SimpleDraweeView userPicture1;

  @NonNull
  public final SimpleDraweeView userPicture2;

  private ListviewSingleMatchStatusRequestRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout filterView, @NonNull CardView matchCard,
      @NonNull TextView matchCityName, @NonNull TextView matchDate,
      @NonNull LinearLayout matchDateLayout, @NonNull ImageView matchInfoIcon,
      @NonNull TextView matchPlaceName, @NonNull TextView matchTime,
      @NonNull LinearLayout matchUser, @NonNull SimpleDraweeView userPicture1,
      @NonNull SimpleDraweeView userPicture2) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.matchCard = matchCard;
    this.matchCityName = matchCityName;
    this.matchDate = matchDate;
    this.matchDateLayout = matchDateLayout;
    this.matchInfoIcon = matchInfoIcon;
    this.matchPlaceName = matchPlaceName;
    this.matchTime = matchTime;
    this.matchUser = matchUser;
    this.userPicture1 = userPicture1;
    this.userPicture2 = userPicture2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewSingleMatchStatusRequestRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewSingleMatchStatusRequestRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so inflate returns the root that bind must cast;
    // returning the parent would break that cast.
    View root = inflater.inflate(R.layout.listview_single_match_status_request_row, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewSingleMatchStatusRequestRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the lookup in progress, so after a null result the break leaves it
    // pointing at the missing view. If match_place_name and match_user are both absent, only
    // match_place_name is reported.
    missingId: {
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

      id = R.id.user_picture_1;
      // The result is cast to the variable's type, so a view of another class under this ID throws
      // ClassCastException.
      SimpleDraweeView userPicture1 = ViewBindings.findChildViewById(rootView, id);
      if (userPicture1 == null) {
        break missingId;
      }

      id = R.id.user_picture_2;
      SimpleDraweeView userPicture2 = ViewBindings.findChildViewById(rootView, id);
      if (userPicture2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new ListviewSingleMatchStatusRequestRowBinding((RelativeLayout) rootView, filterView,
          matchCard, matchCityName, matchDate, matchDateLayout, matchInfoIcon, matchPlaceName,
          matchTime, matchUser, userPicture1, userPicture2);
    }
    // getResourceName converts the failing ID into a readable name, and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
