/*
 * Binds the extended_header_show_match_list_invited_user_row layout, whose root is a CardView, to
 * nine public view fields. Eight come from id lookups inside bind, done in a fixed order, with the
 * first absent one reported by resource name in a NullPointerException. The ninth,
 * extendedHeaderShowMatchInvitedRoot, is the root itself. Either inflate overload ends in bind, so
 * a returned binding always has every field set.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ExtendedHeaderShowMatchListInvitedUserRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout extendedHeaderShowMatchInvitedMainContainer;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it and getRoot return one
   * CardView.
   */
  @NonNull
  public final CardView extendedHeaderShowMatchInvitedRoot;

  @NonNull
  public final ImageButton extendedHeaderShowMatchInvitedUserFavoriteButton;

  @NonNull
  public final TextView extendedHeaderShowMatchInvitedUserInfos;

  @NonNull
  public final RelativeLayout extendedHeaderShowMatchInvitedUserInfosContainer;

  @NonNull
  public final ImageView extendedHeaderShowMatchInvitedUserLockIcon;

  /**
   * Typed as SimpleDraweeView from the Fresco library, so the view under this id must be that
   * class or a subclass.
   */
  @NonNull
  public final SimpleDraweeView extendedHeaderShowMatchInvitedUserPicture;

  @NonNull
  public final RelativeLayout extendedHeaderShowMatchUserStatusOnline;

  @NonNull
  public final RelativeLayout extendedHeaderShowMatchUserStatusOnlineContainer;

  /**
   * Private, and its argument order must line up with the constructor call at the end of bind.
   * That call passes the root twice, as rootView and as extendedHeaderShowMatchInvitedRoot.
   */
  private ExtendedHeaderShowMatchListInvitedUserRowBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout extendedHeaderShowMatchInvitedMainContainer,
      @NonNull CardView extendedHeaderShowMatchInvitedRoot,
      @NonNull ImageButton extendedHeaderShowMatchInvitedUserFavoriteButton,
      @NonNull TextView extendedHeaderShowMatchInvitedUserInfos,
      @NonNull RelativeLayout extendedHeaderShowMatchInvitedUserInfosContainer,
      @NonNull ImageView extendedHeaderShowMatchInvitedUserLockIcon,
      @NonNull SimpleDraweeView extendedHeaderShowMatchInvitedUserPicture,
      @NonNull RelativeLayout extendedHeaderShowMatchUserStatusOnline,
      @NonNull RelativeLayout extendedHeaderShowMatchUserStatusOnlineContainer) {
    this.rootView = rootView;
    this.extendedHeaderShowMatchInvitedMainContainer = extendedHeaderShowMatchInvitedMainContainer;
    this.extendedHeaderShowMatchInvitedRoot = extendedHeaderShowMatchInvitedRoot;
    this.extendedHeaderShowMatchInvitedUserFavoriteButton = extendedHeaderShowMatchInvitedUserFavoriteButton;
    this.extendedHeaderShowMatchInvitedUserInfos = extendedHeaderShowMatchInvitedUserInfos;
    this.extendedHeaderShowMatchInvitedUserInfosContainer = extendedHeaderShowMatchInvitedUserInfosContainer;
    this.extendedHeaderShowMatchInvitedUserLockIcon = extendedHeaderShowMatchInvitedUserLockIcon;
    this.extendedHeaderShowMatchInvitedUserPicture = extendedHeaderShowMatchInvitedUserPicture;
    this.extendedHeaderShowMatchUserStatusOnline = extendedHeaderShowMatchUserStatusOnline;
    this.extendedHeaderShowMatchUserStatusOnlineContainer = extendedHeaderShowMatchUserStatusOnlineContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind received.
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderShowMatchListInvitedUserRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and false: the card is built without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListInvitedUserRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked for, happens next by hand.
    View root = inflater.inflate(R.layout.extended_header_show_match_list_invited_user_row, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListInvitedUserRowBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // The id variable outlives this block, so after any break it names the first view not found.
    // For example, it names extended_header_show_match_invited_user_lock_icon if the four lookups
    // before it succeed.
    missingId: {
      id = R.id.extended_header_show_match_invited_main_container;
      RelativeLayout extendedHeaderShowMatchInvitedMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderShowMatchInvitedMainContainer == null) {
        break missingId;
      }

      // No lookup is needed for the root. This cast runs after the main container is found, so a
      // root that is not a CardView only surfaces as ClassCastException once that first lookup
      // succeeds.
      CardView extendedHeaderShowMatchInvitedRoot = (CardView) rootView;

      id = R.id.extended_header_show_match_invited_user_favorite_button;
      // The found view is cast to ImageButton on assignment, so a different class under this id
      // throws ClassCastException rather than breaking out.
      ImageButton extendedHeaderShowMatchInvitedUserFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderShowMatchInvitedUserFavoriteButton == null) {
        break missingId;
      }

      id = R.id.extended_header_show_match_invited_user_infos;
      TextView extendedHeaderShowMatchInvitedUserInfos = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderShowMatchInvitedUserInfos == null) {
        break missingId;
      }

      id = R.id.extended_header_show_match_invited_user_infos_container;
      RelativeLayout extendedHeaderShowMatchInvitedUserInfosContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderShowMatchInvitedUserInfosContainer == null) {
        break missingId;
      }

      id = R.id.extended_header_show_match_invited_user_lock_icon;
      ImageView extendedHeaderShowMatchInvitedUserLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderShowMatchInvitedUserLockIcon == null) {
        break missingId;
      }

      id = R.id.extended_header_show_match_invited_user_picture;
      SimpleDraweeView extendedHeaderShowMatchInvitedUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderShowMatchInvitedUserPicture == null) {
        break missingId;
      }

      id = R.id.extended_header_show_match_user_status_online;
      RelativeLayout extendedHeaderShowMatchUserStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderShowMatchUserStatusOnline == null) {
        break missingId;
      }

      id = R.id.extended_header_show_match_user_status_online_container;
      RelativeLayout extendedHeaderShowMatchUserStatusOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderShowMatchUserStatusOnlineContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new ExtendedHeaderShowMatchListInvitedUserRowBinding((CardView) rootView,
          extendedHeaderShowMatchInvitedMainContainer, extendedHeaderShowMatchInvitedRoot,
          extendedHeaderShowMatchInvitedUserFavoriteButton, extendedHeaderShowMatchInvitedUserInfos,
          extendedHeaderShowMatchInvitedUserInfosContainer,
          extendedHeaderShowMatchInvitedUserLockIcon, extendedHeaderShowMatchInvitedUserPicture,
          extendedHeaderShowMatchUserStatusOnline,
          extendedHeaderShowMatchUserStatusOnlineContainer);
    }
    // getResourceName turns the int id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of inflate too, so a layout lacking any required id fails at
    // inflation time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
