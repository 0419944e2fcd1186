/*
 * Gives typed access to the title and message text views of the dialog_match_open_info layout,
 * rooted at a LinearLayout. Both inflate overloads inflate the layout and pass its root to bind,
 * which requires both views and throws a NullPointerException naming the first one it cannot find.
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

/**
 * This class contains references to the views for the dialog_match_open_info.xml layout file.
 *
 */
@SuppressWarnings("WeakerAccess")
public final class DialogMatchOpenInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference from the view with the ID 'dialog_message'.
   */
  @NonNull
  public final TextView dialogMessage;

  /**
   * A reference from the view with the ID 'dialog_title'.
   */
  @NonNull
  public final TextView dialogTitle;

  private DialogMatchOpenInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchOpenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchOpenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the call return the layout root; attaching is done
    // afterwards by addView and requires parent to be set.
    View root = inflater.inflate(R.layout.dialog_match_open_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchOpenInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view, and the break carries that view's ID in id to the
    // exception code below.
    missingId:
    {
      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogMatchOpenInfoBinding((LinearLayout) rootView, dialogMessage, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
