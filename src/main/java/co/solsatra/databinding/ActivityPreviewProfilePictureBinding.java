/*
 * Binds the profile-picture preview layout, a RelativeLayout root containing a SimpleDraweeView.
 * Unlike userPicture, activityPreviewProfilePicture is not looked up: bind takes it from the root
 * itself, so that field and getRoot return the same object. Only userPicture can be missing, and
 * that is the only case that throws.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityPreviewProfilePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view, not a child; it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout activityPreviewProfilePicture;

  @NonNull
  public final SimpleDraweeView userPicture;

  private ActivityPreviewProfilePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPreviewProfilePicture,
      @NonNull SimpleDraweeView userPicture) {
    this.rootView = rootView;
    this.activityPreviewProfilePicture = activityPreviewProfilePicture;
    this.userPicture = userPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent by hand only if asked; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewProfilePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly because findChildViewById searches only descendants and would
      // not find the root by its own id; this cast throws ClassCastException for a
      // non-RelativeLayout root before any lookup.
      RelativeLayout activityPreviewProfilePicture = (RelativeLayout) rootView;

      id = R.id.user_picture;
      SimpleDraweeView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts yield the same object, so
      // activityPreviewProfilePicture equals getRoot().
      return new ActivityPreviewProfilePictureBinding((RelativeLayout) rootView,
          activityPreviewProfilePicture, userPicture);
    }
    // Only the id of user_picture can reach here, since the root assignment above has no null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
