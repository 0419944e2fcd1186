/*
 * Gives typed access to the message_picture_to_user_layout view tree, which has the same views as
 * the from-user picture binding plus a userName TextView. A RelativeLayout root contains the two
 * containers, the date, the message picture, the user name and the user picture. bind finds six of
 * them by id and uses the root itself as messageFromUserRoot. inflate creates the tree and
 * delegates to bind, which either returns a complete binding or throws for the first missing view.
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

public final class MessagePictureToUserLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout messageDataContainer;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final RelativeLayout messageFromUserMainDataContainer;

  /**
   * Holds rootView itself, assigned in bind without a lookup, so this field and getRoot refer to
   * one view.
   */
  @NonNull
  public final RelativeLayout messageFromUserRoot;

  @NonNull
  public final SimpleDraweeView messagePicture;

  @NonNull
  public final TextView userName;

  @NonNull
  public final SimpleDraweeView userPicture;

  private MessagePictureToUserLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout messageDataContainer, @NonNull TextView messageDate,
      @NonNull RelativeLayout messageFromUserMainDataContainer,
      @NonNull RelativeLayout messageFromUserRoot, @NonNull SimpleDraweeView messagePicture,
      @NonNull TextView userName, @NonNull SimpleDraweeView userPicture) {
    this.rootView = rootView;
    this.messageDataContainer = messageDataContainer;
    this.messageDate = messageDate;
    this.messageFromUserMainDataContainer = messageFromUserMainDataContainer;
    this.messageFromUserRoot = messageFromUserRoot;
    this.messagePicture = messagePicture;
    this.userName = userName;
    this.userPicture = userPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePictureToUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePictureToUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the layout's top view, not the parent. If
    // attachToParent is true, addView runs on parent, which then must not be null.
    View root = inflater.inflate(R.layout.message_picture_to_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePictureToUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is data container, date, main container, picture, user name, user picture, and
    // id is updated before each so that a break reports exactly the view that failed. For example,
    // a missing user_name leaves id at R.id.user_name, and user_picture is never checked.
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

      RelativeLayout messageFromUserRoot = (RelativeLayout) rootView;

      id = R.id.message_picture;
      SimpleDraweeView messagePicture = ViewBindings.findChildViewById(rootView, id);
      if (messagePicture == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_picture;
      SimpleDraweeView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      return new MessagePictureToUserLayoutBinding((RelativeLayout) rootView, messageDataContainer,
          messageDate, messageFromUserMainDataContainer, messageFromUserRoot, messagePicture,
          userName, userPicture);
    }
    // The resource name, in package:type/entry form, lets the NullPointerException identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
