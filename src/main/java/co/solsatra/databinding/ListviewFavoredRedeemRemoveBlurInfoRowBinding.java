/*
 * Wraps one inflated list row whose root is a CardView and holds typed references to its button,
 * icon, text and two layout containers, so callers reach them without repeated id lookups.
 * Instances come only from inflate, which inflates the row layout and passes the result to bind,
 * or from bind called directly on a view that is already inflated. bind resolves each required
 * child by id and throws when any of them is absent, so a returned instance has every field set.
 * The CardView root is reachable twice, through getRoot and through
 * favoredRedeemRemoveBlurInfoRoot, and bind fills both with the same object.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.button.MaterialButton;

public final class ListviewFavoredRedeemRemoveBlurInfoRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton favoredRedeemRemoveBlurInfoButton;

  @NonNull
  public final LinearLayout favoredRedeemRemoveBlurInfoContainer;

  @NonNull
  public final ImageView favoredRedeemRemoveBlurInfoIcon;

  @NonNull
  public final RelativeLayout favoredRedeemRemoveBlurInfoMainContainer;

  /**
   * Holds the same object as rootView, because bind takes it from the root itself rather than
   * looking it up by id.
   */
  @NonNull
  public final CardView favoredRedeemRemoveBlurInfoRoot;

  @NonNull
  public final TextView favoredRedeemRemoveBlurInfoText;

  /**
   * The constructor is private so that every instance passes through bind, which has already
   * checked that each argument was found.
   */
  private ListviewFavoredRedeemRemoveBlurInfoRowBinding(@NonNull CardView rootView,
      @NonNull MaterialButton favoredRedeemRemoveBlurInfoButton,
      @NonNull LinearLayout favoredRedeemRemoveBlurInfoContainer,
      @NonNull ImageView favoredRedeemRemoveBlurInfoIcon,
      @NonNull RelativeLayout favoredRedeemRemoveBlurInfoMainContainer,
      @NonNull CardView favoredRedeemRemoveBlurInfoRoot,
      @NonNull TextView favoredRedeemRemoveBlurInfoText) {
    this.rootView = rootView;
    this.favoredRedeemRemoveBlurInfoButton = favoredRedeemRemoveBlurInfoButton;
    this.favoredRedeemRemoveBlurInfoContainer = favoredRedeemRemoveBlurInfoContainer;
    this.favoredRedeemRemoveBlurInfoIcon = favoredRedeemRemoveBlurInfoIcon;
    this.favoredRedeemRemoveBlurInfoMainContainer = favoredRedeemRemoveBlurInfoMainContainer;
    this.favoredRedeemRemoveBlurInfoRoot = favoredRedeemRemoveBlurInfoRoot;
    this.favoredRedeemRemoveBlurInfoText = favoredRedeemRemoveBlurInfoText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFavoredRedeemRemoveBlurInfoRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the row's root in XML are not applied;
    // use the three-argument form when the row is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFavoredRedeemRemoveBlurInfoRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the row's own root, which bind needs, rather than the parent.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.listview_favored_redeem_remove_blur_info_row, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFavoredRedeemRemoveBlurInfoRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.favored_redeem_remove_blur_info_button;
      MaterialButton favoredRedeemRemoveBlurInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (favoredRedeemRemoveBlurInfoButton == null) {
        break missingId;
      }

      id = R.id.favored_redeem_remove_blur_info_container;
      LinearLayout favoredRedeemRemoveBlurInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoredRedeemRemoveBlurInfoContainer == null) {
        break missingId;
      }

      id = R.id.favored_redeem_remove_blur_info_icon;
      ImageView favoredRedeemRemoveBlurInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoredRedeemRemoveBlurInfoIcon == null) {
        break missingId;
      }

      id = R.id.favored_redeem_remove_blur_info_main_container;
      RelativeLayout favoredRedeemRemoveBlurInfoMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoredRedeemRemoveBlurInfoMainContainer == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a CardView; this
      // happens after the button, container, icon and main container checks and before the text
      // lookup.
      CardView favoredRedeemRemoveBlurInfoRoot = (CardView) rootView;

      id = R.id.favored_redeem_remove_blur_info_text;
      TextView favoredRedeemRemoveBlurInfoText = ViewBindings.findChildViewById(rootView, id);
      if (favoredRedeemRemoveBlurInfoText == null) {
        break missingId;
      }

      return new ListviewFavoredRedeemRemoveBlurInfoRowBinding((CardView) rootView,
          favoredRedeemRemoveBlurInfoButton, favoredRedeemRemoveBlurInfoContainer,
          favoredRedeemRemoveBlurInfoIcon, favoredRedeemRemoveBlurInfoMainContainer,
          favoredRedeemRemoveBlurInfoRoot, favoredRedeemRemoveBlurInfoText);
    }
    // id still holds the last id tried, which is the one that failed. For example, if the icon is
    // absent, id is the icon's id and the button and container checks have already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
