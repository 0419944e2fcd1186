/*
 * Wraps the bottom_sheet_filter_age layout: a ConstraintLayout root, a ConstraintLayout found
 * under it, and an included view wrapped by FilterAgeBinding. inflate passes the root to bind,
 * which looks up both ids and then hands the included view to FilterAgeBinding.bind before
 * building the instance.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class BottomSheetFilterAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerButtons;

  /**
   * Holds the result of FilterAgeBinding.bind on the view with id filter_age, not that view
   * itself.
   */
  @NonNull
  public final FilterAgeBinding filterAge;

  private BottomSheetFilterAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerButtons, @NonNull FilterAgeBinding filterAge) {
    this.rootView = rootView;
    this.containerButtons = containerButtons;
    this.filterAge = filterAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFilterAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; the root is attached by addView when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static BottomSheetFilterAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_filter_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterAgeBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // Unlike the welcome bindings, no field aliases the root, so no cast runs before the lookups.
    // rootView is cast to ConstraintLayout only in the final constructor call.
    missingId: {
      id = R.id.container_buttons;
      ConstraintLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.filter_age;
      // Looked up as a plain View, so any view class with this id passes; only
      // FilterAgeBinding.bind works with its contents.
      View filterAge = ViewBindings.findChildViewById(rootView, id);
      if (filterAge == null) {
        break missingId;
      }
      FilterAgeBinding binding_filterAge = FilterAgeBinding.bind(filterAge);

      return new BottomSheetFilterAgeBinding((ConstraintLayout) rootView, containerButtons,
          binding_filterAge);
    }
    // Example: if container_buttons is missing, id stays R.id.container_buttons, filter_age is
    // never looked up, and the message names container_buttons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
