/*
 * Wraps the filter_reset_button layout, a ConstraintLayout holding a single reset button, and
 * exposes that button as a field. Both inflate overloads pass the new tree to bind, which builds
 * the object only when the button is found.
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

import com.google.android.material.button.MaterialButton;

public final class FilterResetButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton filterResetButton;

  private FilterResetButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton filterResetButton) {
    this.rootView = rootView;
    this.filterResetButton = filterResetButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterResetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterResetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater. Here parent only shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.filter_reset_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterResetButtonBinding bind(@NonNull View rootView) {
    int id;
    // There is one required view. If it is absent, the block is left with id still set to it, and
    // the message names filter_reset_button.
    missingId: {
      id = R.id.filter_reset_button;
      MaterialButton filterResetButton = ViewBindings.findChildViewById(rootView, id);
      if (filterResetButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FilterResetButtonBinding((ConstraintLayout) rootView, filterResetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
