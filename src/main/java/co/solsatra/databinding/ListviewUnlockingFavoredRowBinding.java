/*
 * Wraps one inflated list row whose root is a CardView and gives typed, non-null handles to its
 * user picture, info text, start-chat button, online-status views and containers. Callers either
 * use inflate, which inflates R.layout.listview_unlocking_favored_row and passes the new root to
 * bind, or call bind on a root view they already hold. bind checks the child ids in a fixed order
 * and builds the object only when all seven are present, so each public field is set once in the
 * constructor and never changes.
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

public final class ListviewUnlockingFavoredRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView unlockingFavoredFavoriteUserInfos;

  @NonNull
  public final RelativeLayout unlockingFavoredFavoriteUserInfosContainer;

  @NonNull
  public final RelativeLayout unlockingFavoredMainContainer;

  /**
   * This is the same CardView object that rootView holds, because bind takes both from a single
   * cast of the root.
   */
  @NonNull
  public final CardView unlockingFavoredRoot;

  @NonNull
  public final ImageButton unlockingFavoredStartChatButton;

  @NonNull
  public final SimpleDraweeView unlockingFavoredUserPicture;

  @NonNull
  public final RelativeLayout unlockingFavoredUserStatusOnline;

  @NonNull
  public final RelativeLayout unlockingFavoredUserStatusOnlineContainer;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument is non-null.
   */
  private ListviewUnlockingFavoredRowBinding(@NonNull CardView rootView,
      @NonNull TextView unlockingFavoredFavoriteUserInfos,
      @NonNull RelativeLayout unlockingFavoredFavoriteUserInfosContainer,
      @NonNull RelativeLayout unlockingFavoredMainContainer,
      @NonNull CardView unlockingFavoredRoot,
      @NonNull ImageButton unlockingFavoredStartChatButton,
      @NonNull SimpleDraweeView unlockingFavoredUserPicture,
      @NonNull RelativeLayout unlockingFavoredUserStatusOnline,
      @NonNull RelativeLayout unlockingFavoredUserStatusOnlineContainer) {
    this.rootView = rootView;
    this.unlockingFavoredFavoriteUserInfos = unlockingFavoredFavoriteUserInfos;
    this.unlockingFavoredFavoriteUserInfosContainer = unlockingFavoredFavoriteUserInfosContainer;
    this.unlockingFavoredMainContainer = unlockingFavoredMainContainer;
    this.unlockingFavoredRoot = unlockingFavoredRoot;
    this.unlockingFavoredStartChatButton = unlockingFavoredStartChatButton;
    this.unlockingFavoredUserPicture = unlockingFavoredUserPicture;
    this.unlockingFavoredUserStatusOnline = unlockingFavoredUserStatusOnline;
    this.unlockingFavoredUserStatusOnlineContainer = unlockingFavoredUserStatusOnlineContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewUnlockingFavoredRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the inflater cannot derive layout params for the row from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewUnlockingFavoredRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the row itself, which bind needs. The
    // parent is still passed so the row's layout params are built for that parent, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.listview_unlocking_favored_row, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewUnlockingFavoredRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names exactly the child that was
      // missing. findChildViewById searches only below rootView and never matches rootView itself.
      id = R.id.unlocking_favored_favorite_user_infos;
      TextView unlockingFavoredFavoriteUserInfos = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredFavoriteUserInfos == null) {
        break missingId;
      }

      id = R.id.unlocking_favored_favorite_user_infos_container;
      RelativeLayout unlockingFavoredFavoriteUserInfosContainer = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredFavoriteUserInfosContainer == null) {
        break missingId;
      }

      id = R.id.unlocking_favored_main_container;
      RelativeLayout unlockingFavoredMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredMainContainer == null) {
        break missingId;
      }

      // The root is not found by id; it is cast directly. A root that is not a CardView throws
      // ClassCastException here, and that happens only after the first three children have been
      // found, so it never reaches the missing-id message.
      CardView unlockingFavoredRoot = (CardView) rootView;

      id = R.id.unlocking_favored_start_chat_button;
      ImageButton unlockingFavoredStartChatButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredStartChatButton == null) {
        break missingId;
      }

      id = R.id.unlocking_favored_user_picture;
      SimpleDraweeView unlockingFavoredUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredUserPicture == null) {
        break missingId;
      }

      id = R.id.unlocking_favored_user_status_online;
      RelativeLayout unlockingFavoredUserStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredUserStatusOnline == null) {
        break missingId;
      }

      id = R.id.unlocking_favored_user_status_online_container;
      RelativeLayout unlockingFavoredUserStatusOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredUserStatusOnlineContainer == null) {
        break missingId;
      }

      return new ListviewUnlockingFavoredRowBinding((CardView) rootView,
          unlockingFavoredFavoriteUserInfos, unlockingFavoredFavoriteUserInfosContainer,
          unlockingFavoredMainContainer, unlockingFavoredRoot, unlockingFavoredStartChatButton,
          unlockingFavoredUserPicture, unlockingFavoredUserStatusOnline,
          unlockingFavoredUserStatusOnlineContainer);
    }
    // This line is reached only through a break. getResourceName turns the int id into a name of
    // the form package:id/entry. For example, a missing chat button gives a message ending in
    // id/unlocking_favored_start_chat_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
