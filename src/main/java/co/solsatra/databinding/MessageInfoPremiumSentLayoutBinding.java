/*
 * Gives typed access to the message_info_premium_sent_layout view tree: a LinearLayout root with a
 * MaterialButton, a headline TextView and a body TextView beneath it. Its members match the
 * received-message binding but inflate a different layout resource. inflate produces the tree and
 * hands it to bind, which resolves the three children by id and throws when any is missing.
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

public final class MessageInfoPremiumSentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton messagePremiumInfoButton;

  @NonNull
  public final TextView messagePremiumInfoHeadline;

  @NonNull
  public final TextView messagePremiumInfoText;

  private MessageInfoPremiumSentLayoutBinding(@NonNull LinearLayout rootView,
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
  public static MessageInfoPremiumSentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInfoPremiumSentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent supply layout params without
    // attaching. The attach step is the explicit addView below, which fails on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.message_info_premium_sent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInfoPremiumSentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, headline, text. The first null breaks out with id still holding that
    // lookup's id, so only one missing view is reported even if several are absent.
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

      return new MessageInfoPremiumSentLayoutBinding((LinearLayout) rootView,
          messagePremiumInfoButton, messagePremiumInfoHeadline, messagePremiumInfoText);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
