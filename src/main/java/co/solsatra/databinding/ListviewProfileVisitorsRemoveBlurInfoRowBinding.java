/*
 * Binds the listview_profile_visitors_remove_blur_info_row layout, whose CardView root holds a
 * MaterialButton, an ImageView, a TextView, a LinearLayout and a RelativeLayout. inflate creates
 * the tree and passes it straight to bind. bind looks up those five children by ID and keeps them
 * with the root as final fields. It uses the same child IDs and field set as the redeem variant of
 * this row but inflates a different layout resource.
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

public final class ListviewProfileVisitorsRemoveBlurInfoRowBinding implements ViewBinding {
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
   * The root CardView again, under a second name; bind assigns it from the cast root, so it is
   * never null once bind returns.
   */
  @NonNull
  public final CardView profileVisitorRemoveBlurInfoRoot;

  @NonNull
  public final TextView profileVisitorRemoveBlurInfoText;

  private ListviewProfileVisitorsRemoveBlurInfoRowBinding(@NonNull CardView rootView,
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
  public static ListviewProfileVisitorsRemoveBlurInfoRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewProfileVisitorsRemoveBlurInfoRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachToParent alone decides whether the row is added to
    // parent before bind runs.
    View root = inflater.inflate(R.layout.listview_profile_visitors_remove_blur_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewProfileVisitorsRemoveBlurInfoRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    // A failed lookup exits this block early. The statements after it read id, which at that point
    // is the ID just searched for; for example, it is profile_visitor_remove_blur_info_container
    // if only the LinearLayout is absent.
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

      // This step skips the id-and-null-check pattern because the root is already in hand; the
      // text lookup that follows still updates id before its check.
      CardView profileVisitorRemoveBlurInfoRoot = (CardView) rootView;

      id = R.id.profile_visitor_remove_blur_info_text;
      TextView profileVisitorRemoveBlurInfoText = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorRemoveBlurInfoText == null) {
        break missingId;
      }

      // Returning from inside the block skips the throw below, so the exception is raised only
      // when a child is missing.
      return new ListviewProfileVisitorsRemoveBlurInfoRowBinding((CardView) rootView,
          profileVisitorRemoveBlurInfoButton, profileVisitorRemoveBlurInfoContainer,
          profileVisitorRemoveBlurInfoIcon, profileVisitorRemoveBlurInfoMainContainer,
          profileVisitorRemoveBlurInfoRoot, profileVisitorRemoveBlurInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the missing view. When only the text view is absent, the
    // message reads Missing required view with ID: followed by
    // package:id/profile_visitor_remove_blur_info_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
