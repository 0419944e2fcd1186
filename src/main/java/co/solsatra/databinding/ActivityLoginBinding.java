/*
 * Binds the activity_login layout: a ScrollView root holding a LinearLayout, email and password
 * fields, and a password reset text. The inflate overloads inflate the layout resource and pass
 * the root to bind. bind resolves all four children by ID in order, the LinearLayout included, so
 * any of them can be the ID named when one is absent. Success yields an immutable object holding
 * the root and the four views.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the tree, cast to ScrollView by bind, so a root of any other type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by its own ID below the root rather than taken from rootView, so it is a separate view
   * and can be reported as missing.
   */
  @NonNull
  public final LinearLayout activityLogin;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView passwordReset;

  /**
   * Private, so only bind creates instances, and only after all four lookups have succeeded.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull LinearLayout activityLogin,
      @NonNull EditText email, @NonNull EditText password, @NonNull TextView passwordReset) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.email = email;
    this.password = password;
    this.passwordReset = passwordReset;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only supplies layout params, and the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups go from activityLogin to password_reset. If both email and password are absent, for
    // example, the exception names email and password is never searched for.
    missingId: {
      id = R.id.activity_login;
      LinearLayout activityLogin = ViewBindings.findChildViewById(rootView, id);
      if (activityLogin == null) {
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

      id = R.id.password_reset;
      TextView passwordReset = ViewBindings.findChildViewById(rootView, id);
      if (passwordReset == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all four children are found.
      return new ActivityLoginBinding((ScrollView) rootView, activityLogin, email, password,
          passwordReset);
    }
    // getResourceName gives the full resource name of the id that failed, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
