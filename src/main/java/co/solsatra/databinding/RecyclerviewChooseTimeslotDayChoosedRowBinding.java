/*
 * Binds the row layout for a chosen timeslot day, exposing two TextViews for the weekday name and
 * its oval variant. Both inflate overloads inflate the layout and call bind. bind finds the two
 * views in order and throws on the first one that is missing. It looks up the same two ids as
 * RecyclerviewChooseTimeslotRowBinding but inflates a different layout, so the two bindings are
 * not interchangeable.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class RecyclerviewChooseTimeslotDayChoosedRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chooseTimeslotWeekDayName;

  @NonNull
  public final TextView chooseTimeslotWeekDayNameOval;

  private RecyclerviewChooseTimeslotDayChoosedRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chooseTimeslotWeekDayName,
      @NonNull TextView chooseTimeslotWeekDayNameOval) {
    this.rootView = rootView;
    this.chooseTimeslotWeekDayName = chooseTimeslotWeekDayName;
    this.chooseTimeslotWeekDayNameOval = chooseTimeslotWeekDayNameOval;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewChooseTimeslotDayChoosedRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving an unparented root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewChooseTimeslotDayChoosedRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is this row's root. A given parent only
    // provides layout params here.
    View root = inflater.inflate(R.layout.recyclerview_choose_timeslot_day_choosed_row, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewChooseTimeslotDayChoosedRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Before each search, id takes the next view's value. A break therefore leaves the failing
    // view's id for the message. With both views missing, the weekday name id is reported, because
    // it is checked first.
    missingId: {
      id = R.id.choose_timeslot_week_day_name;
      TextView chooseTimeslotWeekDayName = ViewBindings.findChildViewById(rootView, id);
      if (chooseTimeslotWeekDayName == null) {
        break missingId;
      }

      id = R.id.choose_timeslot_week_day_name_oval;
      TextView chooseTimeslotWeekDayNameOval = ViewBindings.findChildViewById(rootView, id);
      if (chooseTimeslotWeekDayNameOval == null) {
        break missingId;
      }

      // Only reached after both lookups returned non-null views. The root must be a RelativeLayout
      // for the cast.
      return new RecyclerviewChooseTimeslotDayChoosedRowBinding((RelativeLayout) rootView,
          chooseTimeslotWeekDayName, chooseTimeslotWeekDayNameOval);
    }
    // The resource name gives the failing view's full name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
