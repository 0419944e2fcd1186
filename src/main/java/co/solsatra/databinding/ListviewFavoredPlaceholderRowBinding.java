/*
 * Binds a row layout whose root is a CardView. inflate builds the tree from the layout resource,
 * optionally adds it to a parent, and passes the root to bind. bind casts the root, looks up a
 * background ImageView and a main RelativeLayout container under it, and either builds the holder
 * or throws naming the first missing id.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewFavoredPlaceholderRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up: it is the root card itself, so this field and getRoot return one object.
   */
  @NonNull
  public final CardView favoredPlaceholderRoot;

  @NonNull
  public final ImageView profileFavoredPlaceholderBackground;

  @NonNull
  public final RelativeLayout profileFavoredPlaceholderMainContainer;

  private ListviewFavoredPlaceholderRowBinding(@NonNull CardView rootView,
      @NonNull CardView favoredPlaceholderRoot,
      @NonNull ImageView profileFavoredPlaceholderBackground,
      @NonNull RelativeLayout profileFavoredPlaceholderMainContainer) {
    this.rootView = rootView;
    this.favoredPlaceholderRoot = favoredPlaceholderRoot;
    this.profileFavoredPlaceholderBackground = profileFavoredPlaceholderBackground;
    this.profileFavoredPlaceholderMainContainer = profileFavoredPlaceholderMainContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFavoredPlaceholderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFavoredPlaceholderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; the view is added by hand
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_favored_placeholder_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFavoredPlaceholderRowBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a CardView fails with ClassCastException
      // before any lookup runs.
      CardView favoredPlaceholderRoot = (CardView) rootView;

      // The background is checked before the main container, so when both are missing the message
      // names profile_favored_placeholder_background.
      id = R.id.profile_favored_placeholder_background;
      ImageView profileFavoredPlaceholderBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoredPlaceholderBackground == null) {
        break missingId;
      }

      id = R.id.profile_favored_placeholder_main_container;
      RelativeLayout profileFavoredPlaceholderMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoredPlaceholderMainContainer == null) {
        break missingId;
      }

      return new ListviewFavoredPlaceholderRowBinding((CardView) rootView, favoredPlaceholderRoot,
          profileFavoredPlaceholderBackground, profileFavoredPlaceholderMainContainer);
    }
    // id is the id of the lookup that failed; getResourceName renders it as package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
