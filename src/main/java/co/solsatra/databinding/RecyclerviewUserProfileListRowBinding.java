/*
 * Holds the root and the single Fresco picture view of a profile list row. Rows come from inflate,
 * or from bind when the root is already inflated, and both routes check for the picture before
 * building the binding.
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

public final class RecyclerviewUserProfileListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView onlineUserPicture;

  private RecyclerviewUserProfileListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView onlineUserPicture) {
    this.rootView = rootView;
    this.onlineUserPicture = onlineUserPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewUserProfileListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewUserProfileListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.recyclerview_user_profile_list_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewUserProfileListRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.online_user_picture;
      SimpleDraweeView onlineUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (onlineUserPicture == null) {
        break missingId;
      }

      // The constructor is reached only after the picture lookup succeeds, and the root must be a
      // RelativeLayout for the cast to hold.
      return new RecyclerviewUserProfileListRowBinding((RelativeLayout) rootView, onlineUserPicture);
    }
    // With a single lookup, id can only be the picture's id here, so the message always names
    // online_user_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
