/*
 * Binds the suggestions row layout, a RelativeLayout holding a favourite ImageButton and a
 * SimpleDraweeView picture, to two final fields. Inflation goes through inflate, which hands the
 * new root to bind. bind finds the button first and then the picture, returning a binding only if
 * both exist.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewUserSuggestionsRowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to RelativeLayout before storing it, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton userSuggestionsFavoriteUserButton;

  @NonNull
  public final SimpleDraweeView userSuggestionsUserPicture;

  private ListviewUserSuggestionsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton userSuggestionsFavoriteUserButton,
      @NonNull SimpleDraweeView userSuggestionsUserPicture) {
    this.rootView = rootView;
    this.userSuggestionsFavoriteUserButton = userSuggestionsFavoriteUserButton;
    this.userSuggestionsUserPicture = userSuggestionsUserPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewUserSuggestionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewUserSuggestionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the row root and not the parent.
    // Attaching is done afterwards by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.listview_user_suggestions_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewUserSuggestionsRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.user_suggestions_favorite_user_button;
      // The typed assignment casts the found view to ImageButton, so a view of another class under
      // this id throws ClassCastException.
      ImageButton userSuggestionsFavoriteUserButton = ViewBindings.findChildViewById(rootView, id);
      if (userSuggestionsFavoriteUserButton == null) {
        break missingId;
      }

      id = R.id.user_suggestions_user_picture;
      SimpleDraweeView userSuggestionsUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (userSuggestionsUserPicture == null) {
        break missingId;
      }

      return new ListviewUserSuggestionsRowBinding((RelativeLayout) rootView,
          userSuggestionsFavoriteUserButton, userSuggestionsUserPicture);
    }
    // Example: if the button is found but the picture is not, id holds
    // R.id.user_suggestions_user_picture, and that resource's full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
