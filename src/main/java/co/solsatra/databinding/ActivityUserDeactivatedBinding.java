/*
 * Binds the activity_user_deactivated layout, a FrameLayout root with five required children, to
 * typed fields. inflate builds the tree and hands it to bind. bind looks the children up in a
 * fixed order and either builds the instance or throws a NullPointerException naming the first
 * missing id. getRoot returns the FrameLayout that was passed to bind.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * Instances are created only through bind, and every view field is final and non-null once
 * construction has succeeded.
 */
public final class ActivityUserDeactivatedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button userDeactivatedActionButton;

  @NonNull
  public final LinearLayout userDeactivatedContainer;

  @NonNull
  public final ImageView userDeactivatedIcon;

  @NonNull
  public final TextView userDeactivatedText;

  @NonNull
  public final TextView userDeactivatedTitle;

  private ActivityUserDeactivatedBinding(@NonNull FrameLayout rootView,
      @NonNull Button userDeactivatedActionButton,
      @NonNull LinearLayout userDeactivatedContainer, @NonNull ImageView userDeactivatedIcon,
      @NonNull TextView userDeactivatedText, @NonNull TextView userDeactivatedTitle) {
    this.rootView = rootView;
    this.userDeactivatedActionButton = userDeactivatedActionButton;
    this.userDeactivatedContainer = userDeactivatedContainer;
    this.userDeactivatedIcon = userDeactivatedIcon;
    this.userDeactivatedText = userDeactivatedText;
    this.userDeactivatedTitle = userDeactivatedTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the view for the caller to attach.
   */
  @NonNull
  public static ActivityUserDeactivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by calling addView after inflation rather than by the inflater. A
   * true value with a null parent therefore fails at addView.
   */
  @NonNull
  public static ActivityUserDeactivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_deactivated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order action button, container, icon, text, title. With the icon and
   * title both missing, the icon is the one reported because its break happens first.
   */
  @NonNull
  public static ActivityUserDeactivatedBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.user_deactivated_action_button;
      Button userDeactivatedActionButton = ViewBindings.findChildViewById(rootView, id);
      if (userDeactivatedActionButton == null) {
        break missingId;
      }

      id = R.id.user_deactivated_container;
      LinearLayout userDeactivatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDeactivatedContainer == null) {
        break missingId;
      }

      id = R.id.user_deactivated_icon;
      ImageView userDeactivatedIcon = ViewBindings.findChildViewById(rootView, id);
      if (userDeactivatedIcon == null) {
        break missingId;
      }

      id = R.id.user_deactivated_text;
      TextView userDeactivatedText = ViewBindings.findChildViewById(rootView, id);
      if (userDeactivatedText == null) {
        break missingId;
      }

      id = R.id.user_deactivated_title;
      TextView userDeactivatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (userDeactivatedTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step, so a root of another type is detected only after
      // all five children were found.
      return new ActivityUserDeactivatedBinding((FrameLayout) rootView, userDeactivatedActionButton,
          userDeactivatedContainer, userDeactivatedIcon, userDeactivatedText, userDeactivatedTitle);
    }
    // The message ends with a name of the form <package>:id/user_deactivated_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
