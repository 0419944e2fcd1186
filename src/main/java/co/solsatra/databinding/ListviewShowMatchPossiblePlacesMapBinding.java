/*
 * Binds the listview_show_match_possible_places_map layout. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up four child views by ID and creates the binding
 * only when all four are found, exposing them as final fields next to the RelativeLayout root.
 * bind can also be given a view that was inflated elsewhere.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewShowMatchPossiblePlacesMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cityInfoLayout;

  @NonNull
  public final CardView matchCard;

  @NonNull
  public final TextView matchCityName;

  @NonNull
  public final TextView possiblePlacesCount;

  private ListviewShowMatchPossiblePlacesMapBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cityInfoLayout, @NonNull CardView matchCard,
      @NonNull TextView matchCityName, @NonNull TextView possiblePlacesCount) {
    this.rootView = rootView;
    this.cityInfoLayout = cityInfoLayout;
    this.matchCard = matchCard;
    this.matchCityName = matchCityName;
    this.possiblePlacesCount = possiblePlacesCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewShowMatchPossiblePlacesMapBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewShowMatchPossiblePlacesMapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the row root rather than the
    // parent. The parent, if given, still supplies layout params suited to it.
    View root = inflater.inflate(R.layout.listview_show_match_possible_places_map, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewShowMatchPossiblePlacesMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id naming that
    // view. For example, if match_card is absent, the lookups stop there and the message names
    // match_card.
    missingId: {
      id = R.id.city_info_layout;
      LinearLayout cityInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityInfoLayout == null) {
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

      id = R.id.possible_places_count;
      TextView possiblePlacesCount = ViewBindings.findChildViewById(rootView, id);
      if (possiblePlacesCount == null) {
        break missingId;
      }

      return new ListviewShowMatchPossiblePlacesMapBinding((RelativeLayout) rootView,
          cityInfoLayout, matchCard, matchCityName, possiblePlacesCount);
    }
    // getResourceName turns the numeric ID into a readable name such as package:id/match_card for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
