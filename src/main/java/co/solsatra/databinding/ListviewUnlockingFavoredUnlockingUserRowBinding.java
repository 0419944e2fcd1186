/*
 * Binds a list row whose root is a RelativeLayout and gives direct handles to its LinearLayout
 * container, two text views (info and name) and a SimpleDraweeView picture. inflate inflates
 * R.layout.listview_unlocking_favored_unlocking_user_row and passes the result to bind. bind
 * resolves the four child ids in order and stops at the first one it cannot find. All fields are
 * final and non-null once construction succeeds.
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

public final class ListviewUnlockingFavoredUnlockingUserRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout unlockingFavoredUnlockingUserContainer;

  @NonNull
  public final TextView unlockingFavoredUnlockingUserInfo;

  @NonNull
  public final TextView unlockingFavoredUnlockingUserName;

  @NonNull
  public final SimpleDraweeView unlockingFavoredUnlockingUserPicture;

  /**
   * This is the same object as rootView, taken from the root cast in bind rather than from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout unlockingFavoredUnlockingUserRoot;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected a
   * missing child.
   */
  private ListviewUnlockingFavoredUnlockingUserRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout unlockingFavoredUnlockingUserContainer,
      @NonNull TextView unlockingFavoredUnlockingUserInfo,
      @NonNull TextView unlockingFavoredUnlockingUserName,
      @NonNull SimpleDraweeView unlockingFavoredUnlockingUserPicture,
      @NonNull RelativeLayout unlockingFavoredUnlockingUserRoot) {
    this.rootView = rootView;
    this.unlockingFavoredUnlockingUserContainer = unlockingFavoredUnlockingUserContainer;
    this.unlockingFavoredUnlockingUserInfo = unlockingFavoredUnlockingUserInfo;
    this.unlockingFavoredUnlockingUserName = unlockingFavoredUnlockingUserName;
    this.unlockingFavoredUnlockingUserPicture = unlockingFavoredUnlockingUserPicture;
    this.unlockingFavoredUnlockingUserRoot = unlockingFavoredUnlockingUserRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewUnlockingFavoredUnlockingUserRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the row is inflated without layout params from any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewUnlockingFavoredUnlockingUserRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row (false), so bind gets the row itself. Attachment happens
    // only below, and only when requested.
    View root = inflater.inflate(R.layout.listview_unlocking_favored_unlocking_user_row, parent, false);
    // If this is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewUnlockingFavoredUnlockingUserRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Assigning id before each search means that a break leaves id holding the first absent
      // child. For example, if the name view is missing, id is
      // R.id.unlocking_favored_unlocking_user_name.
      id = R.id.unlocking_favored_unlocking_user_container;
      LinearLayout unlockingFavoredUnlockingUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredUnlockingUserContainer == null) {
        break missingId;
      }

      id = R.id.unlocking_favored_unlocking_user_info;
      TextView unlockingFavoredUnlockingUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredUnlockingUserInfo == null) {
        break missingId;
      }

      id = R.id.unlocking_favored_unlocking_user_name;
      TextView unlockingFavoredUnlockingUserName = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredUnlockingUserName == null) {
        break missingId;
      }

      id = R.id.unlocking_favored_unlocking_user_picture;
      SimpleDraweeView unlockingFavoredUnlockingUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (unlockingFavoredUnlockingUserPicture == null) {
        break missingId;
      }

      // This cast runs only after all four children were found. A root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      RelativeLayout unlockingFavoredUnlockingUserRoot = (RelativeLayout) rootView;

      return new ListviewUnlockingFavoredUnlockingUserRowBinding((RelativeLayout) rootView,
          unlockingFavoredUnlockingUserContainer, unlockingFavoredUnlockingUserInfo,
          unlockingFavoredUnlockingUserName, unlockingFavoredUnlockingUserPicture,
          unlockingFavoredUnlockingUserRoot);
    }
    // Converts the failing id into its resource name, of the form package:id/entry, so the
    // exception says which view is missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
