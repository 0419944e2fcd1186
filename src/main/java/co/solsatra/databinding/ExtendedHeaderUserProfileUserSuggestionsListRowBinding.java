/*
 * Binds the views of a suggestion row whose root is a CardView. The fields hold the card, its
 * containers, a favorite button, a text view, a lock icon, a SimpleDraweeView picture and the
 * online status views. Callers either call inflate, which builds the row layout and hands its root
 * to bind, or pass an already inflated root to bind directly. bind looks up each child by id once,
 * so callers read the final fields afterwards instead of searching the tree again. If a child is
 * absent, bind fails with the resource name of the first id it could not find.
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

/**
 * Every field is assigned once in the private constructor, and only bind calls it, so an instance
 * always has all nine public views set.
 */
public final class ExtendedHeaderUserProfileUserSuggestionsListRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout extendedHeaderUserProfileMainContainer;

  @NonNull
  public final CardView extendedHeaderUserProfileRoot;

  @NonNull
  public final ImageButton extendedHeaderUserProfileSuggestionsFavoriteUserButton;

  @NonNull
  public final TextView extendedHeaderUserProfileSuggestionsInfos;

  @NonNull
  public final RelativeLayout extendedHeaderUserProfileSuggestionsInfosContainer;

  @NonNull
  public final ImageView extendedHeaderUserProfileSuggestionsLockIcon;

  @NonNull
  public final SimpleDraweeView extendedHeaderUserProfileSuggestionsUserPicture;

  @NonNull
  public final RelativeLayout extendedHeaderUserProfileUserStatusOnline;

  @NonNull
  public final RelativeLayout extendedHeaderUserProfileUserStatusOnlineContainer;

  private ExtendedHeaderUserProfileUserSuggestionsListRowBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout extendedHeaderUserProfileMainContainer,
      @NonNull CardView extendedHeaderUserProfileRoot,
      @NonNull ImageButton extendedHeaderUserProfileSuggestionsFavoriteUserButton,
      @NonNull TextView extendedHeaderUserProfileSuggestionsInfos,
      @NonNull RelativeLayout extendedHeaderUserProfileSuggestionsInfosContainer,
      @NonNull ImageView extendedHeaderUserProfileSuggestionsLockIcon,
      @NonNull SimpleDraweeView extendedHeaderUserProfileSuggestionsUserPicture,
      @NonNull RelativeLayout extendedHeaderUserProfileUserStatusOnline,
      @NonNull RelativeLayout extendedHeaderUserProfileUserStatusOnlineContainer) {
    this.rootView = rootView;
    this.extendedHeaderUserProfileMainContainer = extendedHeaderUserProfileMainContainer;
    this.extendedHeaderUserProfileRoot = extendedHeaderUserProfileRoot;
    this.extendedHeaderUserProfileSuggestionsFavoriteUserButton = extendedHeaderUserProfileSuggestionsFavoriteUserButton;
    this.extendedHeaderUserProfileSuggestionsInfos = extendedHeaderUserProfileSuggestionsInfos;
    this.extendedHeaderUserProfileSuggestionsInfosContainer = extendedHeaderUserProfileSuggestionsInfosContainer;
    this.extendedHeaderUserProfileSuggestionsLockIcon = extendedHeaderUserProfileSuggestionsLockIcon;
    this.extendedHeaderUserProfileSuggestionsUserPicture = extendedHeaderUserProfileSuggestionsUserPicture;
    this.extendedHeaderUserProfileUserStatusOnline = extendedHeaderUserProfileUserStatusOnline;
    this.extendedHeaderUserProfileUserStatusOnlineContainer = extendedHeaderUserProfileUserStatusOnlineContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderUserProfileUserSuggestionsListRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and attachToParent must
    // stay false because there is nothing to add the row to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderUserProfileUserSuggestionsListRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false. The parent only supplies layout params, and
    // attaching here would make inflate return the parent instead of the row root that bind needs.
    // Attaching is done separately with addView.
    View root = inflater.inflate(R.layout.extended_header_user_profile_user_suggestions_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderUserProfileUserSuggestionsListRowBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each lookup that returns null breaks out of this block. The return inside is reached only
    // when all eight lookups succeed, so reaching the code after the block means id names the
    // first missing view.
    missingId: {
      id = R.id.extended_header_user_profile_main_container;
      RelativeLayout extendedHeaderUserProfileMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileMainContainer == null) {
        break missingId;
      }

      // The root is taken as the card itself rather than found by id. A layout whose root is not a
      // CardView fails here with a ClassCastException, after the first lookup but before the rest.
      CardView extendedHeaderUserProfileRoot = (CardView) rootView;

      id = R.id.extended_header_user_profile_suggestions_favorite_user_button;
      ImageButton extendedHeaderUserProfileSuggestionsFavoriteUserButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileSuggestionsFavoriteUserButton == null) {
        break missingId;
      }

      id = R.id.extended_header_user_profile_suggestions_infos;
      TextView extendedHeaderUserProfileSuggestionsInfos = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileSuggestionsInfos == null) {
        break missingId;
      }

      id = R.id.extended_header_user_profile_suggestions_infos_container;
      RelativeLayout extendedHeaderUserProfileSuggestionsInfosContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileSuggestionsInfosContainer == null) {
        break missingId;
      }

      id = R.id.extended_header_user_profile_suggestions_lock_icon;
      ImageView extendedHeaderUserProfileSuggestionsLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileSuggestionsLockIcon == null) {
        break missingId;
      }

      id = R.id.extended_header_user_profile_suggestions_user_picture;
      SimpleDraweeView extendedHeaderUserProfileSuggestionsUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileSuggestionsUserPicture == null) {
        break missingId;
      }

      id = R.id.extended_header_user_profile_user_status_online;
      RelativeLayout extendedHeaderUserProfileUserStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileUserStatusOnline == null) {
        break missingId;
      }

      id = R.id.extended_header_user_profile_user_status_online_container;
      RelativeLayout extendedHeaderUserProfileUserStatusOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileUserStatusOnlineContainer == null) {
        break missingId;
      }

      return new ExtendedHeaderUserProfileUserSuggestionsListRowBinding((CardView) rootView,
          extendedHeaderUserProfileMainContainer, extendedHeaderUserProfileRoot,
          extendedHeaderUserProfileSuggestionsFavoriteUserButton, extendedHeaderUserProfileSuggestionsInfos,
          extendedHeaderUserProfileSuggestionsInfosContainer, extendedHeaderUserProfileSuggestionsLockIcon,
          extendedHeaderUserProfileSuggestionsUserPicture, extendedHeaderUserProfileUserStatusOnline,
          extendedHeaderUserProfileUserStatusOnlineContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry text. For example, when the
    // lock icon lookup fails, the message ends in
    // id/extended_header_user_profile_suggestions_lock_icon, naming the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
