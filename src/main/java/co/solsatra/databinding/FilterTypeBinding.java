/*
 * Binds the filter_type layout: a ConstraintLayout root, a toggle group and three buttons typed as
 * plain Button. inflate creates the tree, optionally adds it to a parent, then hands it to bind.
 * bind looks up each child by id and builds the holder only when all four are present. Otherwise
 * it throws, naming the first id that could not be found.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FilterTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as android.widget.Button, so only Button members are reachable through this field
   * without a cast.
   */
  @NonNull
  public final Button matchFilterTypeAllButton;

  @NonNull
  public final MaterialButtonToggleGroup matchFilterTypeButtonGroup;

  @NonNull
  public final Button matchFilterTypeMyGenderButton;

  @NonNull
  public final Button matchFilterTypeWeeklyButton;

  private FilterTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button matchFilterTypeAllButton,
      @NonNull MaterialButtonToggleGroup matchFilterTypeButtonGroup,
      @NonNull Button matchFilterTypeMyGenderButton, @NonNull Button matchFilterTypeWeeklyButton) {
    this.rootView = rootView;
    this.matchFilterTypeAllButton = matchFilterTypeAllButton;
    this.matchFilterTypeButtonGroup = matchFilterTypeButtonGroup;
    this.matchFilterTypeMyGenderButton = matchFilterTypeMyGenderButton;
    this.matchFilterTypeWeeklyButton = matchFilterTypeWeeklyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_type, parent, false);
    // Requires a non-null parent. The inflater was told not to attach, so this is the only place
    // the root joins parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: all button, group, my-gender button, weekly button. That order
    // decides which id the error reports when more than one is missing.
    missingId: {
      id = R.id.match_filter_type_all_button;
      Button matchFilterTypeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterTypeAllButton == null) {
        break missingId;
      }

      id = R.id.match_filter_type_button_group;
      MaterialButtonToggleGroup matchFilterTypeButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterTypeButtonGroup == null) {
        break missingId;
      }

      id = R.id.match_filter_type_my_gender_button;
      Button matchFilterTypeMyGenderButton = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterTypeMyGenderButton == null) {
        break missingId;
      }

      id = R.id.match_filter_type_weekly_button;
      Button matchFilterTypeWeeklyButton = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterTypeWeeklyButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FilterTypeBinding((ConstraintLayout) rootView, matchFilterTypeAllButton,
          matchFilterTypeButtonGroup, matchFilterTypeMyGenderButton, matchFilterTypeWeeklyButton);
    }
    // Reached only by a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
