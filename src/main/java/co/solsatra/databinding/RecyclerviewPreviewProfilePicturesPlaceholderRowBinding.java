/*
 * Binds the placeholder cell of a profile picture preview row. It holds an add-picture button, a
 * placeholder drawee image and a count text. Both inflate overloads create the cell from its
 * layout and pass it to bind. bind looks up the three children in the order below and either
 * returns the holder or throws with the resource name of the first one missing. A view inflated
 * some other way can be passed to bind directly, as long as its root is a RelativeLayout.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class RecyclerviewPreviewProfilePicturesPlaceholderRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found as an ImageButton, so the layout's view with this id must be of a type assignable to it.
   */
  @NonNull
  public final ImageButton recyclerviewPreviewProfilePicturesAddPictureButton;

  /**
   * Drawee image view type from the imported com.facebook.drawee.view package, looked up by id
   * like the other children.
   */
  @NonNull
  public final SimpleDraweeView recyclerviewPreviewProfilePicturesUserPicturePlaceholder;

  @NonNull
  public final TextView recyclerviewPreviewProfilePicturesUserPicturePlaceholderCount;

  /**
   * Only bind calls this, and only after all three lookups have returned non-null views.
   */
  private RecyclerviewPreviewProfilePicturesPlaceholderRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton recyclerviewPreviewProfilePicturesAddPictureButton,
      @NonNull SimpleDraweeView recyclerviewPreviewProfilePicturesUserPicturePlaceholder,
      @NonNull TextView recyclerviewPreviewProfilePicturesUserPicturePlaceholderCount) {
    this.rootView = rootView;
    this.recyclerviewPreviewProfilePicturesAddPictureButton = recyclerviewPreviewProfilePicturesAddPictureButton;
    this.recyclerviewPreviewProfilePicturesUserPicturePlaceholder = recyclerviewPreviewProfilePicturesUserPicturePlaceholder;
    this.recyclerviewPreviewProfilePicturesUserPicturePlaceholderCount = recyclerviewPreviewProfilePicturesUserPicturePlaceholderCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPreviewProfilePicturesPlaceholderRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means root layout attributes that need a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPreviewProfilePicturesPlaceholderRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching goes through addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.recyclerview_preview_profile_pictures_placeholder_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPreviewProfilePicturesPlaceholderRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    // The button is checked first, then the placeholder image, then the count. If the image and
    // the count are both absent, the message names only the image's id.
    missingId: {
      id = R.id.recyclerview_preview_profile_pictures_add_picture_button;
      ImageButton recyclerviewPreviewProfilePicturesAddPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPreviewProfilePicturesAddPictureButton == null) {
        break missingId;
      }

      id = R.id.recyclerview_preview_profile_pictures_user_picture_placeholder;
      SimpleDraweeView recyclerviewPreviewProfilePicturesUserPicturePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPreviewProfilePicturesUserPicturePlaceholder == null) {
        break missingId;
      }

      id = R.id.recyclerview_preview_profile_pictures_user_picture_placeholder_count;
      TextView recyclerviewPreviewProfilePicturesUserPicturePlaceholderCount = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPreviewProfilePicturesUserPicturePlaceholderCount == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new RecyclerviewPreviewProfilePicturesPlaceholderRowBinding((RelativeLayout) rootView,
          recyclerviewPreviewProfilePicturesAddPictureButton,
          recyclerviewPreviewProfilePicturesUserPicturePlaceholder,
          recyclerviewPreviewProfilePicturesUserPicturePlaceholderCount);
    }
    // id holds the constant of the failed lookup. getResourceName turns it into the full name
    // shown after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
