/*
 * Binds the listview_place_category_info_row layout, whose only exposed view is its RelativeLayout
 * root, and looks up no children. Inflation feeds straight into bind, which just checks for null
 * and casts.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.solsatra.R;

public final class ListviewPlaceCategoryInfoRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListviewPlaceCategoryInfoRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewPlaceCategoryInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPlaceCategoryInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_place_category_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPlaceCategoryInfoRowBinding bind(@NonNull View rootView) {
    // This null check is the only check made. With no child IDs to resolve, any non-null
    // RelativeLayout is accepted, and a root of another type fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListviewPlaceCategoryInfoRowBinding((RelativeLayout) rootView);
  }
}
