/*
 * Binds the views of the activity_unlocking_favored layout to typed fields. inflate builds the
 * view tree and passes it to bind, which looks up each required child by id. bind either returns
 * an instance holding all of them or throws, naming the first id it could not find. The root must
 * be a RelativeLayout, and it serves both as getRoot's result and as the unlockingFavoredRoot
 * field.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.RecyclerViewLoadMore;

public final class ActivityUnlockingFavoredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerViewLoadMore unlockingFavoredRecycleview;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * searching for it.
   */
  @NonNull
  public final RelativeLayout unlockingFavoredRoot;

  @NonNull
  public final Button unlockingFavoredUnlockedUnlockingUsersRemaining;

  private ActivityUnlockingFavoredBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerViewLoadMore unlockingFavoredRecycleview,
      @NonNull RelativeLayout unlockingFavoredRoot,
      @NonNull Button unlockingFavoredUnlockedUnlockingUsersRemaining) {
    this.rootView = rootView;
    this.unlockingFavoredRecycleview = unlockingFavoredRecycleview;
    this.unlockingFavoredRoot = unlockingFavoredRoot;
    this.unlockingFavoredUnlockedUnlockingUsersRemaining = unlockingFavoredUnlockedUnlockingUsersRemaining;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockingFavoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false, so parent only supplies layout parameters, and then adds
   * the view itself when asked. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static ActivityUnlockingFavoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unlocking_favored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing view. If both children are absent,
   * the recycler view's id is the one reported.
   */
  @NonNull
  public static ActivityUnlockingFavoredBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.unlocking_favored_recycleview;
      RecyclerViewLoadMore unlockingFavoredRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredRecycleview == null) {
        break missingId;
      }

      // The cast comes after the first lookup. A root that is not a RelativeLayout therefore
      // throws ClassCastException only once the recycler view has been found.
      RelativeLayout unlockingFavoredRoot = (RelativeLayout) rootView;

      id = R.id.unlocking_favored_unlocked_unlocking_users_remaining;
      Button unlockingFavoredUnlockedUnlockingUsersRemaining = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredUnlockedUnlockingUsersRemaining == null) {
        break missingId;
      }

      return new ActivityUnlockingFavoredBinding((RelativeLayout) rootView,
          unlockingFavoredRecycleview, unlockingFavoredRoot,
          unlockingFavoredUnlockedUnlockingUsersRemaining);
    }
    // getResourceName yields the package:type/entry form, for example
    // <package>:id/unlocking_favored_recycleview, and that text is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
