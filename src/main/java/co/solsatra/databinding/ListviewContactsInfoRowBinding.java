/*
 * Wraps a row layout whose root RelativeLayout is the only view it exposes. inflate builds the
 * root from the layout resource, optionally adds it to the parent, and passes it to bind, which
 * checks it for null and casts it.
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

public final class ListviewContactsInfoRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListviewContactsInfoRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewContactsInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewContactsInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_contacts_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewContactsInfoRowBinding bind(@NonNull View rootView) {
    // bind looks up no children, so a null root is the only failure it reports itself; a root of
    // another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListviewContactsInfoRowBinding((RelativeLayout) rootView);
  }
}
