/*
 * Wraps the loading row layout, keeping only its root RelativeLayout. There are no child views to
 * look up, so bind just checks the root for null and casts it.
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

public final class ExtendedHeaderUserProfileUserSuggestionsLoadingRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ExtendedHeaderUserProfileUserSuggestionsLoadingRowBinding(
      @NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderUserProfileUserSuggestionsLoadingRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderUserProfileUserSuggestionsLoadingRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the row itself and not the parent; addView attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.extended_header_user_profile_user_suggestions_loading_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderUserProfileUserSuggestionsLoadingRowBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException naming rootView even when a caller ignores
    // the NonNull annotation. A root that is not a RelativeLayout instead fails with a
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ExtendedHeaderUserProfileUserSuggestionsLoadingRowBinding((RelativeLayout) rootView);
  }
}
