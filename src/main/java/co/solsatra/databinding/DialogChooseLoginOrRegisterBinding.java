/*
 * Binds the dialog_choose_login_or_register layout: cancel, login-with-email and
 * register-with-email text views, exposed as fields on an object whose root is a LinearLayout.
 * Both inflate overloads funnel into bind, which resolves the three children by ID and throws if
 * any is absent, so every field of a returned binding is set.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * This class contains references to the views for the dialog_choose_login_or_register.xml layout file.
 *
 */
@SuppressWarnings("WeakerAccess")
public final class DialogChooseLoginOrRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference from the view with the ID 'cancel'.
   */
  @NonNull
  public final TextView cancel;

  /**
   * A reference from the view with the ID 'login_with_email'.
   */
  @NonNull
  public final TextView loginWithEmail;

  /**
   * A reference from the view with the ID 'register_with_email'.
   */
  @NonNull
  public final TextView registerWithEmail;

  private DialogChooseLoginOrRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView loginWithEmail,
      @NonNull TextView registerWithEmail) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.loginWithEmail = loginWithEmail;
    this.registerWithEmail = registerWithEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the view detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching happens only through the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_login_or_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseLoginOrRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path: any break jumps past the return to the
    // exception code with id still holding the ID that was being searched.
    missingId:
    {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.login_with_email;
      TextView loginWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginWithEmail == null) {
        break missingId;
      }

      id = R.id.register_with_email;
      TextView registerWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerWithEmail == null) {
        break missingId;
      }

      // All three views were found; the root is cast to LinearLayout, so a layout whose root is
      // another type throws ClassCastException here.
      return new DialogChooseLoginOrRegisterBinding((LinearLayout) rootView, cancel, loginWithEmail,
          registerWithEmail);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
