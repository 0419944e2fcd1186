/*
 * Binds the unselected week day row: a RelativeLayout root holding a Space, a check ImageView, an
 * inner RelativeLayout and a name TextView. inflate creates listview_week_day_row and passes its
 * root to bind, which looks up the four children in order and throws on the first one absent.
 * ListviewWeekDaySelectedRowBinding exposes the same four fields with the same types, but it
 * inflates a different layout, so code written for one class does not accept an instance of the
 * other.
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

public final class ListviewWeekDayRowBinding implements ViewBinding {
  /**
   * Handed out by getRoot; bind's cast means the layout root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space lineSpace;

  @NonNull
  public final ImageView weekDayCheckIcon;

  /**
   * Same type as the root, so it and the root are told apart only by their position in the
   * constructor call.
   */
  @NonNull
  public final RelativeLayout weekDayLayout;

  @NonNull
  public final TextView weekDayName;

  private ListviewWeekDayRowBinding(@NonNull RelativeLayout rootView, @NonNull Space lineSpace,
      @NonNull ImageView weekDayCheckIcon, @NonNull RelativeLayout weekDayLayout,
      @NonNull TextView weekDayName) {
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
  public static ListviewWeekDayRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewWeekDayRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is the row itself, which bind expects. Attaching is done
    // afterwards by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.listview_week_day_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewWeekDayRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.line_space;
      // The typed assignment casts the found view to Space, so a different widget under line_space
      // throws ClassCastException.
      Space lineSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineSpace == null) {
        break missingId;
      }

      id = R.id.week_day_check_icon;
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

      // The root and weekDayLayout are both RelativeLayout, so swapping those two arguments would
      // compile but bind the wrong views.
      return new ListviewWeekDayRowBinding((RelativeLayout) rootView, lineSpace, weekDayCheckIcon,
          weekDayLayout, weekDayName);
    }
    // Example: if week_day_check_icon is absent after line_space was found, id holds that icon's
    // id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
