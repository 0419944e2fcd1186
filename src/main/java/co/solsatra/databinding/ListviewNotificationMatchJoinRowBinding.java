/*
 * Exposes the children of one inflated RelativeLayout row as typed fields: two TextViews, a
 * LinearLayout and a SimpleDraweeView. inflate creates the hierarchy, may add it to a parent, and
 * delegates to bind. bind finds the four children in order and throws with the first absent id's
 * name rather than returning a partly filled binding. Once built, the binding's references are
 * fixed.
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

public final class ListviewNotificationMatchJoinRowBinding implements ViewBinding {
  /**
   * The row root. The cast in bind guarantees the RelativeLayout type that getRoot exposes.
   */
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
   * Only bind constructs instances, and only with four views it has confirmed are present.
   */
  private ListviewNotificationMatchJoinRowBinding(@NonNull RelativeLayout rootView,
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
  public static ListviewNotificationMatchJoinRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument version with no parent and false, so the row is created detached
    // and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewNotificationMatchJoinRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater for layout params only. Passing false here keeps attaching
    // under the control of the attachToParent check below.
    View root = inflater.inflate(R.layout.listview_notification_match_join_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewNotificationMatchJoinRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup first writes its id, and a null result breaks out of this block with that id
    // intact. Lookups are sequential, so the exception names just the first missing child.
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

      // Reached only when no lookup failed. The root must be a RelativeLayout; otherwise this cast
      // throws ClassCastException.
      return new ListviewNotificationMatchJoinRowBinding((RelativeLayout) rootView, notificationText,
          notificationTime, notificationUnreadCircle, notificationUserPicture);
    }
    // For example, a missing notification_unread_circle yields a name of the form
    // package:id/notification_unread_circle, which is concatenated onto the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
