/*
 * Binds the group request notification row: text, time, an unread indicator and a user picture
 * under a RelativeLayout root. Either inflate overload inflates the layout and hands the root to
 * bind. bind fills all four fields or throws a NullPointerException naming the first absent child,
 * so a returned binding never holds a null view. Its fields and lookups match the invite and info
 * row bindings; only the layout resource and the class differ.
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

public final class ListviewNotificationGroupRequestRowBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ListviewNotificationGroupRequestRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notificationText, @NonNull TextView notificationTime,
      @NonNull LinearLayout notificationUnreadCircle,
      @NonNull SimpleDraweeView notificationUserPicture) {
    this.rootView = rootView;
    this.notificationText = notificationText;
    this.notificationTime = notificationTime;
    this.notificationUnreadCircle = notificationUnreadCircle;
    this.notificationUserPicture = notificationUserPicture;
  }

  /**
   * Returns the RelativeLayout root directly, although the ViewBinding interface requires only a
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewNotificationGroupRequestRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewNotificationGroupRequestRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams fitted to parent without adding it,
    // and returns the row root instead of parent.
    View root = inflater.inflate(R.layout.listview_notification_group_request_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewNotificationGroupRequestRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the first missing view.
    int id;
    missingId: {
      // Checked first, so if both text and time are missing, the message names notification_text.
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

      // Needs a RelativeLayout root element; any other root type throws ClassCastException here.
      return new ListviewNotificationGroupRequestRowBinding((RelativeLayout) rootView,
          notificationText, notificationTime, notificationUnreadCircle, notificationUserPicture);
    }
    // Example message: "Missing required view with ID: co.solsatra:id/notification_user_picture".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
