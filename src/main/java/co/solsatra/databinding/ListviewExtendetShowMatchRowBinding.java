/*
 * Wraps a row layout whose RelativeLayout root is the only view it exposes. inflate builds the
 * root from the layout resource and optionally adds it to a parent, and bind checks the root for
 * null and casts it.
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

public final class ListviewExtendetShowMatchRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListviewExtendetShowMatchRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewExtendetShowMatchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewExtendetShowMatchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_extendet_show_match_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewExtendetShowMatchRowBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null root is the one failure reported by name; any
    // non-RelativeLayout root fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListviewExtendetShowMatchRowBinding((RelativeLayout) rootView);
  }
}
