/*
 * Binds a layout made of a single LinearLayout with no child lookups: inflate builds it and
 * optionally attaches it, and bind checks it for null and casts it.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.solsatra.R;

public final class ListviewDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, exposed under its own name as well as through getRoot.
   */
  @NonNull
  public final LinearLayout defaultRoot;

  private ListviewDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defaultRoot) {
    this.rootView = rootView;
    this.defaultRoot = defaultRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewDefaultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as defaultRoot, so both constructor arguments are one LinearLayout; a
    // root of another type fails here with ClassCastException.
    LinearLayout defaultRoot = (LinearLayout) rootView;

    return new ListviewDefaultBinding((LinearLayout) rootView, defaultRoot);
  }
}
