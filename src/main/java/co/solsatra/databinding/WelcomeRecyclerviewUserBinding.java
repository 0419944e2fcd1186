/*
 * Binds a welcome-screen user item with a ConstraintLayout root and one Fresco picture view.
 * Inflation and direct binding both go through bind, which requires the picture to exist before
 * building the instance.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class WelcomeRecyclerviewUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView userPicture;

  private WelcomeRecyclerviewUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView userPicture) {
    this.rootView = rootView;
    this.userPicture = userPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeRecyclerviewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeRecyclerviewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; attachment waits for
    // the flag.
    View root = inflater.inflate(R.layout.welcome_recyclerview_user, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent for this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeRecyclerviewUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.user_picture;
      SimpleDraweeView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching the declared type of rootView and getRoot.
      return new WelcomeRecyclerviewUserBinding((ConstraintLayout) rootView, userPicture);
    }
    // user_picture is the only id looked up, so it is the only name this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
