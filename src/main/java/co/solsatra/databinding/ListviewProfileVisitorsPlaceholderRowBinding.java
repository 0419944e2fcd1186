/*
 * Binds the listview_profile_visitors_placeholder_row layout, whose root is a CardView holding a
 * background image and a main RelativeLayout container. inflate builds the tree and hands it to
 * bind. bind looks up the two children by ID, reuses the root itself as a third field, and either
 * returns the binding or throws naming the first absent ID.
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

public final class ListviewProfileVisitorsPlaceholderRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView profileVisitorPlaceholderBackground;

  @NonNull
  public final RelativeLayout profileVisitorPlaceholderMainContainer;

  /**
   * Holds the same CardView as rootView; it is taken from the root rather than looked up, so it
   * can never be the missing view.
   */
  @NonNull
  public final CardView profileVisitorPlaceholderRoot;

  private ListviewProfileVisitorsPlaceholderRowBinding(@NonNull CardView rootView,
      @NonNull ImageView profileVisitorPlaceholderBackground,
      @NonNull RelativeLayout profileVisitorPlaceholderMainContainer,
      @NonNull CardView profileVisitorPlaceholderRoot) {
    this.rootView = rootView;
    this.profileVisitorPlaceholderBackground = profileVisitorPlaceholderBackground;
    this.profileVisitorPlaceholderMainContainer = profileVisitorPlaceholderMainContainer;
    this.profileVisitorPlaceholderRoot = profileVisitorPlaceholderRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewProfileVisitorsPlaceholderRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewProfileVisitorsPlaceholderRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens via addView below,
    // so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.listview_profile_visitors_placeholder_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewProfileVisitorsPlaceholderRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found; for
    // example, a missing main container leaves id at profile_visitor_placeholder_main_container.
    missingId: {
      id = R.id.profile_visitor_placeholder_background;
      ImageView profileVisitorPlaceholderBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorPlaceholderBackground == null) {
        break missingId;
      }

      id = R.id.profile_visitor_placeholder_main_container;
      RelativeLayout profileVisitorPlaceholderMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorPlaceholderMainContainer == null) {
        break missingId;
      }

      // No ID lookup or null check here: a rootView that is not a CardView fails with
      // ClassCastException instead of the missing-view message.
      CardView profileVisitorPlaceholderRoot = (CardView) rootView;

      return new ListviewProfileVisitorsPlaceholderRowBinding((CardView) rootView,
          profileVisitorPlaceholderBackground, profileVisitorPlaceholderMainContainer,
          profileVisitorPlaceholderRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
