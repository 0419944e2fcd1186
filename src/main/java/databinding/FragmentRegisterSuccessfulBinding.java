/*
 * Holds the registration-success screen's continue button and NoContentView together with its
 * LinearLayout root. inflate builds the layout and hands it to bind, which looks up both views by
 * id, throws if either is absent and only then calls the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.cleanarch.presentation.view.NoContentView;

/** Holds direct references to the views of fragment_register_successful, with a LinearLayout root. */
public final class FragmentRegisterSuccessfulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final NoContentView noContentView;

  private FragmentRegisterSuccessfulBinding(@NonNull LinearLayout rootView,
      @NonNull Button continueButton, @NonNull NoContentView noContentView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.noContentView = noContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment, which requires a non-null parent,
    // happens through the explicit addView.
    View root = inflater.inflate(R.layout.fragment_register_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSuccessfulBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception names the first absent view: if the
    // continue button is missing, the no-content view is never searched.
    int id;
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      return new FragmentRegisterSuccessfulBinding((LinearLayout) rootView, continueButton,
          noContentView);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
