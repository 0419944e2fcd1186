/*
 * Binds the extended_header_show_match_header_row layout, a RelativeLayout root with one TextView
 * for header text. inflate creates the tree and calls bind. bind looks up the TextView, casts the
 * root and builds the binding, or throws naming the missing ID.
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

public final class ExtendedHeaderShowMatchHeaderRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView extendedHeaderShowMatchHeaderText;

  private ExtendedHeaderShowMatchHeaderRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView extendedHeaderShowMatchHeaderText) {
    this.rootView = rootView;
    this.extendedHeaderShowMatchHeaderText = extendedHeaderShowMatchHeaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderShowMatchHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_width and layout_height attributes are not
    // turned into LayoutParams until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderShowMatchHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root for bind; when
    // attaching is asked for, it is done with addView.
    View root = inflater.inflate(R.layout.extended_header_show_match_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderShowMatchHeaderRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.extended_header_show_match_header_text;
      // The lookup result is cast to TextView at this assignment, so a view of an unrelated class
      // under this ID throws ClassCastException instead of the missing-view error.
      TextView extendedHeaderShowMatchHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderShowMatchHeaderText == null) {
        break missingId;
      }

      return new ExtendedHeaderShowMatchHeaderRowBinding((RelativeLayout) rootView,
          extendedHeaderShowMatchHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
