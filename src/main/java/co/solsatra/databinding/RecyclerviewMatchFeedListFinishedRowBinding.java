/*
 * Wraps one finished-row view tree and gives callers typed references to its views, so they never
 * look views up by id again. An instance comes only from inflate or bind. Inflate builds the tree
 * from R.layout.recyclerview_match_feed_list_finished_row and passes its root to bind. Bind finds
 * each required child by id and either returns a fully filled instance or throws. All fields are
 * final and set once in the private constructor, so each reference stays tied to the same tree for
 * the life of the object.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.MatchUserGridView;

public final class RecyclerviewMatchFeedListFinishedRowBinding implements ViewBinding {
  /**
   * The root of the bound tree; it is the same object as matchFeedJoinedMatchRowLayout, because
   * both come from casting the one view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView matchFeedJoinedCity;

  /**
   * Not a child found by id but the root itself, so changing it also changes what getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout matchFeedJoinedMatchRowLayout;

  @NonNull
  public final TextView matchFeedJoinedMatchTime;

  @NonNull
  public final TextView matchFeedJoinedMatchTitle;

  @NonNull
  public final MatchUserGridView matchFeedJoinedMatchUsersGrid;

  @NonNull
  public final TextView matchFeedJoinedMatchWeekDay;

  @NonNull
  public final ImageButton matchFeedJoinedMoreButton;

  @NonNull
  public final ImageView matchFeedJoinedTimeIcon;

  /**
   * Private, so an instance exists only after bind has found every view; the constructor only
   * stores the references.
   */
  private RecyclerviewMatchFeedListFinishedRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView matchFeedJoinedCity, @NonNull RelativeLayout matchFeedJoinedMatchRowLayout,
      @NonNull TextView matchFeedJoinedMatchTime, @NonNull TextView matchFeedJoinedMatchTitle,
      @NonNull MatchUserGridView matchFeedJoinedMatchUsersGrid,
      @NonNull TextView matchFeedJoinedMatchWeekDay, @NonNull ImageButton matchFeedJoinedMoreButton,
      @NonNull ImageView matchFeedJoinedTimeIcon) {
    this.rootView = rootView;
    this.matchFeedJoinedCity = matchFeedJoinedCity;
    this.matchFeedJoinedMatchRowLayout = matchFeedJoinedMatchRowLayout;
    this.matchFeedJoinedMatchTime = matchFeedJoinedMatchTime;
    this.matchFeedJoinedMatchTitle = matchFeedJoinedMatchTitle;
    this.matchFeedJoinedMatchUsersGrid = matchFeedJoinedMatchUsersGrid;
    this.matchFeedJoinedMatchWeekDay = matchFeedJoinedMatchWeekDay;
    this.matchFeedJoinedMoreButton = matchFeedJoinedMoreButton;
    this.matchFeedJoinedTimeIcon = matchFeedJoinedTimeIcon;
  }

  /**
   * Returns the root that a caller attaches to a parent; the RelativeLayout return type spares
   * callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has no parent to resolve the root's layout_* attributes
   * against, and the view is not attached anywhere.
   */
  @NonNull
  public static RecyclerviewMatchFeedListFinishedRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and passes parent only so the root gets layout params
   * from it; it then adds the view itself when attachToParent is true. A null parent with
   * attachToParent true throws NullPointerException from addView.
   */
  @NonNull
  public static RecyclerviewMatchFeedListFinishedRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_match_feed_list_finished_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if bind throws, the new view is still left inside parent.
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order and stops at the first one that is absent. id always holds
   * the last id tried, so the error names exactly that view. Example: if only the title is
   * missing, city and time resolve, id becomes R.id.match_feed_joined_match_title, and the break
   * skips the constructor and reaches the throw with that id.
   */
  @NonNull
  public static RecyclerviewMatchFeedListFinishedRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.match_feed_joined_city;
      TextView matchFeedJoinedCity = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedJoinedCity == null) {
        break missingId;
      }

      // No lookup happens here: this reference is the root cast to RelativeLayout, so a root of
      // any other type fails with ClassCastException instead of the missing-view error.
      RelativeLayout matchFeedJoinedMatchRowLayout = (RelativeLayout) rootView;

      id = R.id.match_feed_joined_match_time;
      TextView matchFeedJoinedMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedJoinedMatchTime == null) {
        break missingId;
      }

      id = R.id.match_feed_joined_match_title;
      TextView matchFeedJoinedMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedJoinedMatchTitle == null) {
        break missingId;
      }

      id = R.id.match_feed_joined_match_users_grid;
      MatchUserGridView matchFeedJoinedMatchUsersGrid = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedJoinedMatchUsersGrid == null) {
        break missingId;
      }

      id = R.id.match_feed_joined_match_week_day;
      TextView matchFeedJoinedMatchWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedJoinedMatchWeekDay == null) {
        break missingId;
      }

      id = R.id.match_feed_joined_more_button;
      ImageButton matchFeedJoinedMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedJoinedMoreButton == null) {
        break missingId;
      }

      id = R.id.match_feed_joined_time_icon;
      ImageView matchFeedJoinedTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchFeedJoinedTimeIcon == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded; the second cast yields the same object already
      // held as matchFeedJoinedMatchRowLayout.
      return new RecyclerviewMatchFeedListFinishedRowBinding((RelativeLayout) rootView,
          matchFeedJoinedCity, matchFeedJoinedMatchRowLayout, matchFeedJoinedMatchTime,
          matchFeedJoinedMatchTitle, matchFeedJoinedMatchUsersGrid, matchFeedJoinedMatchWeekDay,
          matchFeedJoinedMoreButton, matchFeedJoinedTimeIcon);
    }
    // Converts the numeric id into its resource name, e.g. "co.solsatra:id/match_feed_joined_city",
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reachable only through a break, so bind either returns a binding with every view set or
    // throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
