/*
 * Wraps the dialog_user_sick layout, whose LinearLayout root holds one EditText for a reason.
 * inflate creates the tree and passes it to bind, which returns a binding only if that EditText is
 * found.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class DialogUserSickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText sickReason;

  private DialogUserSickBinding(@NonNull LinearLayout rootView, @NonNull EditText sickReason) {
    this.rootView = rootView;
    this.sickReason = sickReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_sick, parent, false);
    // Attaching by hand after a detached inflate means the returned binding is rooted at the
    // layout's top view, whether or not it was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.sick_reason;
      EditText sickReason = ViewBindings.findChildViewById(rootView, id);
      if (sickReason == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing sick_reason is reported
      // before a wrong root type would be.
      return new DialogUserSickBinding((LinearLayout) rootView, sickReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
