/*
 * Gives typed access to the cancel entry and the four reason TextViews of the
 * dialog_reject_invitation layout, whose root must be a LinearLayout. inflate creates the tree and
 * hands it to bind. bind looks up all five children and fails on the first one absent, so a
 * constructed binding never holds a null field.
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

public final class DialogRejectInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView reasonJustFriends;

  @NonNull
  public final TextView reasonNoTime;

  @NonNull
  public final TextView reasonOnlyGroups;

  @NonNull
  public final TextView reasonSick;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded.
   */
  private DialogRejectInvitationBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView reasonJustFriends, @NonNull TextView reasonNoTime,
      @NonNull TextView reasonOnlyGroups, @NonNull TextView reasonSick) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.reasonJustFriends = reasonJustFriends;
    this.reasonNoTime = reasonNoTime;
    this.reasonOnlyGroups = reasonOnlyGroups;
    this.reasonSick = reasonSick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRejectInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root's own layout_width and layout_height attributes
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRejectInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reject_invitation, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflating it detached, keeps the returned binding rooted at
      // the layout's root while still attaching it when asked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRejectInvitationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null result jumps past the return; id then holds
    // the ID that failed, which getResourceName turns into the full resource name for the
    // exception message.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.reason_just_friends;
      TextView reasonJustFriends = ViewBindings.findChildViewById(rootView, id);
      if (reasonJustFriends == null) {
        break missingId;
      }

      id = R.id.reason_no_time;
      TextView reasonNoTime = ViewBindings.findChildViewById(rootView, id);
      if (reasonNoTime == null) {
        break missingId;
      }

      id = R.id.reason_only_groups;
      TextView reasonOnlyGroups = ViewBindings.findChildViewById(rootView, id);
      if (reasonOnlyGroups == null) {
        break missingId;
      }

      id = R.id.reason_sick;
      TextView reasonSick = ViewBindings.findChildViewById(rootView, id);
      if (reasonSick == null) {
        break missingId;
      }

      // If the given view is not a LinearLayout, this cast throws ClassCastException rather than
      // NullPointerException.
      return new DialogRejectInvitationBinding((LinearLayout) rootView, cancel, reasonJustFriends,
          reasonNoTime, reasonOnlyGroups, reasonSick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
