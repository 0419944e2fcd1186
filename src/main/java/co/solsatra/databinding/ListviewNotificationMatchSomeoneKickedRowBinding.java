/*
 * Gives typed access to one notification row's four child views: two text views, an unread-marker
 * container and a picture view. The view tree comes either from inflate, which loads the layout
 * resource and then calls bind, or straight from a caller who passes an existing tree to bind.
 * Only bind creates instances, and only after all four children are found, so every public field
 * is filled.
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

public final class ListviewNotificationMatchSomeoneKickedRowBinding implements ViewBinding {
  /**
   * The row's top view, handed back by getRoot; bind's cast means it must be a RelativeLayout.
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

  private ListviewNotificationMatchSomeoneKickedRowBinding(@NonNull RelativeLayout rootView,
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
  public static ListviewNotificationMatchSomeoneKickedRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attachment the root is returned unattached, ready for the caller
    // to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewNotificationMatchSomeoneKickedRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even with a parent, so the parent only shapes the root's
    // layout params; the check below adds the root once if asked.
    View root = inflater.inflate(R.layout.listview_notification_match_someone_kicked_row, parent, false);
    // attachToParent true with a null parent would reach addView on null, so a parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewNotificationMatchSomeoneKickedRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned just before each lookup, so leaving the block keeps the id that failed; with
    // text, time, unread circle and picture checked in that order, the first missing child decides
    // the message.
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

      return new ListviewNotificationMatchSomeoneKickedRowBinding((RelativeLayout) rootView,
          notificationText, notificationTime, notificationUnreadCircle, notificationUserPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
