/*
 * Looks up each required view of the invite-users layout once and keeps it in a final field, so
 * screens use typed views instead of repeated lookups. bind checks the views in a fixed order, and
 * the first absent one ends the lookup with a NullPointerException naming its resource. The bottom
 * bar gets its own binding, built from the included view.
 */
package y8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import co.solsatra.R;
import com.google.android.material.appbar.MaterialToolbar;
import android.widget.ProgressBar;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the views of R.layout.invite_users; every listed view is required.
 */
public final class InviteUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Wraps the included bottom bar layout; its own bind checks the button inside it.
   */
  @NonNull
  public final InviteUsersBottomBarBinding bottomBar;

  private InviteUsersBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TabLayout tabLayout, @NonNull ProgressBar progressIndicator, @NonNull ViewPager viewPager, @NonNull InviteUsersBottomBarBinding bottomBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.progressIndicator = progressIndicator;
    this.viewPager = viewPager;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so the returned root is the
    // layout's own view and not the parent. attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.invite_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteUsersBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so the error after the block names the view that was absent.
    int id;
    // Each break jumps past the return to the throw below. Reaching the return means every view
    // was found.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }
      // A bottom bar without its button throws from the nested bind, and that error names the
      // button.
      InviteUsersBottomBarBinding bottomBar = InviteUsersBottomBarBinding.bind(bottomBarView);

      // The cast expects the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new InviteUsersBinding((LinearLayout) rootView, toolbar, tabLayout, progressIndicator, viewPager, bottomBar);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
