/*
 * Binds the extended_header_show_match_banner_ad_row layout, a RelativeLayout root holding one
 * FrameLayout exposed as extendedHeaderUserProfileBannerContainer. inflate builds the tree and
 * hands it to bind. bind throws if the FrameLayout is missing, so callers always get both views.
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

public final class ExtendedHeaderShowMatchBannerAdRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is found by the ID extended_header_user_profile_banner_container, and bind throws
   * if no child below the root carries that ID.
   */
  @NonNull
  public final FrameLayout extendedHeaderUserProfileBannerContainer;

  private ExtendedHeaderShowMatchBannerAdRowBinding(@NonNull RelativeLayout rootView,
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
  public static ExtendedHeaderShowMatchBannerAdRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderShowMatchBannerAdRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout's own root rather than parent,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.extended_header_show_match_banner_ad_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderShowMatchBannerAdRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.extended_header_user_profile_banner_container;
      FrameLayout extendedHeaderUserProfileBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileBannerContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after the child
      // lookup has already succeeded.
      return new ExtendedHeaderShowMatchBannerAdRowBinding((RelativeLayout) rootView,
          extendedHeaderUserProfileBannerContainer);
    }
    // This runs only when the container lookup fails, so the message always names
    // extended_header_user_profile_banner_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
