/*
 * Binds a match-list feed row, rooted at a RelativeLayout, to eight typed children: a clickable
 * layout, a CardView, a title and date with its layout, a gender-ratio icon, an info icon and a
 * PerformUserGridView. inflate loads the row layout and calls bind, and bind can also attach to an
 * already-inflated view. bind looks the children up in a fixed order and throws at the first
 * missing one, naming its resource. Callers can therefore rely on every field being non-null once
 * a binding exists.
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
import co.solsatra.utils.PerformUserGridView;

public final class ListviewFeedMatchListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clickLayout;

  /**
   * A child CardView found by id, distinct from the RelativeLayout root.
   */
  @NonNull
  public final CardView matchCard;

  @NonNull
  public final TextView matchDate;

  @NonNull
  public final LinearLayout matchDateLayout;

  @NonNull
  public final ImageView matchGenderRatioIcon;

  @NonNull
  public final ImageView matchInfoIcon;

  @NonNull
  public final TextView matchTitle;

  /**
   * Resolved by id like the platform views; the lookup only needs the view to carry the id and be
   * a PerformUserGridView.
   */
  @NonNull
  public final PerformUserGridView userGridView;

  /**
   * The constructor is private so that instances come from bind only, once each child has been
   * resolved.
   */
  private ListviewFeedMatchListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout clickLayout, @NonNull CardView matchCard, @NonNull TextView matchDate,
      @NonNull LinearLayout matchDateLayout, @NonNull ImageView matchGenderRatioIcon,
      @NonNull ImageView matchInfoIcon, @NonNull TextView matchTitle,
      @NonNull PerformUserGridView userGridView) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.matchCard = matchCard;
    this.matchDate = matchDate;
    this.matchDateLayout = matchDateLayout;
    this.matchGenderRatioIcon = matchGenderRatioIcon;
    this.matchInfoIcon = matchInfoIcon;
    this.matchTitle = matchTitle;
    this.userGridView = userGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFeedMatchListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with no parent, so XML layout params on the row root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFeedMatchListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields parent-based layout params but returns the row root
    // itself, which bind requires.
    View root = inflater.inflate(R.layout.listview_feed_match_list_row, parent, false);
    // attachToParent true needs a non-null parent; a null one throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFeedMatchListRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.click_layout;
      LinearLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.match_card;
      CardView matchCard = ViewBindings.findChildViewById(rootView, id);
      if (matchCard == null) {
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

      id = R.id.match_gender_ratio_icon;
      ImageView matchGenderRatioIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchGenderRatioIcon == null) {
        break missingId;
      }

      id = R.id.match_info_icon;
      ImageView matchInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoIcon == null) {
        break missingId;
      }

      id = R.id.match_title;
      TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.user_grid_view;
      // findChildViewById's generic return is assigned to PerformUserGridView; a view with this id
      // of another type fails with ClassCastException instead of taking the null path.
      PerformUserGridView userGridView = ViewBindings.findChildViewById(rootView, id);
      if (userGridView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a RelativeLayout; this runs only
      // after all eight lookups succeed.
      return new ListviewFeedMatchListRowBinding((RelativeLayout) rootView, clickLayout, matchCard,
          matchDate, matchDateLayout, matchGenderRatioIcon, matchInfoIcon, matchTitle, userGridView);
    }
    // id is the last one tried; if only the grid view is missing, the message names user_grid_view
    // after seven successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
