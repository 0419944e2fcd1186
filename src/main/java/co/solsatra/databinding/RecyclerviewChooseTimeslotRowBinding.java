/*
 * Binds the timeslot row layout, giving typed access to its weekday name TextView and its oval
 * variant. Either inflate overload inflates the layout and passes the root to bind. bind resolves
 * the two children in a fixed order and fails at the first one that is missing. The ids match
 * those in RecyclerviewChooseTimeslotDayChoosedRowBinding, but this class inflates its own layout
 * resource.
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

public final class RecyclerviewChooseTimeslotRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chooseTimeslotWeekDayName;

  @NonNull
  public final TextView chooseTimeslotWeekDayNameOval;

  private RecyclerviewChooseTimeslotRowBinding(@NonNull RelativeLayout rootView,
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
  public static RecyclerviewChooseTimeslotRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewChooseTimeslotRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the result is the row root. Attaching is handled by the branch
    // below.
    View root = inflater.inflate(R.layout.recyclerview_choose_timeslot_row, parent, false);
    // A true attachToParent requires a non-null parent, since addView runs on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewChooseTimeslotRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block gives one exit for all lookups. The value of id at the break shows which
    // view was not found.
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

      // Both views exist at this point. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new RecyclerviewChooseTimeslotRowBinding((RelativeLayout) rootView,
          chooseTimeslotWeekDayName, chooseTimeslotWeekDayNameOval);
    }
    // The id is turned into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
