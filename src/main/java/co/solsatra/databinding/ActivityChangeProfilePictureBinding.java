/*
 * Binds the profile-picture editing layout: a RelativeLayout root holding a Button, a
 * FloatingActionButton, a ProgressBar and a Fresco SimpleDraweeView for the picture. inflate
 * builds the layout and passes its root to bind. bind reuses the root itself as the
 * activityChangeProfilePicture field and looks up the other four views by id. It throws if any of
 * those four is missing.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityChangeProfilePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it from the root rather than through
   * a lookup.
   */
  @NonNull
  public final RelativeLayout activityChangeProfilePicture;

  @NonNull
  public final Button choosePicture;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SimpleDraweeView userPicture;

  /**
   * Private; bind supplies all arguments, passing the root cast for both the first and second
   * parameter.
   */
  private ActivityChangeProfilePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityChangeProfilePicture, @NonNull Button choosePicture,
      @NonNull FloatingActionButton floatingActionButton, @NonNull ProgressBar progressBar,
      @NonNull SimpleDraweeView userPicture) {
    this.rootView = rootView;
    this.activityChangeProfilePicture = activityChangeProfilePicture;
    this.choosePicture = choosePicture;
    this.floatingActionButton = floatingActionButton;
    this.progressBar = progressBar;
    this.userPicture = userPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root; the parent is passed only
    // for layout params.
    View root = inflater.inflate(R.layout.activity_change_profile_picture, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeProfilePictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only four ids are searched; the root needs no lookup, so a failure here can name only one of
    // the four children.
    missingId: {
      // The root is cast directly instead of searched for, so it is not subject to the null check;
      // a root that is not a RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout activityChangeProfilePicture = (RelativeLayout) rootView;

      id = R.id.choose_picture;
      Button choosePicture = ViewBindings.findChildViewById(rootView, id);
      if (choosePicture == null) {
        break missingId;
      }

      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.user_picture;
      SimpleDraweeView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      // By this point the root has already passed its cast, and all four children were found.
      return new ActivityChangeProfilePictureBinding((RelativeLayout) rootView,
          activityChangeProfilePicture, choosePicture, floatingActionButton, progressBar,
          userPicture);
    }
    // Converts the id of the first child that was not found into its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
