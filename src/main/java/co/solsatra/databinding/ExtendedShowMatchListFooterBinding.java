/*
 * Binds a match list footer whose LinearLayout root holds a RecyclerView for tags. inflate builds
 * the layout and passes the root to bind. bind finds the RecyclerView by id and throws with its
 * resource name if the layout lacks it.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ExtendedShowMatchListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView extendedShowMatchTagsList;

  private ExtendedShowMatchListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView extendedShowMatchTagsList) {
    this.rootView = rootView;
    this.extendedShowMatchTagsList = extendedShowMatchTagsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedShowMatchListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedShowMatchListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the inflater returns the footer root rather than the
    // parent.
    View root = inflater.inflate(R.layout.extended_show_match_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedShowMatchListFooterBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks to the throw after this block, so only a found RecyclerView reaches the
    // return.
    missingId: {
      id = R.id.extended_show_match_tags_list;
      RecyclerView extendedShowMatchTagsList = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchTagsList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException is
      // thrown here.
      return new ExtendedShowMatchListFooterBinding((LinearLayout) rootView,
          extendedShowMatchTagsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
