/*
 * Binds the single-label match tag row: inflate creates the layout and passes its root to bind,
 * which finds the one TextView child, casts the root to RelativeLayout and returns a binding
 * holding both, or throws a NullPointerException naming the missing ID.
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

public final class ListviewMatchTagRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView matchTagName;

  private ListviewMatchTagRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView matchTagName) {
    this.rootView = rootView;
    this.matchTagName = matchTagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchTagRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchTagRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params; the row is added to parent separately and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_match_tag_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchTagRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the first missing view.
    int id;
    missingId: {
      id = R.id.match_tag_name;
      TextView matchTagName = ViewBindings.findChildViewById(rootView, id);
      if (matchTagName == null) {
        break missingId;
      }

      // Needs the layout root to be a RelativeLayout, or the cast throws ClassCastException.
      return new ListviewMatchTagRowBinding((RelativeLayout) rootView, matchTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
