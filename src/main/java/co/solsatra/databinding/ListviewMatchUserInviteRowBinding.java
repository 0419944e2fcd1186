/*
 * Binds the match user invite row, whose root is a CardView holding a button, an info TextView and
 * a Fresco SimpleDraweeView picture. inflate creates the layout and hands its root to bind, which
 * finds the three children in that order and fails fast on the first absent one with a
 * NullPointerException naming its resource. The binding keeps the CardView root and the three
 * children in final fields.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewMatchUserInviteRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton matchUserInviteUserButton;

  @NonNull
  public final TextView matchUserInviteUserInfos;

  @NonNull
  public final SimpleDraweeView matchUserInviteUserPicture;

  private ListviewMatchUserInviteRowBinding(@NonNull CardView rootView,
      @NonNull ImageButton matchUserInviteUserButton,
      @NonNull TextView matchUserInviteUserInfos,
      @NonNull SimpleDraweeView matchUserInviteUserPicture) {
    this.rootView = rootView;
    this.matchUserInviteUserButton = matchUserInviteUserButton;
    this.matchUserInviteUserInfos = matchUserInviteUserInfos;
    this.matchUserInviteUserPicture = matchUserInviteUserPicture;
  }

  /**
   * Returns the CardView itself, so callers can add the row or change card properties without a
   * cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchUserInviteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchUserInviteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent decides separately whether the row is
    // added, and requires a non-null parent when true.
    View root = inflater.inflate(R.layout.listview_match_user_invite_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchUserInviteRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the first missing view.
    int id;
    missingId: {
      id = R.id.match_user_invite_user_button;
      ImageButton matchUserInviteUserButton = ViewBindings.findChildViewById(rootView, id);
      if (matchUserInviteUserButton == null) {
        break missingId;
      }

      id = R.id.match_user_invite_user_infos;
      TextView matchUserInviteUserInfos = ViewBindings.findChildViewById(rootView, id);
      if (matchUserInviteUserInfos == null) {
        break missingId;
      }

      id = R.id.match_user_invite_user_picture;
      // The view with this ID must be a SimpleDraweeView; a view of another class would fail this
      // assignment with ClassCastException.
      SimpleDraweeView matchUserInviteUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (matchUserInviteUserPicture == null) {
        break missingId;
      }

      // Casts the root to CardView, which holds only if the layout's root element is a CardView.
      return new ListviewMatchUserInviteRowBinding((CardView) rootView, matchUserInviteUserButton,
          matchUserInviteUserInfos, matchUserInviteUserPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
