/*
 * Binds the views of the activity_show_match layout to typed fields, so callers can reach them
 * without their own lookups. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated tree straight to bind. bind looks up each required child in a fixed order. It
 * then either builds an instance holding all of them or throws, naming the first one it could not
 * find. The root must be a RelativeLayout, and it serves both as getRoot() and as the container
 * field.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.headerlistview.HeaderListView;

/**
 * Holds one reference per required view. Every field is set once by the private constructor, and
 * only bind calls it after checking each lookup, so no field is ever null on a returned binding.
 */
public final class ActivityShowMatchBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(). It is the same object as container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptSingleMatch;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Button cancelSingleMatch;

  @NonNull
  public final ImageButton comeLater;

  /**
   * Not a separate child: bind sets this to the root view itself, so container and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout joinLeaveLayout;

  @NonNull
  public final Button joinMatch;

  @NonNull
  public final Button leaveMatch;

  @NonNull
  public final Button leavelSingleMatch;

  @NonNull
  public final Button navigateToMatchPlaceButton;

  @NonNull
  public final LinearLayout navigateToMatchPlaceLayout;

  @NonNull
  public final Button noAction;

  @NonNull
  public final LinearLayout noActionLayout;

  @NonNull
  public final Button requestJoinPermission;

  @NonNull
  public final LinearLayout requestJoinPermissionLayout;

  @NonNull
  public final RelativeLayout showMatchActionButtons;

  @NonNull
  public final HeaderListView showMatchHeaderList;

  @NonNull
  public final RelativeLayout showMatchSwipeUpInfoButtonLayout;

  @NonNull
  public final LinearLayout singleMatchLayout;

  @NonNull
  public final ImageView swipeUpInfoIcon;

  @NonNull
  public final ImageButton userSick;

  /**
   * Several parameters share a type (seven Buttons, five LinearLayouts, three RelativeLayouts).
   * Swapping two arguments in the call in bind would still compile and would silently bind the
   * wrong views.
   */
  private ActivityShowMatchBinding(@NonNull RelativeLayout rootView, @NonNull Button acceptSingleMatch,
      @NonNull LinearLayout buttonsLayout, @NonNull Button cancelSingleMatch,
      @NonNull ImageButton comeLater, @NonNull RelativeLayout container,
      @NonNull LinearLayout joinLeaveLayout, @NonNull Button joinMatch, @NonNull Button leaveMatch,
      @NonNull Button leavelSingleMatch, @NonNull Button navigateToMatchPlaceButton,
      @NonNull LinearLayout navigateToMatchPlaceLayout, @NonNull Button noAction,
      @NonNull LinearLayout noActionLayout, @NonNull Button requestJoinPermission,
      @NonNull LinearLayout requestJoinPermissionLayout,
      @NonNull RelativeLayout showMatchActionButtons,
      @NonNull HeaderListView showMatchHeaderList,
      @NonNull RelativeLayout showMatchSwipeUpInfoButtonLayout,
      @NonNull LinearLayout singleMatchLayout, @NonNull ImageView swipeUpInfoIcon,
      @NonNull ImageButton userSick) {
    this.rootView = rootView;
    this.acceptSingleMatch = acceptSingleMatch;
    this.buttonsLayout = buttonsLayout;
    this.cancelSingleMatch = cancelSingleMatch;
    this.comeLater = comeLater;
    this.container = container;
    this.joinLeaveLayout = joinLeaveLayout;
    this.joinMatch = joinMatch;
    this.leaveMatch = leaveMatch;
    this.leavelSingleMatch = leavelSingleMatch;
    this.navigateToMatchPlaceButton = navigateToMatchPlaceButton;
    this.navigateToMatchPlaceLayout = navigateToMatchPlaceLayout;
    this.noAction = noAction;
    this.noActionLayout = noActionLayout;
    this.requestJoinPermission = requestJoinPermission;
    this.requestJoinPermissionLayout = requestJoinPermissionLayout;
    this.showMatchActionButtons = showMatchActionButtons;
    this.showMatchHeaderList = showMatchHeaderList;
    this.showMatchSwipeUpInfoButtonLayout = showMatchSwipeUpInfoButtonLayout;
    this.singleMatchLayout = singleMatchLayout;
    this.swipeUpInfoIcon = swipeUpInfoIcon;
    this.userSick = userSick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created without layout parameters from any
   * parent until it is added somewhere.
   */
  @NonNull
  public static ActivityShowMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root itself afterwards. Attaching inside
   * inflate would return the parent, not the layout root that bind needs. When attachToParent is
   * true, parent must not be null, or addView throws.
   */
  @NonNull
  public static ActivityShowMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the resource id in id before its lookup. When a lookup returns null, the
   * break leaves id naming the first missing view in the listed order, so one throw site serves
   * all twenty lookups.
   */
  @NonNull
  public static ActivityShowMatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accept_single_match;
      // findChildViewById searches the views below rootView, not rootView itself. The result is
      // cast to the declared type on assignment, so a view with this id but another class throws
      // ClassCastException instead of taking the break.
      Button acceptSingleMatch = ViewBindings.findChildViewById(rootView, id);
      if (acceptSingleMatch == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_single_match;
      Button cancelSingleMatch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSingleMatch == null) {
        break missingId;
      }

      id = R.id.come_later;
      ImageButton comeLater = ViewBindings.findChildViewById(rootView, id);
      if (comeLater == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no id check. If the layout root were
      // not a RelativeLayout, this line would throw ClassCastException, and only after the four
      // lookups above had succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.join_leave_layout;
      LinearLayout joinLeaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinLeaveLayout == null) {
        break missingId;
      }

      id = R.id.join_match;
      Button joinMatch = ViewBindings.findChildViewById(rootView, id);
      if (joinMatch == null) {
        break missingId;
      }

      id = R.id.leave_match;
      Button leaveMatch = ViewBindings.findChildViewById(rootView, id);
      if (leaveMatch == null) {
        break missingId;
      }

      id = R.id.leavel_single_match;
      Button leavelSingleMatch = ViewBindings.findChildViewById(rootView, id);
      if (leavelSingleMatch == null) {
        break missingId;
      }

      id = R.id.navigate_to_match_place_button;
      Button navigateToMatchPlaceButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateToMatchPlaceButton == null) {
        break missingId;
      }

      id = R.id.navigate_to_match_place_layout;
      LinearLayout navigateToMatchPlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigateToMatchPlaceLayout == null) {
        break missingId;
      }

      id = R.id.no_action;
      Button noAction = ViewBindings.findChildViewById(rootView, id);
      if (noAction == null) {
        break missingId;
      }

      id = R.id.no_action_layout;
      LinearLayout noActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noActionLayout == null) {
        break missingId;
      }

      id = R.id.request_join_permission;
      Button requestJoinPermission = ViewBindings.findChildViewById(rootView, id);
      if (requestJoinPermission == null) {
        break missingId;
      }

      id = R.id.request_join_permission_layout;
      LinearLayout requestJoinPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestJoinPermissionLayout == null) {
        break missingId;
      }

      id = R.id.show_match_action_buttons;
      RelativeLayout showMatchActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (showMatchActionButtons == null) {
        break missingId;
      }

      id = R.id.show_match_header_list;
      HeaderListView showMatchHeaderList = ViewBindings.findChildViewById(rootView, id);
      if (showMatchHeaderList == null) {
        break missingId;
      }

      id = R.id.show_match_swipe_up_info_button_layout;
      RelativeLayout showMatchSwipeUpInfoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (showMatchSwipeUpInfoButtonLayout == null) {
        break missingId;
      }

      id = R.id.single_match_layout;
      LinearLayout singleMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchLayout == null) {
        break missingId;
      }

      id = R.id.swipe_up_info_icon;
      ImageView swipeUpInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (swipeUpInfoIcon == null) {
        break missingId;
      }

      id = R.id.user_sick;
      ImageButton userSick = ViewBindings.findChildViewById(rootView, id);
      if (userSick == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The arguments follow the constructor's
      // parameter order.
      return new ActivityShowMatchBinding((RelativeLayout) rootView, acceptSingleMatch,
          buttonsLayout, cancelSingleMatch, comeLater, container, joinLeaveLayout, joinMatch,
          leaveMatch, leavelSingleMatch, navigateToMatchPlaceButton, navigateToMatchPlaceLayout,
          noAction, noActionLayout, requestJoinPermission, requestJoinPermissionLayout,
          showMatchActionButtons, showMatchHeaderList, showMatchSwipeUpInfoButtonLayout,
          singleMatchLayout, swipeUpInfoIcon, userSick);
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // turns it into a name of the form package:id/entry; for a missing user_sick, for example, the
    // message ends in :id/user_sick.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the view's name. A layout that
    // drops or renames one of these ids therefore fails at bind time rather than on a later use of
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
