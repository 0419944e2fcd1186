/*
 * Gives typed access to the messenger screen's views. inflate builds R.layout.activity_messenger,
 * optionally adds it to a parent, and hands the root to bind. bind resolves twelve child views by
 * id before wrapping them together with the RelativeLayout root. The views cover a text input with
 * its counter, attachment and send ImageButtons, a ListView of messages with a ProgressBar, an
 * empty-state container with icon, title and text, and a create-match button. Every field is
 * non-null once bind returns; a missing id makes it throw instead.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityMessengerBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; unlike the child views, no public field refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton attachmentButton;

  @NonNull
  public final Button createMatchButton;

  @NonNull
  public final LinearLayout messageChatbar;

  @NonNull
  public final EditText messageTextInput;

  @NonNull
  public final TextView messageTextInputCounter;

  @NonNull
  public final RelativeLayout messengerNoContentContainer;

  @NonNull
  public final ImageView messengerNoContentIcon;

  @NonNull
  public final TextView messengerNoContentText;

  @NonNull
  public final TextView messengerNoContentTitle;

  @NonNull
  public final ProgressBar messengerProgressBar;

  @NonNull
  public final ListView messengesList;

  @NonNull
  public final ImageButton sendMessage;

  /**
   * Only bind calls this, once all twelve lookups have succeeded. Three TextView and two
   * ImageButton parameters share types, so swapping arguments of the same type in the call would
   * compile yet bind the wrong views.
   */
  private ActivityMessengerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton attachmentButton, @NonNull Button createMatchButton,
      @NonNull LinearLayout messageChatbar, @NonNull EditText messageTextInput,
      @NonNull TextView messageTextInputCounter, @NonNull RelativeLayout messengerNoContentContainer,
      @NonNull ImageView messengerNoContentIcon, @NonNull TextView messengerNoContentText,
      @NonNull TextView messengerNoContentTitle, @NonNull ProgressBar messengerProgressBar,
      @NonNull ListView messengesList, @NonNull ImageButton sendMessage) {
    this.rootView = rootView;
    this.attachmentButton = attachmentButton;
    this.createMatchButton = createMatchButton;
    this.messageChatbar = messageChatbar;
    this.messageTextInput = messageTextInput;
    this.messageTextInputCounter = messageTextInputCounter;
    this.messengerNoContentContainer = messengerNoContentContainer;
    this.messengerNoContentIcon = messengerNoContentIcon;
    this.messengerNoContentText = messengerNoContentText;
    this.messengerNoContentTitle = messengerNoContentTitle;
    this.messengerProgressBar = messengerProgressBar;
    this.messengesList = messengesList;
    this.sendMessage = sendMessage;
  }

  /**
   * Narrows the View declared by ViewBinding to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMessengerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The block exits normally only through its return. Each failed lookup breaks out to the throw
    // below, with id naming the absent view.
    missingId: {
      id = R.id.attachment_button;
      ImageButton attachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentButton == null) {
        break missingId;
      }

      id = R.id.create_match_button;
      Button createMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (createMatchButton == null) {
        break missingId;
      }

      id = R.id.message_chatbar;
      LinearLayout messageChatbar = ViewBindings.findChildViewById(rootView, id);
      if (messageChatbar == null) {
        break missingId;
      }

      id = R.id.message_text_input;
      // findChildViewById returns null for an absent id. A view with this id but another type
      // throws ClassCastException at this assignment instead.
      EditText messageTextInput = ViewBindings.findChildViewById(rootView, id);
      if (messageTextInput == null) {
        break missingId;
      }

      id = R.id.message_text_input_counter;
      TextView messageTextInputCounter = ViewBindings.findChildViewById(rootView, id);
      if (messageTextInputCounter == null) {
        break missingId;
      }

      id = R.id.messenger_no_content_container;
      RelativeLayout messengerNoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (messengerNoContentContainer == null) {
        break missingId;
      }

      id = R.id.messenger_no_content_icon;
      ImageView messengerNoContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (messengerNoContentIcon == null) {
        break missingId;
      }

      id = R.id.messenger_no_content_text;
      TextView messengerNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (messengerNoContentText == null) {
        break missingId;
      }

      id = R.id.messenger_no_content_title;
      TextView messengerNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (messengerNoContentTitle == null) {
        break missingId;
      }

      id = R.id.messenger_progress_bar;
      ProgressBar messengerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (messengerProgressBar == null) {
        break missingId;
      }

      id = R.id.messenges_list;
      ListView messengesList = ViewBindings.findChildViewById(rootView, id);
      if (messengesList == null) {
        break missingId;
      }

      id = R.id.send_message;
      ImageButton sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup, so a root of another
      // type surfaces as ClassCastException rather than as a missing-id error.
      return new ActivityMessengerBinding((RelativeLayout) rootView, attachmentButton,
          createMatchButton, messageChatbar, messageTextInput, messageTextInputCounter,
          messengerNoContentContainer, messengerNoContentIcon, messengerNoContentText,
          messengerNoContentTitle, messengerProgressBar, messengesList, sendMessage);
    }
    // Only the first missing id in lookup order is named. If both message_text_input and
    // send_message are absent, the message names message_text_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
