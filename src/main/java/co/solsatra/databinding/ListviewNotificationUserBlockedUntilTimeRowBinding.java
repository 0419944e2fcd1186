/*
 * Binds the listview_notification_user_blocked_until_time_row layout to a holder of its
 * RelativeLayout root and four child views. Data flows one way: inflate creates the view tree,
 * optionally attaches it, and hands it to bind, which resolves each child by id and builds the
 * holder. Binding is all-or-nothing: any missing child aborts with a NullPointerException, and a
 * successful result has every field set for its whole life.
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

public final class ListviewNotificationUserBlockedUntilTimeRowBinding implements ViewBinding {
  /**
   * The row's own root, not any parent it was added to; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView notificationTime;

  /**
   * Required like the other children; bind throws if notification_unread_circle is absent.
   */
  @NonNull
  public final LinearLayout notificationUnreadCircle;

  @NonNull
  public final SimpleDraweeView notificationUserPicture;

  private ListviewNotificationUserBlockedUntilTimeRowBinding(@NonNull RelativeLayout rootView,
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
  public static ListviewNotificationUserBlockedUntilTimeRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached row; the inflater has no parent, so no container layout params are
    // applied to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewNotificationUserBlockedUntilTimeRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the row root rather than
    // the parent; attaching happens in the addView step below.
    View root = inflater.inflate(R.layout.listview_notification_user_blocked_until_time_row, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewNotificationUserBlockedUntilTimeRowBinding bind(@NonNull View rootView) {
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

      // Reached only when all four views exist; the RelativeLayout cast can still fail with
      // ClassCastException if the root has another type.
      return new ListviewNotificationUserBlockedUntilTimeRowBinding((RelativeLayout) rootView,
          notificationText, notificationTime, notificationUnreadCircle, notificationUserPicture);
    }
    // For example, if notification_time and notification_user_picture are both missing, only
    // "co.solsatra:id/notification_time" is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
