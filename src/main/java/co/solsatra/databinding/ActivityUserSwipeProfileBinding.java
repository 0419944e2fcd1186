/*
 * Holds one typed, final reference to each of the 23 required child views of
 * activity_user_swipe_profile, plus the RelativeLayout root. These include two DiscreteScrollView
 * instances, a ListView, two Buttons and several image and text views. Both inflate methods funnel
 * into bind, which searches for the children by id in alphabetical order of their field names. It
 * builds the binding through the private constructor only after all 23 were found. The first
 * absent id aborts binding with a NullPointerException, and a root of another class fails with
 * ClassCastException at the final cast. Because the fields are final, a re-inflated layout needs a
 * new binding object.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ActivityUserSwipeProfileBinding implements ViewBinding {
  /**
   * The object passed to bind, stored as a reference and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowDownIcon;

  @NonNull
  public final ImageView arrowUpIcon;

  /**
   * One of two DiscreteScrollView fields, the other being userScroll; they are told apart only by
   * their ids, bottom_user_scroll and user_scroll, so a layout that swaps those ids silently swaps
   * the fields.
   */
  @NonNull
  public final DiscreteScrollView bottomUserScroll;

  @NonNull
  public final ImageView favoriteUser;

  @NonNull
  public final ImageView guideVerifiedIcon;

  @NonNull
  public final Button inviteUserSingleMatch;

  @NonNull
  public final LinearLayout inviteUserSingleMatchLayout;

  @NonNull
  public final LinearLayout mainUserInfosLayout;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView pictureScaleType;

  @NonNull
  public final Button startConversation;

  @NonNull
  public final ListView userAchievementsList;

  @NonNull
  public final TextView userCurrentCity;

  @NonNull
  public final ImageView userCurrentCityIcon;

  @NonNull
  public final TextView userInfos;

  @NonNull
  public final LinearLayout userInfosLayout;

  @NonNull
  public final TextView userJob;

  @NonNull
  public final TextView userMatchParticipationStatus;

  @NonNull
  public final ImageView userMatchParticipationStatusIcon;

  @NonNull
  public final LinearLayout userMatchParticipationStatusIconLayout;

  @NonNull
  public final LinearLayout userMatchParticipationStatusLayout;

  @NonNull
  public final DiscreteScrollView userScroll;

  @NonNull
  public final TextView userTags;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind. Several ImageView,
   * TextView and LinearLayout parameters sit side by side, so passing two of the same type in the
   * wrong order still compiles; keep this list and the call in bind aligned when adding a view.
   */
  private ActivityUserSwipeProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowDownIcon, @NonNull ImageView arrowUpIcon,
      @NonNull DiscreteScrollView bottomUserScroll, @NonNull ImageView favoriteUser,
      @NonNull ImageView guideVerifiedIcon, @NonNull Button inviteUserSingleMatch,
      @NonNull LinearLayout inviteUserSingleMatchLayout,
      @NonNull LinearLayout mainUserInfosLayout, @NonNull ImageView more,
      @NonNull ImageView pictureScaleType, @NonNull Button startConversation,
      @NonNull ListView userAchievementsList, @NonNull TextView userCurrentCity,
      @NonNull ImageView userCurrentCityIcon, @NonNull TextView userInfos,
      @NonNull LinearLayout userInfosLayout, @NonNull TextView userJob,
      @NonNull TextView userMatchParticipationStatus,
      @NonNull ImageView userMatchParticipationStatusIcon,
      @NonNull LinearLayout userMatchParticipationStatusIconLayout,
      @NonNull LinearLayout userMatchParticipationStatusLayout,
      @NonNull DiscreteScrollView userScroll, @NonNull TextView userTags) {
    this.rootView = rootView;
    this.arrowDownIcon = arrowDownIcon;
    this.arrowUpIcon = arrowUpIcon;
    this.bottomUserScroll = bottomUserScroll;
    this.favoriteUser = favoriteUser;
    this.guideVerifiedIcon = guideVerifiedIcon;
    this.inviteUserSingleMatch = inviteUserSingleMatch;
    this.inviteUserSingleMatchLayout = inviteUserSingleMatchLayout;
    this.mainUserInfosLayout = mainUserInfosLayout;
    this.more = more;
    this.pictureScaleType = pictureScaleType;
    this.startConversation = startConversation;
    this.userAchievementsList = userAchievementsList;
    this.userCurrentCity = userCurrentCity;
    this.userCurrentCityIcon = userCurrentCityIcon;
    this.userInfos = userInfos;
    this.userInfosLayout = userInfosLayout;
    this.userJob = userJob;
    this.userMatchParticipationStatus = userMatchParticipationStatus;
    this.userMatchParticipationStatusIcon = userMatchParticipationStatusIcon;
    this.userMatchParticipationStatusIconLayout = userMatchParticipationStatusIconLayout;
    this.userMatchParticipationStatusLayout = userMatchParticipationStatusLayout;
    this.userScroll = userScroll;
    this.userTags = userTags;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params written on the root tag are not applied; the
   * three-argument form applies them when a container is known.
   */
  @NonNull
  public static ActivityUserSwipeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; passing null with true makes addView
   * throw a NullPointerException.
   */
  @NonNull
  public static ActivityUserSwipeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root, not parent. The
    // optional attach happens next through addView, which adds the root as the parent's last
    // child.
    View root = inflater.inflate(R.layout.activity_user_swipe_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated by any means, as long as its root is a RelativeLayout and it contains
   * every one of the 23 ids; nothing is attached or detached here.
   */
  @NonNull
  public static ActivityUserSwipeProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow_down_icon;
      // The generic lookup result is cast to ImageView on assignment, so a view with this id but
      // another class throws ClassCastException here instead of being reported as missing.
      ImageView arrowDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownIcon == null) {
        break missingId;
      }

      id = R.id.arrow_up_icon;
      ImageView arrowUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpIcon == null) {
        break missingId;
      }

      id = R.id.bottom_user_scroll;
      DiscreteScrollView bottomUserScroll = ViewBindings.findChildViewById(rootView, id);
      if (bottomUserScroll == null) {
        break missingId;
      }

      id = R.id.favorite_user;
      ImageView favoriteUser = ViewBindings.findChildViewById(rootView, id);
      if (favoriteUser == null) {
        break missingId;
      }

      id = R.id.guide_verified_icon;
      ImageView guideVerifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideVerifiedIcon == null) {
        break missingId;
      }

      id = R.id.invite_user_single_match;
      Button inviteUserSingleMatch = ViewBindings.findChildViewById(rootView, id);
      if (inviteUserSingleMatch == null) {
        break missingId;
      }

      id = R.id.invite_user_single_match_layout;
      LinearLayout inviteUserSingleMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteUserSingleMatchLayout == null) {
        break missingId;
      }

      id = R.id.main_user_infos_layout;
      LinearLayout mainUserInfosLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainUserInfosLayout == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.picture_scale_type;
      ImageView pictureScaleType = ViewBindings.findChildViewById(rootView, id);
      if (pictureScaleType == null) {
        break missingId;
      }

      id = R.id.start_conversation;
      Button startConversation = ViewBindings.findChildViewById(rootView, id);
      if (startConversation == null) {
        break missingId;
      }

      id = R.id.user_achievements_list;
      ListView userAchievementsList = ViewBindings.findChildViewById(rootView, id);
      if (userAchievementsList == null) {
        break missingId;
      }

      id = R.id.user_current_city;
      TextView userCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (userCurrentCity == null) {
        break missingId;
      }

      id = R.id.user_current_city_icon;
      ImageView userCurrentCityIcon = ViewBindings.findChildViewById(rootView, id);
      if (userCurrentCityIcon == null) {
        break missingId;
      }

      id = R.id.user_infos;
      TextView userInfos = ViewBindings.findChildViewById(rootView, id);
      if (userInfos == null) {
        break missingId;
      }

      id = R.id.user_infos_layout;
      LinearLayout userInfosLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfosLayout == null) {
        break missingId;
      }

      id = R.id.user_job;
      TextView userJob = ViewBindings.findChildViewById(rootView, id);
      if (userJob == null) {
        break missingId;
      }

      id = R.id.user_match_participation_status;
      TextView userMatchParticipationStatus = ViewBindings.findChildViewById(rootView, id);
      if (userMatchParticipationStatus == null) {
        break missingId;
      }

      id = R.id.user_match_participation_status_icon;
      // The user_match_participation_status ids share a prefix but are checked one by one, so an
      // absent icon is reported even when the status text and the layouts exist.
      ImageView userMatchParticipationStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (userMatchParticipationStatusIcon == null) {
        break missingId;
      }

      id = R.id.user_match_participation_status_icon_layout;
      LinearLayout userMatchParticipationStatusIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (userMatchParticipationStatusIconLayout == null) {
        break missingId;
      }

      id = R.id.user_match_participation_status_layout;
      LinearLayout userMatchParticipationStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (userMatchParticipationStatusLayout == null) {
        break missingId;
      }

      id = R.id.user_scroll;
      DiscreteScrollView userScroll = ViewBindings.findChildViewById(rootView, id);
      if (userScroll == null) {
        break missingId;
      }

      id = R.id.user_tags;
      TextView userTags = ViewBindings.findChildViewById(rootView, id);
      if (userTags == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null, and only then is the root cast.
      // Example: if user_job and user_tags are both missing, the 17th check breaks out with id
      // equal to R.id.user_job. The six later ids are never searched, and only user_job is named.
      return new ActivityUserSwipeProfileBinding((RelativeLayout) rootView, arrowDownIcon,
          arrowUpIcon, bottomUserScroll, favoriteUser, guideVerifiedIcon, inviteUserSingleMatch,
          inviteUserSingleMatchLayout, mainUserInfosLayout, more, pictureScaleType,
          startConversation, userAchievementsList, userCurrentCity, userCurrentCityIcon, userInfos,
          userInfosLayout, userJob, userMatchParticipationStatus, userMatchParticipationStatusIcon,
          userMatchParticipationStatusIconLayout, userMatchParticipationStatusLayout, userScroll,
          userTags);
    }
    // Runs only on the failure path, turning the id captured at the break back into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name, for example "co.solsatra:id/user_tags", points
    // straight at the layout element that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
