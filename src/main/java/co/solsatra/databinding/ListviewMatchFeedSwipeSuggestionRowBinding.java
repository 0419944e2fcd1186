/*
 * Gives typed access to the views of the listview_match_feed_swipe_suggestion_row layout, so
 * callers do not look up its children themselves. Callers either inflate the layout, which passes
 * the new root to bind, or call bind on a view they already have. bind casts the root to CardView
 * and looks up eight children by id in a fixed order. It then either builds the holder from all of
 * them or throws, naming the first id it could not find. Every field is final and is set once in
 * the private constructor.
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
import co.solsatra.utils.MatchUserGridView;

public final class ListviewMatchFeedSwipeSuggestionRowBinding implements ViewBinding {
  /**
   * Same object as cardView, because bind passes the root view for both; getRoot hands it back.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout extendedShowMatchCreateMatchLayout;

  @NonNull
  public final MatchUserGridView matchFeedSwipeGridSuggestion;

  @NonNull
  public final LinearLayout matchFeedSwipeMatchDateLayout;

  @NonNull
  public final TextView matchFeedSwipeMatchDateMonthDay;

  @NonNull
  public final TextView matchFeedSwipeMatchDateWeekDay;

  @NonNull
  public final LinearLayout matchFeedSwipeMatchInfosLayout;

  @NonNull
  public final TextView matchFeedSwipeMatchLocation;

  @NonNull
  public final TextView matchFeedSwipeMatchTitle;

  /**
   * Private, so a holder can only come from bind, which has checked every argument for null first.
   */
  private ListviewMatchFeedSwipeSuggestionRowBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull RelativeLayout extendedShowMatchCreateMatchLayout,
      @NonNull MatchUserGridView matchFeedSwipeGridSuggestion,
      @NonNull LinearLayout matchFeedSwipeMatchDateLayout,
      @NonNull TextView matchFeedSwipeMatchDateMonthDay,
      @NonNull TextView matchFeedSwipeMatchDateWeekDay,
      @NonNull LinearLayout matchFeedSwipeMatchInfosLayout,
      @NonNull TextView matchFeedSwipeMatchLocation, @NonNull TextView matchFeedSwipeMatchTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.extendedShowMatchCreateMatchLayout = extendedShowMatchCreateMatchLayout;
    this.matchFeedSwipeGridSuggestion = matchFeedSwipeGridSuggestion;
    this.matchFeedSwipeMatchDateLayout = matchFeedSwipeMatchDateLayout;
    this.matchFeedSwipeMatchDateMonthDay = matchFeedSwipeMatchDateMonthDay;
    this.matchFeedSwipeMatchDateWeekDay = matchFeedSwipeMatchDateWeekDay;
    this.matchFeedSwipeMatchInfosLayout = matchFeedSwipeMatchInfosLayout;
    this.matchFeedSwipeMatchLocation = matchFeedSwipeMatchLocation;
    this.matchFeedSwipeMatchTitle = matchFeedSwipeMatchTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchFeedSwipeSuggestionRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchFeedSwipeSuggestionRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.listview_match_feed_swipe_suggestion_row, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchFeedSwipeSuggestionRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException even when every child exists.
      CardView cardView = (CardView) rootView;

      // id is reassigned before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.extended_show_match_create_match_layout;
      // findChildViewById searches below the root, not the root itself, so this id must be on a
      // child.
      RelativeLayout extendedShowMatchCreateMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchCreateMatchLayout == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_grid_suggestion;
      MatchUserGridView matchFeedSwipeGridSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeGridSuggestion == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_match_date_layout;
      LinearLayout matchFeedSwipeMatchDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeMatchDateLayout == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_match_date_month_day;
      TextView matchFeedSwipeMatchDateMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeMatchDateMonthDay == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_match_date_week_day;
      TextView matchFeedSwipeMatchDateWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeMatchDateWeekDay == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_match_infos_layout;
      LinearLayout matchFeedSwipeMatchInfosLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeMatchInfosLayout == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_match_location;
      TextView matchFeedSwipeMatchLocation = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeMatchLocation == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so when several views are missing the error names the
      // first one. For example, with both match_feed_swipe_match_location and
      // match_feed_swipe_match_title absent, the message ends in
      // id/match_feed_swipe_match_location.
      id = R.id.match_feed_swipe_match_title;
      TextView matchFeedSwipeMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeMatchTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ListviewMatchFeedSwipeSuggestionRowBinding((CardView) rootView, cardView,
          extendedShowMatchCreateMatchLayout, matchFeedSwipeGridSuggestion,
          matchFeedSwipeMatchDateLayout, matchFeedSwipeMatchDateMonthDay,
          matchFeedSwipeMatchDateWeekDay, matchFeedSwipeMatchInfosLayout,
          matchFeedSwipeMatchLocation, matchFeedSwipeMatchTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
