/*
 * Binds the picture-upload layout: a RelativeLayout root holding a LinearLayout and a
 * SimpleDraweeView, the image view of the Fresco library. Both inflate overloads end in bind,
 * which looks the two views up in order and builds the binding only if both exist. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityPictureUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout pictureUploadChoosePictureLayout;

  @NonNull
  public final SimpleDraweeView pictureUploadSelectedPicture;

  private ActivityPictureUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout pictureUploadChoosePictureLayout,
      @NonNull SimpleDraweeView pictureUploadSelectedPicture) {
    this.rootView = rootView;
    this.pictureUploadChoosePictureLayout = pictureUploadChoosePictureLayout;
    this.pictureUploadSelectedPicture = pictureUploadSelectedPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_picture_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureUploadBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the first view not found; if the
    // LinearLayout exists but the drawee view does not, id ends as
    // R.id.picture_upload_selected_picture.
    int id;
    missingId: {
      id = R.id.picture_upload_choose_picture_layout;
      LinearLayout pictureUploadChoosePictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (pictureUploadChoosePictureLayout == null) {
        break missingId;
      }

      id = R.id.picture_upload_selected_picture;
      SimpleDraweeView pictureUploadSelectedPicture = ViewBindings.findChildViewById(rootView, id);
      if (pictureUploadSelectedPicture == null) {
        break missingId;
      }

      // Both views are non-null here; the root cast throws ClassCastException if the layout root
      // is not a RelativeLayout.
      return new ActivityPictureUploadBinding((RelativeLayout) rootView,
          pictureUploadChoosePictureLayout, pictureUploadSelectedPicture);
    }
    // The message carries the resource name, not the raw int, so the failure is readable without
    // looking up the R table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
