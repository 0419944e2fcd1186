/*
 * Holds typed references to the single button of the search_invite_all layout and to its
 * FrameLayout root. inflate builds the view tree and always hands it to bind, which looks the
 * button up by id and throws if it is absent, so a constructed binding never holds a null view.
 * The other invite bindings here call this bind for the layout they include.
 */
package databinding;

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
 * Binds the views of R.layout.search_invite_all; every listed view is required.
 */
public final class SearchInviteAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton inviteAllButton;

  private SearchInviteAllBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton inviteAllButton) {
    this.rootView = rootView;
    this.inviteAllButton = inviteAllButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInviteAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInviteAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from parent without adding it; the addView below then attaches it, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.search_invite_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInviteAllBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after the break, it still names the view that was not
    // found; the message then carries that view's full resource name.
    missingId: {
      id = R.id.invite_all_button;
      MaterialButton inviteAllButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteAllButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new SearchInviteAllBinding((FrameLayout) rootView, inviteAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
