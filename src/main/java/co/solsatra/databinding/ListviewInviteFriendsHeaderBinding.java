/*
 * Binds the listview_invite_friends_header layout and exposes its header text and its select-all
 * check box as fields that bind fills once and that never change. inflate produces the row and
 * passes its root to bind. bind checks header_text first, then select_all, and throws a
 * NullPointerException with the resource name of whichever is missing first.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ListviewInviteFriendsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final AppCompatCheckBox selectAll;

  private ListviewInviteFriendsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerText, @NonNull AppCompatCheckBox selectAll) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewInviteFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewInviteFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached, with parent used only as a source of layout params, keeps the returned
    // view as the header itself, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.listview_invite_friends_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewInviteFriendsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If header_text is missing, select_all is never looked up and the error names header_text.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatCheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      return new ListviewInviteFriendsHeaderBinding((RelativeLayout) rootView, headerText,
          selectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
