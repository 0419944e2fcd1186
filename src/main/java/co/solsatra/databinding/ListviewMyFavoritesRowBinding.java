/*
 * Binds the favorites row, whose CardView root holds a favorite button, user info text, a picture
 * and nested RelativeLayout containers, including an online status pair. inflate creates the
 * layout and passes its root to bind, which looks up seven children in order, stops at the first
 * absent one and throws a NullPointerException naming its resource. The root itself is bound
 * twice: as the private rootView returned by getRoot and as the public myFavoritesRoot field. Both
 * refer to the same object.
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

public final class ListviewMyFavoritesRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton myFavoritesFavoriteUserButton;

  @NonNull
  public final TextView myFavoritesFavoriteUserInfos;

  @NonNull
  public final RelativeLayout myFavoritesFavoriteUserInfosContainer;

  @NonNull
  public final RelativeLayout myFavoritesMainContainer;

  /**
   * Same CardView instance as rootView; bind sets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final CardView myFavoritesRoot;

  @NonNull
  public final SimpleDraweeView myFavoritesUserPicture;

  @NonNull
  public final RelativeLayout myFavoritesUserStatusOnline;

  @NonNull
  public final RelativeLayout myFavoritesUserStatusOnlineContainer;

  private ListviewMyFavoritesRowBinding(@NonNull CardView rootView,
      @NonNull ImageButton myFavoritesFavoriteUserButton,
      @NonNull TextView myFavoritesFavoriteUserInfos,
      @NonNull RelativeLayout myFavoritesFavoriteUserInfosContainer,
      @NonNull RelativeLayout myFavoritesMainContainer, @NonNull CardView myFavoritesRoot,
      @NonNull SimpleDraweeView myFavoritesUserPicture,
      @NonNull RelativeLayout myFavoritesUserStatusOnline,
      @NonNull RelativeLayout myFavoritesUserStatusOnlineContainer) {
    this.rootView = rootView;
    this.myFavoritesFavoriteUserButton = myFavoritesFavoriteUserButton;
    this.myFavoritesFavoriteUserInfos = myFavoritesFavoriteUserInfos;
    this.myFavoritesFavoriteUserInfosContainer = myFavoritesFavoriteUserInfosContainer;
    this.myFavoritesMainContainer = myFavoritesMainContainer;
    this.myFavoritesRoot = myFavoritesRoot;
    this.myFavoritesUserPicture = myFavoritesUserPicture;
    this.myFavoritesUserStatusOnline = myFavoritesUserStatusOnline;
    this.myFavoritesUserStatusOnlineContainer = myFavoritesUserStatusOnlineContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMyFavoritesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without parent-derived LayoutParams, so the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMyFavoritesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the row root; the parent, when given, still
    // shapes LayoutParams from the root's layout attributes.
    View root = inflater.inflate(R.layout.listview_my_favorites_row, parent, false);
    // True with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMyFavoritesRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the first missing view.
    int id;
    missingId: {
      id = R.id.my_favorites_favorite_user_button;
      ImageButton myFavoritesFavoriteUserButton = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesFavoriteUserButton == null) {
        break missingId;
      }

      id = R.id.my_favorites_favorite_user_infos;
      TextView myFavoritesFavoriteUserInfos = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesFavoriteUserInfos == null) {
        break missingId;
      }

      id = R.id.my_favorites_favorite_user_infos_container;
      RelativeLayout myFavoritesFavoriteUserInfosContainer = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesFavoriteUserInfosContainer == null) {
        break missingId;
      }

      id = R.id.my_favorites_main_container;
      RelativeLayout myFavoritesMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesMainContainer == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is cast directly, so a non-CardView root
      // throws ClassCastException at this point, before the remaining lookups. id is left
      // unchanged, and every lookup after this sets it again before any break.
      CardView myFavoritesRoot = (CardView) rootView;

      id = R.id.my_favorites_user_picture;
      SimpleDraweeView myFavoritesUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesUserPicture == null) {
        break missingId;
      }

      id = R.id.my_favorites_user_status_online;
      RelativeLayout myFavoritesUserStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesUserStatusOnline == null) {
        break missingId;
      }

      id = R.id.my_favorites_user_status_online_container;
      RelativeLayout myFavoritesUserStatusOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesUserStatusOnlineContainer == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as myFavoritesRoot; the second cast of
      // the same object cannot fail once the first has succeeded.
      return new ListviewMyFavoritesRowBinding((CardView) rootView, myFavoritesFavoriteUserButton,
          myFavoritesFavoriteUserInfos, myFavoritesFavoriteUserInfosContainer,
          myFavoritesMainContainer, myFavoritesRoot, myFavoritesUserPicture,
          myFavoritesUserStatusOnline, myFavoritesUserStatusOnlineContainer);
    }
    // Example message: "Missing required view with ID: co.solsatra:id/my_favorites_user_picture".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is the ID of the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
