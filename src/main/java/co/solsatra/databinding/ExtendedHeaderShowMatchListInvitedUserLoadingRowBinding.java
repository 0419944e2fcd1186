/*
 * Binds the extended_header_show_match_list_invited_user_loading_row layout and keeps only its
 * root RelativeLayout, with no child lookups. The one-argument inflate passes a null parent and
 * false, so the result stays unattached. The three-argument one may add it to the parent before
 * bind wraps it.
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

public final class ExtendedHeaderShowMatchListInvitedUserLoadingRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ExtendedHeaderShowMatchListInvitedUserLoadingRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderShowMatchListInvitedUserLoadingRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListInvitedUserLoadingRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, yet the parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.extended_header_show_match_list_invited_user_loading_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListInvitedUserLoadingRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    return new ExtendedHeaderShowMatchListInvitedUserLoadingRowBinding((RelativeLayout) rootView);
  }
}
