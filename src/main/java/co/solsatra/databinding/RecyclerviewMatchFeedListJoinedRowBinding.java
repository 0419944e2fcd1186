/*
 * Binds a joined-match row with ten child views found by id: a more button, a CardView, three
 * icons, four TextViews and a MatchUserGridView. inflate builds the tree from
 * R.layout.recyclerview_match_feed_list_joined_row and passes its root to bind. Bind looks each
 * child up in a fixed order and returns an instance only when all ten exist. Otherwise it throws
 * an exception naming the first id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.MatchUserGridView;

public final class RecyclerviewMatchFeedListJoinedRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonMore;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageCalendar;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final ImageView imageTime;

  @NonNull
  public final TextView textCalendar;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Resolved by id like the other children and held with its own type, so callers use it without a
   * cast.
   */
  @NonNull
  public final MatchUserGridView usersGrid;

  /**
   * Private, so every instance comes from bind with all ten children already found.
   */
  private RecyclerviewMatchFeedListJoinedRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonMore, @NonNull CardView cardView, @NonNull ImageView imageCalendar,
      @NonNull ImageView imageLocation, @NonNull ImageView imageTime,
      @NonNull TextView textCalendar, @NonNull TextView textLocation, @NonNull TextView textTime,
      @NonNull TextView textTitle, @NonNull MatchUserGridView usersGrid) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.cardView = cardView;
    this.imageCalendar = imageCalendar;
    this.imageLocation = imageLocation;
    this.imageTime = imageTime;
    this.textCalendar = textCalendar;
    this.textLocation = textLocation;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.usersGrid = usersGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewMatchFeedListJoinedRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the inflated view to parent itself, only when attachToParent is true; that requires a
   * non-null parent. Since the add precedes bind, a failed bind still leaves the view attached.
   */
  @NonNull
  public static RecyclerviewMatchFeedListJoinedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_match_feed_list_joined_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed lookup breaks out with id set to that view's id, so later ids are never tried.
   * Example: with image_location absent, button_more, card_view and image_calendar resolve, id
   * becomes R.id.image_location, and the throw names it.
   */
  @NonNull
  public static RecyclerviewMatchFeedListJoinedRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_more;
      ImageButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_calendar;
      ImageView imageCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imageCalendar == null) {
        break missingId;
      }

      id = R.id.image_location;
      ImageView imageLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.image_time;
      ImageView imageTime = ViewBindings.findChildViewById(rootView, id);
      if (imageTime == null) {
        break missingId;
      }

      id = R.id.text_calendar;
      TextView textCalendar = ViewBindings.findChildViewById(rootView, id);
      if (textCalendar == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.users_grid;
      MatchUserGridView usersGrid = ViewBindings.findChildViewById(rootView, id);
      if (usersGrid == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a non-RelativeLayout root throws
      // ClassCastException here.
      return new RecyclerviewMatchFeedListJoinedRowBinding((RelativeLayout) rootView, buttonMore,
          cardView, imageCalendar, imageLocation, imageTime, textCalendar, textLocation, textTime,
          textTitle, usersGrid);
    }
    // Gives the message a readable name such as "co.solsatra:id/users_grid" instead of the bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
