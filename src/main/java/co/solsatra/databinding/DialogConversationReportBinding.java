/*
 * Wraps the dialog_conversation_report layout, whose ConstraintLayout root contains one required
 * TextInputLayout. bind finds that view by ID and throws if it is absent; the inflate overloads
 * inflate the layout and hand its root to bind.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.textfield.TextInputLayout;

/**
 * This class contains references to the views for the dialog_conversation_report.xml layout file.
 *
 */
@SuppressWarnings("WeakerAccess")
public final class DialogConversationReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A reference from the view with the ID 'text_input_layout'.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  private DialogConversationReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConversationReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no parent from which to take layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConversationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; attaching, when requested, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_conversation_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConversationReportBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has one exit: a missing text_input_layout breaks out, and
    // id still holds its ID for the message.
    missingId:
    {
      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new DialogConversationReportBinding((ConstraintLayout) rootView, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
