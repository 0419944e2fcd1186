/*
 * Gives typed access to the message_info_layout view tree: a RelativeLayout root and a single
 * TextView child. Callers obtain an instance through inflate, which builds the tree and passes it
 * to bind, or through bind on a tree they already hold. bind refuses to build an instance when the
 * text view cannot be found.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class MessageInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageInfoText;

  private MessageInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageInfoText) {
    this.rootView = rootView;
    this.messageInfoText = messageInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own top view, and a
    // non-null parent only lends its layout params. When attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.message_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_info_text;
      TextView messageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (messageInfoText == null) {
        break missingId;
      }

      return new MessageInfoLayoutBinding((RelativeLayout) rootView, messageInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
