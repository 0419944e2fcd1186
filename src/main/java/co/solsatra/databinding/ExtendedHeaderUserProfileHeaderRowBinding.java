/*
 * Binds a row whose RelativeLayout root holds one TextView. inflate creates the views and hands
 * the root to bind. bind finds the text view by ID and throws with its resource name if it is
 * absent, so the public field is never null.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ExtendedHeaderUserProfileHeaderRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView extendedHeaderUserProfileHeaderText;

  private ExtendedHeaderUserProfileHeaderRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView extendedHeaderUserProfileHeaderText) {
    this.rootView = rootView;
    this.extendedHeaderUserProfileHeaderText = extendedHeaderUserProfileHeaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderUserProfileHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderUserProfileHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the row itself. parent is passed only to resolve layout
    // params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.extended_header_user_profile_header_row, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderUserProfileHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. id is assigned first so the error path can report it if the
      // lookup returns null.
      id = R.id.extended_header_user_profile_header_text;
      // The result is cast to TextView on assignment, so a view of another type with this ID
      // throws ClassCastException.
      TextView extendedHeaderUserProfileHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileHeaderText == null) {
        break missingId;
      }

      return new ExtendedHeaderUserProfileHeaderRowBinding((RelativeLayout) rootView,
          extendedHeaderUserProfileHeaderText);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
