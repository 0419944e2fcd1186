/*
 * Wraps one inflated listview_invite_contacts_row layout and holds direct, non-null references to
 * its name and number text views, its invite buttons layout and its check box. Either inflate
 * method builds the view tree from the layout resource and passes its root to bind. bind looks
 * each child up by id and is the only caller of the private constructor, so every instance has all
 * four views present. A missing child stops binding with a NullPointerException naming that id,
 * and a root that is not a RelativeLayout fails the cast in bind.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewInviteContactsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final LinearLayout inviteButtonsLayout;

  @NonNull
  public final AppCompatCheckBox userInviteCheckBox;

  private ListviewInviteContactsRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactName, @NonNull TextView contactNumber,
      @NonNull LinearLayout inviteButtonsLayout, @NonNull AppCompatCheckBox userInviteCheckBox) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.contactNumber = contactNumber;
    this.inviteButtonsLayout = inviteButtonsLayout;
    this.userInviteCheckBox = userInviteCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewInviteContactsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewInviteContactsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater then returns the
    // inflated row itself rather than the parent, and bind needs that row; the parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.listview_invite_contacts_row, parent, false);
    // Attaching happens by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewInviteContactsRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing, so a break out of this block leaves id at the first
    // missing view in the order contact_name, contact_number, invite_buttons_layout,
    // user_invite_check_box.
    missingId: {
      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_number;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.invite_buttons_layout;
      LinearLayout inviteButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteButtonsLayout == null) {
        break missingId;
      }

      id = R.id.user_invite_check_box;
      AppCompatCheckBox userInviteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (userInviteCheckBox == null) {
        break missingId;
      }

      return new ListviewInviteContactsRowBinding((RelativeLayout) rootView, contactName,
          contactNumber, inviteButtonsLayout, userInviteCheckBox);
    }
    // getResourceName turns the int id into its full package:type/entry name; for example, a row
    // lacking contact_number yields a message ending in id/contact_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
