/*
 * Binds one match grid cell: a RelativeLayout root with a joined ImageView and two
 * SimpleDraweeView children, a picture and a dimmer. inflate builds the layout and forwards its
 * root to bind, which resolves the three children in order and either returns the binding or
 * throws naming the first one it could not find. The fields are final, so each binding stays tied
 * to the cell it was made from.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class MatchUserGridItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the cell's root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView matchUserGridItemJoinedIcon;

  @NonNull
  public final SimpleDraweeView matchUserGridItemPicture;

  /**
   * Shares the SimpleDraweeView type with matchUserGridItemPicture, so only the separate ids in
   * bind keep the two apart.
   */
  @NonNull
  public final SimpleDraweeView matchUserGridItemPictureDimmer;

  private MatchUserGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView matchUserGridItemJoinedIcon,
      @NonNull SimpleDraweeView matchUserGridItemPicture,
      @NonNull SimpleDraweeView matchUserGridItemPictureDimmer) {
    this.rootView = rootView;
    this.matchUserGridItemJoinedIcon = matchUserGridItemJoinedIcon;
    this.matchUserGridItemPicture = matchUserGridItemPicture;
    this.matchUserGridItemPictureDimmer = matchUserGridItemPictureDimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchUserGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the cell detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchUserGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the cell itself. addView below handles attaching, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.match_user_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchUserGridItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.match_user_grid_item_joined_icon;
      // The generic lookup is cast to ImageView here, so a view of another class under this id
      // throws ClassCastException.
      ImageView matchUserGridItemJoinedIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchUserGridItemJoinedIcon == null) {
        break missingId;
      }

      id = R.id.match_user_grid_item_picture;
      SimpleDraweeView matchUserGridItemPicture = ViewBindings.findChildViewById(rootView, id);
      if (matchUserGridItemPicture == null) {
        break missingId;
      }

      id = R.id.match_user_grid_item_picture_dimmer;
      SimpleDraweeView matchUserGridItemPictureDimmer = ViewBindings.findChildViewById(rootView, id);
      if (matchUserGridItemPictureDimmer == null) {
        break missingId;
      }

      // The two SimpleDraweeView arguments are next to each other; swapping them would compile but
      // would bind the picture and the dimmer the wrong way round.
      return new MatchUserGridItemBinding((RelativeLayout) rootView, matchUserGridItemJoinedIcon,
          matchUserGridItemPicture, matchUserGridItemPictureDimmer);
    }
    // Example: if only the dimmer is missing, the icon and picture lookups have passed and id
    // holds R.id.match_user_grid_item_picture_dimmer, so that full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
