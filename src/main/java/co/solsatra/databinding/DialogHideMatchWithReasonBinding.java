/*
 * Holds references to the dialog_hide_match_with_reason layout: an icon inside its own
 * RelativeLayout, a title, a text view and an EditText for the reason. The inflate overloads
 * create the view tree and hand it to bind, which finds the five required children by ID in a
 * fixed order and throws on the first absent one. A binding is only built after all five are
 * found, so its public fields are always non-null.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * This class contains references to the views for the dialog_hide_match_with_reason.xml layout file.
 *
 */
@SuppressWarnings("WeakerAccess")
public final class DialogHideMatchWithReasonBinding implements ViewBinding {
  /**
   * Top-level LinearLayout returned by getRoot; the RelativeLayout field is a container found
   * inside it, not the root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference from the view with the ID 'hide_match_with_reason_icon'.
   */
  @NonNull
  public final ImageView hideMatchWithReasonIcon;

  /**
   * A reference from the view with the ID 'hide_match_with_reason_icon_layout'.
   */
  @NonNull
  public final RelativeLayout hideMatchWithReasonIconLayout;

  /**
   * A reference from the view with the ID 'hide_match_with_reason_reason'.
   */
  @NonNull
  public final EditText hideMatchWithReasonReason;

  /**
   * A reference from the view with the ID 'hide_match_with_reason_text'.
   */
  @NonNull
  public final TextView hideMatchWithReasonText;

  /**
   * A reference from the view with the ID 'hide_match_with_reason_title'.
   */
  @NonNull
  public final TextView hideMatchWithReasonTitle;

  private DialogHideMatchWithReasonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hideMatchWithReasonIcon,
      @NonNull RelativeLayout hideMatchWithReasonIconLayout,
      @NonNull EditText hideMatchWithReasonReason, @NonNull TextView hideMatchWithReasonText,
      @NonNull TextView hideMatchWithReasonTitle) {
    this.rootView = rootView;
    this.hideMatchWithReasonIcon = hideMatchWithReasonIcon;
    this.hideMatchWithReasonIconLayout = hideMatchWithReasonIconLayout;
    this.hideMatchWithReasonReason = hideMatchWithReasonReason;
    this.hideMatchWithReasonText = hideMatchWithReasonText;
    this.hideMatchWithReasonTitle = hideMatchWithReasonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHideMatchWithReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view whose root has no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHideMatchWithReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root and can be passed to
    // bind; attaching follows through addView, which needs a parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_hide_match_with_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHideMatchWithReasonBinding bind(@NonNull View rootView) {
    int id;
    // Shared failure path: any break skips the return and lands on the exception with id set to
    // the ID whose lookup just returned null.
    missingId:
    {
      id = R.id.hide_match_with_reason_icon;
      ImageView hideMatchWithReasonIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideMatchWithReasonIcon == null) {
        break missingId;
      }

      id = R.id.hide_match_with_reason_icon_layout;
      // The icon is searched before its RelativeLayout, so a layout missing both reports
      // hide_match_with_reason_icon.
      RelativeLayout hideMatchWithReasonIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideMatchWithReasonIconLayout == null) {
        break missingId;
      }

      id = R.id.hide_match_with_reason_reason;
      EditText hideMatchWithReasonReason = ViewBindings.findChildViewById(rootView, id);
      if (hideMatchWithReasonReason == null) {
        break missingId;
      }

      id = R.id.hide_match_with_reason_text;
      TextView hideMatchWithReasonText = ViewBindings.findChildViewById(rootView, id);
      if (hideMatchWithReasonText == null) {
        break missingId;
      }

      id = R.id.hide_match_with_reason_title;
      TextView hideMatchWithReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideMatchWithReasonTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the root is cast to LinearLayout, and a different root type
      // throws ClassCastException.
      return new DialogHideMatchWithReasonBinding((LinearLayout) rootView, hideMatchWithReasonIcon,
          hideMatchWithReasonIconLayout, hideMatchWithReasonReason, hideMatchWithReasonText,
          hideMatchWithReasonTitle);
    }
    // Builds the message from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
