/*
 * Binds a favorite-user row whose root is a RelativeLayout to its user data text, a "more" image
 * button and a SimpleDraweeView user picture. inflate loads the row layout and passes it to bind.
 * bind looks up the three children by id and throws on the first one missing, so a binding is only
 * returned fully populated.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewFavoriteUserRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView userData;

  @NonNull
  public final ImageButton userFavoriteMoreButton;

  @NonNull
  public final SimpleDraweeView userPicture;

  /**
   * The constructor is private so that bind is the only way in, after all three lookups have
   * succeeded.
   */
  private ListviewFavoriteUserRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView userData, @NonNull ImageButton userFavoriteMoreButton,
      @NonNull SimpleDraweeView userPicture) {
    this.rootView = rootView;
    this.userData = userData;
    this.userFavoriteMoreButton = userFavoriteMoreButton;
    this.userPicture = userPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFavoriteUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFavoriteUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still sizes params for parent but returns the row root
    // itself, which is what bind casts.
    View root = inflater.inflate(R.layout.listview_favorite_user_row, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFavoriteUserRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.user_data;
      TextView userData = ViewBindings.findChildViewById(rootView, id);
      if (userData == null) {
        break missingId;
      }

      id = R.id.user_favorite_more_button;
      ImageButton userFavoriteMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (userFavoriteMoreButton == null) {
        break missingId;
      }

      id = R.id.user_picture;
      SimpleDraweeView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root is another view type.
      // This runs only after all three children were found.
      return new ListviewFavoriteUserRowBinding((RelativeLayout) rootView, userData,
          userFavoriteMoreButton, userPicture);
    }
    // The lookup that failed left its id here; for example, a missing picture reports the
    // picture's id, since data text and button passed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
