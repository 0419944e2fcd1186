/*
 * Gives typed access to the message_text_to_user_layout view tree: a RelativeLayout root whose
 * children include two containers, the date, the message text, the user name and the user picture.
 * It carries the text-from-user views plus userName. inflate builds the tree and forwards it to
 * bind. bind finds six children by id, reuses the root as messageFromUserRoot, and returns an
 * instance only when every lookup succeeds.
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

public final class MessageTextToUserLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout messageDataContainer;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final RelativeLayout messageFromUserMainDataContainer;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final RelativeLayout messageFromUserRoot;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView userName;

  @NonNull
  public final SimpleDraweeView userPicture;

  private MessageTextToUserLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout messageDataContainer, @NonNull TextView messageDate,
      @NonNull RelativeLayout messageFromUserMainDataContainer,
      @NonNull RelativeLayout messageFromUserRoot, @NonNull TextView messageText,
      @NonNull TextView userName, @NonNull SimpleDraweeView userPicture) {
    this.rootView = rootView;
    this.messageDataContainer = messageDataContainer;
    this.messageDate = messageDate;
    this.messageFromUserMainDataContainer = messageFromUserMainDataContainer;
    this.messageFromUserRoot = messageFromUserRoot;
    this.messageText = messageText;
    this.userName = userName;
    this.userPicture = userPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTextToUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTextToUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, which keeps root pointing at this layout's top view.
    // Attaching happens through addView and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.message_text_to_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTextToUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in declaration order, with id written first each time. A tree lacking both
    // user_name and user_picture breaks at user_name, so only that id reaches the exception
    // message.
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

      // Taken straight from rootView, so it has no lookup or null check; only the cast can fail,
      // with ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout messageFromUserRoot = (RelativeLayout) rootView;

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      return new MessageTextToUserLayoutBinding((RelativeLayout) rootView, messageDataContainer,
          messageDate, messageFromUserMainDataContainer, messageFromUserRoot, messageText, userName,
          userPicture);
    }
    // getResourceName maps the failing id to a package:type/entry name, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
