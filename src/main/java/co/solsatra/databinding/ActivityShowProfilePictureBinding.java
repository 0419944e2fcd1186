/*
 * Binds the activity_show_profile_picture layout: a PhotoDraweeView and two image buttons under a
 * RelativeLayout root. Both inflate overloads end in bind, which looks the three views up in
 * order. If any is absent, it throws, naming the first one not found.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import me.relex.photodraweeview.PhotoDraweeView;

public final class ActivityShowProfilePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoDraweeView userPictureFull;

  @NonNull
  public final ImageButton userPictureFullCloseButton;

  @NonNull
  public final ImageButton userPictureFullShareButton;

  private ActivityShowProfilePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoDraweeView userPictureFull,
      @NonNull ImageButton userPictureFullCloseButton,
      @NonNull ImageButton userPictureFullShareButton) {
    this.rootView = rootView;
    this.userPictureFull = userPictureFull;
    this.userPictureFullCloseButton = userPictureFullCloseButton;
    this.userPictureFullShareButton = userPictureFullShareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowProfilePictureBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the id that was not found. A
    // later view is reported only if every earlier one was found.
    missingId: {
      id = R.id.user_picture_full;
      PhotoDraweeView userPictureFull = ViewBindings.findChildViewById(rootView, id);
      if (userPictureFull == null) {
        break missingId;
      }

      id = R.id.user_picture_full_close_button;
      ImageButton userPictureFullCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (userPictureFullCloseButton == null) {
        break missingId;
      }

      id = R.id.user_picture_full_share_button;
      ImageButton userPictureFullShareButton = ViewBindings.findChildViewById(rootView, id);
      if (userPictureFullShareButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityShowProfilePictureBinding((RelativeLayout) rootView, userPictureFull,
          userPictureFullCloseButton, userPictureFullShareButton);
    }
    // Only reached by a break. The message carries the resource name, such as
    // package:id/user_picture_full_share_button when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
