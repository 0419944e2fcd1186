/*
 * Binds the activity_user_profile layout, a RelativeLayout root with twenty-two required children,
 * to typed public fields. Both inflate overloads build the view tree and then delegate to bind.
 * bind resolves every child in a fixed sequence and passes them to the private constructor only
 * when all were found. The first null lookup aborts the sequence and throws, naming that id. Each
 * instance holds final references into one inflated tree and adds no state of its own.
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

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Each field is tied to one id in the layout. Adding a view means adding a field, a constructor
 * parameter and a lookup in bind, in matching positions.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Holds the root passed to bind. It is typed as RelativeLayout so that getRoot can return that
   * narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowDownIcon;

  @NonNull
  public final ImageView arrowUpIcon;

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
  public final SimpleDraweeView showUserPicture;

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
  public final TextView userTags;

  /**
   * Parameters are positional and many share a type, so bind must pass them in exactly this order.
   * Two swapped ImageViews would still compile while landing in the wrong fields.
   */
  private ActivityUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowDownIcon, @NonNull ImageView arrowUpIcon,
      @NonNull ImageView favoriteUser, @NonNull ImageView guideVerifiedIcon,
      @NonNull Button inviteUserSingleMatch, @NonNull LinearLayout inviteUserSingleMatchLayout,
      @NonNull LinearLayout mainUserInfosLayout, @NonNull ImageView more,
      @NonNull ImageView pictureScaleType, @NonNull SimpleDraweeView showUserPicture,
      @NonNull Button startConversation, @NonNull ListView userAchievementsList,
      @NonNull TextView userCurrentCity, @NonNull ImageView userCurrentCityIcon,
      @NonNull TextView userInfos, @NonNull LinearLayout userInfosLayout,
      @NonNull TextView userJob, @NonNull TextView userMatchParticipationStatus,
      @NonNull ImageView userMatchParticipationStatusIcon,
      @NonNull LinearLayout userMatchParticipationStatusIconLayout,
      @NonNull LinearLayout userMatchParticipationStatusLayout, @NonNull TextView userTags) {
    this.rootView = rootView;
    this.arrowDownIcon = arrowDownIcon;
    this.arrowUpIcon = arrowUpIcon;
    this.favoriteUser = favoriteUser;
    this.guideVerifiedIcon = guideVerifiedIcon;
    this.inviteUserSingleMatch = inviteUserSingleMatch;
    this.inviteUserSingleMatchLayout = inviteUserSingleMatchLayout;
    this.mainUserInfosLayout = mainUserInfosLayout;
    this.more = more;
    this.pictureScaleType = pictureScaleType;
    this.showUserPicture = showUserPicture;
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
    this.userTags = userTags;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout. Callers can use the layout's own API
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so placing the view is left to the caller.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. When attachToParent is true, the view is added
   * afterwards with addView, which requires a non-null parent.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups follow the alphabetical order of the id names. When several views are missing,
   * only the first in that order is reported, so fixing one can reveal the next on the following
   * run.
   */
  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Every lookup repeats the same pattern: set id, search the root's descendants, and break on
      // null so the shared code after the block can report it.
      id = R.id.arrow_down_icon;
      ImageView arrowDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownIcon == null) {
        break missingId;
      }

      id = R.id.arrow_up_icon;
      ImageView arrowUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpIcon == null) {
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

      // The id name is short, but the lookup is the same. A missing view here stops the sequence
      // before picture_scale_type and the later ids are checked.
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

      // The picture view must be a Fresco SimpleDraweeView in the layout, or the assignment fails
      // with ClassCastException instead of a missing-view error.
      id = R.id.show_user_picture;
      SimpleDraweeView showUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (showUserPicture == null) {
        break missingId;
      }

      id = R.id.start_conversation;
      Button startConversation = ViewBindings.findChildViewById(rootView, id);
      if (startConversation == null) {
        break missingId;
      }

      id = R.id.user_achievements_list;
      // The achievements list must be declared as a ListView or a subclass, since the generic
      // lookup result is cast to ListView here.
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

      // This is the last of the twenty-two lookups. Reaching past this check means every child
      // exists and the instance can be built.
      id = R.id.user_tags;
      TextView userTags = ViewBindings.findChildViewById(rootView, id);
      if (userTags == null) {
        break missingId;
      }

      // The root is cast only at this point, so a layout whose root is not a RelativeLayout fails
      // with ClassCastException after all children were found.
      return new ActivityUserProfileBinding((RelativeLayout) rootView, arrowDownIcon, arrowUpIcon,
          favoriteUser, guideVerifiedIcon, inviteUserSingleMatch, inviteUserSingleMatchLayout,
          mainUserInfosLayout, more, pictureScaleType, showUserPicture, startConversation,
          userAchievementsList, userCurrentCity, userCurrentCityIcon, userInfos, userInfosLayout,
          userJob, userMatchParticipationStatus, userMatchParticipationStatusIcon,
          userMatchParticipationStatusIconLayout, userMatchParticipationStatusLayout, userTags);
    }
    // For example, if user_job is the first missing view, id still holds R.id.user_job here, and
    // the message reads "Missing required view with ID: <package>:id/user_job".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
