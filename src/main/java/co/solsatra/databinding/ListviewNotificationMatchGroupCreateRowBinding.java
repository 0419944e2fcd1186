/*
 * Wraps a RelativeLayout row and the four children it must contain: two TextViews, a LinearLayout
 * and a SimpleDraweeView. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout, may add it to a parent, and then calls bind. bind resolves the children by
 * id, one after another, and throws on the first one it cannot find. After construction the
 * binding's references never change.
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

public final class ListviewNotificationMatchGroupCreateRowBinding implements ViewBinding {
  /**
   * Root view of the row. bind's cast makes it a RelativeLayout, which lets getRoot narrow the
   * type that ViewBinding declares.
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
   * Called only from bind once all four children have been found, so each stored reference is
   * non-null.
   */
  private ListviewNotificationMatchGroupCreateRowBinding(@NonNull RelativeLayout rootView,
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
  public static ListviewNotificationMatchGroupCreateRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the root has no container layout
    // params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewNotificationMatchGroupCreateRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching is wanted. The parent argument still
    // lets the inflater create matching layout params before addView runs.
    View root = inflater.inflate(R.layout.listview_notification_match_group_create_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewNotificationMatchGroupCreateRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Before each lookup, id is set to the view being sought, so breaking out on a null leaves the
    // culprit's id for the error. Only the first missing child is named, even if several are
    // absent.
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

      // Runs only after all four lookups succeed. A root that is not a RelativeLayout fails the
      // cast with ClassCastException.
      return new ListviewNotificationMatchGroupCreateRowBinding((RelativeLayout) rootView,
          notificationText, notificationTime, notificationUnreadCircle, notificationUserPicture);
    }
    // For example, if notification_user_picture is the first missing view, getResourceName returns
    // its full name in the form package:id/notification_user_picture, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
