/*
 * Binds a profile row layout: a Fresco picture view, the layout around it and an online-status
 * layout, all held as final fields. Callers either inflate a fresh row through one of the inflate
 * overloads or hand an already inflated root to bind. Each path ends in the same three lookups, so
 * no instance exists unless all three views were found.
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

public final class RecyclerviewUserProfileBottomListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView onlineUserPicture;

  @NonNull
  public final RelativeLayout userPictureLayout;

  @NonNull
  public final RelativeLayout userStatusOnline;

  private RecyclerviewUserProfileBottomListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView onlineUserPicture, @NonNull RelativeLayout userPictureLayout,
      @NonNull RelativeLayout userStatusOnline) {
    this.rootView = rootView;
    this.onlineUserPicture = onlineUserPicture;
    this.userPictureLayout = userPictureLayout;
    this.userStatusOnline = userStatusOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewUserProfileBottomListRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewUserProfileBottomListRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the root but leaves
    // attachment to the explicit addView below, so the view is never added twice.
    View root = inflater.inflate(R.layout.recyclerview_user_profile_bottom_list_row, parent,
        false);
    // attachToParent set to true with a null parent fails at addView, so callers that attach must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewUserProfileBottomListRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.online_user_picture;
      SimpleDraweeView onlineUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (onlineUserPicture == null) {
        break missingId;
      }

      id = R.id.user_picture_layout;
      RelativeLayout userPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPictureLayout == null) {
        break missingId;
      }

      id = R.id.user_status_online;
      RelativeLayout userStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (userStatusOnline == null) {
        break missingId;
      }

      // The root is assumed to be a RelativeLayout; a layout whose top element changes type would
      // fail at this cast rather than at a lookup.
      return new RecyclerviewUserProfileBottomListRowBinding((RelativeLayout) rootView,
          onlineUserPicture, userPictureLayout, userStatusOnline);
    }
    // Because each lookup assigns id before searching, a missing user_status_online alone leaves
    // id at that value, and its full resource name ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
