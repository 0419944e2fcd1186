/*
 * Binds the activity_choose_profile_tag layout: a RelativeLayout root, also exposed as
 * activityChooseProfileTag, plus a LinearLayout, a ListView, a ViewPager, a Button, a TabLayout
 * and a TextInputLayout. Both inflate overloads delegate to bind. bind checks six child ids in
 * order and throws a NullPointerException naming the first one missing. Once built the instance is
 * immutable, and rootView and activityChooseProfileTag point at the same object.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import co.solsatra.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityChooseProfileTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the one cast root for both arguments,
   * so getRoot and this field are interchangeable.
   */
  @NonNull
  public final RelativeLayout activityChooseProfileTag;

  @NonNull
  public final LinearLayout noTagsSelectedInfo;

  @NonNull
  public final ListView profileTagsList;

  @NonNull
  public final ViewPager profileTagsViewpager;

  @NonNull
  public final Button saveItemsButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ActivityChooseProfileTagBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityChooseProfileTag, @NonNull LinearLayout noTagsSelectedInfo,
      @NonNull ListView profileTagsList, @NonNull ViewPager profileTagsViewpager,
      @NonNull Button saveItemsButton, @NonNull TabLayout tabLayout,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.activityChooseProfileTag = activityChooseProfileTag;
    this.noTagsSelectedInfo = noTagsSelectedInfo;
    this.profileTagsList = profileTagsList;
    this.profileTagsViewpager = profileTagsViewpager;
    this.saveItemsButton = saveItemsButton;
    this.tabLayout = tabLayout;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseProfileTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseProfileTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without the view being attached to it. Attaching is a
    // separate step that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_profile_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseProfileTagBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The root itself serves as this view instead of being looked up, so no id check applies to
      // it. The cast runs before any child lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when children are also missing.
      RelativeLayout activityChooseProfileTag = (RelativeLayout) rootView;

      // Ids resolve in the order no_tags_selected_info, profile_tags_list, profile_tags_viewpager,
      // save_items_button, tab_layout, text_input_layout. For example, a layout lacking both
      // save_items_button and tab_layout reports save_items_button, because the break leaves id at
      // the first failure.
      id = R.id.no_tags_selected_info;
      LinearLayout noTagsSelectedInfo = ViewBindings.findChildViewById(rootView, id);
      if (noTagsSelectedInfo == null) {
        break missingId;
      }

      id = R.id.profile_tags_list;
      ListView profileTagsList = ViewBindings.findChildViewById(rootView, id);
      if (profileTagsList == null) {
        break missingId;
      }

      id = R.id.profile_tags_viewpager;
      ViewPager profileTagsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (profileTagsViewpager == null) {
        break missingId;
      }

      id = R.id.save_items_button;
      Button saveItemsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveItemsButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The first argument casts rootView again, so it is the same reference as
      // activityChooseProfileTag.
      return new ActivityChooseProfileTagBinding((RelativeLayout) rootView, activityChooseProfileTag,
          noTagsSelectedInfo, profileTagsList, profileTagsViewpager, saveItemsButton, tabLayout,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
