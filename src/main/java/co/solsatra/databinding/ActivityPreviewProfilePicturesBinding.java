/*
 * Holds typed references to the views of the activity_preview_profile_pictures layout so callers
 * need no repeated ID lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by ID and is the only caller of the private constructor, so
 * every instance holds all four views non-null. The first child that cannot be found ends binding
 * with a NullPointerException naming its resource.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityPreviewProfilePicturesBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chooseProfilePicturesRecycleview;

  @NonNull
  public final TextView chooseProfilePicturesSubtitleInfo;

  @NonNull
  public final LinearLayout chooseProfilePicturesSubtitleInfoLayout;

  @NonNull
  public final TextView chooseProfilePicturesTitleInfo;

  private ActivityPreviewProfilePicturesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chooseProfilePicturesRecycleview,
      @NonNull TextView chooseProfilePicturesSubtitleInfo,
      @NonNull LinearLayout chooseProfilePicturesSubtitleInfoLayout,
      @NonNull TextView chooseProfilePicturesTitleInfo) {
    this.rootView = rootView;
    this.chooseProfilePicturesRecycleview = chooseProfilePicturesRecycleview;
    this.chooseProfilePicturesSubtitleInfo = chooseProfilePicturesSubtitleInfo;
    this.chooseProfilePicturesSubtitleInfoLayout = chooseProfilePicturesSubtitleInfoLayout;
    this.chooseProfilePicturesTitleInfo = chooseProfilePicturesTitleInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewProfilePicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewProfilePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: parent only supplies layout parameters, and attaching by
    // hand afterwards keeps root pointing at the inflated layout rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_preview_profile_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewProfilePicturesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break out of this labeled block, it still
    // holds the ID that was not found.
    missingId: {
      id = R.id.choose_profile_pictures_recycleview;
      RecyclerView chooseProfilePicturesRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (chooseProfilePicturesRecycleview == null) {
        break missingId;
      }

      id = R.id.choose_profile_pictures_subtitle_info;
      TextView chooseProfilePicturesSubtitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (chooseProfilePicturesSubtitleInfo == null) {
        break missingId;
      }

      id = R.id.choose_profile_pictures_subtitle_info_layout;
      LinearLayout chooseProfilePicturesSubtitleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseProfilePicturesSubtitleInfoLayout == null) {
        break missingId;
      }

      id = R.id.choose_profile_pictures_title_info;
      TextView chooseProfilePicturesTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (chooseProfilePicturesTitleInfo == null) {
        break missingId;
      }

      return new ActivityPreviewProfilePicturesBinding((RelativeLayout) rootView,
          chooseProfilePicturesRecycleview, chooseProfilePicturesSubtitleInfo,
          chooseProfilePicturesSubtitleInfoLayout, chooseProfilePicturesTitleInfo);
    }
    // Example: with the subtitle TextView absent, id equals
    // R.id.choose_profile_pictures_subtitle_info and getResourceName gives a name like
    // package:id/choose_profile_pictures_subtitle_info. The two views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
