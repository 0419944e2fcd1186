/*
 * Binds a small list item whose RelativeLayout root holds one TextView, exposed as
 * archivementIcon. inflate builds the item from R.layout.listview_user_archivements and passes it
 * to bind, which returns the binding or throws if that text view is absent.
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

public final class ListviewUserArchivementsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView archivementIcon;

  private ListviewUserArchivementsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView archivementIcon) {
    this.rootView = rootView;
    this.archivementIcon = archivementIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewUserArchivementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewUserArchivementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the item itself. If attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.listview_user_archivements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewUserArchivementsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This is the only id checked, so the only failure that can report a missing view is
      // id/archivement_icon.
      id = R.id.archivement_icon;
      TextView archivementIcon = ViewBindings.findChildViewById(rootView, id);
      if (archivementIcon == null) {
        break missingId;
      }

      // The root is cast here, once the child is found. A root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      return new ListviewUserArchivementsBinding((RelativeLayout) rootView, archivementIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
