/*
 * Wraps the bottom_sheet_filter_date layout in a holder with its root and the container_buttons
 * child, both ConstraintLayouts. Callers either inflate through one of the two inflate methods or
 * hand an existing view to bind; every route ends in bind's id lookup, which fails with a
 * NullPointerException naming the id when the child is missing.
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

public final class BottomSheetFilterDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerButtons;

  private BottomSheetFilterDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerButtons) {
    this.rootView = rootView;
    this.containerButtons = containerButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFilterDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFilterDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_filter_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterDateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.container_buttons;
      ConstraintLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      return new BottomSheetFilterDateBinding((ConstraintLayout) rootView, containerButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name from getResourceName, of
    // the form package:id/container_buttons.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
