/*
 * Gives typed access to the message_picture_from_user_layout view tree: a RelativeLayout root
 * holding a data container, a date TextView, an inner container and two SimpleDraweeView images.
 * bind resolves five children by id and reuses the root itself as messageFromUserRoot, so an
 * instance has six public views but needs only five lookups. inflate builds the tree and forwards
 * it to bind. Any absent child makes bind throw instead of returning a partial binding.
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

public final class MessagePictureFromUserLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout messageDataContainer;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final RelativeLayout messageFromUserMainDataContainer;

  /**
   * Not a separate child: bind stores the root view here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout messageFromUserRoot;

  @NonNull
  public final SimpleDraweeView messagePicture;

  @NonNull
  public final SimpleDraweeView userPicture;

  private MessagePictureFromUserLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout messageDataContainer, @NonNull TextView messageDate,
      @NonNull RelativeLayout messageFromUserMainDataContainer,
      @NonNull RelativeLayout messageFromUserRoot, @NonNull SimpleDraweeView messagePicture,
      @NonNull SimpleDraweeView userPicture) {
    this.rootView = rootView;
    this.messageDataContainer = messageDataContainer;
    this.messageDate = messageDate;
    this.messageFromUserMainDataContainer = messageFromUserMainDataContainer;
    this.messageFromUserRoot = messageFromUserRoot;
    this.messagePicture = messagePicture;
    this.userPicture = userPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePictureFromUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePictureFromUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater; the addView call does that on request and then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.message_picture_from_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePictureFromUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id on the failing view. With the
    // date present but message_from_user_main_data_container absent, the third check breaks and
    // the picture and user picture lookups are skipped.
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

      // Taken from rootView by cast rather than by search, so no id check guards it; a root that
      // is not a RelativeLayout fails with ClassCastException here.
      RelativeLayout messageFromUserRoot = (RelativeLayout) rootView;

      id = R.id.message_picture;
      SimpleDraweeView messagePicture = ViewBindings.findChildViewById(rootView, id);
      if (messagePicture == null) {
        break missingId;
      }

      id = R.id.user_picture;
      SimpleDraweeView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      return new MessagePictureFromUserLayoutBinding((RelativeLayout) rootView,
          messageDataContainer, messageDate, messageFromUserMainDataContainer, messageFromUserRoot,
          messagePicture, userPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
