/*
 * Wraps a row layout with no required child views, so the binding holds only its RelativeLayout
 * root. inflate creates the layout and bind just checks and casts that root.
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

public final class ExtendedHeaderUserProfileBottomSpaceRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ExtendedHeaderUserProfileBottomSpaceRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderUserProfileBottomSpaceRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderUserProfileBottomSpaceRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the row root is returned. The addView below attaches it on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.extended_header_user_profile_bottom_space_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderUserProfileBottomSpaceRowBinding bind(@NonNull View rootView) {
    // With no child lookups to report, a null root is the only case rejected here, and the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
    return new ExtendedHeaderUserProfileBottomSpaceRowBinding((RelativeLayout) rootView);
  }
}
