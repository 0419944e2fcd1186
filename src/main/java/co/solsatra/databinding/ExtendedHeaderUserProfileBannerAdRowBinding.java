/*
 * Binds a row whose RelativeLayout root holds one FrameLayout. inflate creates the views and bind
 * locates that frame by ID. bind throws with the ID's resource name if the frame is missing, so a
 * returned binding never has a null field.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ExtendedHeaderUserProfileBannerAdRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout extendedHeaderUserProfileBannerContainer;

  private ExtendedHeaderUserProfileBannerAdRowBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout extendedHeaderUserProfileBannerContainer) {
    this.rootView = rootView;
    this.extendedHeaderUserProfileBannerContainer = extendedHeaderUserProfileBannerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderUserProfileBannerAdRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderUserProfileBannerAdRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the row root is returned instead of the parent. Passing parent still
    // yields layout params that suit it.
    View root = inflater.inflate(R.layout.extended_header_user_profile_banner_ad_row, parent, false);
    // A true value needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderUserProfileBannerAdRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one required child. Setting id before the lookup lets the error path name it.
      id = R.id.extended_header_user_profile_banner_container;
      FrameLayout extendedHeaderUserProfileBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileBannerContainer == null) {
        break missingId;
      }

      // A root of another type than RelativeLayout makes this cast throw ClassCastException.
      return new ExtendedHeaderUserProfileBannerAdRowBinding((RelativeLayout) rootView,
          extendedHeaderUserProfileBannerContainer);
    }
    // The numeric ID is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
