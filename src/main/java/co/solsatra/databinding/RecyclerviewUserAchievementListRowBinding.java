/*
 * Wraps one inflated achievement-row layout and exposes its icon, level container and name views
 * as fields, so callers do not have to look them up. Both inflate overloads lead into bind, which
 * confirms every required child exists before the private constructor runs. A built instance
 * therefore holds three non-null view references for its whole life. It keeps only references and
 * adds no state of its own.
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

public final class RecyclerviewUserAchievementListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView userAchievementsIcon;

  @NonNull
  public final LinearLayout userAchievementsLevelLayout;

  @NonNull
  public final TextView userAchievementsName;

  private RecyclerviewUserAchievementListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView userAchievementsIcon,
      @NonNull LinearLayout userAchievementsLevelLayout,
      @NonNull TextView userAchievementsName) {
    this.rootView = rootView;
    this.userAchievementsIcon = userAchievementsIcon;
    this.userAchievementsLevelLayout = userAchievementsLevelLayout;
    this.userAchievementsName = userAchievementsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewUserAchievementListRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewUserAchievementListRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it, while the actual attach is left to the check below and happens at most once.
    View root = inflater.inflate(R.layout.recyclerview_user_achievement_list_row, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewUserAchievementListRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.user_achievements_icon;
      ImageView userAchievementsIcon = ViewBindings.findChildViewById(rootView, id);
      if (userAchievementsIcon == null) {
        break missingId;
      }

      id = R.id.user_achievements_level_layout;
      LinearLayout userAchievementsLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAchievementsLevelLayout == null) {
        break missingId;
      }

      id = R.id.user_achievements_name;
      TextView userAchievementsName = ViewBindings.findChildViewById(rootView, id);
      if (userAchievementsName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // fails here with a ClassCastException.
      return new RecyclerviewUserAchievementListRowBinding((RelativeLayout) rootView,
          userAchievementsIcon, userAchievementsLevelLayout, userAchievementsName);
    }
    // id still holds the last id tried. For example, if the icon is found but the level layout is
    // not, the name lookup is skipped and the message names the level layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
