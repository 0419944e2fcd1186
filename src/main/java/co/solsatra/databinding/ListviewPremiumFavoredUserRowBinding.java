/*
 * Binds the listview_premium_favored_user_row layout, exposing its RelativeLayout root, the
 * favored_user_data TextView and the favored_user_picture SimpleDraweeView from Fresco. bind looks
 * up the text view first and the picture second, and builds the binding only when both exist. The
 * inflate overloads create the tree and pass it to bind.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewPremiumFavoredUserRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView favoredUserData;

  /**
   * Non-null on any built binding, since bind never constructs one without it.
   */
  @NonNull
  public final SimpleDraweeView favoredUserPicture;

  private ListviewPremiumFavoredUserRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView favoredUserData, @NonNull SimpleDraweeView favoredUserPicture) {
    this.rootView = rootView;
    this.favoredUserData = favoredUserData;
    this.favoredUserPicture = favoredUserPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewPremiumFavoredUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPremiumFavoredUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_premium_favored_user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPremiumFavoredUserRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.favored_user_data;
      TextView favoredUserData = ViewBindings.findChildViewById(rootView, id);
      if (favoredUserData == null) {
        break missingId;
      }

      id = R.id.favored_user_picture;
      // The layout element with this ID must be a SimpleDraweeView or a subclass. Any other view
      // type fails here with ClassCastException, not with the missing-view message.
      SimpleDraweeView favoredUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (favoredUserPicture == null) {
        break missingId;
      }

      return new ListviewPremiumFavoredUserRowBinding((RelativeLayout) rootView, favoredUserData,
          favoredUserPicture);
    }
    // Reached only through a break. id then holds favored_user_data or favored_user_picture,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
