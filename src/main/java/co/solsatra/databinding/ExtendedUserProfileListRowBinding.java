/*
 * Holds typed references to the views of the extended_user_profile_list_row layout so callers can
 * fill a profile row without repeated findViewById calls. Instances come only from bind, which the
 * inflate overloads reach after inflating the layout. bind looks up seventeen child views by id in
 * a fixed order and either passes them all to the private constructor or throws, naming the first
 * id it could not find. The root must be a RelativeLayout, and once built the binding exposes its
 * views through final fields that do not change.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ExtendedUserProfileListRowBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot; it is the same view passed to bind, cast to
   * RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view below is assigned once in the constructor. bind constructs only after all
   * seventeen lookups return non-null, so none of them is null on a binding obtained through bind
   * or inflate.
   */
  @NonNull
  public final TextView extendedUserAboutMe;

  @NonNull
  public final TextView extendedUserAchievements;

  @NonNull
  public final LinearLayout extendedUserAchievementsLayout;

  @NonNull
  public final TextView extendedUserCity;

  @NonNull
  public final TextView extendedUserDescription;

  @NonNull
  public final TextView extendedUserGender;

  @NonNull
  public final ImageView extendedUserGenderIcon;

  @NonNull
  public final TextView extendedUserInfos;

  @NonNull
  public final TextView extendedUserJob;

  @NonNull
  public final TextView extendedUserRelationshipStatus;

  @NonNull
  public final LinearLayout extendedUserRelationshipStatusLayout;

  @NonNull
  public final TextView extendedUserVerified;

  @NonNull
  public final LinearLayout extendedUserVerifiedLayout;

  @NonNull
  public final TextView extendedUserYellowCard;

  @NonNull
  public final LinearLayout extendedUserYellowCardLayout;

  @NonNull
  public final Button noDescriptionInfoButton;

  @NonNull
  public final LinearLayout noDescriptionInfoLayout;

  /**
   * Private, so bind, which checks each view first, is the only way to build an instance. Several
   * parameters share the type TextView or LinearLayout, so a reordered argument list would still
   * compile and silently attach a view to the wrong field.
   */
  private ExtendedUserProfileListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView extendedUserAboutMe, @NonNull TextView extendedUserAchievements,
      @NonNull LinearLayout extendedUserAchievementsLayout, @NonNull TextView extendedUserCity,
      @NonNull TextView extendedUserDescription, @NonNull TextView extendedUserGender,
      @NonNull ImageView extendedUserGenderIcon, @NonNull TextView extendedUserInfos,
      @NonNull TextView extendedUserJob, @NonNull TextView extendedUserRelationshipStatus,
      @NonNull LinearLayout extendedUserRelationshipStatusLayout,
      @NonNull TextView extendedUserVerified, @NonNull LinearLayout extendedUserVerifiedLayout,
      @NonNull TextView extendedUserYellowCard, @NonNull LinearLayout extendedUserYellowCardLayout,
      @NonNull Button noDescriptionInfoButton, @NonNull LinearLayout noDescriptionInfoLayout) {
    this.rootView = rootView;
    this.extendedUserAboutMe = extendedUserAboutMe;
    this.extendedUserAchievements = extendedUserAchievements;
    this.extendedUserAchievementsLayout = extendedUserAchievementsLayout;
    this.extendedUserCity = extendedUserCity;
    this.extendedUserDescription = extendedUserDescription;
    this.extendedUserGender = extendedUserGender;
    this.extendedUserGenderIcon = extendedUserGenderIcon;
    this.extendedUserInfos = extendedUserInfos;
    this.extendedUserJob = extendedUserJob;
    this.extendedUserRelationshipStatus = extendedUserRelationshipStatus;
    this.extendedUserRelationshipStatusLayout = extendedUserRelationshipStatusLayout;
    this.extendedUserVerified = extendedUserVerified;
    this.extendedUserVerifiedLayout = extendedUserVerifiedLayout;
    this.extendedUserYellowCard = extendedUserYellowCard;
    this.extendedUserYellowCardLayout = extendedUserYellowCardLayout;
    this.noDescriptionInfoButton = noDescriptionInfoButton;
    this.noDescriptionInfoLayout = noDescriptionInfoLayout;
  }

  /**
   * Satisfies ViewBinding by returning the row's root, the view callers add to the hierarchy or
   * already find there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and callers must attach getRoot themselves.
   */
  @NonNull
  public static ExtendedUserProfileListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the row itself rather than the
   * parent; a non-null parent still lets it build layout params for the root.
   */
  @NonNull
  public static ExtendedUserProfileListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.extended_user_profile_list_row, parent, false);
    // Attaching here instead of through the inflater keeps root pointing at the row; passing true
    // with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the children of rootView and
   * their descendants but not rootView itself, so an id on the root does not count. A
   * ClassCastException follows if rootView is not a RelativeLayout, even when every child is
   * found.
   */
  @NonNull
  public static ExtendedUserProfileListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if the about-me and
      // achievements views exist but the achievements layout does not, id holds
      // R.id.extended_user_achievements_layout when the block is left, and that name appears in
      // the exception.
      id = R.id.extended_user_about_me;
      TextView extendedUserAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserAboutMe == null) {
        break missingId;
      }

      id = R.id.extended_user_achievements;
      TextView extendedUserAchievements = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserAchievements == null) {
        break missingId;
      }

      id = R.id.extended_user_achievements_layout;
      LinearLayout extendedUserAchievementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserAchievementsLayout == null) {
        break missingId;
      }

      id = R.id.extended_user_city;
      TextView extendedUserCity = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserCity == null) {
        break missingId;
      }

      id = R.id.extended_user_description;
      TextView extendedUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserDescription == null) {
        break missingId;
      }

      id = R.id.extended_user_gender;
      TextView extendedUserGender = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserGender == null) {
        break missingId;
      }

      id = R.id.extended_user_gender_icon;
      ImageView extendedUserGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserGenderIcon == null) {
        break missingId;
      }

      id = R.id.extended_user_infos;
      TextView extendedUserInfos = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserInfos == null) {
        break missingId;
      }

      id = R.id.extended_user_job;
      TextView extendedUserJob = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserJob == null) {
        break missingId;
      }

      id = R.id.extended_user_relationship_status;
      TextView extendedUserRelationshipStatus = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserRelationshipStatus == null) {
        break missingId;
      }

      id = R.id.extended_user_relationship_status_layout;
      LinearLayout extendedUserRelationshipStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserRelationshipStatusLayout == null) {
        break missingId;
      }

      id = R.id.extended_user_verified;
      TextView extendedUserVerified = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserVerified == null) {
        break missingId;
      }

      id = R.id.extended_user_verified_layout;
      LinearLayout extendedUserVerifiedLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserVerifiedLayout == null) {
        break missingId;
      }

      id = R.id.extended_user_yellow_card;
      TextView extendedUserYellowCard = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserYellowCard == null) {
        break missingId;
      }

      id = R.id.extended_user_yellow_card_layout;
      LinearLayout extendedUserYellowCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedUserYellowCardLayout == null) {
        break missingId;
      }

      id = R.id.no_description_info_button;
      Button noDescriptionInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (noDescriptionInfoButton == null) {
        break missingId;
      }

      id = R.id.no_description_info_layout;
      LinearLayout noDescriptionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDescriptionInfoLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast of rootView happens here,
      // after the checks.
      return new ExtendedUserProfileListRowBinding((RelativeLayout) rootView,
          extendedUserAboutMe, extendedUserAchievements, extendedUserAchievementsLayout,
          extendedUserCity, extendedUserDescription, extendedUserGender, extendedUserGenderIcon,
          extendedUserInfos, extendedUserJob, extendedUserRelationshipStatus,
          extendedUserRelationshipStatusLayout, extendedUserVerified, extendedUserVerifiedLayout,
          extendedUserYellowCard, extendedUserYellowCardLayout, noDescriptionInfoButton,
          noDescriptionInfoLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry text, so the message names
    // the view rather than a raw integer; an id unknown to these resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind keeps its NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
