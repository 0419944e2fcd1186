/*
 * Binds a placeholder list row whose root is a CardView and exposes its background image, bottom
 * and main containers, and an image button as final, non-null fields. The inflate overloads create
 * the row from R.layout.listview_user_explore_placeholder_row and forward it to bind. bind
 * resolves the four child ids in order and then casts the root. It builds the object only when
 * every lookup succeeds and otherwise throws with the first missing id.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewUserExplorePlaceholderRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView profileUserExplorePlaceholderBackground;

  @NonNull
  public final RelativeLayout profileUserExplorePlaceholderBottomContainer;

  @NonNull
  public final ImageButton profileUserExplorePlaceholderButton;

  @NonNull
  public final RelativeLayout profileUserExplorePlaceholderMainContainer;

  /**
   * This is the same CardView as rootView, obtained by casting the root in bind instead of by id.
   */
  @NonNull
  public final CardView profileUserExplorePlaceholderRoot;

  /**
   * The constructor is private, so callers must go through bind, which has checked each argument
   * for null.
   */
  private ListviewUserExplorePlaceholderRowBinding(@NonNull CardView rootView,
      @NonNull ImageView profileUserExplorePlaceholderBackground,
      @NonNull RelativeLayout profileUserExplorePlaceholderBottomContainer,
      @NonNull ImageButton profileUserExplorePlaceholderButton,
      @NonNull RelativeLayout profileUserExplorePlaceholderMainContainer,
      @NonNull CardView profileUserExplorePlaceholderRoot) {
    this.rootView = rootView;
    this.profileUserExplorePlaceholderBackground = profileUserExplorePlaceholderBackground;
    this.profileUserExplorePlaceholderBottomContainer = profileUserExplorePlaceholderBottomContainer;
    this.profileUserExplorePlaceholderButton = profileUserExplorePlaceholderButton;
    this.profileUserExplorePlaceholderMainContainer = profileUserExplorePlaceholderMainContainer;
    this.profileUserExplorePlaceholderRoot = profileUserExplorePlaceholderRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewUserExplorePlaceholderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent returns a detached row with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewUserExplorePlaceholderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the row view. Attachment to the parent is
    // done separately below.
    View root = inflater.inflate(R.layout.listview_user_explore_placeholder_row, parent, false);
    // If this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewUserExplorePlaceholderRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The checks run in this order: background, bottom container, button, main container. id
      // always holds the last id tried, so the first absent view is the one reported.
      id = R.id.profile_user_explore_placeholder_background;
      ImageView profileUserExplorePlaceholderBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileUserExplorePlaceholderBackground == null) {
        break missingId;
      }

      id = R.id.profile_user_explore_placeholder_bottom_container;
      RelativeLayout profileUserExplorePlaceholderBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserExplorePlaceholderBottomContainer == null) {
        break missingId;
      }

      id = R.id.profile_user_explore_placeholder_button;
      ImageButton profileUserExplorePlaceholderButton = ViewBindings.findChildViewById(rootView, id);
      if (profileUserExplorePlaceholderButton == null) {
        break missingId;
      }

      id = R.id.profile_user_explore_placeholder_main_container;
      RelativeLayout profileUserExplorePlaceholderMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserExplorePlaceholderMainContainer == null) {
        break missingId;
      }

      // This cast runs only after all four children were found. A non-CardView root throws
      // ClassCastException and bypasses the missing-view message.
      CardView profileUserExplorePlaceholderRoot = (CardView) rootView;

      return new ListviewUserExplorePlaceholderRowBinding((CardView) rootView,
          profileUserExplorePlaceholderBackground, profileUserExplorePlaceholderBottomContainer,
          profileUserExplorePlaceholderButton, profileUserExplorePlaceholderMainContainer,
          profileUserExplorePlaceholderRoot);
    }
    // This line is reached only by a break. For example, a missing button leaves id as
    // R.id.profile_user_explore_placeholder_button, and the message ends with
    // id/profile_user_explore_placeholder_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
