/*
 * Binds a row whose RelativeLayout root contains one FlexboxLayout. Both inflate overloads inflate
 * the layout and pass it to bind. bind finds the flexbox by ID and throws, naming the ID, if it is
 * absent.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.flexbox.FlexboxLayout;

public final class ExtendedHeaderShowMatchListTagsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlexboxLayout extendedHeaderShowMatchTagsLayout;

  private ExtendedHeaderShowMatchListTagsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexboxLayout extendedHeaderShowMatchTagsLayout) {
    this.rootView = rootView;
    this.extendedHeaderShowMatchTagsLayout = extendedHeaderShowMatchTagsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderShowMatchListTagsRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListTagsRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-aware layout params while still
    // returning the row. The addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.extended_header_show_match_list_tags_row, parent, false);
    // Requires parent to be non-null when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListTagsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child. id is set first so the error path can name it if the lookup
      // returns null.
      id = R.id.extended_header_show_match_tags_layout;
      FlexboxLayout extendedHeaderShowMatchTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderShowMatchTagsLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ExtendedHeaderShowMatchListTagsRowBinding((RelativeLayout) rootView,
          extendedHeaderShowMatchTagsLayout);
    }
    // Turns the numeric ID into a readable resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
