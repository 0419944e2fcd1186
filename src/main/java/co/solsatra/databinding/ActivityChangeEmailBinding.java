/*
 * Binds the change-email layout: a ScrollView root, a RelativeLayout container, a TextView and
 * three EditTexts for the current email, the new email and the password. inflate builds the layout
 * and passes its root to bind. bind checks five children by id in order and either returns a
 * complete instance or throws with the missing id's name.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityChangeEmailBinding implements ViewBinding {
  /**
   * The root is a ScrollView, and getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under the id activity_change_password, the same id name that the change-password binding
   * uses for its own container.
   */
  @NonNull
  public final RelativeLayout activityChangePassword;

  @NonNull
  public final TextView changeEmail;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText newEmail;

  @NonNull
  public final EditText password;

  private ActivityChangeEmailBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout activityChangePassword, @NonNull TextView changeEmail,
      @NonNull EditText email, @NonNull EditText newEmail, @NonNull EditText password) {
    this.rootView = rootView;
    this.activityChangePassword = activityChangePassword;
    this.changeEmail = changeEmail;
    this.email = email;
    this.newEmail = newEmail;
    this.password = password;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the layout root; the parent only supplies matching
    // layout params.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup; a null result breaks out with id still pointing at that view,
    // so the error names the first missing one.
    missingId: {
      id = R.id.activity_change_password;
      RelativeLayout activityChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (activityChangePassword == null) {
        break missingId;
      }

      id = R.id.change_email;
      TextView changeEmail = ViewBindings.findChildViewById(rootView, id);
      if (changeEmail == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.new_email;
      EditText newEmail = ViewBindings.findChildViewById(rootView, id);
      if (newEmail == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a ScrollView throws
      // ClassCastException here.
      return new ActivityChangeEmailBinding((ScrollView) rootView, activityChangePassword,
          changeEmail, email, newEmail, password);
    }
    // getResourceName converts the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
