/*
 * Binds the listview_profile_visitors_redeem_remove_blur_info_row layout: a CardView root
 * containing a MaterialButton, an icon, a text view and two containers. inflate produces the view
 * tree, and bind resolves five children by ID in a fixed order, taking the root itself as a sixth
 * field. The resulting binding holds final references, so callers reach every view through these
 * fields after one bind. A layout lacking any of the five IDs makes bind throw instead of
 * returning a partial binding.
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

public final class ListviewProfileVisitorsRedeemRemoveBlurInfoRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton profileVisitorRemoveBlurInfoButton;

  @NonNull
  public final LinearLayout profileVisitorRemoveBlurInfoContainer;

  @NonNull
  public final ImageView profileVisitorRemoveBlurInfoIcon;

  @NonNull
  public final RelativeLayout profileVisitorRemoveBlurInfoMainContainer;

  /**
   * Same object as rootView, obtained by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final CardView profileVisitorRemoveBlurInfoRoot;

  @NonNull
  public final TextView profileVisitorRemoveBlurInfoText;

  private ListviewProfileVisitorsRedeemRemoveBlurInfoRowBinding(@NonNull CardView rootView,
      @NonNull MaterialButton profileVisitorRemoveBlurInfoButton,
      @NonNull LinearLayout profileVisitorRemoveBlurInfoContainer,
      @NonNull ImageView profileVisitorRemoveBlurInfoIcon,
      @NonNull RelativeLayout profileVisitorRemoveBlurInfoMainContainer,
      @NonNull CardView profileVisitorRemoveBlurInfoRoot,
      @NonNull TextView profileVisitorRemoveBlurInfoText) {
    this.rootView = rootView;
    this.profileVisitorRemoveBlurInfoButton = profileVisitorRemoveBlurInfoButton;
    this.profileVisitorRemoveBlurInfoContainer = profileVisitorRemoveBlurInfoContainer;
    this.profileVisitorRemoveBlurInfoIcon = profileVisitorRemoveBlurInfoIcon;
    this.profileVisitorRemoveBlurInfoMainContainer = profileVisitorRemoveBlurInfoMainContainer;
    this.profileVisitorRemoveBlurInfoRoot = profileVisitorRemoveBlurInfoRoot;
    this.profileVisitorRemoveBlurInfoText = profileVisitorRemoveBlurInfoText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewProfileVisitorsRedeemRemoveBlurInfoRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewProfileVisitorsRedeemRemoveBlurInfoRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this row's own root, which bind requires; when
    // attachToParent is true it is then added to parent.
    View root = inflater.inflate(R.layout.listview_profile_visitors_redeem_remove_blur_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewProfileVisitorsRedeemRemoveBlurInfoRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    // Lookups run button, container, icon, main container, then text. If several are absent, the
    // exception names only the first in this order; for example, a layout missing both the icon
    // and the text reports profile_visitor_remove_blur_info_icon.
    missingId: {
      id = R.id.profile_visitor_remove_blur_info_button;
      MaterialButton profileVisitorRemoveBlurInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorRemoveBlurInfoButton == null) {
        break missingId;
      }

      id = R.id.profile_visitor_remove_blur_info_container;
      LinearLayout profileVisitorRemoveBlurInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorRemoveBlurInfoContainer == null) {
        break missingId;
      }

      id = R.id.profile_visitor_remove_blur_info_icon;
      ImageView profileVisitorRemoveBlurInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorRemoveBlurInfoIcon == null) {
        break missingId;
      }

      id = R.id.profile_visitor_remove_blur_info_main_container;
      RelativeLayout profileVisitorRemoveBlurInfoMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorRemoveBlurInfoMainContainer == null) {
        break missingId;
      }

      // This cast sits between lookups and does not touch id; a non-CardView root throws
      // ClassCastException here even if the text view would also be missing.
      CardView profileVisitorRemoveBlurInfoRoot = (CardView) rootView;

      id = R.id.profile_visitor_remove_blur_info_text;
      TextView profileVisitorRemoveBlurInfoText = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorRemoveBlurInfoText == null) {
        break missingId;
      }

      // All six references point into the view tree that was searched under rootView.
      return new ListviewProfileVisitorsRedeemRemoveBlurInfoRowBinding((CardView) rootView,
          profileVisitorRemoveBlurInfoButton, profileVisitorRemoveBlurInfoContainer,
          profileVisitorRemoveBlurInfoIcon, profileVisitorRemoveBlurInfoMainContainer,
          profileVisitorRemoveBlurInfoRoot, profileVisitorRemoveBlurInfoText);
    }
    // Reached only through break, so id is always one of the five looked-up IDs, never a value
    // left over from the cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
