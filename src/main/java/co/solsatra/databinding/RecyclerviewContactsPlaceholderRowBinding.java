/*
 * Binds a placeholder row layout that has no required child views. Only its RelativeLayout root is
 * exposed, through getRoot. Both inflate overloads inflate the layout and pass the root to bind,
 * which only checks it and casts it.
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

public final class RecyclerviewContactsPlaceholderRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RecyclerviewContactsPlaceholderRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewContactsPlaceholderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewContactsPlaceholderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root itself comes back. Attaching is done below when
    // asked.
    View root = inflater.inflate(R.layout.recyclerview_contacts_placeholder_row, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewContactsPlaceholderRowBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail. This explicit check makes a null root throw an exception
    // named "rootView" instead of failing in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RelativeLayout, or the cast throws ClassCastException.
    return new RecyclerviewContactsPlaceholderRowBinding((RelativeLayout) rootView);
  }
}
