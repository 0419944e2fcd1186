/*
 * Holds typed references to the seven child views of a row layout, among them a LinearLayout, four
 * TextViews and two views of app-specific types, all under a RelativeLayout root. inflate builds
 * the view tree and passes its root to bind. bind resolves each child by ID in declaration order
 * and constructs the binding only when all are present; otherwise it throws, naming the first ID
 * it could not find.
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
import co.solsatra.utils.MatchStatusBar;
import co.solsatra.utils.MatchUserGridView;

public final class ExtendedHeaderShowMatchListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are final and assigned once in the constructor. bind never supplies null for them,
   * since it throws before construction on any missing view.
   */
  @NonNull
  public final LinearLayout extendedShowMatchDateLayout;

  @NonNull
  public final TextView extendedShowMatchDateMonthDay;

  @NonNull
  public final TextView extendedShowMatchDateWeekDay;

  @NonNull
  public final MatchStatusBar extendedShowMatchStatusBar;

  @NonNull
  public final TextView extendedShowMatchTitle;

  @NonNull
  public final TextView extendedShowMatchType;

  @NonNull
  public final MatchUserGridView extendedShowMatchUsersGrid;

  private ExtendedHeaderShowMatchListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout extendedShowMatchDateLayout,
      @NonNull TextView extendedShowMatchDateMonthDay,
      @NonNull TextView extendedShowMatchDateWeekDay,
      @NonNull MatchStatusBar extendedShowMatchStatusBar,
      @NonNull TextView extendedShowMatchTitle, @NonNull TextView extendedShowMatchType,
      @NonNull MatchUserGridView extendedShowMatchUsersGrid) {
    this.rootView = rootView;
    this.extendedShowMatchDateLayout = extendedShowMatchDateLayout;
    this.extendedShowMatchDateMonthDay = extendedShowMatchDateMonthDay;
    this.extendedShowMatchDateWeekDay = extendedShowMatchDateWeekDay;
    this.extendedShowMatchStatusBar = extendedShowMatchStatusBar;
    this.extendedShowMatchTitle = extendedShowMatchTitle;
    this.extendedShowMatchType = extendedShowMatchType;
    this.extendedShowMatchUsersGrid = extendedShowMatchUsersGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view bind received, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderShowMatchListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row's own root. parent is used only to
    // resolve layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.extended_header_show_match_list_row, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListRowBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return. At that point id equals the ID of the lookup that
    // just returned null.
    missingId: {
      // Lookups run in a fixed order, and only the first missing view is reported. For example, if
      // the date layout and month-day text exist but the week-day text does not, id is
      // R.id.extended_show_match_date_week_day at the break.
      id = R.id.extended_show_match_date_layout;
      LinearLayout extendedShowMatchDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchDateLayout == null) {
        break missingId;
      }

      id = R.id.extended_show_match_date_month_day;
      TextView extendedShowMatchDateMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchDateMonthDay == null) {
        break missingId;
      }

      id = R.id.extended_show_match_date_week_day;
      TextView extendedShowMatchDateWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchDateWeekDay == null) {
        break missingId;
      }

      id = R.id.extended_show_match_status_bar;
      // The lookup result is cast to MatchStatusBar on assignment, so a view of another type under
      // this ID throws ClassCastException instead of returning null.
      MatchStatusBar extendedShowMatchStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchStatusBar == null) {
        break missingId;
      }

      id = R.id.extended_show_match_title;
      TextView extendedShowMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchTitle == null) {
        break missingId;
      }

      id = R.id.extended_show_match_type;
      TextView extendedShowMatchType = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchType == null) {
        break missingId;
      }

      id = R.id.extended_show_match_users_grid;
      MatchUserGridView extendedShowMatchUsersGrid = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchUsersGrid == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ExtendedHeaderShowMatchListRowBinding((RelativeLayout) rootView,
          extendedShowMatchDateLayout, extendedShowMatchDateMonthDay, extendedShowMatchDateWeekDay,
          extendedShowMatchStatusBar, extendedShowMatchTitle, extendedShowMatchType,
          extendedShowMatchUsersGrid);
    }
    // Converts the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
