/*
 * Binds the user-picture layout, a FrameLayout root with a single required SimpleDraweeView.
 * inflate builds the tree and passes it to bind. bind either returns a binding with that view set
 * or throws a NullPointerException naming the missing id.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentUserPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView fragmentUserPicture;

  private FragmentUserPictureBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView fragmentUserPicture) {
    this.rootView = rootView;
    this.fragmentUserPicture = fragmentUserPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attachment happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_user_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup means any failure always reports fragment_user_picture.
      id = R.id.fragment_user_picture;
      SimpleDraweeView fragmentUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserPicture == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new FragmentUserPictureBinding((FrameLayout) rootView, fragmentUserPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
