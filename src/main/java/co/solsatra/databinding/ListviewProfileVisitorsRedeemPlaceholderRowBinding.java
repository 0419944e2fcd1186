/*
 * Binds the listview_profile_visitors_redeem_placeholder_row layout, a CardView root with a
 * background ImageView and a RelativeLayout main container, using the same child IDs as the
 * non-redeem placeholder row. inflate creates the view and passes it to bind. bind finds both
 * children under the root, reuses the root as a third field, and throws if either child is absent.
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

public final class ListviewProfileVisitorsRedeemPlaceholderRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView profileVisitorPlaceholderBackground;

  @NonNull
  public final RelativeLayout profileVisitorPlaceholderMainContainer;

  /**
   * Refers to the root CardView itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final CardView profileVisitorPlaceholderRoot;

  private ListviewProfileVisitorsRedeemPlaceholderRowBinding(@NonNull CardView rootView,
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
  public static ListviewProfileVisitorsRedeemPlaceholderRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewProfileVisitorsRedeemPlaceholderRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; attachToParent decides whether addView runs, and the
    // view is bound either way.
    View root = inflater.inflate(R.layout.listview_profile_visitors_redeem_placeholder_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewProfileVisitorsRedeemPlaceholderRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    // The labeled block acts as a single exit for failures: break jumps to the lines after it,
    // where id still names the lookup that came back null. For example, a missing background
    // leaves id at profile_visitor_placeholder_background.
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

      CardView profileVisitorPlaceholderRoot = (CardView) rootView;

      return new ListviewProfileVisitorsRedeemPlaceholderRowBinding((CardView) rootView,
          profileVisitorPlaceholderBackground, profileVisitorPlaceholderMainContainer,
          profileVisitorPlaceholderRoot);
    }
    // The message carries the resource name rather than the raw integer ID, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
