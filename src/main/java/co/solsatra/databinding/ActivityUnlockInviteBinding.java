/*
 * Binds the activity_unlock_invite layout: a CardView, three buttons, a text view and three image
 * views under a RelativeLayout root. Both inflate overloads lead to bind, which looks up the eight
 * views in a fixed order. If all are found, it returns a binding whose public fields hold them. If
 * not, it throws with the resource name of the first one missing.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * Fields are final and set only in the private constructor, which bind calls after checking every
 * view, so none of them is null.
 */
public final class ActivityUnlockInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeActivity;

  @NonNull
  public final CardView containerLayout;

  @NonNull
  public final Button inviteContactButton;

  @NonNull
  public final TextView inviteInfoText;

  @NonNull
  public final ImageView lockPicture;

  @NonNull
  public final Button otherInviteContactButton;

  @NonNull
  public final ImageView reloadInviteContact;

  @NonNull
  public final Button whatsAppInviteContactButton;

  /**
   * Three Buttons and three ImageViews are passed by position, so the argument order in bind must
   * match this list. A swap compiles but binds the wrong view.
   */
  private ActivityUnlockInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeActivity, @NonNull CardView containerLayout,
      @NonNull Button inviteContactButton, @NonNull TextView inviteInfoText,
      @NonNull ImageView lockPicture, @NonNull Button otherInviteContactButton,
      @NonNull ImageView reloadInviteContact, @NonNull Button whatsAppInviteContactButton) {
    this.rootView = rootView;
    this.closeActivity = closeActivity;
    this.containerLayout = containerLayout;
    this.inviteContactButton = inviteContactButton;
    this.inviteInfoText = inviteInfoText;
    this.lockPicture = lockPicture;
    this.otherInviteContactButton = otherInviteContactButton;
    this.reloadInviteContact = reloadInviteContact;
    this.whatsAppInviteContactButton = whatsAppInviteContactButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout parameters are applied to the root.
   */
  @NonNull
  public static ActivityUnlockInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the root itself, so the view handed to bind is always
   * the layout root. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivityUnlockInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unlock_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. A null result breaks out with that id still set, so
    // only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.close_activity;
      // findChildViewById searches the views under rootView. A match of a different class throws
      // ClassCastException on this assignment instead of breaking.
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
      Button inviteContactButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteContactButton == null) {
        break missingId;
      }

      id = R.id.invite_info_text;
      TextView inviteInfoText = ViewBindings.findChildViewById(rootView, id);
      if (inviteInfoText == null) {
        break missingId;
      }

      id = R.id.lock_picture;
      ImageView lockPicture = ViewBindings.findChildViewById(rootView, id);
      if (lockPicture == null) {
        break missingId;
      }

      id = R.id.other_invite_contact_button;
      Button otherInviteContactButton = ViewBindings.findChildViewById(rootView, id);
      if (otherInviteContactButton == null) {
        break missingId;
      }

      id = R.id.reload_invite_contact;
      ImageView reloadInviteContact = ViewBindings.findChildViewById(rootView, id);
      if (reloadInviteContact == null) {
        break missingId;
      }

      id = R.id.whats_app_invite_contact_button;
      Button whatsAppInviteContactButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppInviteContactButton == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      return new ActivityUnlockInviteBinding((RelativeLayout) rootView, closeActivity,
          containerLayout, inviteContactButton, inviteInfoText, lockPicture,
          otherInviteContactButton, reloadInviteContact, whatsAppInviteContactButton);
    }
    // For a missing whats_app_invite_contact_button, the message ends in
    // :id/whats_app_invite_contact_button, resolved through the root view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
