/*
 * Binds fragment_chats, a ConstraintLayout root holding one ViewPager. inflate builds the tree and
 * hands it to bind. bind requires the pager to exist before the holder is constructed, and
 * otherwise throws with the pager's resource name.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import co.solsatra.R;

public final class FragmentChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager chatsViewPager;

  private FragmentChatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager chatsViewPager) {
    this.rootView = rootView;
    this.chatsViewPager = chatsViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater. The optional addView below does that, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, the break jumps past the return, so the lines after the block run only on
    // failure.
    missingId: {
      id = R.id.chats_view_pager;
      ViewPager chatsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (chatsViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentChatsBinding((ConstraintLayout) rootView, chatsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
