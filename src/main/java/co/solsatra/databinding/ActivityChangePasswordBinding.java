/*
 * Binds the change-password layout: a ScrollView root, a RelativeLayout container, a TextView and
 * three EditTexts for the old password, the new password and its repetition. The inflate overloads
 * produce the view tree and delegate to bind. bind validates the five children and builds the
 * instance through the private constructor. Any missing child aborts with a NullPointerException
 * that names it.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The ScrollView root, returned unchanged by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout activityChangePassword;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText newPasswordRepeat;

  @NonNull
  public final EditText oldPassword;

  /**
   * Private; only bind calls it, with views it has already checked.
   */
  private ActivityChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout activityChangePassword, @NonNull TextView changePassword,
      @NonNull EditText newPassword, @NonNull EditText newPasswordRepeat,
      @NonNull EditText oldPassword) {
    this.rootView = rootView;
    this.activityChangePassword = activityChangePassword;
    this.changePassword = changePassword;
    this.newPassword = newPassword;
    this.newPasswordRepeat = newPasswordRepeat;
    this.oldPassword = oldPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching: the root has no parent layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of the parent, which bind
    // depends on for its cast.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the same order as the fields, and order matters only for reporting: if
    // new_password and old_password are both absent, new_password is named because it is checked
    // earlier.
    missingId: {
      id = R.id.activity_change_password;
      RelativeLayout activityChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (activityChangePassword == null) {
        break missingId;
      }

      id = R.id.change_password;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_repeat;
      EditText newPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.old_password;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all lookups pass, and throws ClassCastException if the
      // root has another type.
      return new ActivityChangePasswordBinding((ScrollView) rootView, activityChangePassword,
          changePassword, newPassword, newPasswordRepeat, oldPassword);
    }
    // id holds the view whose lookup broke out; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
