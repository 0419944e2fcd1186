/*
 * Binds a CardView list row that shows a visiting user's picture, info text, favorite button and
 * online-status views. Each of these is exposed as a final, non-null public field. The two inflate
 * overloads create the row from R.layout.listview_unlocking_profile_visitors_row and hand it to
 * bind. bind can also be called on an existing root. It checks the seven child ids one after
 * another and throws at the first absent one, so a returned object always has every view resolved.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewUnlockingProfileVisitorsRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton unlockingProfileVisitorsFavoriteUserButton;

  @NonNull
  public final TextView unlockingProfileVisitorsFavoriteUserInfos;

  @NonNull
  public final RelativeLayout unlockingProfileVisitorsFavoriteUserInfosContainer;

  @NonNull
  public final RelativeLayout unlockingProfileVisitorsMainContainer;

  /**
   * This refers to the same CardView as rootView and getRoot(). bind fills both from one cast of
   * the root instead of looking it up by id.
   */
  @NonNull
  public final CardView unlockingProfileVisitorsRoot;

  @NonNull
  public final SimpleDraweeView unlockingProfileVisitorsUserPicture;

  @NonNull
  public final RelativeLayout unlockingProfileVisitorsUserStatusOnline;

  @NonNull
  public final RelativeLayout unlockingProfileVisitorsUserStatusOnlineContainer;

  /**
   * The constructor is private, so only bind creates instances, after each view has passed its
   * null check.
   */
  private ListviewUnlockingProfileVisitorsRowBinding(@NonNull CardView rootView,
      @NonNull ImageButton unlockingProfileVisitorsFavoriteUserButton,
      @NonNull TextView unlockingProfileVisitorsFavoriteUserInfos,
      @NonNull RelativeLayout unlockingProfileVisitorsFavoriteUserInfosContainer,
      @NonNull RelativeLayout unlockingProfileVisitorsMainContainer,
      @NonNull CardView unlockingProfileVisitorsRoot,
      @NonNull SimpleDraweeView unlockingProfileVisitorsUserPicture,
      @NonNull RelativeLayout unlockingProfileVisitorsUserStatusOnline,
      @NonNull RelativeLayout unlockingProfileVisitorsUserStatusOnlineContainer) {
    this.rootView = rootView;
    this.unlockingProfileVisitorsFavoriteUserButton = unlockingProfileVisitorsFavoriteUserButton;
    this.unlockingProfileVisitorsFavoriteUserInfos = unlockingProfileVisitorsFavoriteUserInfos;
    this.unlockingProfileVisitorsFavoriteUserInfosContainer = unlockingProfileVisitorsFavoriteUserInfosContainer;
    this.unlockingProfileVisitorsMainContainer = unlockingProfileVisitorsMainContainer;
    this.unlockingProfileVisitorsRoot = unlockingProfileVisitorsRoot;
    this.unlockingProfileVisitorsUserPicture = unlockingProfileVisitorsUserPicture;
    this.unlockingProfileVisitorsUserStatusOnline = unlockingProfileVisitorsUserStatusOnline;
    this.unlockingProfileVisitorsUserStatusOnlineContainer = unlockingProfileVisitorsUserStatusOnlineContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewUnlockingProfileVisitorsRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload forwards to the three-argument inflate with no parent and no attachment, so
    // the row is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewUnlockingProfileVisitorsRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the row itself, not the parent.
    // Passing parent still lets the inflater create layout params that suit it.
    View root = inflater.inflate(R.layout.listview_unlocking_profile_visitors_row, parent, false);
    // This path requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewUnlockingProfileVisitorsRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order is favorite button, info text, info container, main container, picture,
      // status view and status container. id always holds the most recent id tried, so the first
      // absent one is the one reported.
      id = R.id.unlocking_profile_visitors_favorite_user_button;
      ImageButton unlockingProfileVisitorsFavoriteUserButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsFavoriteUserButton == null) {
        break missingId;
      }

      id = R.id.unlocking_profile_visitors_favorite_user_infos;
      TextView unlockingProfileVisitorsFavoriteUserInfos = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsFavoriteUserInfos == null) {
        break missingId;
      }

      id = R.id.unlocking_profile_visitors_favorite_user_infos_container;
      RelativeLayout unlockingProfileVisitorsFavoriteUserInfosContainer = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsFavoriteUserInfosContainer == null) {
        break missingId;
      }

      id = R.id.unlocking_profile_visitors_main_container;
      RelativeLayout unlockingProfileVisitorsMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsMainContainer == null) {
        break missingId;
      }

      // The root is cast directly, not searched for, because findChildViewById looks only at
      // descendants. A root of another type throws ClassCastException here, after the first four
      // children, and skips the message below.
      CardView unlockingProfileVisitorsRoot = (CardView) rootView;

      id = R.id.unlocking_profile_visitors_user_picture;
      SimpleDraweeView unlockingProfileVisitorsUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsUserPicture == null) {
        break missingId;
      }

      id = R.id.unlocking_profile_visitors_user_status_online;
      RelativeLayout unlockingProfileVisitorsUserStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsUserStatusOnline == null) {
        break missingId;
      }

      id = R.id.unlocking_profile_visitors_user_status_online_container;
      RelativeLayout unlockingProfileVisitorsUserStatusOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsUserStatusOnlineContainer == null) {
        break missingId;
      }

      return new ListviewUnlockingProfileVisitorsRowBinding((CardView) rootView,
          unlockingProfileVisitorsFavoriteUserButton, unlockingProfileVisitorsFavoriteUserInfos,
          unlockingProfileVisitorsFavoriteUserInfosContainer, unlockingProfileVisitorsMainContainer,
          unlockingProfileVisitorsRoot, unlockingProfileVisitorsUserPicture,
          unlockingProfileVisitorsUserStatusOnline, unlockingProfileVisitorsUserStatusOnlineContainer);
    }
    // Only a break reaches this line. For example, if the picture is absent, id is
    // R.id.unlocking_profile_visitors_user_picture and the message ends with
    // id/unlocking_profile_visitors_user_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
