/*
 * Gives typed access to the views of the actionbar_notification_action_layout layout. inflate
 * builds the view tree, and bind finds the icon, the unread circle and the unread count by id. The
 * actionbarNotificationRoot field holds the root view itself, so it and getRoot return the same
 * object. Both inflate overloads end in bind, which throws a NullPointerException naming the first
 * missing child. The root must be a RelativeLayout because bind casts it.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActionbarNotificationActionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionbarNotificationIcon;

  /**
   * The same object as rootView: bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout actionbarNotificationRoot;

  @NonNull
  public final LinearLayout actionbarNotificationUnreadCircle;

  @NonNull
  public final TextView actionbarNotificationUnreadMessagesCount;

  private ActionbarNotificationActionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionbarNotificationIcon,
      @NonNull RelativeLayout actionbarNotificationRoot,
      @NonNull LinearLayout actionbarNotificationUnreadCircle,
      @NonNull TextView actionbarNotificationUnreadMessagesCount) {
    this.rootView = rootView;
    this.actionbarNotificationIcon = actionbarNotificationIcon;
    this.actionbarNotificationRoot = actionbarNotificationRoot;
    this.actionbarNotificationUnreadCircle = actionbarNotificationUnreadCircle;
    this.actionbarNotificationUnreadMessagesCount = actionbarNotificationUnreadMessagesCount;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarNotificationActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarNotificationActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means root is always the layout's own root, never the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.actionbar_notification_action_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarNotificationActionLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break out of this labelled block skips the return and leaves id set to the lookup that
    // failed.
    missingId: {
      id = R.id.actionbar_notification_icon;
      ImageView actionbarNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionbarNotificationIcon == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root view itself fills this field, so it can
      // never be reported missing.
      RelativeLayout actionbarNotificationRoot = (RelativeLayout) rootView;

      id = R.id.actionbar_notification_unread_circle;
      LinearLayout actionbarNotificationUnreadCircle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarNotificationUnreadCircle == null) {
        break missingId;
      }

      id = R.id.actionbar_notification_unread_messages_count;
      TextView actionbarNotificationUnreadMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (actionbarNotificationUnreadMessagesCount == null) {
        break missingId;
      }

      return new ActionbarNotificationActionLayoutBinding((RelativeLayout) rootView,
          actionbarNotificationIcon, actionbarNotificationRoot, actionbarNotificationUnreadCircle,
          actionbarNotificationUnreadMessagesCount);
    }
    // Converts the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
