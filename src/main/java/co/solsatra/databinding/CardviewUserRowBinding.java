/*
 * Binds the cardview_user_row layout, whose CardView root holds a user info LinearLayout, a name
 * TextView and a SimpleDraweeView picture. bind resolves the three children in a fixed order below
 * the root and returns a holder only when all are found; the first absent one stops the search and
 * is reported in a NullPointerException.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class CardviewUserRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout userInfosLayout;

  @NonNull
  public final TextView userName;

  /**
   * SimpleDraweeView comes from the Fresco library; the binding only stores the reference and
   * loads no image itself.
   */
  @NonNull
  public final SimpleDraweeView userPicture;

  private CardviewUserRowBinding(@NonNull CardView rootView,
      @NonNull LinearLayout userInfosLayout, @NonNull TextView userName,
      @NonNull SimpleDraweeView userPicture) {
    this.rootView = rootView;
    this.userInfosLayout = userInfosLayout;
    this.userName = userName;
    this.userPicture = userPicture;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the addView call below.
    View root = inflater.inflate(R.layout.cardview_user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewUserRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Lookup order is user_infos_layout, user_name, user_picture; with both user_name and
      // user_picture missing, the exception names user_name.
      id = R.id.user_infos_layout;
      LinearLayout userInfosLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfosLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_picture;
      SimpleDraweeView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new CardviewUserRowBinding((CardView) rootView, userInfosLayout, userName,
          userPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
