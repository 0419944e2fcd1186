/*
 * Binds the selected variant of the week day row, inflated from listview_week_day_selected_row, to
 * the same four fields that ListviewWeekDayRowBinding uses: line_space, week_day_check_icon,
 * week_day_layout and week_day_name. inflate builds the layout and hands its root to bind, which
 * resolves the ids in that order and builds the binding only when all four are found. Because both
 * layouts must carry these ids with matching types, renaming or retyping a view in one layout but
 * not the other makes only one of the two bindings fail.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewWeekDaySelectedRowBinding implements ViewBinding {
  /**
   * getRoot returns this root; bind casts it to RelativeLayout, so the selected layout must also
   * use a RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space lineSpace;

  @NonNull
  public final ImageView weekDayCheckIcon;

  /**
   * Shares its type with the root field; only argument position in bind keeps the two apart.
   */
  @NonNull
  public final RelativeLayout weekDayLayout;

  @NonNull
  public final TextView weekDayName;

  private ListviewWeekDaySelectedRowBinding(@NonNull RelativeLayout rootView,
      @NonNull Space lineSpace, @NonNull ImageView weekDayCheckIcon,
      @NonNull RelativeLayout weekDayLayout, @NonNull TextView weekDayName) {
    this.rootView = rootView;
    this.lineSpace = lineSpace;
    this.weekDayCheckIcon = weekDayCheckIcon;
    this.weekDayLayout = weekDayLayout;
    this.weekDayName = weekDayName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewWeekDaySelectedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached selected row that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewWeekDaySelectedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that bind receives the row root and not the parent. Optional
    // attaching follows through addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.listview_week_day_selected_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewWeekDaySelectedRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.line_space;
      Space lineSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineSpace == null) {
        break missingId;
      }

      id = R.id.week_day_check_icon;
      // Cast to ImageView by the generic lookup; a view of another class under this id throws
      // ClassCastException before the null check runs.
      ImageView weekDayCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (weekDayCheckIcon == null) {
        break missingId;
      }

      id = R.id.week_day_layout;
      RelativeLayout weekDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekDayLayout == null) {
        break missingId;
      }

      id = R.id.week_day_name;
      TextView weekDayName = ViewBindings.findChildViewById(rootView, id);
      if (weekDayName == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter order; reordering the root and
      // weekDayLayout would still compile, since both are RelativeLayout.
      return new ListviewWeekDaySelectedRowBinding((RelativeLayout) rootView, lineSpace,
          weekDayCheckIcon, weekDayLayout, weekDayName);
    }
    // Example: if week_day_name alone is missing, the first three lookups pass, id holds
    // R.id.week_day_name, and the exception reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
