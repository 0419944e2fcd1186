/*
 * Holds direct references to the views of the activity_settings_match_sorting layout, so callers
 * can reach them without their own findViewById calls. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up every required child by id and passes them all
 * to the private constructor, and it can also be called directly on a tree inflated elsewhere. The
 * layout provides five sort options (algorithm, created, date, distance and joined users), each
 * with a TextView, an icon ImageView, a check ImageView and a LinearLayout. The object keeps no
 * state beyond these final references, so one instance stays tied to the single view tree it was
 * bound from.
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

/**
 * Every field is final and set once, and bind constructs an instance only after all twenty child
 * lookups succeed, so no field is ever null on an object a caller can hold.
 */
public final class ActivitySettingsMatchSortingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four fields of each sort option share a prefix and differ only by the suffix Icon,
   * IconCheck or Layout, matching ids that end in _icon, _icon_check and _layout.
   */
  @NonNull
  public final TextView matchesFilterSortByAlgorithm;

  @NonNull
  public final ImageView matchesFilterSortByAlgorithmIcon;

  @NonNull
  public final ImageView matchesFilterSortByAlgorithmIconCheck;

  @NonNull
  public final LinearLayout matchesFilterSortByAlgorithmLayout;

  @NonNull
  public final TextView matchesFilterSortByCreated;

  @NonNull
  public final ImageView matchesFilterSortByCreatedIcon;

  @NonNull
  public final ImageView matchesFilterSortByCreatedIconCheck;

  @NonNull
  public final LinearLayout matchesFilterSortByCreatedLayout;

  @NonNull
  public final TextView matchesFilterSortByDate;

  @NonNull
  public final ImageView matchesFilterSortByDateIcon;

  @NonNull
  public final ImageView matchesFilterSortByDateIconCheck;

  @NonNull
  public final LinearLayout matchesFilterSortByDateLayout;

  @NonNull
  public final TextView matchesFilterSortByDistance;

  @NonNull
  public final ImageView matchesFilterSortByDistanceIcon;

  @NonNull
  public final ImageView matchesFilterSortByDistanceIconCheck;

  @NonNull
  public final LinearLayout matchesFilterSortByDistanceLayout;

  @NonNull
  public final TextView matchesFilterSortByJoinedUsers;

  @NonNull
  public final ImageView matchesFilterSortByJoinedUsersIcon;

  @NonNull
  public final ImageView matchesFilterSortByJoinedUsersIconCheck;

  @NonNull
  public final LinearLayout matchesFilterSortByJoinedUsersLayout;

  /**
   * Private, so bind is the only way to build an instance; it checks nothing itself and relies on
   * bind having found every view first. The arguments are positional and drawn from only three
   * types, so two arguments of the same type exchanged in bind would still compile but bind the
   * wrong views.
   */
  private ActivitySettingsMatchSortingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView matchesFilterSortByAlgorithm,
      @NonNull ImageView matchesFilterSortByAlgorithmIcon,
      @NonNull ImageView matchesFilterSortByAlgorithmIconCheck,
      @NonNull LinearLayout matchesFilterSortByAlgorithmLayout,
      @NonNull TextView matchesFilterSortByCreated,
      @NonNull ImageView matchesFilterSortByCreatedIcon,
      @NonNull ImageView matchesFilterSortByCreatedIconCheck,
      @NonNull LinearLayout matchesFilterSortByCreatedLayout,
      @NonNull TextView matchesFilterSortByDate, @NonNull ImageView matchesFilterSortByDateIcon,
      @NonNull ImageView matchesFilterSortByDateIconCheck,
      @NonNull LinearLayout matchesFilterSortByDateLayout,
      @NonNull TextView matchesFilterSortByDistance,
      @NonNull ImageView matchesFilterSortByDistanceIcon,
      @NonNull ImageView matchesFilterSortByDistanceIconCheck,
      @NonNull LinearLayout matchesFilterSortByDistanceLayout,
      @NonNull TextView matchesFilterSortByJoinedUsers,
      @NonNull ImageView matchesFilterSortByJoinedUsersIcon,
      @NonNull ImageView matchesFilterSortByJoinedUsersIconCheck,
      @NonNull LinearLayout matchesFilterSortByJoinedUsersLayout) {
    this.rootView = rootView;
    this.matchesFilterSortByAlgorithm = matchesFilterSortByAlgorithm;
    this.matchesFilterSortByAlgorithmIcon = matchesFilterSortByAlgorithmIcon;
    this.matchesFilterSortByAlgorithmIconCheck = matchesFilterSortByAlgorithmIconCheck;
    this.matchesFilterSortByAlgorithmLayout = matchesFilterSortByAlgorithmLayout;
    this.matchesFilterSortByCreated = matchesFilterSortByCreated;
    this.matchesFilterSortByCreatedIcon = matchesFilterSortByCreatedIcon;
    this.matchesFilterSortByCreatedIconCheck = matchesFilterSortByCreatedIconCheck;
    this.matchesFilterSortByCreatedLayout = matchesFilterSortByCreatedLayout;
    this.matchesFilterSortByDate = matchesFilterSortByDate;
    this.matchesFilterSortByDateIcon = matchesFilterSortByDateIcon;
    this.matchesFilterSortByDateIconCheck = matchesFilterSortByDateIconCheck;
    this.matchesFilterSortByDateLayout = matchesFilterSortByDateLayout;
    this.matchesFilterSortByDistance = matchesFilterSortByDistance;
    this.matchesFilterSortByDistanceIcon = matchesFilterSortByDistanceIcon;
    this.matchesFilterSortByDistanceIconCheck = matchesFilterSortByDistanceIconCheck;
    this.matchesFilterSortByDistanceLayout = matchesFilterSortByDistanceLayout;
    this.matchesFilterSortByJoinedUsers = matchesFilterSortByJoinedUsers;
    this.matchesFilterSortByJoinedUsersIcon = matchesFilterSortByJoinedUsersIcon;
    this.matchesFilterSortByJoinedUsersIconCheck = matchesFilterSortByJoinedUsersIconCheck;
    this.matchesFilterSortByJoinedUsersLayout = matchesFilterSortByJoinedUsersLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root bind received; nothing here inflates again, so repeated calls give the
    // same view.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsMatchSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent until it is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsMatchSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. The parent is passed only so
    // the root's layout params are built from it, and inflate then returns the layout's own root
    // rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_settings_match_sorting, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but with attachToParent true a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsMatchSortingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // The labelled block gives a single failure path: any missing view breaks out past the return
    // to the code after the block. The label shares its name with the String declared after the
    // block, which Java allows because labels and variables live in separate namespaces.
    missingId: {
      // Views are checked in alphabetical order of id, and the first one missing stops the search;
      // if both matches_filter_sort_by_date_icon and matches_filter_sort_by_distance are missing,
      // only the date icon is reported.
      id = R.id.matches_filter_sort_by_algorithm;
      // findChildViewById is generic, so its result is cast to the declared local type; a view
      // with this id but of another class throws ClassCastException here instead of yielding null.
      TextView matchesFilterSortByAlgorithm = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByAlgorithm == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_algorithm_icon;
      ImageView matchesFilterSortByAlgorithmIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByAlgorithmIcon == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_algorithm_icon_check;
      ImageView matchesFilterSortByAlgorithmIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByAlgorithmIconCheck == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_algorithm_layout;
      LinearLayout matchesFilterSortByAlgorithmLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByAlgorithmLayout == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_created;
      TextView matchesFilterSortByCreated = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByCreated == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_created_icon;
      ImageView matchesFilterSortByCreatedIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByCreatedIcon == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_created_icon_check;
      ImageView matchesFilterSortByCreatedIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByCreatedIconCheck == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_created_layout;
      LinearLayout matchesFilterSortByCreatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByCreatedLayout == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_date;
      TextView matchesFilterSortByDate = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByDate == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_date_icon;
      ImageView matchesFilterSortByDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByDateIcon == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_date_icon_check;
      ImageView matchesFilterSortByDateIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByDateIconCheck == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_date_layout;
      LinearLayout matchesFilterSortByDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByDateLayout == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_distance;
      TextView matchesFilterSortByDistance = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByDistance == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_distance_icon;
      ImageView matchesFilterSortByDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByDistanceIcon == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_distance_icon_check;
      ImageView matchesFilterSortByDistanceIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByDistanceIconCheck == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_distance_layout;
      LinearLayout matchesFilterSortByDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByDistanceLayout == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_joined_users;
      TextView matchesFilterSortByJoinedUsers = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByJoinedUsers == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_joined_users_icon;
      ImageView matchesFilterSortByJoinedUsersIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByJoinedUsersIcon == null) {
        break missingId;
      }

      id = R.id.matches_filter_sort_by_joined_users_icon_check;
      ImageView matchesFilterSortByJoinedUsersIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByJoinedUsersIconCheck == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twenty views were found.
      id = R.id.matches_filter_sort_by_joined_users_layout;
      LinearLayout matchesFilterSortByJoinedUsersLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchesFilterSortByJoinedUsersLayout == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a RelativeLayout; a root of another class throws
      // ClassCastException here, and this is checked only after all lookups have passed.
      return new ActivitySettingsMatchSortingBinding((RelativeLayout) rootView,
          matchesFilterSortByAlgorithm, matchesFilterSortByAlgorithmIcon,
          matchesFilterSortByAlgorithmIconCheck, matchesFilterSortByAlgorithmLayout,
          matchesFilterSortByCreated, matchesFilterSortByCreatedIcon,
          matchesFilterSortByCreatedIconCheck, matchesFilterSortByCreatedLayout,
          matchesFilterSortByDate, matchesFilterSortByDateIcon, matchesFilterSortByDateIconCheck,
          matchesFilterSortByDateLayout, matchesFilterSortByDistance,
          matchesFilterSortByDistanceIcon, matchesFilterSortByDistanceIconCheck,
          matchesFilterSortByDistanceLayout, matchesFilterSortByJoinedUsers,
          matchesFilterSortByJoinedUsersIcon, matchesFilterSortByJoinedUsersIconCheck,
          matchesFilterSortByJoinedUsersLayout);
    }
    // Only reached by a break, so id is always set. The full resource name, such as
    // "co.solsatra:id/matches_filter_sort_by_date", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so bind declares no checked
    // exception and no instance is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
