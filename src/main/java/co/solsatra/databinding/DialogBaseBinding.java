/*
 * Binds dialog_base, a RelativeLayout root with an icon (SimpleDraweeView), the RelativeLayout
 * around it, a message TextView and a title TextView. bind checks the four ids in a set order
 * beneath the root; success yields a holder whose fields are all non-null, and the first absent id
 * is reported in a NullPointerException.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView dialogBaseIcon;

  /**
   * A nested RelativeLayout, distinct from the root; it is found by id rather than taken from
   * rootView.
   */
  @NonNull
  public final RelativeLayout dialogBaseIconLayout;

  @NonNull
  public final TextView dialogBaseMessage;

  @NonNull
  public final TextView dialogBaseTitle;

  private DialogBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView dialogBaseIcon, @NonNull RelativeLayout dialogBaseIconLayout,
      @NonNull TextView dialogBaseMessage, @NonNull TextView dialogBaseTitle) {
    this.rootView = rootView;
    this.dialogBaseIcon = dialogBaseIcon;
    this.dialogBaseIconLayout = dialogBaseIconLayout;
    this.dialogBaseMessage = dialogBaseMessage;
    this.dialogBaseTitle = dialogBaseTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, then addView below if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Order is dialog_base_icon, dialog_base_icon_layout, dialog_base_message,
      // dialog_base_title; for example, with only the message and title missing, the exception
      // names dialog_base_message.
      id = R.id.dialog_base_icon;
      // Each lookup covers all descendants of the root, so the icon is found even when it sits
      // inside the icon layout.
      SimpleDraweeView dialogBaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseIcon == null) {
        break missingId;
      }

      id = R.id.dialog_base_icon_layout;
      RelativeLayout dialogBaseIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseIconLayout == null) {
        break missingId;
      }

      id = R.id.dialog_base_message;
      TextView dialogBaseMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseMessage == null) {
        break missingId;
      }

      id = R.id.dialog_base_title;
      TextView dialogBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseTitle == null) {
        break missingId;
      }

      // The root cast to RelativeLayout must hold; other root types throw ClassCastException here.
      return new DialogBaseBinding((RelativeLayout) rootView, dialogBaseIcon, dialogBaseIconLayout,
          dialogBaseMessage, dialogBaseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
