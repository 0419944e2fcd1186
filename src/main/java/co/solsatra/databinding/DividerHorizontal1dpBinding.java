/*
 * Wraps the divider_horizontal_1dp layout, whose root is a plain View with no children to look up.
 * bind only checks that it received a view, and inflate creates one and passes it in.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.solsatra.R;

public final class DividerHorizontal1dpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerHorizontal1dpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerHorizontal1dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerHorizontal1dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_horizontal_1dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerHorizontal1dpBinding bind(@NonNull View rootView) {
    // The root is the only view kept, so a null argument is the one failure bind reports, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerHorizontal1dpBinding(rootView);
  }
}
