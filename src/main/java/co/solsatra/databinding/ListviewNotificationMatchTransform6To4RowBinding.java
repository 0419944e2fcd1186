/*
 * Ties one notification row layout to typed fields for its four children: two text views, a
 * container used as an unread marker and a picture view. inflate turns the layout resource into a
 * view tree and always ends in bind; bind can also take a tree the caller built. An instance is
 * created only when all four lookups succeed, and the constructor just stores them, so every field
 * holds a view.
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

public final class ListviewNotificationMatchTransform6To4RowBinding implements ViewBinding {
  /**
   * Top of the row, given back by getRoot; bind casts to RelativeLayout, so another root type
   * fails there.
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

  private ListviewNotificationMatchTransform6To4RowBinding(@NonNull RelativeLayout rootView,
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
  public static ListviewNotificationMatchTransform6To4RowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attachment, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewNotificationMatchTransform6To4RowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attachment stays off
    // here and happens below when requested, avoiding a double add.
    View root = inflater.inflate(R.layout.listview_notification_match_transform_6_to_4_row, parent, false);
    // If attachToParent is true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewNotificationMatchTransform6To4RowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Storing each id before its lookup means a break leaves the failed id in place; the order
    // text, time, unread circle, picture decides which one is reported when several are missing.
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

      return new ListviewNotificationMatchTransform6To4RowBinding((RelativeLayout) rootView,
          notificationText, notificationTime, notificationUnreadCircle, notificationUserPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
