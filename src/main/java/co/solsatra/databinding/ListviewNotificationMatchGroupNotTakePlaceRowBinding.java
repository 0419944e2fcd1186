/*
 * Gives typed access to a RelativeLayout row and four children under it: two TextViews, a
 * LinearLayout and a SimpleDraweeView. Inflating goes through the three-argument inflate, which
 * hands the new root to bind. bind checks the children in order and either constructs the binding
 * or throws a NullPointerException naming the first id it could not find. All references are final
 * and set once in the private constructor.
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

public final class ListviewNotificationMatchGroupNotTakePlaceRowBinding implements ViewBinding {
  /**
   * Stored after bind casts it to RelativeLayout, so getRoot can return that type rather than
   * View.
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
   * Private, and reached only from bind after none of the four lookups has returned null.
   */
  private ListviewNotificationMatchGroupNotTakePlaceRowBinding(@NonNull RelativeLayout rootView,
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
  public static ListviewNotificationMatchGroupNotTakePlaceRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent: the row is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewNotificationMatchGroupNotTakePlaceRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the inflater the parent gives the root layout params suited to it. The false flag
    // means attaching happens only through addView below, when requested.
    View root = inflater.inflate(R.layout.listview_notification_match_group_not_take_place_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewNotificationMatchGroupNotTakePlaceRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past this block with id naming that lookup. Since the checks run in
    // order, the error reports the first missing view and skips the rest.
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

      // Only reached when all children are present. The cast requires the root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new ListviewNotificationMatchGroupNotTakePlaceRowBinding((RelativeLayout) rootView,
          notificationText, notificationTime, notificationUnreadCircle, notificationUserPicture);
    }
    // Turns the numeric id into a resource name. For example, a missing notification_text gives a
    // name of the form package:id/notification_text, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
