/*
 * Provides typed references to the three child views of a row layout: an ImageView, a LinearLayout
 * and a TextView under a RelativeLayout root. inflate creates the views and hands the root to
 * bind. bind finds each child by ID in order and throws, naming the first missing ID, so a
 * returned binding has every field set.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ExtendedHeaderUserProfileAchievementListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are final and assigned only in the private constructor. bind guarantees none is null.
   */
  @NonNull
  public final ImageView extendedHeaderUserProfileAchievementsIcon;

  @NonNull
  public final LinearLayout extendedHeaderUserProfileAchievementsLevelLayout;

  @NonNull
  public final TextView extendedHeaderUserProfileAchievementsName;

  private ExtendedHeaderUserProfileAchievementListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView extendedHeaderUserProfileAchievementsIcon,
      @NonNull LinearLayout extendedHeaderUserProfileAchievementsLevelLayout,
      @NonNull TextView extendedHeaderUserProfileAchievementsName) {
    this.rootView = rootView;
    this.extendedHeaderUserProfileAchievementsIcon = extendedHeaderUserProfileAchievementsIcon;
    this.extendedHeaderUserProfileAchievementsLevelLayout = extendedHeaderUserProfileAchievementsLevelLayout;
    this.extendedHeaderUserProfileAchievementsName = extendedHeaderUserProfileAchievementsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderUserProfileAchievementListRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderUserProfileAchievementListRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the inflater returns the row's root. parent is only used to build
    // matching layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.extended_header_user_profile_achievement_list_row, parent, false);
    // parent must be non-null when this is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderUserProfileAchievementListRowBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, past the return, to the error path, with id
    // holding the ID being looked up.
    missingId: {
      // Order matters only for which ID gets reported. If the icon is found but the level layout
      // is missing, id is R.id.extended_header_user_profile_achievements_level_layout at the
      // break, and the name lookup never runs.
      id = R.id.extended_header_user_profile_achievements_icon;
      ImageView extendedHeaderUserProfileAchievementsIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileAchievementsIcon == null) {
        break missingId;
      }

      id = R.id.extended_header_user_profile_achievements_level_layout;
      // The result is cast to LinearLayout on assignment, so a view of a different type under this
      // ID throws ClassCastException.
      LinearLayout extendedHeaderUserProfileAchievementsLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileAchievementsLevelLayout == null) {
        break missingId;
      }

      id = R.id.extended_header_user_profile_achievements_name;
      TextView extendedHeaderUserProfileAchievementsName = ViewBindings.findChildViewById(rootView, id);
      if (extendedHeaderUserProfileAchievementsName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast fails if the root is not a
      // RelativeLayout.
      return new ExtendedHeaderUserProfileAchievementListRowBinding((RelativeLayout) rootView,
          extendedHeaderUserProfileAchievementsIcon,
          extendedHeaderUserProfileAchievementsLevelLayout,
          extendedHeaderUserProfileAchievementsName);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
