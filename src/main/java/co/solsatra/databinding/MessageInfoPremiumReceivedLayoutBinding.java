/*
 * Gives typed access to the message_info_premium_received_layout view tree: a LinearLayout root
 * holding one MaterialButton and two TextViews, exposed as final public fields. inflate builds the
 * tree and forwards it to bind. bind finds each child by id in a fixed order and constructs the
 * instance only when all three exist; otherwise it throws, naming the first one that is absent.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.button.MaterialButton;

public final class MessageInfoPremiumReceivedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton messagePremiumInfoButton;

  @NonNull
  public final TextView messagePremiumInfoHeadline;

  @NonNull
  public final TextView messagePremiumInfoText;

  private MessageInfoPremiumReceivedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton messagePremiumInfoButton,
      @NonNull TextView messagePremiumInfoHeadline, @NonNull TextView messagePremiumInfoText) {
    this.rootView = rootView;
    this.messagePremiumInfoButton = messagePremiumInfoButton;
    this.messagePremiumInfoHeadline = messagePremiumInfoHeadline;
    this.messagePremiumInfoText = messagePremiumInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInfoPremiumReceivedLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInfoPremiumReceivedLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root rather than the parent.
    // Attachment, when asked for, is done by the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_info_premium_received_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInfoPremiumReceivedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it holds the id that failed. For example,
    // a tree with the button but no headline breaks at the second check with id equal to
    // message_premium_info_headline, and the text view is never searched.
    missingId: {
      id = R.id.message_premium_info_button;
      MaterialButton messagePremiumInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (messagePremiumInfoButton == null) {
        break missingId;
      }

      id = R.id.message_premium_info_headline;
      TextView messagePremiumInfoHeadline = ViewBindings.findChildViewById(rootView, id);
      if (messagePremiumInfoHeadline == null) {
        break missingId;
      }

      id = R.id.message_premium_info_text;
      TextView messagePremiumInfoText = ViewBindings.findChildViewById(rootView, id);
      if (messagePremiumInfoText == null) {
        break missingId;
      }

      return new MessageInfoPremiumReceivedLayoutBinding((LinearLayout) rootView,
          messagePremiumInfoButton, messagePremiumInfoHeadline, messagePremiumInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
