/*
 * Binds the extended_header_show_match_list_description_row layout: a RelativeLayout root plus
 * thirteen child views. These are the description text and, for each of category, gender ratio,
 * joined-user count and open/close type, a container, an icon and a text. Inflation ends in bind,
 * which looks each child up by id in a fixed order, stops at the first one absent and throws with
 * that id's resource name. The constructor is private and bind calls it only once every lookup
 * succeeds, so each field of a returned binding refers to a real view.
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

public final class ExtendedHeaderShowMatchListDescriptionRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set from the view found under the id with the matching snake_case
   * name, e.g. extended_show_match_category_container.
   */
  @NonNull
  public final LinearLayout extendedShowMatchCategoryContainer;

  @NonNull
  public final ImageView extendedShowMatchCategoryIcon;

  @NonNull
  public final TextView extendedShowMatchCategoryName;

  @NonNull
  public final TextView extendedShowMatchDescription;

  @NonNull
  public final TextView extendedShowMatchGenderRatio;

  @NonNull
  public final LinearLayout extendedShowMatchGenderRatioContainer;

  @NonNull
  public final ImageView extendedShowMatchGenderRatioIcon;

  @NonNull
  public final TextView extendedShowMatchJoinedUsersCount;

  @NonNull
  public final LinearLayout extendedShowMatchJoinedUsersCountContainer;

  @NonNull
  public final ImageView extendedShowMatchJoinedUsersCountIcon;

  @NonNull
  public final TextView extendedShowMatchOpenCloseType;

  @NonNull
  public final LinearLayout extendedShowMatchOpenCloseTypeContainer;

  @NonNull
  public final ImageView extendedShowMatchOpenCloseTypeIcon;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * at the end of bind.
   */
  private ExtendedHeaderShowMatchListDescriptionRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout extendedShowMatchCategoryContainer,
      @NonNull ImageView extendedShowMatchCategoryIcon,
      @NonNull TextView extendedShowMatchCategoryName, @NonNull TextView extendedShowMatchDescription,
      @NonNull TextView extendedShowMatchGenderRatio,
      @NonNull LinearLayout extendedShowMatchGenderRatioContainer,
      @NonNull ImageView extendedShowMatchGenderRatioIcon,
      @NonNull TextView extendedShowMatchJoinedUsersCount,
      @NonNull LinearLayout extendedShowMatchJoinedUsersCountContainer,
      @NonNull ImageView extendedShowMatchJoinedUsersCountIcon,
      @NonNull TextView extendedShowMatchOpenCloseType,
      @NonNull LinearLayout extendedShowMatchOpenCloseTypeContainer,
      @NonNull ImageView extendedShowMatchOpenCloseTypeIcon) {
    this.rootView = rootView;
    this.extendedShowMatchCategoryContainer = extendedShowMatchCategoryContainer;
    this.extendedShowMatchCategoryIcon = extendedShowMatchCategoryIcon;
    this.extendedShowMatchCategoryName = extendedShowMatchCategoryName;
    this.extendedShowMatchDescription = extendedShowMatchDescription;
    this.extendedShowMatchGenderRatio = extendedShowMatchGenderRatio;
    this.extendedShowMatchGenderRatioContainer = extendedShowMatchGenderRatioContainer;
    this.extendedShowMatchGenderRatioIcon = extendedShowMatchGenderRatioIcon;
    this.extendedShowMatchJoinedUsersCount = extendedShowMatchJoinedUsersCount;
    this.extendedShowMatchJoinedUsersCountContainer = extendedShowMatchJoinedUsersCountContainer;
    this.extendedShowMatchJoinedUsersCountIcon = extendedShowMatchJoinedUsersCountIcon;
    this.extendedShowMatchOpenCloseType = extendedShowMatchOpenCloseType;
    this.extendedShowMatchOpenCloseTypeContainer = extendedShowMatchOpenCloseTypeContainer;
    this.extendedShowMatchOpenCloseTypeIcon = extendedShowMatchOpenCloseTypeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root stored by bind; callers add this view, not the binding, to a hierarchy.
    return rootView;
  }

  @NonNull
  public static ExtendedHeaderShowMatchListDescriptionRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListDescriptionRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. attachToRoot is false so that
    // attaching happens in the next step, and only on request.
    View root = inflater.inflate(R.layout.extended_header_show_match_list_description_row, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedHeaderShowMatchListDescriptionRowBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // The id variable is declared outside this labelled block, so after a break it still holds the
    // id whose lookup failed.
    missingId: {
      // Lookups run in this order and the first null wins. If the category container is found but
      // the icon is not, id is left at extended_show_match_category_icon and later views are never
      // searched.
      id = R.id.extended_show_match_category_container;
      // findChildViewById searches below rootView by id, and the result is cast to the declared
      // type on assignment. A view of another class under this id therefore throws
      // ClassCastException instead of breaking out.
      LinearLayout extendedShowMatchCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchCategoryContainer == null) {
        break missingId;
      }

      id = R.id.extended_show_match_category_icon;
      ImageView extendedShowMatchCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchCategoryIcon == null) {
        break missingId;
      }

      id = R.id.extended_show_match_category_name;
      TextView extendedShowMatchCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchCategoryName == null) {
        break missingId;
      }

      id = R.id.extended_show_match_description;
      TextView extendedShowMatchDescription = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchDescription == null) {
        break missingId;
      }

      id = R.id.extended_show_match_gender_ratio;
      TextView extendedShowMatchGenderRatio = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchGenderRatio == null) {
        break missingId;
      }

      id = R.id.extended_show_match_gender_ratio_container;
      LinearLayout extendedShowMatchGenderRatioContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchGenderRatioContainer == null) {
        break missingId;
      }

      id = R.id.extended_show_match_gender_ratio_icon;
      ImageView extendedShowMatchGenderRatioIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchGenderRatioIcon == null) {
        break missingId;
      }

      id = R.id.extended_show_match_joined_users_count;
      TextView extendedShowMatchJoinedUsersCount = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchJoinedUsersCount == null) {
        break missingId;
      }

      id = R.id.extended_show_match_joined_users_count_container;
      LinearLayout extendedShowMatchJoinedUsersCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchJoinedUsersCountContainer == null) {
        break missingId;
      }

      id = R.id.extended_show_match_joined_users_count_icon;
      ImageView extendedShowMatchJoinedUsersCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchJoinedUsersCountIcon == null) {
        break missingId;
      }

      id = R.id.extended_show_match_open_close_type;
      TextView extendedShowMatchOpenCloseType = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchOpenCloseType == null) {
        break missingId;
      }

      id = R.id.extended_show_match_open_close_type_container;
      LinearLayout extendedShowMatchOpenCloseTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchOpenCloseTypeContainer == null) {
        break missingId;
      }

      id = R.id.extended_show_match_open_close_type_icon;
      ImageView extendedShowMatchOpenCloseTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedShowMatchOpenCloseTypeIcon == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ExtendedHeaderShowMatchListDescriptionRowBinding((RelativeLayout) rootView,
          extendedShowMatchCategoryContainer, extendedShowMatchCategoryIcon,
          extendedShowMatchCategoryName, extendedShowMatchDescription,
          extendedShowMatchGenderRatio, extendedShowMatchGenderRatioContainer,
          extendedShowMatchGenderRatioIcon, extendedShowMatchJoinedUsersCount,
          extendedShowMatchJoinedUsersCountContainer, extendedShowMatchJoinedUsersCountIcon,
          extendedShowMatchOpenCloseType, extendedShowMatchOpenCloseTypeContainer,
          extendedShowMatchOpenCloseTypeIcon);
    }
    // getResourceName yields a package:type/entry name, so the message reads like Missing required
    // view with ID: package:id/extended_show_match_category_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an exception rather than a null return, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
