/*
 * Binds the tutorial layout, exposing a RelativeLayout container with a picture, a title and a
 * text under a FrameLayout root. inflate builds the tree and hands it to bind. bind looks the four
 * views up in alphabetical order of id name and returns a binding only when all four exist, so its
 * fields are never null.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout tutorialContainerLayout;

  @NonNull
  public final ImageView tutorialInfoPicture;

  @NonNull
  public final TextView tutorialInfoText;

  @NonNull
  public final TextView tutorialInfoTitle;

  /**
   * Private, so every instance comes from bind with all four views already verified.
   */
  private FragmentTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout tutorialContainerLayout, @NonNull ImageView tutorialInfoPicture,
      @NonNull TextView tutorialInfoText, @NonNull TextView tutorialInfoTitle) {
    this.rootView = rootView;
    this.tutorialContainerLayout = tutorialContainerLayout;
    this.tutorialInfoPicture = tutorialInfoPicture;
    this.tutorialInfoText = tutorialInfoText;
    this.tutorialInfoTitle = tutorialInfoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent layout params that is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only lends layout params. Attaching below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view. If
    // tutorial_info_picture and tutorial_info_title are both absent, the picture is reported,
    // because it is checked second and the title fourth.
    missingId: {
      id = R.id.tutorial_container_layout;
      RelativeLayout tutorialContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContainerLayout == null) {
        break missingId;
      }

      id = R.id.tutorial_info_picture;
      ImageView tutorialInfoPicture = ViewBindings.findChildViewById(rootView, id);
      if (tutorialInfoPicture == null) {
        break missingId;
      }

      id = R.id.tutorial_info_text;
      TextView tutorialInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialInfoText == null) {
        break missingId;
      }

      id = R.id.tutorial_info_title;
      TextView tutorialInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialInfoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new FragmentTutorialBinding((FrameLayout) rootView, tutorialContainerLayout,
          tutorialInfoPicture, tutorialInfoText, tutorialInfoTitle);
    }
    // The resource name in the message identifies exactly which of the four views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
