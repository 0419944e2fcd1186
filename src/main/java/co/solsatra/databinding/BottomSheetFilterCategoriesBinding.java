/*
 * Binds the bottom_sheet_filter_categories layout, exposing its ConstraintLayout root and the
 * nested container_buttons ConstraintLayout. Both inflate methods reach bind, which looks up that
 * one container below the root and throws a NullPointerException with its resource name if it is
 * absent.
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

public final class BottomSheetFilterCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested container; it is set once in the constructor and is non-null in any holder
   * that bind returns.
   */
  @NonNull
  public final ConstraintLayout containerButtons;

  private BottomSheetFilterCategoriesBinding(@NonNull ConstraintLayout rootView,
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
  public static BottomSheetFilterCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFilterCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, if given, only provides layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_filter_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.container_buttons;
      ConstraintLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new BottomSheetFilterCategoriesBinding((ConstraintLayout) rootView, containerButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
