/*
 * Binds the views of the dialog_send_message_unlocking_favored layout: a title, a text, a user
 * picture shown by a SimpleDraweeView, a message EditText, and a container with send and cancel
 * buttons. inflate builds the tree and passes it to bind. bind resolves seven children by ID and
 * treats the root itself as an eighth named view, so rootView and sendMessageUnlockingFavoredRoot
 * refer to the same RelativeLayout. Any missing child makes bind throw, naming the first ID that
 * was not found.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class DialogSendMessageUnlockingFavoredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout sendMessageUnlockingFavoredButtonContainer;

  @NonNull
  public final Button sendMessageUnlockingFavoredCancelButton;

  @NonNull
  public final EditText sendMessageUnlockingFavoredMessage;

  /**
   * This is the same object as rootView, set in bind by a cast rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout sendMessageUnlockingFavoredRoot;

  @NonNull
  public final Button sendMessageUnlockingFavoredSendButton;

  @NonNull
  public final TextView unlockingFavoredUnlockingText;

  @NonNull
  public final TextView unlockingFavoredUnlockingTitle;

  @NonNull
  public final SimpleDraweeView unlockingFavoredUnlockingUserPicture;

  private DialogSendMessageUnlockingFavoredBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout sendMessageUnlockingFavoredButtonContainer,
      @NonNull Button sendMessageUnlockingFavoredCancelButton,
      @NonNull EditText sendMessageUnlockingFavoredMessage,
      @NonNull RelativeLayout sendMessageUnlockingFavoredRoot,
      @NonNull Button sendMessageUnlockingFavoredSendButton,
      @NonNull TextView unlockingFavoredUnlockingText,
      @NonNull TextView unlockingFavoredUnlockingTitle,
      @NonNull SimpleDraweeView unlockingFavoredUnlockingUserPicture) {
    this.rootView = rootView;
    this.sendMessageUnlockingFavoredButtonContainer = sendMessageUnlockingFavoredButtonContainer;
    this.sendMessageUnlockingFavoredCancelButton = sendMessageUnlockingFavoredCancelButton;
    this.sendMessageUnlockingFavoredMessage = sendMessageUnlockingFavoredMessage;
    this.sendMessageUnlockingFavoredRoot = sendMessageUnlockingFavoredRoot;
    this.sendMessageUnlockingFavoredSendButton = sendMessageUnlockingFavoredSendButton;
    this.unlockingFavoredUnlockingText = unlockingFavoredUnlockingText;
    this.unlockingFavoredUnlockingTitle = unlockingFavoredUnlockingTitle;
    this.unlockingFavoredUnlockingUserPicture = unlockingFavoredUnlockingUserPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendMessageUnlockingFavoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendMessageUnlockingFavoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps root as the layout's own top view,
    // which bind expects, while parent still provides layout params.
    View root = inflater.inflate(R.layout.dialog_send_message_unlocking_favored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendMessageUnlockingFavoredBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so on a break id names the view that was not found; for
    // example, if the cancel button is missing, the message carries the resource name of
    // send_message_unlocking_favored_cancel_button and the later lookups never run.
    missingId: {
      id = R.id.send_message_unlocking_favored_button_container;
      LinearLayout sendMessageUnlockingFavoredButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageUnlockingFavoredButtonContainer == null) {
        break missingId;
      }

      id = R.id.send_message_unlocking_favored_cancel_button;
      Button sendMessageUnlockingFavoredCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageUnlockingFavoredCancelButton == null) {
        break missingId;
      }

      id = R.id.send_message_unlocking_favored_message;
      EditText sendMessageUnlockingFavoredMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageUnlockingFavoredMessage == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view passed in, so this step cannot miss and
      // leaves id unchanged; if rootView is not a RelativeLayout, it throws ClassCastException
      // before the remaining lookups run.
      RelativeLayout sendMessageUnlockingFavoredRoot = (RelativeLayout) rootView;

      id = R.id.send_message_unlocking_favored_send_button;
      Button sendMessageUnlockingFavoredSendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageUnlockingFavoredSendButton == null) {
        break missingId;
      }

      id = R.id.unlocking_favored_unlocking_text;
      TextView unlockingFavoredUnlockingText = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredUnlockingText == null) {
        break missingId;
      }

      id = R.id.unlocking_favored_unlocking_title;
      TextView unlockingFavoredUnlockingTitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredUnlockingTitle == null) {
        break missingId;
      }

      id = R.id.unlocking_favored_unlocking_user_picture;
      // The generic lookup result is cast to SimpleDraweeView at this assignment, so a view of
      // another class under this ID throws ClassCastException here instead of breaking out.
      SimpleDraweeView unlockingFavoredUnlockingUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredUnlockingUserPicture == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside sendMessageUnlockingFavoredRoot, which
      // gives the binding two references to one view.
      return new DialogSendMessageUnlockingFavoredBinding((RelativeLayout) rootView,
          sendMessageUnlockingFavoredButtonContainer, sendMessageUnlockingFavoredCancelButton,
          sendMessageUnlockingFavoredMessage, sendMessageUnlockingFavoredRoot,
          sendMessageUnlockingFavoredSendButton, unlockingFavoredUnlockingText,
          unlockingFavoredUnlockingTitle, unlockingFavoredUnlockingUserPicture);
    }
    // This line is reached only through a break, with id holding the ID of the first child that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
