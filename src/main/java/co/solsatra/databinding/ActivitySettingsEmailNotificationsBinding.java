/*
 * Binds the views of the email notification settings layout to typed fields, so screen code can
 * reach each switch, title, icon and action text without doing its own lookups. Control runs from
 * either inflate overload, which inflates R.layout.activity_settings_email_notifications,
 * optionally attaches it, and hands the root to bind. bind resolves every required child by
 * resource id and only then calls the private constructor, which stores the views in final fields.
 * If a child is absent, bind throws a NullPointerException naming the first missing id instead of
 * returning a partial binding. Once built, the object only hands out references: getRoot returns
 * the ScrollView root and the public fields point at its descendants.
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
 * Instances can only be made through inflate or bind, because the constructor is private. Each
 * instance is tied to one view tree and holds nothing but views from it, so a newly inflated tree
 * needs a new binding rather than an old one reused.
 */
@SuppressWarnings("RedundantSuppression")
public final class ActivitySettingsEmailNotificationsBinding implements ViewBinding {
	/**
	 * Root of the bound tree, kept private and exposed through getRoot. bind casts its argument to
	 * ScrollView before storing it, so the layout root has to be a ScrollView.
	 */
	@NonNull
	private final ScrollView rootView;
	/**
	 * Each public view field is final and assigned once in the constructor, so callers may cache
	 * it, but it refers only to a view inside the tree given to bind. It is never null, because
	 * bind refuses to construct the object while any lookup returned null.
	 */
	@NonNull
	public final TextView emailChange;
	/**
	 * Fields are declared in alphabetical order of their names. That is also the order of the
	 * constructor parameters and of the lookups in bind, and keeping the three lists aligned makes
	 * a misplaced argument easier to spot.
	 */
	@NonNull
	public final ImageView emailGroupChatMessageIcon;
	/**
	 * Switch fields are typed as the AppCompat SwitchCompat class, so the layout must declare
	 * these ids with a SwitchCompat or a subclass of it. A platform android.widget.Switch under
	 * the same id would fail the implied cast in bind.
	 */
	@NonNull
	public final SwitchCompat emailGroupChatMessageSwitch;
	@NonNull
	public final TextView emailGroupChatMessageTitle;
	/**
	 * Here alphabetical order puts the switch before its title and the icon last, because the
	 * icon's name ends in TitleIcon. The same happens for the group match, single match and user
	 * joined matching rows.
	 */
	@NonNull
	public final SwitchCompat emailGroupMatchInviteSwitch;
	@NonNull
	public final TextView emailGroupMatchInviteTitle;
	@NonNull
	public final ImageView emailGroupMatchInviteTitleIcon;
	@NonNull
	public final SwitchCompat emailGroupMatchSwitch;
	@NonNull
	public final TextView emailGroupMatchTitle;
	@NonNull
	public final ImageView emailGroupMatchTitleIcon;
	@NonNull
	public final ImageView emailLikedByUserIcon;
	@NonNull
	public final SwitchCompat emailLikedByUserSwitch;
	@NonNull
	public final TextView emailLikedByUserTitle;
	@NonNull
	public final ImageView emailLikedMatchingLimitedSlotsIcon;
	@NonNull
	public final SwitchCompat emailLikedMatchingLimitedSlotsSwitch;
	@NonNull
	public final TextView emailLikedMatchingLimitedSlotsTitle;
	@NonNull
	public final ImageView emailLikedMatchingSlotFreeIcon;
	@NonNull
	public final SwitchCompat emailLikedMatchingSlotFreeSwitch;
	@NonNull
	public final TextView emailLikedMatchingSlotFreeTitle;
	@NonNull
	public final ImageView emailLikedMatchingUserJoinedIcon;
	@NonNull
	public final SwitchCompat emailLikedMatchingUserJoinedSwitch;
	@NonNull
	public final TextView emailLikedMatchingUserJoinedTitle;
	@NonNull
	public final ImageView emailLikedUserJoinedIcon;
	@NonNull
	public final SwitchCompat emailLikedUserJoinedSwitch;
	@NonNull
	public final TextView emailLikedUserJoinedTitle;
	@NonNull
	public final ImageView emailMarketingIcon;
	@NonNull
	public final SwitchCompat emailMarketingSwitch;
	@NonNull
	public final TextView emailMarketingTitle;
	@NonNull
	public final ImageView emailMatchingEditedIcon;
	@NonNull
	public final SwitchCompat emailMatchingEditedSwitch;
	@NonNull
	public final TextView emailMatchingEditedTitle;
	@NonNull
	public final ImageView emailMatchingReminderIcon;
	@NonNull
	public final SwitchCompat emailMatchingReminderSwitch;
	@NonNull
	public final TextView emailMatchingReminderTitle;
	@NonNull
	public final ImageView emailNearbyUserInterestedInMatchingIcon;
	@NonNull
	public final SwitchCompat emailNearbyUserInterestedInMatchingSwitch;
	@NonNull
	public final TextView emailNearbyUserInterestedInMatchingTitle;
	@NonNull
	public final ImageView emailPremiumIcon;
	@NonNull
	public final SwitchCompat emailPremiumSwitch;
	@NonNull
	public final TextView emailPremiumTitle;
	@NonNull
	public final ImageView emailProfileVisitorIcon;
	@NonNull
	public final SwitchCompat emailProfileVisitorSwitch;
	@NonNull
	public final TextView emailProfileVisitorTitle;
	/**
	 * Unlike the row fields around it, this is a lone TextView with no matching switch or icon.
	 * Like emailChange, it is placed only by alphabetical order, here between the profile visitor
	 * and single chat message rows.
	 */
	@NonNull
	public final TextView emailResetSettings;
	@NonNull
	public final ImageView emailSingleChatMessageIcon;
	@NonNull
	public final SwitchCompat emailSingleChatMessageSwitch;
	@NonNull
	public final TextView emailSingleChatMessageTitle;
	@NonNull
	public final SwitchCompat emailSingleMatchSwitch;
	@NonNull
	public final TextView emailSingleMatchTitle;
	@NonNull
	public final ImageView emailSingleMatchTitleIcon;
	@NonNull
	public final ImageView emailUserActiveNearbyIcon;
	@NonNull
	public final SwitchCompat emailUserActiveNearbySwitch;
	@NonNull
	public final TextView emailUserActiveNearbyTitle;
	@NonNull
	public final SwitchCompat emailUserJoinedMatchingSwitch;
	@NonNull
	public final TextView emailUserJoinedMatchingTitle;
	@NonNull
	public final ImageView emailUserJoinedMatchingTitleIcon;
	@NonNull
	public final ImageView emailUserLikeSuggestionIcon;
	@NonNull
	public final SwitchCompat emailUserLikeSuggestionSwitch;
	/**
	 * Last field in the name order. A new view field must be inserted at the same sorted position
	 * in three places: the fields, the constructor parameters and the lookups in bind.
	 */
	@NonNull
	public final TextView emailUserLikeSuggestionTitle;

	/**
	 * Only copies its arguments into fields and performs no checks of its own, so correctness
	 * rests on bind passing non-null views in exactly this positional order. Many parameters share
	 * a type (TextView, ImageView or SwitchCompat), so swapping two of them compiles cleanly and
	 * silently points a field at the wrong view.
	 */
	private ActivitySettingsEmailNotificationsBinding(@NonNull final ScrollView rootView, @NonNull final TextView emailChange, @NonNull final ImageView emailGroupChatMessageIcon,
	                                                  @NonNull final SwitchCompat emailGroupChatMessageSwitch, @NonNull final TextView emailGroupChatMessageTitle,
	                                                  @NonNull final SwitchCompat emailGroupMatchInviteSwitch, @NonNull final TextView emailGroupMatchInviteTitle,
	                                                  @NonNull final ImageView emailGroupMatchInviteTitleIcon, @NonNull final SwitchCompat emailGroupMatchSwitch, @NonNull final TextView emailGroupMatchTitle,
	                                                  @NonNull final ImageView emailGroupMatchTitleIcon, @NonNull final ImageView emailLikedByUserIcon, @NonNull final SwitchCompat emailLikedByUserSwitch,
	                                                  @NonNull final TextView emailLikedByUserTitle, @NonNull final ImageView emailLikedMatchingLimitedSlotsIcon,
	                                                  @NonNull final SwitchCompat emailLikedMatchingLimitedSlotsSwitch, @NonNull final TextView emailLikedMatchingLimitedSlotsTitle,
	                                                  @NonNull final ImageView emailLikedMatchingSlotFreeIcon, @NonNull final SwitchCompat emailLikedMatchingSlotFreeSwitch,
	                                                  @NonNull final TextView emailLikedMatchingSlotFreeTitle, @NonNull final ImageView emailLikedMatchingUserJoinedIcon,
	                                                  @NonNull final SwitchCompat emailLikedMatchingUserJoinedSwitch, @NonNull final TextView emailLikedMatchingUserJoinedTitle,
	                                                  @NonNull final ImageView emailLikedUserJoinedIcon, @NonNull final SwitchCompat emailLikedUserJoinedSwitch,
	                                                  @NonNull final TextView emailLikedUserJoinedTitle, @NonNull final ImageView emailMarketingIcon,
	                                                  @NonNull final SwitchCompat emailMarketingSwitch, @NonNull final TextView emailMarketingTitle,
	                                                  @NonNull final ImageView emailMatchingEditedIcon, @NonNull final SwitchCompat emailMatchingEditedSwitch,
	                                                  @NonNull final TextView emailMatchingEditedTitle, @NonNull final ImageView emailMatchingReminderIcon,
	                                                  @NonNull final SwitchCompat emailMatchingReminderSwitch, @NonNull final TextView emailMatchingReminderTitle,
	                                                  @NonNull final ImageView emailNearbyUserInterestedInMatchingIcon,
	                                                  @NonNull final SwitchCompat emailNearbyUserInterestedInMatchingSwitch, @NonNull final TextView emailNearbyUserInterestedInMatchingTitle,
	                                                  @NonNull final ImageView emailPremiumIcon, @NonNull final SwitchCompat emailPremiumSwitch, @NonNull final TextView emailPremiumTitle,
	                                                  @NonNull final ImageView emailProfileVisitorIcon, @NonNull final SwitchCompat emailProfileVisitorSwitch,
	                                                  @NonNull final TextView emailProfileVisitorTitle, @NonNull final TextView emailResetSettings, @NonNull final ImageView emailSingleChatMessageIcon,
	                                                  @NonNull final SwitchCompat emailSingleChatMessageSwitch, @NonNull final TextView emailSingleChatMessageTitle,
	                                                  @NonNull final SwitchCompat emailSingleMatchSwitch, @NonNull final TextView emailSingleMatchTitle,
	                                                  @NonNull final ImageView emailSingleMatchTitleIcon, @NonNull final ImageView emailUserActiveNearbyIcon,
	                                                  @NonNull final SwitchCompat emailUserActiveNearbySwitch, @NonNull final TextView emailUserActiveNearbyTitle,
	                                                  @NonNull final SwitchCompat emailUserJoinedMatchingSwitch, @NonNull final TextView emailUserJoinedMatchingTitle,
	                                                  @NonNull final ImageView emailUserJoinedMatchingTitleIcon, @NonNull final ImageView emailUserLikeSuggestionIcon,
	                                                  @NonNull final SwitchCompat emailUserLikeSuggestionSwitch, @NonNull final TextView emailUserLikeSuggestionTitle) {
		// The order of these assignments has no effect: each writes a separate final field, and
		// nothing reads them before the constructor returns.
		this.rootView = rootView;
		this.emailChange = emailChange;
		this.emailGroupChatMessageIcon = emailGroupChatMessageIcon;
		this.emailGroupChatMessageSwitch = emailGroupChatMessageSwitch;
		this.emailGroupChatMessageTitle = emailGroupChatMessageTitle;
		this.emailGroupMatchInviteSwitch = emailGroupMatchInviteSwitch;
		this.emailGroupMatchInviteTitle = emailGroupMatchInviteTitle;
		this.emailGroupMatchInviteTitleIcon = emailGroupMatchInviteTitleIcon;
		this.emailGroupMatchSwitch = emailGroupMatchSwitch;
		this.emailGroupMatchTitle = emailGroupMatchTitle;
		this.emailGroupMatchTitleIcon = emailGroupMatchTitleIcon;
		this.emailLikedByUserIcon = emailLikedByUserIcon;
		this.emailLikedByUserSwitch = emailLikedByUserSwitch;
		this.emailLikedByUserTitle = emailLikedByUserTitle;
		this.emailLikedMatchingLimitedSlotsIcon = emailLikedMatchingLimitedSlotsIcon;
		this.emailLikedMatchingLimitedSlotsSwitch = emailLikedMatchingLimitedSlotsSwitch;
		this.emailLikedMatchingLimitedSlotsTitle = emailLikedMatchingLimitedSlotsTitle;
		this.emailLikedMatchingSlotFreeIcon = emailLikedMatchingSlotFreeIcon;
		this.emailLikedMatchingSlotFreeSwitch = emailLikedMatchingSlotFreeSwitch;
		this.emailLikedMatchingSlotFreeTitle = emailLikedMatchingSlotFreeTitle;
		this.emailLikedMatchingUserJoinedIcon = emailLikedMatchingUserJoinedIcon;
		this.emailLikedMatchingUserJoinedSwitch = emailLikedMatchingUserJoinedSwitch;
		this.emailLikedMatchingUserJoinedTitle = emailLikedMatchingUserJoinedTitle;
		this.emailLikedUserJoinedIcon = emailLikedUserJoinedIcon;
		this.emailLikedUserJoinedSwitch = emailLikedUserJoinedSwitch;
		this.emailLikedUserJoinedTitle = emailLikedUserJoinedTitle;
		this.emailMarketingIcon = emailMarketingIcon;
		this.emailMarketingSwitch = emailMarketingSwitch;
		this.emailMarketingTitle = emailMarketingTitle;
		this.emailMatchingEditedIcon = emailMatchingEditedIcon;
		this.emailMatchingEditedSwitch = emailMatchingEditedSwitch;
		this.emailMatchingEditedTitle = emailMatchingEditedTitle;
		this.emailMatchingReminderIcon = emailMatchingReminderIcon;
		this.emailMatchingReminderSwitch = emailMatchingReminderSwitch;
		this.emailMatchingReminderTitle = emailMatchingReminderTitle;
		this.emailNearbyUserInterestedInMatchingIcon = emailNearbyUserInterestedInMatchingIcon;
		this.emailNearbyUserInterestedInMatchingSwitch = emailNearbyUserInterestedInMatchingSwitch;
		this.emailNearbyUserInterestedInMatchingTitle = emailNearbyUserInterestedInMatchingTitle;
		this.emailPremiumIcon = emailPremiumIcon;
		this.emailPremiumSwitch = emailPremiumSwitch;
		this.emailPremiumTitle = emailPremiumTitle;
		this.emailProfileVisitorIcon = emailProfileVisitorIcon;
		this.emailProfileVisitorSwitch = emailProfileVisitorSwitch;
		this.emailProfileVisitorTitle = emailProfileVisitorTitle;
		this.emailResetSettings = emailResetSettings;
		this.emailSingleChatMessageIcon = emailSingleChatMessageIcon;
		this.emailSingleChatMessageSwitch = emailSingleChatMessageSwitch;
		this.emailSingleChatMessageTitle = emailSingleChatMessageTitle;
		this.emailSingleMatchSwitch = emailSingleMatchSwitch;
		this.emailSingleMatchTitle = emailSingleMatchTitle;
		this.emailSingleMatchTitleIcon = emailSingleMatchTitleIcon;
		this.emailUserActiveNearbyIcon = emailUserActiveNearbyIcon;
		this.emailUserActiveNearbySwitch = emailUserActiveNearbySwitch;
		this.emailUserActiveNearbyTitle = emailUserActiveNearbyTitle;
		this.emailUserJoinedMatchingSwitch = emailUserJoinedMatchingSwitch;
		this.emailUserJoinedMatchingTitle = emailUserJoinedMatchingTitle;
		this.emailUserJoinedMatchingTitleIcon = emailUserJoinedMatchingTitleIcon;
		this.emailUserLikeSuggestionIcon = emailUserLikeSuggestionIcon;
		this.emailUserLikeSuggestionSwitch = emailUserLikeSuggestionSwitch;
		this.emailUserLikeSuggestionTitle = emailUserLikeSuggestionTitle;
	}

	/**
	 * Overrides ViewBinding.getRoot with the narrower ScrollView return type, so callers get the
	 * scroll container without a cast. It returns the same instance bind received.
	 */
	@Override
	@NonNull
	public ScrollView getRoot() {
		return rootView;
	}

	/**
	 * Convenience overload for a root that is not attached to any container at inflation time; the
	 * caller installs the returned root itself.
	 */
	@NonNull
	public static ActivitySettingsEmailNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
		// Passing a null parent gives the inflater no parent from which to generate layout params,
		// so layout attributes declared on the root are not turned into params at this point.
		return inflate(inflater, null, false);
	}

	/**
	 * parent may be null only when attachToParent is false. When parent is non-null, the inflater
	 * uses it to build layout params for the root, even though attaching is decided separately
	 * below.
	 */
	@NonNull
	public static ActivitySettingsEmailNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The attach flag given to the inflater is always false, so inflate returns the layout
		// root itself rather than the parent. That root is what bind needs, and attaching is then
		// done by hand.
		View root = inflater.inflate(R.layout.activity_settings_email_notifications, parent, false);
		if (attachToParent) {
			// Reached only when attachToParent is true. parent is used here without a check, so
			// the caller must supply one in that case; a null parent throws a NullPointerException
			// before any lookup runs.
			parent.addView(root);
		}
		// All lookups happen in bind, so a missing-id failure surfaces from this call even when
		// inflation itself succeeded.
		return bind(root);
	}

	/**
	 * Binds an already-inflated tree, which must contain every id below and have a ScrollView as
	 * its root. Lookups run one at a time in the declared order, and the first null ends the
	 * search. Only one missing id is reported per call, even if several are absent.
	 */
	@NonNull
	public static ActivitySettingsEmailNotificationsBinding bind(@NonNull View rootView) {
		// The first missing view leaves the block with its resource id still held in id.
		int id;
		// The labeled block lets every failed lookup jump past the return with a plain break. The
		// only normal exit from the block is that return, so reaching the code after the block
		// always means a view was missing.
		missingId: {
			// Each step assigns id first and passes that same variable to the lookup. So when a
			// break happens, id always names the view that was being searched for.
			id = R.id.email_change;
			// findChildViewById is generic in its return type, so the cast to TextView is implied
			// by this assignment. A view found under this id that is not a TextView raises
			// ClassCastException here rather than taking the missing-id path.
			TextView emailChange = ViewBindings.findChildViewById(rootView, id);
			if (emailChange == null) {
				break missingId;
			}

			// Each later step runs only if every earlier one succeeded, so all the local view
			// variables still in scope at the return are known to be non-null.
			id = R.id.email_group_chat_message_icon;
			ImageView emailGroupChatMessageIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailGroupChatMessageIcon == null) {
				break missingId;
			}

			// Lookups do not check that ids are unique within the tree. If two descendants share
			// an id, the one the search reaches first is bound and the other cannot be reached
			// through this object.
			id = R.id.email_group_chat_message_switch;
			SwitchCompat emailGroupChatMessageSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailGroupChatMessageSwitch == null) {
				break missingId;
			}

			id = R.id.email_group_chat_message_title;
			TextView emailGroupChatMessageTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailGroupChatMessageTitle == null) {
				break missingId;
			}

			// Worked example: suppose the layout lacks email_group_match_invite_switch. The four
			// lookups before this one succeed, this one returns null, and control breaks with id
			// equal to R.id.email_group_match_invite_switch. The exception message then ends with
			// that resource's name.
			id = R.id.email_group_match_invite_switch;
			SwitchCompat emailGroupMatchInviteSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailGroupMatchInviteSwitch == null) {
				break missingId;
			}

			id = R.id.email_group_match_invite_title;
			TextView emailGroupMatchInviteTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailGroupMatchInviteTitle == null) {
				break missingId;
			}

			id = R.id.email_group_match_invite_title_icon;
			ImageView emailGroupMatchInviteTitleIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailGroupMatchInviteTitleIcon == null) {
				break missingId;
			}

			id = R.id.email_group_match_switch;
			SwitchCompat emailGroupMatchSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailGroupMatchSwitch == null) {
				break missingId;
			}

			id = R.id.email_group_match_title;
			TextView emailGroupMatchTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailGroupMatchTitle == null) {
				break missingId;
			}

			id = R.id.email_group_match_title_icon;
			ImageView emailGroupMatchTitleIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailGroupMatchTitleIcon == null) {
				break missingId;
			}

			id = R.id.email_liked_by_user_icon;
			ImageView emailLikedByUserIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedByUserIcon == null) {
				break missingId;
			}

			id = R.id.email_liked_by_user_switch;
			SwitchCompat emailLikedByUserSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedByUserSwitch == null) {
				break missingId;
			}

			id = R.id.email_liked_by_user_title;
			TextView emailLikedByUserTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedByUserTitle == null) {
				break missingId;
			}

			// An ImageView subclass found under this id, such as the AppCompatImageView that
			// AppCompat may substitute during inflation, still satisfies the implied cast.
			id = R.id.email_liked_matching_limited_slots_icon;
			ImageView emailLikedMatchingLimitedSlotsIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedMatchingLimitedSlotsIcon == null) {
				break missingId;
			}

			id = R.id.email_liked_matching_limited_slots_switch;
			SwitchCompat emailLikedMatchingLimitedSlotsSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedMatchingLimitedSlotsSwitch == null) {
				break missingId;
			}

			id = R.id.email_liked_matching_limited_slots_title;
			TextView emailLikedMatchingLimitedSlotsTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedMatchingLimitedSlotsTitle == null) {
				break missingId;
			}

			id = R.id.email_liked_matching_slot_free_icon;
			ImageView emailLikedMatchingSlotFreeIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedMatchingSlotFreeIcon == null) {
				break missingId;
			}

			id = R.id.email_liked_matching_slot_free_switch;
			SwitchCompat emailLikedMatchingSlotFreeSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedMatchingSlotFreeSwitch == null) {
				break missingId;
			}

			id = R.id.email_liked_matching_slot_free_title;
			TextView emailLikedMatchingSlotFreeTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedMatchingSlotFreeTitle == null) {
				break missingId;
			}

			id = R.id.email_liked_matching_user_joined_icon;
			ImageView emailLikedMatchingUserJoinedIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedMatchingUserJoinedIcon == null) {
				break missingId;
			}

			id = R.id.email_liked_matching_user_joined_switch;
			SwitchCompat emailLikedMatchingUserJoinedSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedMatchingUserJoinedSwitch == null) {
				break missingId;
			}

			id = R.id.email_liked_matching_user_joined_title;
			TextView emailLikedMatchingUserJoinedTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedMatchingUserJoinedTitle == null) {
				break missingId;
			}

			id = R.id.email_liked_user_joined_icon;
			ImageView emailLikedUserJoinedIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedUserJoinedIcon == null) {
				break missingId;
			}

			id = R.id.email_liked_user_joined_switch;
			SwitchCompat emailLikedUserJoinedSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedUserJoinedSwitch == null) {
				break missingId;
			}

			id = R.id.email_liked_user_joined_title;
			TextView emailLikedUserJoinedTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailLikedUserJoinedTitle == null) {
				break missingId;
			}

			id = R.id.email_marketing_icon;
			ImageView emailMarketingIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailMarketingIcon == null) {
				break missingId;
			}

			id = R.id.email_marketing_switch;
			SwitchCompat emailMarketingSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailMarketingSwitch == null) {
				break missingId;
			}

			id = R.id.email_marketing_title;
			TextView emailMarketingTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailMarketingTitle == null) {
				break missingId;
			}

			// A successful lookup only confirms the view exists. Its visibility, enabled state and
			// checked state stay whatever the inflated XML set, since bind changes none of them.
			id = R.id.email_matching_edited_icon;
			ImageView emailMatchingEditedIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailMatchingEditedIcon == null) {
				break missingId;
			}

			id = R.id.email_matching_edited_switch;
			SwitchCompat emailMatchingEditedSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailMatchingEditedSwitch == null) {
				break missingId;
			}

			id = R.id.email_matching_edited_title;
			TextView emailMatchingEditedTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailMatchingEditedTitle == null) {
				break missingId;
			}

			id = R.id.email_matching_reminder_icon;
			ImageView emailMatchingReminderIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailMatchingReminderIcon == null) {
				break missingId;
			}

			id = R.id.email_matching_reminder_switch;
			SwitchCompat emailMatchingReminderSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailMatchingReminderSwitch == null) {
				break missingId;
			}

			id = R.id.email_matching_reminder_title;
			TextView emailMatchingReminderTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailMatchingReminderTitle == null) {
				break missingId;
			}

			id = R.id.email_nearby_user_interested_in_matching_icon;
			ImageView emailNearbyUserInterestedInMatchingIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailNearbyUserInterestedInMatchingIcon == null) {
				break missingId;
			}

			id = R.id.email_nearby_user_interested_in_matching_switch;
			SwitchCompat emailNearbyUserInterestedInMatchingSwitch = ViewBindings.findChildViewById(rootView,
					id);
			if (emailNearbyUserInterestedInMatchingSwitch == null) {
				break missingId;
			}

			id = R.id.email_nearby_user_interested_in_matching_title;
			TextView emailNearbyUserInterestedInMatchingTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailNearbyUserInterestedInMatchingTitle == null) {
				break missingId;
			}

			id = R.id.email_premium_icon;
			ImageView emailPremiumIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailPremiumIcon == null) {
				break missingId;
			}

			id = R.id.email_premium_switch;
			SwitchCompat emailPremiumSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailPremiumSwitch == null) {
				break missingId;
			}

			id = R.id.email_premium_title;
			TextView emailPremiumTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailPremiumTitle == null) {
				break missingId;
			}

			id = R.id.email_profile_visitor_icon;
			ImageView emailProfileVisitorIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailProfileVisitorIcon == null) {
				break missingId;
			}

			id = R.id.email_profile_visitor_switch;
			SwitchCompat emailProfileVisitorSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailProfileVisitorSwitch == null) {
				break missingId;
			}

			id = R.id.email_profile_visitor_title;
			TextView emailProfileVisitorTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailProfileVisitorTitle == null) {
				break missingId;
			}

			// This TextView is looked up like any row view and is just as required: a layout
			// without this id fails to bind even though it has no switch beside it.
			id = R.id.email_reset_settings;
			TextView emailResetSettings = ViewBindings.findChildViewById(rootView, id);
			if (emailResetSettings == null) {
				break missingId;
			}

			id = R.id.email_single_chat_message_icon;
			ImageView emailSingleChatMessageIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailSingleChatMessageIcon == null) {
				break missingId;
			}

			id = R.id.email_single_chat_message_switch;
			SwitchCompat emailSingleChatMessageSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailSingleChatMessageSwitch == null) {
				break missingId;
			}

			id = R.id.email_single_chat_message_title;
			TextView emailSingleChatMessageTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailSingleChatMessageTitle == null) {
				break missingId;
			}

			// The single match row is looked up as switch, title, then icon, following name order.
			// bind does not depend on where in the tree each view sits, only that it exists
			// somewhere below rootView.
			id = R.id.email_single_match_switch;
			SwitchCompat emailSingleMatchSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailSingleMatchSwitch == null) {
				break missingId;
			}

			id = R.id.email_single_match_title;
			TextView emailSingleMatchTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailSingleMatchTitle == null) {
				break missingId;
			}

			id = R.id.email_single_match_title_icon;
			ImageView emailSingleMatchTitleIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailSingleMatchTitleIcon == null) {
				break missingId;
			}

			id = R.id.email_user_active_nearby_icon;
			ImageView emailUserActiveNearbyIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailUserActiveNearbyIcon == null) {
				break missingId;
			}

			id = R.id.email_user_active_nearby_switch;
			SwitchCompat emailUserActiveNearbySwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailUserActiveNearbySwitch == null) {
				break missingId;
			}

			id = R.id.email_user_active_nearby_title;
			TextView emailUserActiveNearbyTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailUserActiveNearbyTitle == null) {
				break missingId;
			}

			id = R.id.email_user_joined_matching_switch;
			SwitchCompat emailUserJoinedMatchingSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailUserJoinedMatchingSwitch == null) {
				break missingId;
			}

			id = R.id.email_user_joined_matching_title;
			TextView emailUserJoinedMatchingTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailUserJoinedMatchingTitle == null) {
				break missingId;
			}

			id = R.id.email_user_joined_matching_title_icon;
			ImageView emailUserJoinedMatchingTitleIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailUserJoinedMatchingTitleIcon == null) {
				break missingId;
			}

			// Lookup order also decides which missing id gets named. If both this icon and the
			// marketing switch are absent, the error names the marketing switch, because it is
			// searched earlier.
			id = R.id.email_user_like_suggestion_icon;
			ImageView emailUserLikeSuggestionIcon = ViewBindings.findChildViewById(rootView, id);
			if (emailUserLikeSuggestionIcon == null) {
				break missingId;
			}

			id = R.id.email_user_like_suggestion_switch;
			SwitchCompat emailUserLikeSuggestionSwitch = ViewBindings.findChildViewById(rootView, id);
			if (emailUserLikeSuggestionSwitch == null) {
				break missingId;
			}

			// Last required lookup. Passing its check means every local view variable is non-null,
			// which is the condition the constructor call below relies on.
			id = R.id.email_user_like_suggestion_title;
			TextView emailUserLikeSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
			if (emailUserLikeSuggestionTitle == null) {
				break missingId;
			}

			// rootView is cast to ScrollView only here, after all lookups. A tree whose root is
			// another view type passes every lookup and then fails with ClassCastException instead
			// of the missing-view exception. The arguments follow the constructor's positional
			// order one for one.
			return new ActivitySettingsEmailNotificationsBinding((ScrollView) rootView, emailChange,
					emailGroupChatMessageIcon, emailGroupChatMessageSwitch, emailGroupChatMessageTitle,
					emailGroupMatchInviteSwitch, emailGroupMatchInviteTitle, emailGroupMatchInviteTitleIcon,
					emailGroupMatchSwitch, emailGroupMatchTitle, emailGroupMatchTitleIcon, emailLikedByUserIcon,
					emailLikedByUserSwitch, emailLikedByUserTitle, emailLikedMatchingLimitedSlotsIcon,
					emailLikedMatchingLimitedSlotsSwitch, emailLikedMatchingLimitedSlotsTitle,
					emailLikedMatchingSlotFreeIcon, emailLikedMatchingSlotFreeSwitch, emailLikedMatchingSlotFreeTitle,
					emailLikedMatchingUserJoinedIcon, emailLikedMatchingUserJoinedSwitch,
					emailLikedMatchingUserJoinedTitle, emailLikedUserJoinedIcon, emailLikedUserJoinedSwitch,
					emailLikedUserJoinedTitle, emailMarketingIcon, emailMarketingSwitch, emailMarketingTitle,
					emailMatchingEditedIcon, emailMatchingEditedSwitch, emailMatchingEditedTitle,
					emailMatchingReminderIcon, emailMatchingReminderSwitch, emailMatchingReminderTitle,
					emailNearbyUserInterestedInMatchingIcon, emailNearbyUserInterestedInMatchingSwitch,
					emailNearbyUserInterestedInMatchingTitle, emailPremiumIcon, emailPremiumSwitch, emailPremiumTitle,
					emailProfileVisitorIcon, emailProfileVisitorSwitch, emailProfileVisitorTitle, emailResetSettings,
					emailSingleChatMessageIcon, emailSingleChatMessageSwitch, emailSingleChatMessageTitle,
					emailSingleMatchSwitch, emailSingleMatchTitle, emailSingleMatchTitleIcon, emailUserActiveNearbyIcon,
					emailUserActiveNearbySwitch, emailUserActiveNearbyTitle, emailUserJoinedMatchingSwitch,
					emailUserJoinedMatchingTitle, emailUserJoinedMatchingTitleIcon, emailUserLikeSuggestionIcon,
					emailUserLikeSuggestionSwitch, emailUserLikeSuggestionTitle);
		}
		// id still holds the resource id of the lookup that broke out of the block.
		// getResourceName turns it into the full package:type/entry name, for example one ending
		// in id/email_marketing_switch when that switch is absent, which is easier to match to the
		// layout than the raw integer.
		String missingId = rootView.getResources().getResourceName(id);
		// Callers that want to handle a missing view must catch NullPointerException; the message
		// is the fixed prefix followed by the resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
