/*
 * Binds a profile picture preview row with a delete button, a more button, the layout around that
 * button, a drawee picture, a count text and a progress bar. Both inflate overloads build the row
 * from its layout and pass it to bind. bind resolves the six children in the order below and
 * constructs the holder only if all are found. Otherwise it throws with the resource name of the
 * first missing view. A view from elsewhere can be passed to bind directly, as long as its root is
 * a RelativeLayout.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class RecyclerviewPreviewProfilePicturesRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found as an ImageButton, unlike the more button, which is only required to be an ImageView.
   */
  @NonNull
  public final ImageButton recyclerviewPreviewProfilePicturesDeletePictureButton;

  /**
   * Typed only as ImageView, so the layout may use any ImageView subclass for it.
   */
  @NonNull
  public final ImageView recyclerviewPreviewProfilePicturesMoreButton;

  /**
   * A nested RelativeLayout found by id among the root's descendants. It is a separate view from
   * the root, even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout recyclerviewPreviewProfilePicturesMoreButtonLayout;

  /**
   * Drawee image view type from the imported com.facebook.drawee.view package.
   */
  @NonNull
  public final SimpleDraweeView recyclerviewPreviewProfilePicturesUserPicture;

  @NonNull
  public final TextView recyclerviewPreviewProfilePicturesUserPictureCount;

  /**
   * Looked up under the id user_picture_progressBar, whose mixed case must match the layout
   * exactly.
   */
  @NonNull
  public final ProgressBar recyclerviewPreviewProfilePicturesUserPictureProgressBar;

  /**
   * Only bind calls this, after each of the six views has been found. The parameter order matches
   * the lookup order in bind.
   */
  private RecyclerviewPreviewProfilePicturesRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton recyclerviewPreviewProfilePicturesDeletePictureButton,
      @NonNull ImageView recyclerviewPreviewProfilePicturesMoreButton,
      @NonNull RelativeLayout recyclerviewPreviewProfilePicturesMoreButtonLayout,
      @NonNull SimpleDraweeView recyclerviewPreviewProfilePicturesUserPicture,
      @NonNull TextView recyclerviewPreviewProfilePicturesUserPictureCount,
      @NonNull ProgressBar recyclerviewPreviewProfilePicturesUserPictureProgressBar) {
    this.rootView = rootView;
    this.recyclerviewPreviewProfilePicturesDeletePictureButton = recyclerviewPreviewProfilePicturesDeletePictureButton;
    this.recyclerviewPreviewProfilePicturesMoreButton = recyclerviewPreviewProfilePicturesMoreButton;
    this.recyclerviewPreviewProfilePicturesMoreButtonLayout = recyclerviewPreviewProfilePicturesMoreButtonLayout;
    this.recyclerviewPreviewProfilePicturesUserPicture = recyclerviewPreviewProfilePicturesUserPicture;
    this.recyclerviewPreviewProfilePicturesUserPictureCount = recyclerviewPreviewProfilePicturesUserPictureCount;
    this.recyclerviewPreviewProfilePicturesUserPictureProgressBar = recyclerviewPreviewProfilePicturesUserPictureProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewPreviewProfilePicturesRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes that need a container do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewPreviewProfilePicturesRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching goes through addView, which fails with
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.recyclerview_preview_profile_pictures_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewPreviewProfilePicturesRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    // Lookups stop at the first null, so only one missing view is ever reported. For example, if
    // both more_button_layout and user_picture_count are absent, the break after
    // more_button_layout leaves id holding that constant, and the count is never searched.
    missingId: {
      id = R.id.recyclerview_preview_profile_pictures_delete_picture_button;
      ImageButton recyclerviewPreviewProfilePicturesDeletePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPreviewProfilePicturesDeletePictureButton == null) {
        break missingId;
      }

      id = R.id.recyclerview_preview_profile_pictures_more_button;
      ImageView recyclerviewPreviewProfilePicturesMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPreviewProfilePicturesMoreButton == null) {
        break missingId;
      }

      id = R.id.recyclerview_preview_profile_pictures_more_button_layout;
      RelativeLayout recyclerviewPreviewProfilePicturesMoreButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPreviewProfilePicturesMoreButtonLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview_preview_profile_pictures_user_picture;
      SimpleDraweeView recyclerviewPreviewProfilePicturesUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPreviewProfilePicturesUserPicture == null) {
        break missingId;
      }

      id = R.id.recyclerview_preview_profile_pictures_user_picture_count;
      TextView recyclerviewPreviewProfilePicturesUserPictureCount = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPreviewProfilePicturesUserPictureCount == null) {
        break missingId;
      }

      id = R.id.recyclerview_preview_profile_pictures_user_picture_progressBar;
      ProgressBar recyclerviewPreviewProfilePicturesUserPictureProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPreviewProfilePicturesUserPictureProgressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new RecyclerviewPreviewProfilePicturesRowBinding((RelativeLayout) rootView,
          recyclerviewPreviewProfilePicturesDeletePictureButton,
          recyclerviewPreviewProfilePicturesMoreButton,
          recyclerviewPreviewProfilePicturesMoreButtonLayout,
          recyclerviewPreviewProfilePicturesUserPicture,
          recyclerviewPreviewProfilePicturesUserPictureCount,
          recyclerviewPreviewProfilePicturesUserPictureProgressBar);
    }
    // Runs only after a break. id is the failed lookup's constant, and getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
