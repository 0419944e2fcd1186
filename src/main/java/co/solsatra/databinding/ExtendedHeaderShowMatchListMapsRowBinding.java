/*
 * Gives typed, non-null access to the nine child views of one inflated row layout: five
 * MaterialButtons, two ImageViews, a CardView and a TextView under a RelativeLayout root. Both
 * inflate overloads end in bind, which looks each child up by ID in a fixed order and builds the
 * binding only when every one is found. Callers then read the public fields instead of repeating
 * findViewById lookups.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.button.MaterialButton;

public final class ExtendedHeaderShowMatchListMapsRowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to RelativeLayout, so a layout whose
   * root has another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once by the private constructor. None can be null,
   * because bind throws before construction whenever a lookup fails.
   */
  @NonNull
  public final MaterialButton extendedShowMatchMapJoinButton;

  @NonNull
  public final ImageView extendedShowMatchMapLikeIcon;

  @NonNull
  public final MaterialButton extendedShowMatchMapMatchDeletedButton;

  @NonNull
  public final MaterialButton extendedShowMatchMapMatchFinishedButton;

  @NonNull
  public final MaterialButton extendedShowMatchMapMatchNoRemainingUsersButton;

  @NonNull
  public final MaterialButton extendedShowMatchMapStartGroupchatButton;

  @NonNull
  public final CardView extendedShowMatchStatusCardView;

  @NonNull
  public final ImageView extendedShowMatchStatusIcon;

  @NonNull
  public final TextView extendedShowMatchStatusInfo;

  /**
   * Private, so instances come only from bind or inflate, and those guarantee that every argument
   * was found under the same root.
   */
  private ExtendedHeaderShowMatchListMapsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton extendedShowMatchMapJoinButton,
      @NonNull ImageView extendedShowMatchMapLikeIcon,
      @NonNull MaterialButton extendedShowMatchMapMatchDeletedButton,
      @NonNull MaterialButton extendedShowMatchMapMatchFinishedButton,
      @NonNull MaterialButton extendedShowMatchMapMatchNoRemainingUsersButton,
      @NonNull MaterialButton extendedShowMatchMapStartGroupchatButton,
      @NonNull CardView extendedShowMatchStatusCardView,
      @NonNull ImageView extendedShowMatchStatusIcon,
      @NonNull TextView extendedShowMatchStatusInfo) {
    this.rootView = rootView;
    this.extendedShowMatchMapJoinButton = extendedShowMatchMapJoinButton;
    this.extendedShowMatchMapLikeIcon = extendedShowMatchMapLikeIcon;
    this.extendedShowMatchMapMatchDeletedButton = extendedShowMatchMapMatchDeletedButton;
    this.extendedShowMatchMapMatchFinishedButton = extendedShowMatchMapMatchFinishedButton;
    this.extendedShowMatchMapMatchNoRemainingUsersButton = extendedShowMatchMapMatchNoRemainingUsersButton;
    this.extendedShowMatchMapStartGroupchatButton = extendedShowMatchMapStartGroupchatButton;
    this.extendedShowMatchStatusCardView = extendedShowMatchStatusCardView;
    this.extendedShowMatchStatusIcon = extendedShowMatchStatusIcon;
    this.extendedShowMatchStatusInfo = extendedShowMatchStatusInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's XML layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ExtendedHeaderShowMatchListMapsRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListMapsRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Passing parent still lets the inflater build layout params that
    // suit it. The addView below does the attaching, so the returned root is the row itself and
    // not the parent.
    View root = inflater.inflate(R.layout.extended_header_show_match_list_maps_row, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListMapsRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break to the error path, skipping the return, while
    // id still holds the ID that was not found.
    missingId: {
      // id is set before each lookup so it names the current view if that lookup fails. For
      // example, if the join button and like icon are found but the deleted-match button is not,
      // the block breaks with id equal to R.id.extended_show_match_map_match_deleted_button, and
      // the remaining checks never run.
      id = R.id.extended_show_match_map_join_button;
      // The generic result is cast to the variable's type, so a view with this ID that is not a
      // MaterialButton throws ClassCastException rather than yielding null.
      MaterialButton extendedShowMatchMapJoinButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchMapJoinButton == null) {
        break missingId;
      }

      id = R.id.extended_show_match_map_like_icon;
      ImageView extendedShowMatchMapLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchMapLikeIcon == null) {
        break missingId;
      }

      id = R.id.extended_show_match_map_match_deleted_button;
      MaterialButton extendedShowMatchMapMatchDeletedButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchMapMatchDeletedButton == null) {
        break missingId;
      }

      id = R.id.extended_show_match_map_match_finished_button;
      MaterialButton extendedShowMatchMapMatchFinishedButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchMapMatchFinishedButton == null) {
        break missingId;
      }

      id = R.id.extended_show_match_map_match_no_remaining_users_button;
      MaterialButton extendedShowMatchMapMatchNoRemainingUsersButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchMapMatchNoRemainingUsersButton == null) {
        break missingId;
      }

      id = R.id.extended_show_match_map_start_groupchat_button;
      MaterialButton extendedShowMatchMapStartGroupchatButton = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchMapStartGroupchatButton == null) {
        break missingId;
      }

      id = R.id.extended_show_match_status_card_view;
      CardView extendedShowMatchStatusCardView = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchStatusCardView == null) {
        break missingId;
      }

      id = R.id.extended_show_match_status_icon;
      ImageView extendedShowMatchStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchStatusIcon == null) {
        break missingId;
      }

      id = R.id.extended_show_match_status_info;
      TextView extendedShowMatchStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchStatusInfo == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new ExtendedHeaderShowMatchListMapsRowBinding((RelativeLayout) rootView,
          extendedShowMatchMapJoinButton, extendedShowMatchMapLikeIcon,
          extendedShowMatchMapMatchDeletedButton, extendedShowMatchMapMatchFinishedButton,
          extendedShowMatchMapMatchNoRemainingUsersButton, extendedShowMatchMapStartGroupchatButton,
          extendedShowMatchStatusCardView, extendedShowMatchStatusIcon, extendedShowMatchStatusInfo);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. The local
    // shares its name with the label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
