/*
 * Gives typed access to the single child infoLayout of the listview_match_status_none_row layout,
 * which is rooted at a RelativeLayout. inflate inflates the layout and passes the root to bind.
 * bind looks up the child and either builds the holder or throws, naming the missing id.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewMatchStatusNoneRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout infoLayout;

  private ListviewMatchStatusNoneRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout infoLayout) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchStatusNoneRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchStatusNoneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row root as the result; attaching needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.listview_match_status_none_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchStatusNoneRowBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out to the throw below, and id then still holds the id
    // that was not found.
    missingId: {
      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after the lookup, so a missing info_layout is reported
      // before any ClassCastException from a root of another type.
      return new ListviewMatchStatusNoneRowBinding((RelativeLayout) rootView, infoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
