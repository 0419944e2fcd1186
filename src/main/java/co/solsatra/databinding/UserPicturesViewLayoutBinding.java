/*
 * Binds a user pictures layout that holds a TabLayout used as an indicator and a ViewPager. The
 * binding does not connect the tabs to the pager or set an adapter; it only supplies both
 * references once bind has confirmed they exist. Bind is reached the same way from either inflate
 * overload.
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
import androidx.viewpager.widget.ViewPager;

import co.solsatra.R;

import com.google.android.material.tabs.TabLayout;

public final class UserPicturesViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout userPicturesIndicatorView;

  @NonNull
  public final ViewPager userPicturesPager;

  private UserPicturesViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout userPicturesIndicatorView, @NonNull ViewPager userPicturesPager) {
    this.rootView = rootView;
    this.userPicturesIndicatorView = userPicturesIndicatorView;
    this.userPicturesPager = userPicturesPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPicturesViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPicturesViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, and the actual attach is left to the flag
    // check below.
    View root = inflater.inflate(R.layout.user_pictures_view_layout, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPicturesViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The indicator is checked before the pager, so when both are missing only the indicator's
      // id is reported.
      id = R.id.user_pictures_indicator_view;
      TabLayout userPicturesIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (userPicturesIndicatorView == null) {
        break missingId;
      }

      id = R.id.user_pictures_pager;
      ViewPager userPicturesPager = ViewBindings.findChildViewById(rootView, id);
      if (userPicturesPager == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a RelativeLayout for the cast.
      return new UserPicturesViewLayoutBinding((RelativeLayout) rootView,
          userPicturesIndicatorView, userPicturesPager);
    }
    // id holds either user_pictures_indicator_view or user_pictures_pager, whichever lookup failed
    // first, and that name is what the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
