/*
 * Gives typed access to the views of the activity_blocked layout. inflate builds the view tree,
 * and bind finds five required children by id: the close image, the card container, the invite
 * button, the info text and the warning image. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the first child it cannot find, so later children are not checked.
 * The root must be a RelativeLayout because bind casts it.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityBlockedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeActivity;

  @NonNull
  public final CardView containerLayout;

  @NonNull
  public final MaterialButton inviteContactButton;

  @NonNull
  public final TextView inviteInfoText;

  @NonNull
  public final ImageView warningPicture;

  private ActivityBlockedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeActivity, @NonNull CardView containerLayout,
      @NonNull MaterialButton inviteContactButton, @NonNull TextView inviteInfoText,
      @NonNull ImageView warningPicture) {
    this.rootView = rootView;
    this.closeActivity = closeActivity;
    this.containerLayout = containerLayout;
    this.inviteContactButton = inviteContactButton;
    this.inviteInfoText = inviteInfoText;
    this.warningPicture = warningPicture;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means root is always the layout's own root, never the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.activity_blocked, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break out of this labelled block skips the return and leaves id set to the lookup that
    // failed.
    missingId: {
      id = R.id.close_activity;
      ImageView closeActivity = ViewBindings.findChildViewById(rootView, id);
      if (closeActivity == null) {
        break missingId;
      }

      id = R.id.container_layout;
      CardView containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.invite_contact_button;
      MaterialButton inviteContactButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteContactButton == null) {
        break missingId;
      }

      id = R.id.invite_info_text;
      TextView inviteInfoText = ViewBindings.findChildViewById(rootView, id);
      if (inviteInfoText == null) {
        break missingId;
      }

      id = R.id.warning_picture;
      ImageView warningPicture = ViewBindings.findChildViewById(rootView, id);
      if (warningPicture == null) {
        break missingId;
      }

      return new ActivityBlockedBinding((RelativeLayout) rootView, closeActivity, containerLayout,
          inviteContactButton, inviteInfoText, warningPicture);
    }
    // Converts the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
