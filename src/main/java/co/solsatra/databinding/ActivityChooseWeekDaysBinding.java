/*
 * Binds the activity_choose_week_days layout: a TextView, a ListView and a Button under a
 * RelativeLayout root. The inflate overloads produce a root view and hand it to bind, and bind is
 * also the entry point for a view inflated elsewhere. bind resolves the three ids in order and
 * fails on the first one that is absent.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityChooseWeekDaysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chooseDayDescriptionInfo;

  @NonNull
  public final ListView weekDaysList;

  @NonNull
  public final Button weekDaysNextActionFloatingButton;

  private ActivityChooseWeekDaysBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chooseDayDescriptionInfo, @NonNull ListView weekDaysList,
      @NonNull Button weekDaysNextActionFloatingButton) {
    this.rootView = rootView;
    this.chooseDayDescriptionInfo = chooseDayDescriptionInfo;
    this.weekDaysList = weekDaysList;
    this.weekDaysNextActionFloatingButton = weekDaysNextActionFloatingButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseWeekDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent, so no parent generates layout params for the
    // root and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseWeekDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below rather than by the inflater. Passing
    // true together with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.activity_choose_week_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseWeekDaysBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.choose_day_description_info;
      TextView chooseDayDescriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (chooseDayDescriptionInfo == null) {
        break missingId;
      }

      id = R.id.week_days_list;
      ListView weekDaysList = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysList == null) {
        break missingId;
      }

      // This field is declared as a Button, so the view found under this id must be a Button or a
      // subclass. Otherwise the generic lookup's result fails with a ClassCastException when it is
      // assigned.
      id = R.id.week_days_next_action_floating_button;
      Button weekDaysNextActionFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysNextActionFloatingButton == null) {
        break missingId;
      }

      // This line is reached only when all three lookups returned non-null views.
      return new ActivityChooseWeekDaysBinding((RelativeLayout) rootView, chooseDayDescriptionInfo,
          weekDaysList, weekDaysNextActionFloatingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
