/*
 * Binds the extended_header_show_match_list_bottom_space_row layout, whose root RelativeLayout is
 * the only view it keeps. Either inflate overload builds the view tree and hands it to bind, which
 * rejects null and casts. getRoot then returns that same root.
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

public final class ExtendedHeaderShowMatchListBottomSpaceRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ExtendedHeaderShowMatchListBottomSpaceRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderShowMatchListBottomSpaceRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListBottomSpaceRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater derive layout params from it. Passing false keeps the
    // view detached, so it is added below only when asked.
    View root = inflater.inflate(R.layout.extended_header_show_match_list_bottom_space_row, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListBottomSpaceRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ExtendedHeaderShowMatchListBottomSpaceRowBinding((RelativeLayout) rootView);
  }
}
