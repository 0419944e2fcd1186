/*
 * Gives typed access to the main screen's views. inflate builds the R.layout.activity_main tree
 * and passes its root to bind. bind finds every required child by id and hands them all to the
 * private constructor. The result holds fixed references into that one tree: toolbar and location
 * row, tabs, filter chips, two extended floating buttons, bottom navigation and the own-user
 * header, with getRoot returning the top ConstraintLayout. bind either returns with every field
 * non-null or throws, so a caller never gets a partly filled binding.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot; bind puts the same object into
   * containerMain as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final Chip chipAge;

  @NonNull
  public final Chip chipAllFilters;

  @NonNull
  public final Chip chipCategories;

  @NonNull
  public final Chip chipExactDate;

  /**
   * The chips are looked up from the whole tree, not through this group, so each chip field is
   * filled on its own even though they may sit inside it.
   */
  @NonNull
  public final ChipGroup chipGroupFilters;

  @NonNull
  public final Chip chipHideFullMeetings;

  @NonNull
  public final Chip chipType;

  @NonNull
  public final ConstraintLayout containerFilterChips;

  /**
   * Not found by id: bind casts the root view itself into this field, so containerMain and getRoot
   * refer to one object.
   */
  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ExtendedFloatingActionButton mainCreateMatchFab;

  @NonNull
  public final ExtendedFloatingActionButton mainExploreFilterFab;

  @NonNull
  public final ConstraintLayout mainToolbarContainer;

  @NonNull
  public final ConstraintLayout mainToolbarContainerLocation;

  @NonNull
  public final TextView mainToolbarLocationText;

  @NonNull
  public final ImageView mainToolbarLogo;

  @NonNull
  public final ImageView mainToolbarMarker;

  @NonNull
  public final TextView ownJob;

  @NonNull
  public final ConstraintLayout ownUserInfoLayout;

  @NonNull
  public final SimpleDraweeView ownUserPicture;

  @NonNull
  public final TextView ownUsername;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null.
   * There are six Chip and six ConstraintLayout parameters, so swapping two arguments of the same
   * type in the call would still compile but bind the wrong views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BottomNavigationView bottomNavigationView,
      @NonNull Chip chipAge, @NonNull Chip chipAllFilters, @NonNull Chip chipCategories,
      @NonNull Chip chipExactDate, @NonNull ChipGroup chipGroupFilters,
      @NonNull Chip chipHideFullMeetings, @NonNull Chip chipType,
      @NonNull ConstraintLayout containerFilterChips, @NonNull ConstraintLayout containerMain,
      @NonNull CoordinatorLayout coordinator, @NonNull ExtendedFloatingActionButton mainCreateMatchFab,
      @NonNull ExtendedFloatingActionButton mainExploreFilterFab,
      @NonNull ConstraintLayout mainToolbarContainer,
      @NonNull ConstraintLayout mainToolbarContainerLocation,
      @NonNull TextView mainToolbarLocationText, @NonNull ImageView mainToolbarLogo,
      @NonNull ImageView mainToolbarMarker, @NonNull TextView ownJob,
      @NonNull ConstraintLayout ownUserInfoLayout, @NonNull SimpleDraweeView ownUserPicture,
      @NonNull TextView ownUsername, @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigationView = bottomNavigationView;
    this.chipAge = chipAge;
    this.chipAllFilters = chipAllFilters;
    this.chipCategories = chipCategories;
    this.chipExactDate = chipExactDate;
    this.chipGroupFilters = chipGroupFilters;
    this.chipHideFullMeetings = chipHideFullMeetings;
    this.chipType = chipType;
    this.containerFilterChips = containerFilterChips;
    this.containerMain = containerMain;
    this.coordinator = coordinator;
    this.mainCreateMatchFab = mainCreateMatchFab;
    this.mainExploreFilterFab = mainExploreFilterFab;
    this.mainToolbarContainer = mainToolbarContainer;
    this.mainToolbarContainerLocation = mainToolbarContainerLocation;
    this.mainToolbarLocationText = mainToolbarLocationText;
    this.mainToolbarLogo = mainToolbarLogo;
    this.mainToolbarMarker = mainToolbarMarker;
    this.ownJob = ownJob;
    this.ownUserInfoLayout = ownUserInfoLayout;
    this.ownUserPicture = ownUserPicture;
    this.ownUsername = ownUsername;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the View declared by ViewBinding to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout params from a container, and it is
    // never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the inflater from attaching it, and the step below does that instead. attachToParent true
    // with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root is already
    // in parent.
    return bind(root);
  }

  /**
   * Expects the root of an activity_main tree. Lookups run in a fixed order, and the first missing
   * view stops the rest.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skips the constructor call and falls
    // through to the throw below with id still naming the absent view; the only normal exit is the
    // return at the end of the block.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view has this id. If a view has the id but a different type, the assignment throws
      // ClassCastException instead of reaching the missing-id report.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.chip_age;
      Chip chipAge = ViewBindings.findChildViewById(rootView, id);
      if (chipAge == null) {
        break missingId;
      }

      id = R.id.chip_all_filters;
      Chip chipAllFilters = ViewBindings.findChildViewById(rootView, id);
      if (chipAllFilters == null) {
        break missingId;
      }

      id = R.id.chip_categories;
      Chip chipCategories = ViewBindings.findChildViewById(rootView, id);
      if (chipCategories == null) {
        break missingId;
      }

      id = R.id.chip_exact_date;
      Chip chipExactDate = ViewBindings.findChildViewById(rootView, id);
      if (chipExactDate == null) {
        break missingId;
      }

      id = R.id.chip_group_filters;
      ChipGroup chipGroupFilters = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFilters == null) {
        break missingId;
      }

      id = R.id.chip_hide_full_meetings;
      Chip chipHideFullMeetings = ViewBindings.findChildViewById(rootView, id);
      if (chipHideFullMeetings == null) {
        break missingId;
      }

      id = R.id.chip_type;
      Chip chipType = ViewBindings.findChildViewById(rootView, id);
      if (chipType == null) {
        break missingId;
      }

      id = R.id.container_filter_chips;
      ConstraintLayout containerFilterChips = ViewBindings.findChildViewById(rootView, id);
      if (containerFilterChips == null) {
        break missingId;
      }

      // The lookup helper only searches below the root, so the root is taken by cast. This happens
      // after the first ten lookups, so a root that is not a ConstraintLayout fails here with
      // ClassCastException once those ten views have been found.
      ConstraintLayout containerMain = (ConstraintLayout) rootView;

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.main_create_match_fab;
      ExtendedFloatingActionButton mainCreateMatchFab = ViewBindings.findChildViewById(rootView, id);
      if (mainCreateMatchFab == null) {
        break missingId;
      }

      id = R.id.main_explore_filter_fab;
      ExtendedFloatingActionButton mainExploreFilterFab = ViewBindings.findChildViewById(rootView, id);
      if (mainExploreFilterFab == null) {
        break missingId;
      }

      id = R.id.main_toolbar_container;
      ConstraintLayout mainToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarContainer == null) {
        break missingId;
      }

      id = R.id.main_toolbar_container_location;
      ConstraintLayout mainToolbarContainerLocation = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarContainerLocation == null) {
        break missingId;
      }

      id = R.id.main_toolbar_location_text;
      TextView mainToolbarLocationText = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarLocationText == null) {
        break missingId;
      }

      id = R.id.main_toolbar_logo;
      ImageView mainToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarLogo == null) {
        break missingId;
      }

      id = R.id.main_toolbar_marker;
      ImageView mainToolbarMarker = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarMarker == null) {
        break missingId;
      }

      id = R.id.own_job;
      TextView ownJob = ViewBindings.findChildViewById(rootView, id);
      if (ownJob == null) {
        break missingId;
      }

      id = R.id.own_user_info_layout;
      ConstraintLayout ownUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.own_user_picture;
      SimpleDraweeView ownUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (ownUserPicture == null) {
        break missingId;
      }

      id = R.id.own_username;
      TextView ownUsername = ViewBindings.findChildViewById(rootView, id);
      if (ownUsername == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned a view. The root is cast again for the private
      // rootView field, so rootView and containerMain hold the same reference.
      return new ActivityMainBinding((ConstraintLayout) rootView, appBarLayout,
          bottomNavigationView, chipAge, chipAllFilters, chipCategories, chipExactDate,
          chipGroupFilters, chipHideFullMeetings, chipType, containerFilterChips, containerMain,
          coordinator, mainCreateMatchFab, mainExploreFilterFab, mainToolbarContainer,
          mainToolbarContainerLocation, mainToolbarLocationText, mainToolbarLogo, mainToolbarMarker,
          ownJob, ownUserInfoLayout, ownUserPicture, ownUsername, tabLayout, toolbar);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form. An
    // absent toolbar, for example, is reported under its toolbar entry name rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named. If both chip_age and toolbar are
    // absent, the message names chip_age, because the search stops before toolbar is tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
