/*
 * Gives typed access to the active match row. The root is a ConstraintLayout, and the card, the
 * user grid, the action area, the date, the location and the title are all children below it. Both
 * inflate overloads end in bind, which looks each child up by id in a fixed order. bind returns a
 * binding only when every lookup finds a view; otherwise it throws naming the first missing id.
 * Unlike the finished row, the card here is a separate child looked up by id, not the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.MatchUserGridView;

public final class ListviewMatchFeedSwipeRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the parent of every field below, not the card.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id in bind, so it is a distinct view nested under the ConstraintLayout root.
   */
  @NonNull
  public final CardView cardView;

  /**
   * A project grid view type, found by id like the plain widgets.
   */
  @NonNull
  public final MatchUserGridView matchFeedSwipeGrid;

  @NonNull
  public final ImageView matchFeedSwipeMatchActionIcon;

  @NonNull
  public final RelativeLayout matchFeedSwipeMatchActionLayout;

  @NonNull
  public final TextView matchFeedSwipeMatchActionText;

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

  private ListviewMatchFeedSwipeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull MatchUserGridView matchFeedSwipeGrid,
      @NonNull ImageView matchFeedSwipeMatchActionIcon,
      @NonNull RelativeLayout matchFeedSwipeMatchActionLayout,
      @NonNull TextView matchFeedSwipeMatchActionText,
      @NonNull LinearLayout matchFeedSwipeMatchDateLayout,
      @NonNull TextView matchFeedSwipeMatchDateMonthDay,
      @NonNull TextView matchFeedSwipeMatchDateWeekDay,
      @NonNull LinearLayout matchFeedSwipeMatchInfosLayout,
      @NonNull TextView matchFeedSwipeMatchLocation, @NonNull TextView matchFeedSwipeMatchTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.matchFeedSwipeGrid = matchFeedSwipeGrid;
    this.matchFeedSwipeMatchActionIcon = matchFeedSwipeMatchActionIcon;
    this.matchFeedSwipeMatchActionLayout = matchFeedSwipeMatchActionLayout;
    this.matchFeedSwipeMatchActionText = matchFeedSwipeMatchActionText;
    this.matchFeedSwipeMatchDateLayout = matchFeedSwipeMatchDateLayout;
    this.matchFeedSwipeMatchDateMonthDay = matchFeedSwipeMatchDateMonthDay;
    this.matchFeedSwipeMatchDateWeekDay = matchFeedSwipeMatchDateWeekDay;
    this.matchFeedSwipeMatchInfosLayout = matchFeedSwipeMatchInfosLayout;
    this.matchFeedSwipeMatchLocation = matchFeedSwipeMatchLocation;
    this.matchFeedSwipeMatchTitle = matchFeedSwipeMatchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchFeedSwipeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater builds no LayoutParams for the root, so the root's
    // layout attributes in the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchFeedSwipeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, so the returned view is the row root that
    // bind expects. The parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.listview_match_feed_swipe_row, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search beneath rootView, so a view carrying one of these ids on the root itself is not
   * found. The check order sets the report: if both card_view and match_feed_swipe_match_title are
   * missing, only card_view is named.
   */
  @NonNull
  public static ListviewMatchFeedSwipeRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout missing the card fails before any other lookup.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_grid;
      MatchUserGridView matchFeedSwipeGrid = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeGrid == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_match_action_icon;
      ImageView matchFeedSwipeMatchActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeMatchActionIcon == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_match_action_layout;
      RelativeLayout matchFeedSwipeMatchActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeMatchActionLayout == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_match_action_text;
      TextView matchFeedSwipeMatchActionText = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeMatchActionText == null) {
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

      id = R.id.match_feed_swipe_match_title;
      TextView matchFeedSwipeMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeMatchTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a root of another type passes every
      // check and only then throws ClassCastException.
      return new ListviewMatchFeedSwipeRowBinding((ConstraintLayout) rootView, cardView,
          matchFeedSwipeGrid, matchFeedSwipeMatchActionIcon, matchFeedSwipeMatchActionLayout,
          matchFeedSwipeMatchActionText, matchFeedSwipeMatchDateLayout,
          matchFeedSwipeMatchDateMonthDay, matchFeedSwipeMatchDateWeekDay,
          matchFeedSwipeMatchInfosLayout, matchFeedSwipeMatchLocation, matchFeedSwipeMatchTitle);
    }
    // Uses the id left by the break to build the readable resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, which is the type callers must catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
