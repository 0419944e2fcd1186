/*
 * Binds a row layout whose root is a CardView. inflate builds the tree from the layout resource,
 * optionally attaches it to a parent, and passes the root to bind. bind casts the root, then looks
 * up a background ImageView and a main RelativeLayout container by id. It either returns a holder
 * for all three or throws, naming the first id that was not found.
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

public final class ListviewFavoredRedeemPlaceholderRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root card: bind casts the root into this field instead of searching for it
   * by id.
   */
  @NonNull
  public final CardView favoredRedeemPlaceholderRoot;

  @NonNull
  public final ImageView profileFavoredRedeemPlaceholderBackground;

  @NonNull
  public final RelativeLayout profileFavoredRedeemPlaceholderMainContainer;

  /**
   * Private so that instances come only from bind, after both looked-up views were checked for
   * null.
   */
  private ListviewFavoredRedeemPlaceholderRowBinding(@NonNull CardView rootView,
      @NonNull CardView favoredRedeemPlaceholderRoot,
      @NonNull ImageView profileFavoredRedeemPlaceholderBackground,
      @NonNull RelativeLayout profileFavoredRedeemPlaceholderMainContainer) {
    this.rootView = rootView;
    this.favoredRedeemPlaceholderRoot = favoredRedeemPlaceholderRoot;
    this.profileFavoredRedeemPlaceholderBackground = profileFavoredRedeemPlaceholderBackground;
    this.profileFavoredRedeemPlaceholderMainContainer = profileFavoredRedeemPlaceholderMainContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFavoredRedeemPlaceholderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFavoredRedeemPlaceholderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root itself when asked; attachToParent true
    // with a null parent fails at addView, and a later bind failure leaves the root attached.
    View root = inflater.inflate(R.layout.listview_favored_redeem_placeholder_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFavoredRedeemPlaceholderRowBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Casting before the lookups means a root of the wrong type fails with ClassCastException
      // before any missing-view check.
      CardView favoredRedeemPlaceholderRoot = (CardView) rootView;

      // Checked before the main container, so when both are missing the message names
      // profile_favored_redeem_placeholder_background.
      id = R.id.profile_favored_redeem_placeholder_background;
      ImageView profileFavoredRedeemPlaceholderBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoredRedeemPlaceholderBackground == null) {
        break missingId;
      }

      id = R.id.profile_favored_redeem_placeholder_main_container;
      RelativeLayout profileFavoredRedeemPlaceholderMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoredRedeemPlaceholderMainContainer == null) {
        break missingId;
      }

      return new ListviewFavoredRedeemPlaceholderRowBinding((CardView) rootView,
          favoredRedeemPlaceholderRoot, profileFavoredRedeemPlaceholderBackground,
          profileFavoredRedeemPlaceholderMainContainer);
    }
    // id holds the last id tried, which is the one that was not found; getResourceName gives its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
