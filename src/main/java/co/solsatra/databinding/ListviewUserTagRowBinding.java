/*
 * Binds the single-text tag row, a RelativeLayout root with one TextView, so adapters can set the
 * tag name without their own lookup. inflate builds the layout and passes the root to bind, which
 * either finds user_tag_name or throws naming it.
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

public final class ListviewUserTagRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView userTagName;

  private ListviewUserTagRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView userTagName) {
    this.rootView = rootView;
    this.userTagName = userTagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewUserTagRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewUserTagRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the row itself. The optional attachment below calls
    // addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.listview_user_tag_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewUserTagRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.user_tag_name;
      // A view under this id that is not a TextView throws ClassCastException on this assignment.
      TextView userTagName = ViewBindings.findChildViewById(rootView, id);
      if (userTagName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ListviewUserTagRowBinding((RelativeLayout) rootView, userTagName);
    }
    // With only one lookup, any failure reports user_tag_name's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
