/*
 * Gives typed access to the invite screen's views. inflate builds
 * R.layout.activity_match_user_invite, optionally adds it to a parent, and hands the root to bind.
 * bind resolves the invite-all button and its container, the ViewPager and the TabLayout by id,
 * then builds the binding. The root ConstraintLayout is stored twice, as the private root and as
 * activityInviteFriends, so both names refer to one object. A missing view makes bind throw
 * instead of returning a partial binding.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMatchUserInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout activityInviteFriends;

  @NonNull
  public final MaterialButton buttonInviteAll;

  @NonNull
  public final ConstraintLayout containerInviteAll;

  @NonNull
  public final ViewPager matchUserInviteViewpager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only bind calls this, after all four lookups have succeeded, so none of the arguments is null.
   */
  private ActivityMatchUserInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityInviteFriends, @NonNull MaterialButton buttonInviteAll,
      @NonNull ConstraintLayout containerInviteAll,
      @NonNull ViewPager matchUserInviteViewpager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.activityInviteFriends = activityInviteFriends;
    this.buttonInviteAll = buttonInviteAll;
    this.containerInviteAll = containerInviteAll;
    this.matchUserInviteViewpager = matchUserInviteViewpager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchUserInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchUserInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_match_user_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMatchUserInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout activityInviteFriends = (ConstraintLayout) rootView;

      id = R.id.button_invite_all;
      MaterialButton buttonInviteAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonInviteAll == null) {
        break missingId;
      }

      id = R.id.container_invite_all;
      ConstraintLayout containerInviteAll = ViewBindings.findChildViewById(rootView, id);
      if (containerInviteAll == null) {
        break missingId;
      }

      id = R.id.match_user_invite_viewpager;
      ViewPager matchUserInviteViewpager = ViewBindings.findChildViewById(rootView, id);
      if (matchUserInviteViewpager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ActivityMatchUserInviteBinding((ConstraintLayout) rootView,
          activityInviteFriends, buttonInviteAll, containerInviteAll, matchUserInviteViewpager,
          tabLayout);
    }
    // Names only the first of the four ids that was absent, using its full resource name; later
    // ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
