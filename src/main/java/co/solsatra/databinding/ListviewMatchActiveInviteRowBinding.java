/*
 * Binds the listview_match_active_invite_row layout and exposes two text views for match data and
 * user name, a SimpleDraweeView for the user picture, and the notification_more_button
 * ImageButton. inflate builds the row and calls bind, which finds all four children by id in a
 * fixed order and constructs the binding only once every one is present. When one is missing,
 * control leaves the labeled block with id still set to it, and a NullPointerException carries its
 * full resource name.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewMatchActiveInviteRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView matchActiveInviteMatchData;

  @NonNull
  public final TextView matchActiveInviteUserName;

  @NonNull
  public final SimpleDraweeView matchActiveInviteUserPicture;

  /**
   * Typed as ImageButton; if the layout puts this id on another view type, the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ImageButton notificationMoreButton;

  private ListviewMatchActiveInviteRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView matchActiveInviteMatchData, @NonNull TextView matchActiveInviteUserName,
      @NonNull SimpleDraweeView matchActiveInviteUserPicture,
      @NonNull ImageButton notificationMoreButton) {
    this.rootView = rootView;
    this.matchActiveInviteMatchData = matchActiveInviteMatchData;
    this.matchActiveInviteUserName = matchActiveInviteUserName;
    this.matchActiveInviteUserPicture = matchActiveInviteUserPicture;
    this.notificationMoreButton = notificationMoreButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMatchActiveInviteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMatchActiveInviteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated row as the return value; the parent, when given, only
    // provides layout params until addView attaches the row.
    View root = inflater.inflate(R.layout.listview_match_active_invite_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMatchActiveInviteRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id an error names: match data, then user name, then
      // user picture, then the more button.
      id = R.id.match_active_invite_match_data;
      TextView matchActiveInviteMatchData = ViewBindings.findChildViewById(rootView, id);
      if (matchActiveInviteMatchData == null) {
        break missingId;
      }

      id = R.id.match_active_invite_user_name;
      TextView matchActiveInviteUserName = ViewBindings.findChildViewById(rootView, id);
      if (matchActiveInviteUserName == null) {
        break missingId;
      }

      id = R.id.match_active_invite_user_picture;
      SimpleDraweeView matchActiveInviteUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (matchActiveInviteUserPicture == null) {
        break missingId;
      }

      id = R.id.notification_more_button;
      ImageButton notificationMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationMoreButton == null) {
        break missingId;
      }

      return new ListviewMatchActiveInviteRowBinding((RelativeLayout) rootView,
          matchActiveInviteMatchData, matchActiveInviteUserName, matchActiveInviteUserPicture,
          notificationMoreButton);
    }
    // For example, a row without match_active_invite_user_picture gives a message ending in
    // id/match_active_invite_user_picture, after both text views were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
