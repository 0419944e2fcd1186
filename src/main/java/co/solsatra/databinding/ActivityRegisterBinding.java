/*
 * Binds the activity_register layout, whose root is a ScrollView, to a RelativeLayout and two
 * EditText fields. bind looks the three children up by ID in order and builds the binding through
 * the private constructor only when all exist. Otherwise it throws a NullPointerException naming
 * the missing ID.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by ID below the ScrollView, so it is a different view from the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout activityRegister;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText password;

  private ActivityRegisterBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout activityRegister, @NonNull EditText email,
      @NonNull EditText password) {
    this.rootView = rootView;
    this.activityRegister = activityRegister;
    this.email = email;
    this.password = password;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup comes first, so a layout missing both this view and the text fields is
      // reported under activity_register.
      id = R.id.activity_register;
      RelativeLayout activityRegister = ViewBindings.findChildViewById(rootView, id);
      if (activityRegister == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; getRoot exposes it with that type.
      return new ActivityRegisterBinding((ScrollView) rootView, activityRegister, email, password);
    }
    // For example, a missing password field leaves id at R.id.password, whose resource name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
