/*
 * Maps one notification row's layout onto typed fields for its four children: two text views, an
 * unread-marker container and a picture view. inflate creates the view tree from the layout
 * resource and then calls bind, which can also be used on a tree supplied by the caller. The
 * constructor only assigns, and bind reaches it only after all four lookups succeed, so every
 * field refers to a view.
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

public final class ListviewNotificationMathCounterproposalRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; because bind casts to RelativeLayout, the row's root must be of that
   * type.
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

  private ListviewNotificationMathCounterproposalRowBinding(@NonNull RelativeLayout rootView,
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
  public static ListviewNotificationMathCounterproposalRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attachment, so the caller adds the
    // returned row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewNotificationMathCounterproposalRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater create fitting layout params for the root; attachment is
    // refused here and done below on request, so the root is never added twice.
    View root = inflater.inflate(R.layout.listview_notification_math_counterproposal_row, parent, false);
    // attachToParent true with a null parent would call addView on null, so a parent is needed
    // then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewNotificationMathCounterproposalRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every lookup, so a break leaves the id that was missing; checks run
    // text, time, unread circle, picture, e.g. with the unread circle absent, its id goes into the
    // message.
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

      return new ListviewNotificationMathCounterproposalRowBinding((RelativeLayout) rootView,
          notificationText, notificationTime, notificationUnreadCircle, notificationUserPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
