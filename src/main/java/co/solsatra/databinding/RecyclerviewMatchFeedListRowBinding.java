/*
 * Wraps one inflated match feed row so callers get typed references to its date, time, city,
 * title, type and user listing views without repeating lookups. Either inflate overload creates
 * the row from its layout resource and hands it to bind, which resolves every required child once
 * and builds the holder. bind can also be called directly on a view that was inflated elsewhere.
 * The root view also serves as the row layout field. Any missing child stops binding with an
 * exception that names that view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.UserHorizontalListingView;

public final class RecyclerviewMatchFeedListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout matchFeedMatchDateLayout;

  @NonNull
  public final TextView matchFeedMatchDateMonthDay;

  @NonNull
  public final TextView matchFeedMatchDateTime;

  @NonNull
  public final TextView matchFeedMatchDateWeekDay;

  @NonNull
  public final TextView matchFeedMatchLocationCity;

  @NonNull
  public final TextView matchFeedMatchTitle;

  @NonNull
  public final TextView matchFeedMatchType;

  /**
   * Same object as the root: bind passes the cast root view both for this field and for rootView.
   */
  @NonNull
  public final RelativeLayout matchFeedRowLayout;

  /**
   * Custom view type from the app's utils package, found by id like the text views.
   */
  @NonNull
  public final UserHorizontalListingView matchFeedMatchUsers;

  /**
   * Only bind calls this, after every view has been checked as non-null. The parameter order puts
   * the user listing before the row layout, unlike the field order, so a new argument must be
   * added in the matching position in the call in bind.
   */
  private RecyclerviewMatchFeedListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout matchFeedMatchDateLayout, @NonNull TextView matchFeedMatchDateMonthDay,
      @NonNull TextView matchFeedMatchDateTime, @NonNull TextView matchFeedMatchDateWeekDay,
      @NonNull TextView matchFeedMatchLocationCity, @NonNull TextView matchFeedMatchTitle,
      @NonNull TextView matchFeedMatchType, @NonNull UserHorizontalListingView matchFeedMatchUsers,
      @NonNull RelativeLayout matchFeedRowLayout) {
    this.rootView = rootView;
    this.matchFeedMatchDateLayout = matchFeedMatchDateLayout;
    this.matchFeedMatchDateMonthDay = matchFeedMatchDateMonthDay;
    this.matchFeedMatchDateTime = matchFeedMatchDateTime;
    this.matchFeedMatchDateWeekDay = matchFeedMatchDateWeekDay;
    this.matchFeedMatchLocationCity = matchFeedMatchLocationCity;
    this.matchFeedMatchTitle = matchFeedMatchTitle;
    this.matchFeedMatchType = matchFeedMatchType;
    this.matchFeedRowLayout = matchFeedRowLayout;
    this.matchFeedMatchUsers = matchFeedMatchUsers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMatchFeedListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root that need a container to build
    // layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewMatchFeedListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching always
    // happens through the explicit addView below, and attachToParent true with a null parent fails
    // there with NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_match_feed_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewMatchFeedListRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    // Lookups run in this fixed order and the first null wins. For example, if
    // match_feed_match_date_time is absent, id still holds that constant when the break skips the
    // return, so the error names it even if later views are missing too.
    missingId: {
      id = R.id.match_feed_match_date_layout;
      LinearLayout matchFeedMatchDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedMatchDateLayout == null) {
        break missingId;
      }

      id = R.id.match_feed_match_date_month_day;
      TextView matchFeedMatchDateMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedMatchDateMonthDay == null) {
        break missingId;
      }

      id = R.id.match_feed_match_date_time;
      TextView matchFeedMatchDateTime = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedMatchDateTime == null) {
        break missingId;
      }

      id = R.id.match_feed_match_date_week_day;
      TextView matchFeedMatchDateWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedMatchDateWeekDay == null) {
        break missingId;
      }

      id = R.id.match_feed_match_location_city;
      TextView matchFeedMatchLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedMatchLocationCity == null) {
        break missingId;
      }

      id = R.id.match_feed_match_title;
      TextView matchFeedMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedMatchTitle == null) {
        break missingId;
      }

      id = R.id.match_feed_match_type;
      TextView matchFeedMatchType = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedMatchType == null) {
        break missingId;
      }

      id = R.id.match_feed_match_users;
      UserHorizontalListingView matchFeedMatchUsers = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedMatchUsers == null) {
        break missingId;
      }

      // The root is not one of its own children, so it is taken by cast rather than through
      // findChildViewById.
      RelativeLayout matchFeedRowLayout = (RelativeLayout) rootView;

      return new RecyclerviewMatchFeedListRowBinding((RelativeLayout) rootView,
          matchFeedMatchDateLayout, matchFeedMatchDateMonthDay, matchFeedMatchDateTime,
          matchFeedMatchDateWeekDay, matchFeedMatchLocationCity, matchFeedMatchTitle,
          matchFeedMatchType, matchFeedMatchUsers, matchFeedRowLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, for example one ending in id/match_feed_match_users.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
