/*
 * Binds the listview_invite_friends_share_row layout, whose one required child is the
 * share_type_text view. inflate builds the row and calls bind, which looks up that single id and
 * either returns a binding or throws a NullPointerException naming it, so shareTypeText is never
 * null on a returned instance.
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

public final class ListviewInviteFriendsShareRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView shareTypeText;

  private ListviewInviteFriendsShareRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView shareTypeText) {
    this.rootView = rootView;
    this.shareTypeText = shareTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewInviteFriendsShareRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewInviteFriendsShareRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_invite_friends_share_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewInviteFriendsShareRowBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; the failure path sits inline in the
    // null check.
    int id = R.id.share_type_text;
    TextView shareTypeText = ViewBindings.findChildViewById(rootView, id);
    if (shareTypeText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the bound root is not a RelativeLayout.
    return new ListviewInviteFriendsShareRowBinding((RelativeLayout) rootView, shareTypeText);
  }
}
