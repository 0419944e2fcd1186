/*
 * Binds the listview_single_match_request_info_row layout, which has no child views with IDs. The
 * binding therefore holds only the RelativeLayout root, and inflate and bind follow the same steps
 * as the other row bindings.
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

public final class ListviewSingleMatchRequestInfoRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListviewSingleMatchRequestInfoRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewSingleMatchRequestInfoRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewSingleMatchRequestInfoRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_single_match_request_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewSingleMatchRequestInfoRowBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, and casting null succeeds. Without this check, a
    // null argument would produce a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    return new ListviewSingleMatchRequestInfoRowBinding((RelativeLayout) rootView);
  }
}
