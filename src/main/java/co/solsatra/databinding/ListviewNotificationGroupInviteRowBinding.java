/*
 * Binds the group invite notification row: text, time, an unread indicator LinearLayout and a user
 * picture under a RelativeLayout root. inflate creates the layout and passes its root to bind,
 * which finds the four children in that order and throws a NullPointerException naming the first
 * one absent. The class has the same fields, IDs and lookup order as the group request and info
 * row bindings, but each binding is tied to its own layout resource.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewNotificationGroupInviteRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final LinearLayout notificationUnreadCircle;

  @NonNull
  public final SimpleDraweeView notificationUserPicture;

  private ListviewNotificationGroupInviteRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notificationText, @NonNull TextView notificationTime,
      @NonNull LinearLayout notificationUnreadCircle,
      @NonNull SimpleDraweeView notificationUserPicture) {
    this.rootView = rootView;
    this.notificationText = notificationText;
    this.notificationTime = notificationTime;
    this.notificationUnreadCircle = notificationUnreadCircle;
    this.notificationUserPicture = notificationUserPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached row whose root has no parent-derived LayoutParams.
   */
  @NonNull
  public static ListviewNotificationGroupInviteRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewNotificationGroupInviteRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this resource differs from the other notification row bindings, so the IDs looked up in
    // bind must all exist in it.
    View root = inflater.inflate(R.layout.listview_notification_group_invite_row, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewNotificationGroupInviteRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null, so the later views are not checked once one is missing.
      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notification_time;
      TextView notificationTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.notification_unread_circle;
      LinearLayout notificationUnreadCircle = ViewBindings.findChildViewById(rootView, id);
      if (notificationUnreadCircle == null) {
        break missingId;
      }

      id = R.id.notification_user_picture;
      SimpleDraweeView notificationUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (notificationUserPicture == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so the layout's root element must be one.
      return new ListviewNotificationGroupInviteRowBinding((RelativeLayout) rootView,
          notificationText, notificationTime, notificationUnreadCircle, notificationUserPicture);
    }
    // Example message: "Missing required view with ID: co.solsatra:id/notification_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
