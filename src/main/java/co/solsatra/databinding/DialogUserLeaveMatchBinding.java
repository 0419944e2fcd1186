/*
 * Binds the dialog_user_leave_match layout: a title, a message, an icon, an icon layout and an
 * EditText for a reason, all under a LinearLayout root. inflate builds the tree and calls bind.
 * bind finds five children by ID and takes the root itself as userLeaveMatchRoot. It either
 * returns a binding with every field set or throws, naming the first missing ID.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class DialogUserLeaveMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userLeaveMatchIcon;

  @NonNull
  public final RelativeLayout userLeaveMatchIconLayout;

  @NonNull
  public final TextView userLeaveMatchMessage;

  @NonNull
  public final EditText userLeaveMatchReason;

  /**
   * This is the same object as rootView, assigned in bind by a cast rather than by a lookup.
   */
  @NonNull
  public final LinearLayout userLeaveMatchRoot;

  @NonNull
  public final TextView userLeaveMatchTitle;

  private DialogUserLeaveMatchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView userLeaveMatchIcon, @NonNull RelativeLayout userLeaveMatchIconLayout,
      @NonNull TextView userLeaveMatchMessage, @NonNull EditText userLeaveMatchReason,
      @NonNull LinearLayout userLeaveMatchRoot, @NonNull TextView userLeaveMatchTitle) {
    this.rootView = rootView;
    this.userLeaveMatchIcon = userLeaveMatchIcon;
    this.userLeaveMatchIconLayout = userLeaveMatchIconLayout;
    this.userLeaveMatchMessage = userLeaveMatchMessage;
    this.userLeaveMatchReason = userLeaveMatchReason;
    this.userLeaveMatchRoot = userLeaveMatchRoot;
    this.userLeaveMatchTitle = userLeaveMatchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserLeaveMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserLeaveMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own root for bind; the optional parent only supplies
    // layout params here, and the view is added to it below.
    View root = inflater.inflate(R.layout.dialog_user_leave_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserLeaveMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order and id is updated before each one, so a break leaves the failing
    // ID; for example, with the icon and icon layout present but user_leave_match_message absent,
    // the exception names user_leave_match_message and the reason and title are never looked up.
    missingId: {
      id = R.id.user_leave_match_icon;
      ImageView userLeaveMatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (userLeaveMatchIcon == null) {
        break missingId;
      }

      id = R.id.user_leave_match_icon_layout;
      RelativeLayout userLeaveMatchIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLeaveMatchIconLayout == null) {
        break missingId;
      }

      id = R.id.user_leave_match_message;
      TextView userLeaveMatchMessage = ViewBindings.findChildViewById(rootView, id);
      if (userLeaveMatchMessage == null) {
        break missingId;
      }

      id = R.id.user_leave_match_reason;
      EditText userLeaveMatchReason = ViewBindings.findChildViewById(rootView, id);
      if (userLeaveMatchReason == null) {
        break missingId;
      }

      // This value comes straight from the argument, so it needs no null check and does not touch
      // id; a root that is not a LinearLayout throws ClassCastException here, before the title is
      // looked up.
      LinearLayout userLeaveMatchRoot = (LinearLayout) rootView;

      id = R.id.user_leave_match_title;
      TextView userLeaveMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (userLeaveMatchTitle == null) {
        break missingId;
      }

      // The root appears twice in this constructor call, once as rootView and once as
      // userLeaveMatchRoot.
      return new DialogUserLeaveMatchBinding((LinearLayout) rootView, userLeaveMatchIcon,
          userLeaveMatchIconLayout, userLeaveMatchMessage, userLeaveMatchReason, userLeaveMatchRoot,
          userLeaveMatchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
