/*
 * Gives typed, non-null access to the views of the activity_settings_push_notifications layout, a
 * ScrollView holding setting rows of switch, title and icon. Callers start with one of the inflate
 * methods, which turns the layout into a view tree and may attach it to a parent, or call bind
 * directly on a tree they already have. Both paths end in bind, which looks up each child by
 * resource ID in a fixed order. It stops at the first ID it cannot find and throws a
 * NullPointerException naming that ID. Only when every lookup succeeds does it call the private
 * constructor, which stores the views in final fields and does nothing else. getRoot then hands
 * back the ScrollView at the top of the tree.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * Instances can be made only through bind, because the constructor is private. The class and all
 * its fields are final, so the views a binding refers to never change after creation. As a
 * ViewBinding it exposes the top of the tree through getRoot.
 */
public final class ActivitySettingsPushNotificationsBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ScrollView. A layout whose root is some other view
   * type therefore fails inside bind with a ClassCastException, not here.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is named as the camel-case form of the resource ID that bind looks it
   * up with, here R.id.group_chat_message_switch. Fields come three to a setting row (a
   * SwitchCompat, a title TextView and an icon ImageView) and are sorted alphabetically, so a
   * row's three members are not always next to each other.
   */
  @NonNull
  public final SwitchCompat groupChatMessageSwitch;

  /**
   * Nothing in this class links a row's switch, title and icon. Any coupling between them has to
   * be written by code that holds the binding.
   */
  @NonNull
  public final TextView groupChatMessageTitle;

  @NonNull
  public final ImageView groupChatMessageTitleIcon;

  /**
   * Sorting puts this icon ahead of the group match invite views, although it belongs to the row
   * with groupMatchSwitch and groupMatchTitle. Its name has no Title segment, unlike
   * groupChatMessageTitleIcon, matching its ID R.id.group_match_icon.
   */
  @NonNull
  public final ImageView groupMatchIcon;

  @NonNull
  public final SwitchCompat groupMatchInviteSwitch;

  @NonNull
  public final TextView groupMatchInviteTitle;

  @NonNull
  public final ImageView groupMatchInviteTitleIcon;

  @NonNull
  public final SwitchCompat groupMatchSwitch;

  @NonNull
  public final TextView groupMatchTitle;

  @NonNull
  public final SwitchCompat likedByUserSwitch;

  @NonNull
  public final TextView likedByUserTitle;

  @NonNull
  public final ImageView likedByUserTitleIcon;

  @NonNull
  public final SwitchCompat likedUserJoinedSwitch;

  @NonNull
  public final TextView likedUserJoinedTitle;

  @NonNull
  public final ImageView likedUserJoinedTitleIcon;

  /**
   * Icon names end in Icon for some rows and in TitleIcon for others. Each spelling mirrors the
   * resource ID bind uses, so code that reaches icons by name pattern must handle both forms.
   */
  @NonNull
  public final ImageView nearbyUserInterestedInMatchingIcon;

  @NonNull
  public final SwitchCompat nearbyUserInterestedInMatchingSwitch;

  @NonNull
  public final TextView nearbyUserInterestedInMatchingTitle;

  @NonNull
  public final ImageView profileVisitorIcon;

  @NonNull
  public final SwitchCompat profileVisitorSwitch;

  @NonNull
  public final TextView profileVisitorTitle;

  /**
   * The limited slots, slot free and user joined rows share the pushLikedMatching prefix, so their
   * nine fields sit together and differ only in a middle segment. That makes them easy to swap
   * when passed by position.
   */
  @NonNull
  public final ImageView pushLikedMatchingLimitedSlotsIcon;

  @NonNull
  public final SwitchCompat pushLikedMatchingLimitedSlotsSwitch;

  @NonNull
  public final TextView pushLikedMatchingLimitedSlotsTitle;

  @NonNull
  public final ImageView pushLikedMatchingSlotFreeIcon;

  @NonNull
  public final SwitchCompat pushLikedMatchingSlotFreeSwitch;

  @NonNull
  public final TextView pushLikedMatchingSlotFreeTitle;

  @NonNull
  public final ImageView pushLikedMatchingUserJoinedIcon;

  @NonNull
  public final SwitchCompat pushLikedMatchingUserJoinedSwitch;

  @NonNull
  public final TextView pushLikedMatchingUserJoinedTitle;

  @NonNull
  public final ImageView pushMarketingIcon;

  @NonNull
  public final SwitchCompat pushMarketingSwitch;

  @NonNull
  public final TextView pushMarketingTitle;

  @NonNull
  public final ImageView pushMatchingEditedIcon;

  @NonNull
  public final SwitchCompat pushMatchingEditedSwitch;

  @NonNull
  public final TextView pushMatchingEditedTitle;

  @NonNull
  public final ImageView pushMatchingReminderIcon;

  @NonNull
  public final SwitchCompat pushMatchingReminderSwitch;

  @NonNull
  public final TextView pushMatchingReminderTitle;

  @NonNull
  public final ImageView pushPremiumIcon;

  @NonNull
  public final SwitchCompat pushPremiumSwitch;

  @NonNull
  public final TextView pushPremiumTitle;

  @NonNull
  public final ImageView pushUserActiveNearbyIcon;

  @NonNull
  public final SwitchCompat pushUserActiveNearbySwitch;

  @NonNull
  public final TextView pushUserActiveNearbyTitle;

  /**
   * This push row's icon is named pushUserJoinedMatchingTitleIcon, so it sorts after the title and
   * is declared last of its three fields.
   */
  @NonNull
  public final SwitchCompat pushUserJoinedMatchingSwitch;

  @NonNull
  public final TextView pushUserJoinedMatchingTitle;

  @NonNull
  public final ImageView pushUserJoinedMatchingTitleIcon;

  @NonNull
  public final ImageView pushUserLikeSuggestionIcon;

  @NonNull
  public final SwitchCompat pushUserLikeSuggestionSwitch;

  @NonNull
  public final TextView pushUserLikeSuggestionTitle;

  @NonNull
  public final SwitchCompat singleChatMessageSwitch;

  @NonNull
  public final TextView singleChatMessageTitle;

  @NonNull
  public final ImageView singleChatMessageTitleIcon;

  @NonNull
  public final SwitchCompat singleMatchSwitch;

  @NonNull
  public final TextView singleMatchTitle;

  @NonNull
  public final ImageView singleMatchTitleIcon;

  /**
   * Only stores its arguments; it does no lookup or null check of its own and relies on bind to
   * pass views it actually found. The parameters are positional and many share a type. Reordering
   * them, or reordering the argument list in bind, still compiles but puts one row's view into
   * another row's field. Fields, parameters and bind's argument list all follow the same
   * alphabetical order, which makes such mismatches easy to spot.
   */
  private ActivitySettingsPushNotificationsBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat groupChatMessageSwitch, @NonNull TextView groupChatMessageTitle,
      @NonNull ImageView groupChatMessageTitleIcon, @NonNull ImageView groupMatchIcon,
      @NonNull SwitchCompat groupMatchInviteSwitch, @NonNull TextView groupMatchInviteTitle,
      @NonNull ImageView groupMatchInviteTitleIcon, @NonNull SwitchCompat groupMatchSwitch,
      @NonNull TextView groupMatchTitle, @NonNull SwitchCompat likedByUserSwitch,
      @NonNull TextView likedByUserTitle, @NonNull ImageView likedByUserTitleIcon,
      @NonNull SwitchCompat likedUserJoinedSwitch, @NonNull TextView likedUserJoinedTitle,
      @NonNull ImageView likedUserJoinedTitleIcon,
      @NonNull ImageView nearbyUserInterestedInMatchingIcon,
      @NonNull SwitchCompat nearbyUserInterestedInMatchingSwitch,
      @NonNull TextView nearbyUserInterestedInMatchingTitle, @NonNull ImageView profileVisitorIcon,
      @NonNull SwitchCompat profileVisitorSwitch, @NonNull TextView profileVisitorTitle,
      @NonNull ImageView pushLikedMatchingLimitedSlotsIcon,
      @NonNull SwitchCompat pushLikedMatchingLimitedSlotsSwitch,
      @NonNull TextView pushLikedMatchingLimitedSlotsTitle,
      @NonNull ImageView pushLikedMatchingSlotFreeIcon,
      @NonNull SwitchCompat pushLikedMatchingSlotFreeSwitch,
      @NonNull TextView pushLikedMatchingSlotFreeTitle,
      @NonNull ImageView pushLikedMatchingUserJoinedIcon,
      @NonNull SwitchCompat pushLikedMatchingUserJoinedSwitch,
      @NonNull TextView pushLikedMatchingUserJoinedTitle, @NonNull ImageView pushMarketingIcon,
      @NonNull SwitchCompat pushMarketingSwitch, @NonNull TextView pushMarketingTitle,
      @NonNull ImageView pushMatchingEditedIcon, @NonNull SwitchCompat pushMatchingEditedSwitch,
      @NonNull TextView pushMatchingEditedTitle, @NonNull ImageView pushMatchingReminderIcon,
      @NonNull SwitchCompat pushMatchingReminderSwitch,
      @NonNull TextView pushMatchingReminderTitle, @NonNull ImageView pushPremiumIcon,
      @NonNull SwitchCompat pushPremiumSwitch, @NonNull TextView pushPremiumTitle,
      @NonNull ImageView pushUserActiveNearbyIcon,
      @NonNull SwitchCompat pushUserActiveNearbySwitch,
      @NonNull TextView pushUserActiveNearbyTitle,
      @NonNull SwitchCompat pushUserJoinedMatchingSwitch,
      @NonNull TextView pushUserJoinedMatchingTitle,
      @NonNull ImageView pushUserJoinedMatchingTitleIcon,
      @NonNull ImageView pushUserLikeSuggestionIcon,
      @NonNull SwitchCompat pushUserLikeSuggestionSwitch,
      @NonNull TextView pushUserLikeSuggestionTitle,
      @NonNull SwitchCompat singleChatMessageSwitch, @NonNull TextView singleChatMessageTitle,
      @NonNull ImageView singleChatMessageTitleIcon, @NonNull SwitchCompat singleMatchSwitch,
      @NonNull TextView singleMatchTitle, @NonNull ImageView singleMatchTitleIcon) {
    // Each final field must be written exactly once in the constructor, as Java requires. The
    // order of these assignments has no effect on behaviour.
    this.rootView = rootView;
    this.groupChatMessageSwitch = groupChatMessageSwitch;
    this.groupChatMessageTitle = groupChatMessageTitle;
    this.groupChatMessageTitleIcon = groupChatMessageTitleIcon;
    this.groupMatchIcon = groupMatchIcon;
    this.groupMatchInviteSwitch = groupMatchInviteSwitch;
    this.groupMatchInviteTitle = groupMatchInviteTitle;
    this.groupMatchInviteTitleIcon = groupMatchInviteTitleIcon;
    this.groupMatchSwitch = groupMatchSwitch;
    this.groupMatchTitle = groupMatchTitle;
    this.likedByUserSwitch = likedByUserSwitch;
    this.likedByUserTitle = likedByUserTitle;
    this.likedByUserTitleIcon = likedByUserTitleIcon;
    this.likedUserJoinedSwitch = likedUserJoinedSwitch;
    this.likedUserJoinedTitle = likedUserJoinedTitle;
    this.likedUserJoinedTitleIcon = likedUserJoinedTitleIcon;
    this.nearbyUserInterestedInMatchingIcon = nearbyUserInterestedInMatchingIcon;
    this.nearbyUserInterestedInMatchingSwitch = nearbyUserInterestedInMatchingSwitch;
    this.nearbyUserInterestedInMatchingTitle = nearbyUserInterestedInMatchingTitle;
    this.profileVisitorIcon = profileVisitorIcon;
    this.profileVisitorSwitch = profileVisitorSwitch;
    this.profileVisitorTitle = profileVisitorTitle;
    this.pushLikedMatchingLimitedSlotsIcon = pushLikedMatchingLimitedSlotsIcon;
    this.pushLikedMatchingLimitedSlotsSwitch = pushLikedMatchingLimitedSlotsSwitch;
    this.pushLikedMatchingLimitedSlotsTitle = pushLikedMatchingLimitedSlotsTitle;
    this.pushLikedMatchingSlotFreeIcon = pushLikedMatchingSlotFreeIcon;
    this.pushLikedMatchingSlotFreeSwitch = pushLikedMatchingSlotFreeSwitch;
    this.pushLikedMatchingSlotFreeTitle = pushLikedMatchingSlotFreeTitle;
    this.pushLikedMatchingUserJoinedIcon = pushLikedMatchingUserJoinedIcon;
    this.pushLikedMatchingUserJoinedSwitch = pushLikedMatchingUserJoinedSwitch;
    this.pushLikedMatchingUserJoinedTitle = pushLikedMatchingUserJoinedTitle;
    this.pushMarketingIcon = pushMarketingIcon;
    this.pushMarketingSwitch = pushMarketingSwitch;
    this.pushMarketingTitle = pushMarketingTitle;
    this.pushMatchingEditedIcon = pushMatchingEditedIcon;
    this.pushMatchingEditedSwitch = pushMatchingEditedSwitch;
    this.pushMatchingEditedTitle = pushMatchingEditedTitle;
    this.pushMatchingReminderIcon = pushMatchingReminderIcon;
    this.pushMatchingReminderSwitch = pushMatchingReminderSwitch;
    this.pushMatchingReminderTitle = pushMatchingReminderTitle;
    this.pushPremiumIcon = pushPremiumIcon;
    this.pushPremiumSwitch = pushPremiumSwitch;
    this.pushPremiumTitle = pushPremiumTitle;
    this.pushUserActiveNearbyIcon = pushUserActiveNearbyIcon;
    this.pushUserActiveNearbySwitch = pushUserActiveNearbySwitch;
    this.pushUserActiveNearbyTitle = pushUserActiveNearbyTitle;
    this.pushUserJoinedMatchingSwitch = pushUserJoinedMatchingSwitch;
    this.pushUserJoinedMatchingTitle = pushUserJoinedMatchingTitle;
    this.pushUserJoinedMatchingTitleIcon = pushUserJoinedMatchingTitleIcon;
    this.pushUserLikeSuggestionIcon = pushUserLikeSuggestionIcon;
    this.pushUserLikeSuggestionSwitch = pushUserLikeSuggestionSwitch;
    this.pushUserLikeSuggestionTitle = pushUserLikeSuggestionTitle;
    this.singleChatMessageSwitch = singleChatMessageSwitch;
    this.singleChatMessageTitle = singleChatMessageTitle;
    this.singleChatMessageTitleIcon = singleChatMessageTitleIcon;
    this.singleMatchSwitch = singleMatchSwitch;
    this.singleMatchTitle = singleMatchTitle;
    this.singleMatchTitleIcon = singleMatchTitleIcon;
  }

  /**
   * Returns the ScrollView bind received, not a new view. After the one-argument inflate this view
   * has no parent, so the caller has to add it to a window or container before any bound view can
   * be shown.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container, and the returned root starts out detached.
   */
  @NonNull
  public static ActivitySettingsPushNotificationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The false flag has to go with the null parent. When attachToParent is true, the
    // three-argument form calls parent.addView, which would throw a NullPointerException on null.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation and attachment are done as separate steps. Because the layout is always inflated
   * with the attach flag false, inflate returns the layout's own root rather than parent, and that
   * root is what bind casts to ScrollView.
   */
  @NonNull
  public static ActivitySettingsPushNotificationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater build the root's layout parameters
    // for that parent's type. The false flag keeps the return value equal to the layout root.
    View root = inflater.inflate(R.layout.activity_settings_push_notifications, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but this line requires it to be non-null whenever
      // attachToParent is true. Attachment happens before bind runs, so if bind then throws, root
      // has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView by resource ID, in the same order as the fields,
   * and returns a binding only if all are present. The type of each found view is taken from the
   * variable it is assigned to, so a view whose class does not match raises a ClassCastException
   * at that assignment.
   */
  @NonNull
  public static ActivitySettingsPushNotificationsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // view that was missing and the error path below can report it.
    int id;
    // Labelled block used as an early exit: any break missingId jumps past the constructor call
    // straight to the error path. The block cannot end normally, since its last statement is a
    // return.
    missingId: {
      // Every step follows one pattern: record the ID, look it up, break on null. For example, if
      // the layout lacks group_match_switch, the first seven lookups succeed, the eighth stores
      // R.id.group_match_switch in id and breaks, and no later view is looked up.
      id = R.id.group_chat_message_switch;
      SwitchCompat groupChatMessageSwitch = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this ID exists under rootView. It is treated as fatal
      // because every field is declared @NonNull and this binding has no optional views.
      if (groupChatMessageSwitch == null) {
        break missingId;
      }

      id = R.id.group_chat_message_title;
      TextView groupChatMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupChatMessageTitle == null) {
        break missingId;
      }

      id = R.id.group_chat_message_title_icon;
      ImageView groupChatMessageTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupChatMessageTitleIcon == null) {
        break missingId;
      }

      id = R.id.group_match_icon;
      ImageView groupMatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupMatchIcon == null) {
        break missingId;
      }

      id = R.id.group_match_invite_switch;
      SwitchCompat groupMatchInviteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupMatchInviteSwitch == null) {
        break missingId;
      }

      id = R.id.group_match_invite_title;
      TextView groupMatchInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupMatchInviteTitle == null) {
        break missingId;
      }

      id = R.id.group_match_invite_title_icon;
      ImageView groupMatchInviteTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupMatchInviteTitleIcon == null) {
        break missingId;
      }

      id = R.id.group_match_switch;
      SwitchCompat groupMatchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupMatchSwitch == null) {
        break missingId;
      }

      id = R.id.group_match_title;
      TextView groupMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupMatchTitle == null) {
        break missingId;
      }

      id = R.id.liked_by_user_switch;
      SwitchCompat likedByUserSwitch = ViewBindings.findChildViewById(rootView, id);
      if (likedByUserSwitch == null) {
        break missingId;
      }

      id = R.id.liked_by_user_title;
      TextView likedByUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (likedByUserTitle == null) {
        break missingId;
      }

      id = R.id.liked_by_user_title_icon;
      ImageView likedByUserTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (likedByUserTitleIcon == null) {
        break missingId;
      }

      id = R.id.liked_user_joined_switch;
      SwitchCompat likedUserJoinedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (likedUserJoinedSwitch == null) {
        break missingId;
      }

      id = R.id.liked_user_joined_title;
      TextView likedUserJoinedTitle = ViewBindings.findChildViewById(rootView, id);
      if (likedUserJoinedTitle == null) {
        break missingId;
      }

      id = R.id.liked_user_joined_title_icon;
      ImageView likedUserJoinedTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (likedUserJoinedTitleIcon == null) {
        break missingId;
      }

      // The order follows the sorted names, so an icon can be looked up before its switch and
      // title, as with this row and the profile visitor row. Order matters only for which ID is
      // reported when several are missing: the first one in this sequence wins.
      id = R.id.nearby_user_interested_in_matching_icon;
      ImageView nearbyUserInterestedInMatchingIcon = ViewBindings.findChildViewById(rootView, id);
      if (nearbyUserInterestedInMatchingIcon == null) {
        break missingId;
      }

      id = R.id.nearby_user_interested_in_matching_switch;
      SwitchCompat nearbyUserInterestedInMatchingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nearbyUserInterestedInMatchingSwitch == null) {
        break missingId;
      }

      id = R.id.nearby_user_interested_in_matching_title;
      TextView nearbyUserInterestedInMatchingTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearbyUserInterestedInMatchingTitle == null) {
        break missingId;
      }

      id = R.id.profile_visitor_icon;
      ImageView profileVisitorIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorIcon == null) {
        break missingId;
      }

      id = R.id.profile_visitor_switch;
      SwitchCompat profileVisitorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorSwitch == null) {
        break missingId;
      }

      id = R.id.profile_visitor_title;
      TextView profileVisitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileVisitorTitle == null) {
        break missingId;
      }

      id = R.id.push_liked_matching_limited_slots_icon;
      ImageView pushLikedMatchingLimitedSlotsIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushLikedMatchingLimitedSlotsIcon == null) {
        break missingId;
      }

      id = R.id.push_liked_matching_limited_slots_switch;
      SwitchCompat pushLikedMatchingLimitedSlotsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushLikedMatchingLimitedSlotsSwitch == null) {
        break missingId;
      }

      id = R.id.push_liked_matching_limited_slots_title;
      TextView pushLikedMatchingLimitedSlotsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushLikedMatchingLimitedSlotsTitle == null) {
        break missingId;
      }

      id = R.id.push_liked_matching_slot_free_icon;
      ImageView pushLikedMatchingSlotFreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushLikedMatchingSlotFreeIcon == null) {
        break missingId;
      }

      id = R.id.push_liked_matching_slot_free_switch;
      SwitchCompat pushLikedMatchingSlotFreeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushLikedMatchingSlotFreeSwitch == null) {
        break missingId;
      }

      id = R.id.push_liked_matching_slot_free_title;
      TextView pushLikedMatchingSlotFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushLikedMatchingSlotFreeTitle == null) {
        break missingId;
      }

      id = R.id.push_liked_matching_user_joined_icon;
      ImageView pushLikedMatchingUserJoinedIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushLikedMatchingUserJoinedIcon == null) {
        break missingId;
      }

      id = R.id.push_liked_matching_user_joined_switch;
      SwitchCompat pushLikedMatchingUserJoinedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushLikedMatchingUserJoinedSwitch == null) {
        break missingId;
      }

      id = R.id.push_liked_matching_user_joined_title;
      TextView pushLikedMatchingUserJoinedTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushLikedMatchingUserJoinedTitle == null) {
        break missingId;
      }

      id = R.id.push_marketing_icon;
      ImageView pushMarketingIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushMarketingIcon == null) {
        break missingId;
      }

      id = R.id.push_marketing_switch;
      SwitchCompat pushMarketingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushMarketingSwitch == null) {
        break missingId;
      }

      id = R.id.push_marketing_title;
      TextView pushMarketingTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushMarketingTitle == null) {
        break missingId;
      }

      id = R.id.push_matching_edited_icon;
      ImageView pushMatchingEditedIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushMatchingEditedIcon == null) {
        break missingId;
      }

      id = R.id.push_matching_edited_switch;
      SwitchCompat pushMatchingEditedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushMatchingEditedSwitch == null) {
        break missingId;
      }

      id = R.id.push_matching_edited_title;
      TextView pushMatchingEditedTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushMatchingEditedTitle == null) {
        break missingId;
      }

      id = R.id.push_matching_reminder_icon;
      ImageView pushMatchingReminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushMatchingReminderIcon == null) {
        break missingId;
      }

      id = R.id.push_matching_reminder_switch;
      SwitchCompat pushMatchingReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushMatchingReminderSwitch == null) {
        break missingId;
      }

      id = R.id.push_matching_reminder_title;
      TextView pushMatchingReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushMatchingReminderTitle == null) {
        break missingId;
      }

      id = R.id.push_premium_icon;
      ImageView pushPremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushPremiumIcon == null) {
        break missingId;
      }

      id = R.id.push_premium_switch;
      SwitchCompat pushPremiumSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushPremiumSwitch == null) {
        break missingId;
      }

      id = R.id.push_premium_title;
      TextView pushPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushPremiumTitle == null) {
        break missingId;
      }

      id = R.id.push_user_active_nearby_icon;
      ImageView pushUserActiveNearbyIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushUserActiveNearbyIcon == null) {
        break missingId;
      }

      id = R.id.push_user_active_nearby_switch;
      SwitchCompat pushUserActiveNearbySwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushUserActiveNearbySwitch == null) {
        break missingId;
      }

      id = R.id.push_user_active_nearby_title;
      TextView pushUserActiveNearbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushUserActiveNearbyTitle == null) {
        break missingId;
      }

      id = R.id.push_user_joined_matching_switch;
      SwitchCompat pushUserJoinedMatchingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushUserJoinedMatchingSwitch == null) {
        break missingId;
      }

      id = R.id.push_user_joined_matching_title;
      TextView pushUserJoinedMatchingTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushUserJoinedMatchingTitle == null) {
        break missingId;
      }

      id = R.id.push_user_joined_matching_title_icon;
      ImageView pushUserJoinedMatchingTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushUserJoinedMatchingTitleIcon == null) {
        break missingId;
      }

      id = R.id.push_user_like_suggestion_icon;
      ImageView pushUserLikeSuggestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushUserLikeSuggestionIcon == null) {
        break missingId;
      }

      id = R.id.push_user_like_suggestion_switch;
      SwitchCompat pushUserLikeSuggestionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushUserLikeSuggestionSwitch == null) {
        break missingId;
      }

      id = R.id.push_user_like_suggestion_title;
      TextView pushUserLikeSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushUserLikeSuggestionTitle == null) {
        break missingId;
      }

      id = R.id.single_chat_message_switch;
      SwitchCompat singleChatMessageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (singleChatMessageSwitch == null) {
        break missingId;
      }

      id = R.id.single_chat_message_title;
      TextView singleChatMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleChatMessageTitle == null) {
        break missingId;
      }

      id = R.id.single_chat_message_title_icon;
      ImageView singleChatMessageTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleChatMessageTitleIcon == null) {
        break missingId;
      }

      id = R.id.single_match_switch;
      SwitchCompat singleMatchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchSwitch == null) {
        break missingId;
      }

      id = R.id.single_match_title;
      TextView singleMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchTitle == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means every view was found, so the binding is
      // built with no null field.
      id = R.id.single_match_title_icon;
      ImageView singleMatchTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchTitleIcon == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every lookup has succeeded. With a root of another
      // type, a missing ID is therefore reported first; if none is missing, a ClassCastException
      // is thrown here. The arguments follow the constructor's parameter order exactly.
      return new ActivitySettingsPushNotificationsBinding((ScrollView) rootView,
          groupChatMessageSwitch, groupChatMessageTitle, groupChatMessageTitleIcon, groupMatchIcon,
          groupMatchInviteSwitch, groupMatchInviteTitle, groupMatchInviteTitleIcon,
          groupMatchSwitch, groupMatchTitle, likedByUserSwitch, likedByUserTitle,
          likedByUserTitleIcon, likedUserJoinedSwitch, likedUserJoinedTitle,
          likedUserJoinedTitleIcon, nearbyUserInterestedInMatchingIcon,
          nearbyUserInterestedInMatchingSwitch, nearbyUserInterestedInMatchingTitle,
          profileVisitorIcon, profileVisitorSwitch, profileVisitorTitle,
          pushLikedMatchingLimitedSlotsIcon, pushLikedMatchingLimitedSlotsSwitch,
          pushLikedMatchingLimitedSlotsTitle, pushLikedMatchingSlotFreeIcon,
          pushLikedMatchingSlotFreeSwitch, pushLikedMatchingSlotFreeTitle,
          pushLikedMatchingUserJoinedIcon, pushLikedMatchingUserJoinedSwitch,
          pushLikedMatchingUserJoinedTitle, pushMarketingIcon, pushMarketingSwitch,
          pushMarketingTitle, pushMatchingEditedIcon, pushMatchingEditedSwitch,
          pushMatchingEditedTitle, pushMatchingReminderIcon, pushMatchingReminderSwitch,
          pushMatchingReminderTitle, pushPremiumIcon, pushPremiumSwitch, pushPremiumTitle,
          pushUserActiveNearbyIcon, pushUserActiveNearbySwitch, pushUserActiveNearbyTitle,
          pushUserJoinedMatchingSwitch, pushUserJoinedMatchingTitle,
          pushUserJoinedMatchingTitleIcon, pushUserLikeSuggestionIcon,
          pushUserLikeSuggestionSwitch, pushUserLikeSuggestionTitle, singleChatMessageSwitch,
          singleChatMessageTitle, singleChatMessageTitleIcon, singleMatchSwitch, singleMatchTitle,
          singleMatchTitleIcon);
    }
    // Reached only through a break, with id still holding the ID that failed. getResourceName
    // turns it into the package:type/entry form, for example one ending in id/single_match_title,
    // so the message names the view. It throws Resources.NotFoundException if rootView's resources
    // have no name for the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is reported with this one exception type. A caller catching
    // NullPointerException cannot tell this case from other null dereferences by type alone; only
    // the message prefix identifies it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
