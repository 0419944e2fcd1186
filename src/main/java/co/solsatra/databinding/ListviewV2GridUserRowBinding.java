/*
 * Gives typed access to one grid user cell under a RelativeLayout root: a filter LinearLayout, an
 * info icon with its text, and a SimpleDraweeView picture. inflate creates the layout and forwards
 * its root to bind, or callers can pass an existing cell to bind directly. bind resolves the four
 * children in declaration order and returns a binding only when all are present; otherwise it
 * throws naming the first id that failed.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewV2GridUserRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to RelativeLayout, so a layout rooted in any other type
   * fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout filterView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final SimpleDraweeView userPicture;

  private ListviewV2GridUserRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout filterView, @NonNull ImageView infoIcon, @NonNull TextView infoText,
      @NonNull SimpleDraweeView userPicture) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.userPicture = userPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewV2GridUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the cell detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewV2GridUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attach false lets the inflater size the root for the parent while
    // still returning the cell itself. Any attaching is done separately below.
    View root = inflater.inflate(R.layout.listview_v2_grid_user_row, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewV2GridUserRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.filter_view;
      LinearLayout filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.info_icon;
      // The generic lookup is cast to ImageView here; a view of another class with this id throws
      // ClassCastException instead of reaching the missing-view path.
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.user_picture;
      SimpleDraweeView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; all four children have different
      // types, so a misordered call would not compile.
      return new ListviewV2GridUserRowBinding((RelativeLayout) rootView, filterView, infoIcon,
          infoText, userPicture);
    }
    // Example: if info_text is missing, filter_view and info_icon were found and id holds
    // R.id.info_text, so its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
