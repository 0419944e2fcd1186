/*
 * Binds the activity_reset_password layout to its root RelativeLayout, an EditText and a TextView.
 * bind takes the root itself as activityResetPassword and searches by ID only for the two
 * children. It builds the binding when both are present and otherwise throws a
 * NullPointerException with the missing resource name.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final RelativeLayout activityResetPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView resetPassword;

  private ActivityResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityResetPassword, @NonNull EditText email,
      @NonNull TextView resetPassword) {
    this.rootView = rootView;
    this.activityResetPassword = activityResetPassword;
    this.email = email;
    this.resetPassword = resetPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is made for the root; this cast runs before id is assigned and throws
      // ClassCastException if the root is another type.
      RelativeLayout activityResetPassword = (RelativeLayout) rootView;

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.reset_password;
      TextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      return new ActivityResetPasswordBinding((RelativeLayout) rootView, activityResetPassword,
          email, resetPassword);
    }
    // Example: if reset_password is absent, email was already found, id holds R.id.reset_password,
    // and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
