/*
 * Gives typed access to the views of the finished-match row layout, so callers never look views up
 * by id themselves. Both inflate overloads build the view tree and pass its root to bind. bind
 * fetches each required child by id in a fixed order, then either returns a binding with every
 * field filled or throws naming the first id it could not find. The root must be a CardView, and
 * that root object is exposed twice: through getRoot and through matchFeedSwipeGridFinishedCard.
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
import co.solsatra.utils.MatchUserGridView;

public final class ListviewMatchFeedSwipeFinishedRowBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it holds the same object as
   * matchFeedSwipeGridFinishedCard.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout extendedShowMatchStatusLayout;

  @NonNull
  public final MatchUserGridView matchFeedSwipeGridFinished;

  /**
   * This is not a child lookup: bind stores the root view itself here, so this field and getRoot
   * return the same CardView.
   */
  @NonNull
  public final CardView matchFeedSwipeGridFinishedCard;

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

  private ListviewMatchFeedSwipeFinishedRowBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout extendedShowMatchStatusLayout,
      @NonNull MatchUserGridView matchFeedSwipeGridFinished,
      @NonNull CardView matchFeedSwipeGridFinishedCard,
      @NonNull ImageView matchFeedSwipeMatchActionIcon,
      @NonNull RelativeLayout matchFeedSwipeMatchActionLayout,
      @NonNull TextView matchFeedSwipeMatchActionText,
      @NonNull LinearLayout matchFeedSwipeMatchDateLayout,
      @NonNull TextView matchFeedSwipeMatchDateMonthDay,
      @NonNull TextView matchFeedSwipeMatchDateWeekDay,
      @NonNull LinearLayout matchFeedSwipeMatchInfosLayout,
      @NonNull TextView matchFeedSwipeMatchLocation, @NonNull TextView matchFeedSwipeMatchTitle) {
    this.rootView = rootView;
    this.extendedShowMatchStatusLayout = extendedShowMatchStatusLayout;
    this.matchFeedSwipeGridFinished = matchFeedSwipeGridFinished;
    this.matchFeedSwipeGridFinishedCard = matchFeedSwipeGridFinishedCard;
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchFeedSwipeFinishedRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchFeedSwipeFinishedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, passing parent only so matching LayoutParams are built.
    // Attaching by hand afterwards means bind gets the row's own root, not the parent that
    // inflating with attachToRoot true would return.
    View root = inflater.inflate(R.layout.listview_match_feed_swipe_finished_row, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so attaching needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchFeedSwipeFinishedRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.extended_show_match_status_layout;
      RelativeLayout extendedShowMatchStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchStatusLayout == null) {
        break missingId;
      }

      id = R.id.match_feed_swipe_grid_finished;
      MatchUserGridView matchFeedSwipeGridFinished = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedSwipeGridFinished == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CardView, before the remaining
      // lookups run, so that failure does not produce the missing-view message.
      CardView matchFeedSwipeGridFinishedCard = (CardView) rootView;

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

      // Reached only when every lookup returned non-null, so each field of the new binding holds a
      // view from this tree.
      return new ListviewMatchFeedSwipeFinishedRowBinding((CardView) rootView,
          extendedShowMatchStatusLayout, matchFeedSwipeGridFinished, matchFeedSwipeGridFinishedCard,
          matchFeedSwipeMatchActionIcon, matchFeedSwipeMatchActionLayout,
          matchFeedSwipeMatchActionText, matchFeedSwipeMatchDateLayout,
          matchFeedSwipeMatchDateMonthDay, matchFeedSwipeMatchDateWeekDay,
          matchFeedSwipeMatchInfosLayout, matchFeedSwipeMatchLocation, matchFeedSwipeMatchTitle);
    }
    // Turns the numeric id left by the break into its full package:type/entry resource name, so
    // the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although nothing was dereferenced; code that handles a
    // binding failure must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
