/*
 * Gives typed access to the message_text_from_user_layout view tree: a RelativeLayout root with a
 * data container, a date, an inner container, a message TextView and a user picture. It matches
 * the picture-from-user binding except that the message body is text rather than an image. inflate
 * builds the tree and passes it to bind, which resolves five children by id, reuses the root as
 * messageFromUserRoot and throws when any child is missing.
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

public final class MessageTextFromUserLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout messageDataContainer;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final RelativeLayout messageFromUserMainDataContainer;

  /**
   * Refers to the root view, not a child: bind fills it from rootView directly.
   */
  @NonNull
  public final RelativeLayout messageFromUserRoot;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final SimpleDraweeView userPicture;

  private MessageTextFromUserLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout messageDataContainer, @NonNull TextView messageDate,
      @NonNull RelativeLayout messageFromUserMainDataContainer,
      @NonNull RelativeLayout messageFromUserRoot, @NonNull TextView messageText,
      @NonNull SimpleDraweeView userPicture) {
    this.rootView = rootView;
    this.messageDataContainer = messageDataContainer;
    this.messageDate = messageDate;
    this.messageFromUserMainDataContainer = messageFromUserMainDataContainer;
    this.messageFromUserRoot = messageFromUserRoot;
    this.messageText = messageText;
    this.userPicture = userPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTextFromUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTextFromUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, the view bind receives is always this layout's
    // root. Attaching is the separate addView step and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_text_from_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTextFromUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup is what lets the code after the block name the failing view.
    // If message_text is absent, the fourth check breaks with id at R.id.message_text, and
    // user_picture is not searched.
    missingId: {
      id = R.id.message_data_container;
      LinearLayout messageDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageDataContainer == null) {
        break missingId;
      }

      id = R.id.message_date;
      TextView messageDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDate == null) {
        break missingId;
      }

      id = R.id.message_from_user_main_data_container;
      RelativeLayout messageFromUserMainDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageFromUserMainDataContainer == null) {
        break missingId;
      }

      // Needs no null check since it is the root itself; the cast fails with ClassCastException if
      // the root is some other view type.
      RelativeLayout messageFromUserRoot = (RelativeLayout) rootView;

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.user_picture;
      SimpleDraweeView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      return new MessageTextFromUserLayoutBinding((RelativeLayout) rootView, messageDataContainer,
          messageDate, messageFromUserMainDataContainer, messageFromUserRoot, messageText,
          userPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
