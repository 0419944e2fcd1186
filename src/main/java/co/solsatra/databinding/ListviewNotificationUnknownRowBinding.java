/*
 * Binds the listview_notification_unknown_row layout, exposing its RelativeLayout root and four
 * child views as final fields. inflate creates the row, optionally adds it to a parent, and passes
 * it to bind; bind also works on a view inflated elsewhere. A row that lacks any of the four
 * children is rejected with a NullPointerException naming the first missing id, so no partial
 * instance is returned.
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

public final class ListviewNotificationUnknownRowBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Guaranteed non-null, because bind reaches the private constructor only after all four lookups
   * succeed.
   */
  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final LinearLayout notificationUnreadCircle;

  @NonNull
  public final SimpleDraweeView notificationUserPicture;

  private ListviewNotificationUnknownRowBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static ListviewNotificationUnknownRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is returned unattached and without layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewNotificationUnknownRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; that keeps the
    // inflater's result the row root that bind needs.
    View root = inflater.inflate(R.layout.listview_notification_unknown_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewNotificationUnknownRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // The cast to RelativeLayout runs last, after the lookups; a root of another type fails here
      // with ClassCastException.
      return new ListviewNotificationUnknownRowBinding((RelativeLayout) rootView, notificationText,
          notificationTime, notificationUnreadCircle, notificationUserPicture);
    }
    // For example, a row missing only notification_unread_circle gives a message ending in
    // "co.solsatra:id/notification_unread_circle", after text and time were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
