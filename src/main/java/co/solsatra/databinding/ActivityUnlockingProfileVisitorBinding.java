/*
 * Binds the views of the activity_unlocking_profile_visitor layout to typed fields, so callers
 * reach each child without their own id lookups or casts. Both inflate overloads build the tree
 * and hand it to bind. bind resolves five required children in a fixed order, takes the root
 * itself for the root field, and builds the instance only when every lookup succeeded. Otherwise
 * it throws with the resource name of the first missing id. The fields are final and set once by
 * the private constructor, so bind is the only way an instance comes into being.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.RecyclerViewLoadMore;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityUnlockingProfileVisitorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerViewLoadMore unlockingProfileVisitorsRecycleview;

  /**
   * This refers to the same RelativeLayout as rootView, since bind assigns it from the root and
   * not from a child lookup.
   */
  @NonNull
  public final RelativeLayout unlockingProfileVisitorsRoot;

  @NonNull
  public final Button unlockingProfileVisitorsUnlockedUnlockingUsersRemaining;

  @NonNull
  public final RelativeLayout unlockingProfileVisitorsUnlockedUserContainer;

  @NonNull
  public final TextView unlockingProfileVisitorsUnlockedUserInfos;

  @NonNull
  public final LinearLayout unlockingProfileVisitorsUnlockedUserInfosContainer;

  /**
   * SimpleDraweeView is the Fresco image view, so the picture must be declared with that class in
   * the layout or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView unlockingProfileVisitorsUnlockedUserPicture;

  private ActivityUnlockingProfileVisitorBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerViewLoadMore unlockingProfileVisitorsRecycleview,
      @NonNull RelativeLayout unlockingProfileVisitorsRoot,
      @NonNull Button unlockingProfileVisitorsUnlockedUnlockingUsersRemaining,
      @NonNull RelativeLayout unlockingProfileVisitorsUnlockedUserContainer,
      @NonNull TextView unlockingProfileVisitorsUnlockedUserInfos,
      @NonNull LinearLayout unlockingProfileVisitorsUnlockedUserInfosContainer,
      @NonNull SimpleDraweeView unlockingProfileVisitorsUnlockedUserPicture) {
    this.rootView = rootView;
    this.unlockingProfileVisitorsRecycleview = unlockingProfileVisitorsRecycleview;
    this.unlockingProfileVisitorsRoot = unlockingProfileVisitorsRoot;
    this.unlockingProfileVisitorsUnlockedUnlockingUsersRemaining = unlockingProfileVisitorsUnlockedUnlockingUsersRemaining;
    this.unlockingProfileVisitorsUnlockedUserContainer = unlockingProfileVisitorsUnlockedUserContainer;
    this.unlockingProfileVisitorsUnlockedUserInfos = unlockingProfileVisitorsUnlockedUserInfos;
    this.unlockingProfileVisitorsUnlockedUserInfosContainer = unlockingProfileVisitorsUnlockedUserInfosContainer;
    this.unlockingProfileVisitorsUnlockedUserPicture = unlockingProfileVisitorsUnlockedUserPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. Without a parent, the layout's root attributes cannot be resolved
   * against one, and the view is left detached for the caller to place.
   */
  @NonNull
  public static ActivityUnlockingProfileVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The view is added afterwards only when attachToParent is
   * true, and in that case parent must be non-null.
   */
  @NonNull
  public static ActivityUnlockingProfileVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unlocking_profile_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById result is cast to the type of the variable it is assigned to. A child
   * whose class does not match fails with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public static ActivityUnlockingProfileVisitorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.unlocking_profile_visitors_recycleview;
      RecyclerViewLoadMore unlockingProfileVisitorsRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsRecycleview == null) {
        break missingId;
      }

      // The cast sits between the first and second lookups. A root of another class is caught only
      // after the recycler view was found, and before the remaining children are checked.
      RelativeLayout unlockingProfileVisitorsRoot = (RelativeLayout) rootView;

      id = R.id.unlocking_profile_visitors_unlocked_unlocking_users_remaining;
      Button unlockingProfileVisitorsUnlockedUnlockingUsersRemaining = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsUnlockedUnlockingUsersRemaining == null) {
        break missingId;
      }

      id = R.id.unlocking_profile_visitors_unlocked_user_container;
      RelativeLayout unlockingProfileVisitorsUnlockedUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsUnlockedUserContainer == null) {
        break missingId;
      }

      id = R.id.unlocking_profile_visitors_unlocked_user_infos;
      TextView unlockingProfileVisitorsUnlockedUserInfos = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsUnlockedUserInfos == null) {
        break missingId;
      }

      // For example, if the picture and this container are both absent, the break happens here.
      // The exception then names unlocking_profile_visitors_unlocked_user_infos_container, not the
      // picture.
      id = R.id.unlocking_profile_visitors_unlocked_user_infos_container;
      LinearLayout unlockingProfileVisitorsUnlockedUserInfosContainer = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsUnlockedUserInfosContainer == null) {
        break missingId;
      }

      id = R.id.unlocking_profile_visitors_unlocked_user_picture;
      SimpleDraweeView unlockingProfileVisitorsUnlockedUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsUnlockedUserPicture == null) {
        break missingId;
      }

      return new ActivityUnlockingProfileVisitorBinding((RelativeLayout) rootView,
          unlockingProfileVisitorsRecycleview, unlockingProfileVisitorsRoot,
          unlockingProfileVisitorsUnlockedUnlockingUsersRemaining,
          unlockingProfileVisitorsUnlockedUserContainer,
          unlockingProfileVisitorsUnlockedUserInfos,
          unlockingProfileVisitorsUnlockedUserInfosContainer,
          unlockingProfileVisitorsUnlockedUserPicture);
    }
    // Reached only through a break. At that point id still holds the lookup that returned null,
    // and it is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
