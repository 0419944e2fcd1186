/*
 * Binds a list row whose root is a RelativeLayout and gives direct handles to its LinearLayout
 * container, its info and name text views, and a SimpleDraweeView picture. inflate builds the row
 * from R.layout.listview_unlocking_profile_visitors_unlocking_user_row and then calls bind. bind
 * resolves the four child ids in a fixed order. It either returns a fully populated object or
 * throws, naming the first view it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ListviewUnlockingProfileVisitorsUnlockingUserRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout unlockingProfileVisitorsUnlockingUserContainer;

  @NonNull
  public final TextView unlockingProfileVisitorsUnlockingUserInfo;

  @NonNull
  public final TextView unlockingProfileVisitorsUnlockingUserName;

  @NonNull
  public final SimpleDraweeView unlockingProfileVisitorsUnlockingUserPicture;

  /**
   * This holds the same view as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout unlockingProfileVisitorsUnlockingUserRoot;

  /**
   * The constructor is private, so bind is the only way in, and it has already checked every child
   * for null.
   */
  private ListviewUnlockingProfileVisitorsUnlockingUserRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout unlockingProfileVisitorsUnlockingUserContainer,
      @NonNull TextView unlockingProfileVisitorsUnlockingUserInfo,
      @NonNull TextView unlockingProfileVisitorsUnlockingUserName,
      @NonNull SimpleDraweeView unlockingProfileVisitorsUnlockingUserPicture,
      @NonNull RelativeLayout unlockingProfileVisitorsUnlockingUserRoot) {
    this.rootView = rootView;
    this.unlockingProfileVisitorsUnlockingUserContainer = unlockingProfileVisitorsUnlockingUserContainer;
    this.unlockingProfileVisitorsUnlockingUserInfo = unlockingProfileVisitorsUnlockingUserInfo;
    this.unlockingProfileVisitorsUnlockingUserName = unlockingProfileVisitorsUnlockingUserName;
    this.unlockingProfileVisitorsUnlockingUserPicture = unlockingProfileVisitorsUnlockingUserPicture;
    this.unlockingProfileVisitorsUnlockingUserRoot = unlockingProfileVisitorsUnlockingUserRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewUnlockingProfileVisitorsUnlockingUserRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the row is created detached and its layout params are not shaped by
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewUnlockingProfileVisitorsUnlockingUserRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching (false) so that bind receives the row view itself. Any
    // attachment is done explicitly afterwards.
    View root = inflater.inflate(R.layout.listview_unlocking_profile_visitors_unlocking_user_row, parent, false);
    // When this is true, parent has to be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewUnlockingProfileVisitorsUnlockingUserRowBinding bind(
      @NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Storing each id before its search is what lets the single throw after the block report the
      // right view. findChildViewById searches below rootView only.
      id = R.id.unlocking_profile_visitors_unlocking_user_container;
      LinearLayout unlockingProfileVisitorsUnlockingUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsUnlockingUserContainer == null) {
        break missingId;
      }

      id = R.id.unlocking_profile_visitors_unlocking_user_info;
      TextView unlockingProfileVisitorsUnlockingUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsUnlockingUserInfo == null) {
        break missingId;
      }

      id = R.id.unlocking_profile_visitors_unlocking_user_name;
      TextView unlockingProfileVisitorsUnlockingUserName = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsUnlockingUserName == null) {
        break missingId;
      }

      id = R.id.unlocking_profile_visitors_unlocking_user_picture;
      SimpleDraweeView unlockingProfileVisitorsUnlockingUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (unlockingProfileVisitorsUnlockingUserPicture == null) {
        break missingId;
      }

      // The cast comes after all four lookups. If the root is not a RelativeLayout, a
      // ClassCastException is thrown instead of the missing-view message, even though every child
      // was found.
      RelativeLayout unlockingProfileVisitorsUnlockingUserRoot = (RelativeLayout) rootView;

      return new ListviewUnlockingProfileVisitorsUnlockingUserRowBinding((RelativeLayout) rootView,
          unlockingProfileVisitorsUnlockingUserContainer, unlockingProfileVisitorsUnlockingUserInfo,
          unlockingProfileVisitorsUnlockingUserName, unlockingProfileVisitorsUnlockingUserPicture,
          unlockingProfileVisitorsUnlockingUserRoot);
    }
    // getResourceName maps the stored int id to a name such as
    // package:id/unlocking_profile_visitors_unlocking_user_info, which makes the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
