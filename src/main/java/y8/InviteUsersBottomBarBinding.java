/*
 * Keeps the bottom bar's invite-all button for the screen. inflate inflates the bar without
 * attaching and adds it to the parent only on request. bind checks for the button and throws a
 * NullPointerException naming its id when the button is absent. The invite-users binding calls
 * bind on its included view.
 */
package y8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.solsatra.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the views of R.layout.invite_users_bottom_bar; every listed view is required.
 */
public final class InviteUsersBottomBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonInviteAll;

  private InviteUsersBottomBarBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonInviteAll) {
    this.rootView = rootView;
    this.buttonInviteAll = buttonInviteAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteUsersBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteUsersBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent needs a non-null parent, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.invite_users_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteUsersBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the return, so only an absent button reaches the throw.
    missingId: {
      id = R.id.button_invite_all;
      MaterialButton buttonInviteAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonInviteAll == null) {
        break missingId;
      }

      // The cast expects the bar's root to be a FrameLayout.
      return new InviteUsersBottomBarBinding((FrameLayout) rootView, buttonInviteAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
