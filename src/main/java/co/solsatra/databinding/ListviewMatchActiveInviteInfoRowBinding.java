/*
 * Wraps the listview_match_active_invite_info_row layout, which has no child views bound by id, so
 * the binding holds only its RelativeLayout root. inflate produces the row, and bind only checks
 * and casts that root.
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

public final class ListviewMatchActiveInviteInfoRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListviewMatchActiveInviteInfoRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchActiveInviteInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchActiveInviteInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_match_active_invite_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchActiveInviteInfoRowBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; a null root fails here with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new ListviewMatchActiveInviteInfoRowBinding((RelativeLayout) rootView);
  }
}
