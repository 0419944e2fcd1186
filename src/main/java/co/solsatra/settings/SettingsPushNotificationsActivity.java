/*
 * Shows the user's push notification preferences as switches, saves each change to the backend,
 * and offers a reset to defaults. onCreate binds the views and starts an asynchronous settings
 * load whose result is applied on the main thread by applySettings, which fills the switches and
 * then attaches the change listeners. Each listener sends its own server key with "1" or "0"
 * through SessionHelper. Reset runs as a chain: confirmation dialog, blocking progress dialog,
 * Firebase token fetch, token save and Braze registration, server reset, then re-applying the
 * returned settings and showing a success dialog.
 */
package co.solsatra.settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import callback.VoidResult;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Setting;

import com.appboy.enums.NotificationSubscriptionType;
import com.google.firebase.messaging.FirebaseMessaging;

import braze.BrazeManager;

import java.util.List;

import dialogs.ConfirmDialogBuilder;
import dialogs.ResetSuccessDialogBuilder;

import com.google.android.gms.tasks.Task;

import v1.SessionHelper;

/**
 * Activity for the push notification settings screen; it also serves as the click listener for the
 * reset button.
 */
public class SettingsPushNotificationsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each switch is enabled only in applySettings, and only when its server key appears in the
     * loaded list.
     */
    SwitchCompat groupMatchSwitch;
    SwitchCompat groupMatchInviteSwitch;
    SwitchCompat singleMatchSwitch;
    SwitchCompat singleChatMessageSwitch;
    SwitchCompat groupChatMessageSwitch;
    SwitchCompat likedByUserSwitch;
    SwitchCompat likedUserJoinedSwitch;
    SwitchCompat profileVisitorSwitch;
    SwitchCompat nearbyUserInterestedSwitch;
    SwitchCompat marketingSwitch;
    SwitchCompat userJoinedMatchingSwitch;
    SwitchCompat matchingReminderSwitch;
    SwitchCompat matchingEditedSwitch;
    SwitchCompat userActiveNearbySwitch;
    SwitchCompat userLikeSuggestionSwitch;
    SwitchCompat premiumSwitch;
    SwitchCompat likedMatchingUserJoinedSwitch;
    SwitchCompat likedMatchingLimitedSlotsSwitch;
    SwitchCompat likedMatchingSlotFreeSwitch;
    TextView resetButton;
    /**
     * Created only in onResetConfirmed; the reset callbacks that dismiss it assume that call has
     * already run.
     */
    ProgressDialog progressDialog;

    /**
     * Binds every switch before calling loadSettings, because applySettings and
     * bindSwitchListeners use all of these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_push_notifications);
        // The action bar can be absent, for example under a theme without one, so it is checked
        // before the up arrow and title are set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.settings_push));
        }

        groupMatchSwitch = findViewById(R.id.group_match_switch);
        groupMatchInviteSwitch = findViewById(R.id.group_match_invite_switch);
        singleMatchSwitch = findViewById(R.id.single_match_switch);
        singleChatMessageSwitch = findViewById(R.id.single_chat_message_switch);
        groupChatMessageSwitch = findViewById(R.id.group_chat_message_switch);
        likedByUserSwitch = findViewById(R.id.liked_by_user_switch);
        likedUserJoinedSwitch = findViewById(R.id.liked_user_joined_switch);
        profileVisitorSwitch = findViewById(R.id.profile_visitor_switch);
        nearbyUserInterestedSwitch = findViewById(R.id.nearby_user_interested_in_matching_switch);
        marketingSwitch = findViewById(R.id.push_marketing_switch);
        userJoinedMatchingSwitch = findViewById(R.id.push_user_joined_matching_switch);
        matchingReminderSwitch = findViewById(R.id.push_matching_reminder_switch);
        matchingEditedSwitch = findViewById(R.id.push_matching_edited_switch);
        userActiveNearbySwitch = findViewById(R.id.push_user_active_nearby_switch);
        userLikeSuggestionSwitch = findViewById(R.id.push_user_like_suggestion_switch);
        premiumSwitch = findViewById(R.id.push_premium_switch);
        likedMatchingUserJoinedSwitch = findViewById(R.id.push_liked_matching_user_joined_switch);
        likedMatchingLimitedSlotsSwitch = findViewById(R.id.push_liked_matching_limited_slots_switch);
        likedMatchingSlotFreeSwitch = findViewById(R.id.push_liked_matching_slot_free_switch);
        resetButton = findViewById(R.id.push_reset_settings);
        // Only the reset button gets a click listener here; switch listeners are attached later,
        // after the first settings arrive.
        resetButton.setOnClickListener(this);

        loadSettings();
    }

    /**
     * Starts an asynchronous fetch; a failure goes to onSettingsLoadError, which does nothing, so
     * the switches keep their layout state.
     */
    private void loadSettings() {
        SessionHelper.INSTANCE.getSettings(this, settings -> onSettingsLoaded(settings), error -> onSettingsLoadError(error));
    }

    private void applySettingsOnUi(List<Setting> settings) {
        applySettings(settings);
    }

    /**
     * Posts the list to the main thread with runOnUiThread, because applySettings changes views
     * and the callback's thread isn't fixed by this code.
     */
    private VoidResult onSettingsLoaded(List<Setting> settings) {
        runOnUiThread(() -> applySettingsOnUi(settings));
        return null;
    }

    /**
     * Takes the error and returns null; no message is shown and nothing is retried.
     */
    private static VoidResult onSettingsLoadError(EndpointError error) {
        return null;
    }

    /**
     * Compares each setting's key with every known key in turn, so an unknown key changes nothing,
     * and a key sent twice leaves its switch at the later value. Example: a list holding
     * notifications_marketing with a true value checks and enables marketingSwitch and leaves the
     * others as they were.
     */
    public void applySettings(List<Setting> settings) {
        // A null list skips the loop, but listeners are still bound below, so the switches stay
        // active for user changes.
        if (settings != null) {
            for (Setting setting : settings) {
                if (setting.getKey().equals("notifications_create_matching")) {
                    groupMatchSwitch.setChecked(setting.getValueAsBoolean());
                    groupMatchSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_request_matching_datetime")) {
                    singleMatchSwitch.setChecked(setting.getValueAsBoolean());
                    singleMatchSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_invite_user_matching")) {
                    groupMatchInviteSwitch.setChecked(setting.getValueAsBoolean());
                    groupMatchInviteSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_single_chat_message")) {
                    singleChatMessageSwitch.setChecked(setting.getValueAsBoolean());
                    singleChatMessageSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_group_chat_message")) {
                    groupChatMessageSwitch.setChecked(setting.getValueAsBoolean());
                    groupChatMessageSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_liked_by_user")) {
                    likedByUserSwitch.setChecked(setting.getValueAsBoolean());
                    likedByUserSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_liked_user_joined_matching")) {
                    likedUserJoinedSwitch.setChecked(setting.getValueAsBoolean());
                    likedUserJoinedSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_profile_visitor")) {
                    profileVisitorSwitch.setChecked(setting.getValueAsBoolean());
                    profileVisitorSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_nearby_user_interested_in_matching")) {
                    nearbyUserInterestedSwitch.setChecked(setting.getValueAsBoolean());
                    nearbyUserInterestedSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_marketing")) {
                    marketingSwitch.setChecked(setting.getValueAsBoolean());
                    marketingSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_user_joined_matching")) {
                    userJoinedMatchingSwitch.setChecked(setting.getValueAsBoolean());
                    userJoinedMatchingSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_matching_reminder")) {
                    matchingReminderSwitch.setChecked(setting.getValueAsBoolean());
                    matchingReminderSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_matching_edited")) {
                    matchingEditedSwitch.setChecked(setting.getValueAsBoolean());
                    matchingEditedSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_user_active_nearby")) {
                    userActiveNearbySwitch.setChecked(setting.getValueAsBoolean());
                    userActiveNearbySwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_user_like_suggestion")) {
                    userLikeSuggestionSwitch.setChecked(setting.getValueAsBoolean());
                    userLikeSuggestionSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_premium")) {
                    premiumSwitch.setChecked(setting.getValueAsBoolean());
                    premiumSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_liked_matching_user_joined")) {
                    likedMatchingUserJoinedSwitch.setChecked(setting.getValueAsBoolean());
                    likedMatchingUserJoinedSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_liked_matching_limited_slots")) {
                    likedMatchingLimitedSlotsSwitch.setChecked(setting.getValueAsBoolean());
                    likedMatchingLimitedSlotsSwitch.setEnabled(true);
                }
                if (setting.getKey().equals("notifications_liked_matching_slot_free")) {
                    likedMatchingSlotFreeSwitch.setChecked(setting.getValueAsBoolean());
                    likedMatchingSlotFreeSwitch.setEnabled(true);
                }
            }
        }

        // On the first load no listeners exist yet, so the setChecked calls above don't send
        // updates back to the server; listeners are attached only after the values are in place.
        bindSwitchListeners();
    }

    /**
     * Connects each switch to its own update method, which maps the switch to one server key.
     */
    private void bindSwitchListeners() {
        groupMatchSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateCreateMatching(buttonView, isChecked));
        groupMatchInviteSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateInviteUserMatching(buttonView, isChecked));
        singleMatchSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateRequestMatchingDatetime(buttonView, isChecked));
        singleChatMessageSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateSingleChatMessage(buttonView, isChecked));
        groupChatMessageSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateGroupChatMessage(buttonView, isChecked));
        likedByUserSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateLikedByUser(buttonView, isChecked));
        likedUserJoinedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateLikedUserJoinedMatching(buttonView, isChecked));
        profileVisitorSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateProfileVisitor(buttonView, isChecked));
        nearbyUserInterestedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateNearbyUserInterested(buttonView, isChecked));
        marketingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateMarketing(buttonView, isChecked));
        userJoinedMatchingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateUserJoinedMatching(buttonView, isChecked));
        matchingReminderSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateMatchingReminder(buttonView, isChecked));
        matchingEditedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateMatchingEdited(buttonView, isChecked));
        userActiveNearbySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateUserActiveNearby(buttonView, isChecked));
        userLikeSuggestionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateUserLikeSuggestion(buttonView, isChecked));
        premiumSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updatePremium(buttonView, isChecked));
        // Binding only replaces each switch's single checked-change listener, so calling this
        // again after a reset still leaves one listener per switch.
        likedMatchingUserJoinedSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                updateLikedMatchingUserJoined(buttonView, isChecked));
        likedMatchingLimitedSlotsSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                updateLikedMatchingLimitedSlots(buttonView, isChecked));
        likedMatchingSlotFreeSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                updateLikedMatchingSlotFree(buttonView, isChecked));
    }

    /**
     * The per-setting save callbacks below take the saved Setting, ignore it and return null for
     * the VoidResult callback type.
     */
    private static VoidResult onRequestMatchingDatetimeSaved(Setting setting) {
        return null;
    }

    private static VoidResult onSingleChatMessageSaved(Setting setting) {
        return null;
    }

    private static VoidResult onGroupChatMessageSaved(Setting setting) {
        return null;
    }

    private static VoidResult onLikedByUserSaved(Setting setting) {
        return null;
    }

    private static VoidResult onLikedUserJoinedMatchingSaved(Setting setting) {
        return null;
    }

    private static VoidResult onProfileVisitorSaved(Setting setting) {
        return null;
    }

    private static VoidResult onNearbyUserInterestedSaved(Setting setting) {
        return null;
    }

    private static VoidResult onMarketingSaved(Setting setting) {
        return null;
    }

    private static VoidResult onInviteUserMatchingSaved(Setting setting) {
        return null;
    }

    private static VoidResult onUserJoinedMatchingSaved(Setting setting) {
        return null;
    }

    private static VoidResult onMatchingReminderSaved(Setting setting) {
        return null;
    }

    private static VoidResult onMatchingEditedSaved(Setting setting) {
        return null;
    }

    private static VoidResult onUserActiveNearbySaved(Setting setting) {
        return null;
    }

    private static VoidResult onUserLikeSuggestionSaved(Setting setting) {
        return null;
    }

    private static VoidResult onPremiumSaved(Setting setting) {
        return null;
    }

    private static VoidResult onLikedMatchingUserJoinedSaved(Setting setting) {
        return null;
    }

    private static VoidResult onLikedMatchingLimitedSlotsSaved(Setting setting) {
        return null;
    }

    private static VoidResult onLikedMatchingSlotFreeSaved(Setting setting) {
        return null;
    }

    private static VoidResult onCreateMatchingSaved(Setting setting) {
        return null;
    }

    /**
     * The error callbacks take the EndpointError, ignore it and return null; a failed save leaves
     * the switch in the state the user chose.
     */
    private static VoidResult onInviteUserMatchingError(EndpointError error) {
        return null;
    }

    private static VoidResult onCreateMatchingError(EndpointError error) {
        return null;
    }

    /**
     * Converts the switch state to the string the backend stores, "1" when checked and "0"
     * otherwise, then sends it under notifications_create_matching. The button view argument is
     * not used.
     */
    private void updateCreateMatching(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_create_matching", isChecked ? "1" : "0", setting -> onCreateMatchingSaved(setting), error -> onCreateMatchingError(error));
    }

    private void updateInviteUserMatching(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_invite_user_matching", isChecked ? "1" : "0", setting -> onInviteUserMatchingSaved(setting), error -> onInviteUserMatchingError(error));
    }

    private void updateLikedUserJoinedMatching(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_liked_user_joined_matching", isChecked ? "1" : "0", setting -> onLikedUserJoinedMatchingSaved(setting), error -> onLikedUserJoinedMatchingError(error));
    }

    /**
     * The single match switch maps to notifications_request_matching_datetime, not to a key with
     * "single" in its name; applySettings uses the same pairing.
     */
    private void updateRequestMatchingDatetime(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_request_matching_datetime", isChecked ? "1" : "0", setting -> onRequestMatchingDatetimeSaved(setting), error -> onRequestMatchingDatetimeError(error));
    }

    private void updateSingleChatMessage(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_single_chat_message", isChecked ? "1" : "0", setting -> onSingleChatMessageSaved(setting), error -> onSingleChatMessageError(error));
    }

    private void updateGroupChatMessage(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_group_chat_message", isChecked ? "1" : "0", setting -> onGroupChatMessageSaved(setting), error -> onGroupChatMessageError(error));
    }

    private void updateLikedByUser(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_liked_by_user", isChecked ? "1" : "0", setting -> onLikedByUserSaved(setting), error -> onLikedByUserError(error));
    }

    private void updateProfileVisitor(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_profile_visitor", isChecked ? "1" : "0", setting -> onProfileVisitorSaved(setting), error -> onProfileVisitorError(error));
    }

    /**
     * The key here ends in _in_matching, matching the key that applySettings reads for
     * nearbyUserInterestedSwitch.
     */
    private void updateNearbyUserInterested(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_nearby_user_interested_in_matching", isChecked ? "1" : "0", setting -> onNearbyUserInterestedSaved(setting), error -> onNearbyUserInterestedError(error));
    }

    private void updateMarketing(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_marketing", isChecked ? "1" : "0", setting -> onMarketingSaved(setting), error -> onMarketingError(error));
    }

    private void updateUserJoinedMatching(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_user_joined_matching", isChecked ? "1" : "0", setting -> onUserJoinedMatchingSaved(setting), error -> onUserJoinedMatchingError(error));
    }

    private void updateMatchingReminder(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_matching_reminder", isChecked ? "1" : "0", setting -> onMatchingReminderSaved(setting), error -> onMatchingReminderError(error));
    }

    private static VoidResult onMarketingError(EndpointError error) {
        return null;
    }

    private void updateMatchingEdited(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_matching_edited", isChecked ? "1" : "0", setting -> onMatchingEditedSaved(setting), error -> onMatchingEditedError(error));
    }

    private void updateUserActiveNearby(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_user_active_nearby", isChecked ? "1" : "0", setting -> onUserActiveNearbySaved(setting), error -> onUserActiveNearbyError(error));
    }

    private void updateUserLikeSuggestion(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_user_like_suggestion", isChecked ? "1" : "0", setting -> onUserLikeSuggestionSaved(setting), error -> onUserLikeSuggestionError(error));
    }

    private void updatePremium(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_premium", isChecked ? "1" : "0", setting -> onPremiumSaved(setting), error -> onPremiumError(error));
    }

    private void updateLikedMatchingUserJoined(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_liked_matching_user_joined", isChecked ? "1" : "0", setting -> onLikedMatchingUserJoinedSaved(setting), error -> onLikedMatchingUserJoinedError(error));
    }

    private void updateLikedMatchingLimitedSlots(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_liked_matching_limited_slots", isChecked ? "1" : "0", setting -> onLikedMatchingLimitedSlotsSaved(setting), error -> onLikedMatchingLimitedSlotsError(error));
    }

    private void updateLikedMatchingSlotFree(CompoundButton buttonView, boolean isChecked) {
        SessionHelper.INSTANCE.updateSetting(this, "notifications_liked_matching_slot_free", isChecked ? "1" : "0", setting -> onLikedMatchingSlotFreeSaved(setting), error -> onLikedMatchingSlotFreeError(error));
    }

    private static VoidResult onLikedUserJoinedMatchingError(EndpointError error) {
        return null;
    }

    private static VoidResult onMatchingEditedError(EndpointError error) {
        return null;
    }

    private static VoidResult onProfileVisitorError(EndpointError error) {
        return null;
    }

    private static VoidResult onLikedByUserError(EndpointError error) {
        return null;
    }

    /**
     * Success callback for resetSettings; it posts to the main thread because onSettingsUpdated
     * touches views and the progress dialog.
     */
    private VoidResult onSettingsReceived(List<Setting> settings) {
        runOnUiThread(() -> onSettingsUpdated(settings));
        return null;
    }

    private static VoidResult onMatchingReminderError(EndpointError error) {
        return null;
    }

    private static VoidResult onGroupChatMessageError(EndpointError error) {
        return null;
    }

    private static VoidResult onNearbyUserInterestedError(EndpointError error) {
        return null;
    }

    private static VoidResult onRequestMatchingDatetimeError(EndpointError error) {
        return null;
    }

    private static VoidResult onPushTokenSaveError(EndpointError error) {
        return null;
    }

    private static VoidResult onSingleChatMessageError(EndpointError error) {
        return null;
    }

    /**
     * Runs the returned defaults through applySettings, then closes the progress dialog and tells
     * the user the reset worked.
     */
    private void onSettingsUpdated(List<Setting> settings) {
        applySettings(settings);
        progressDialog.dismiss();
        new ResetSuccessDialogBuilder(this).build().show();
    }

    /**
     * Ends the reset on a server error by closing the progress dialog and logging the message; the
     * switches keep their previous values.
     */
    private VoidResult onSettingsError(EndpointError error) {
        progressDialog.dismiss();
        Log.d(TAG, "error: " + error.getMessage());
        return null;
    }

    /**
     * Reached only after the user confirms the reset dialog; both dialog arguments are unused.
     */
    private void onResetConfirmed(DialogInterface dialog, int which) {
        progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        progressDialog.setMessage(getResources().getString(R.string.settings_push_reset_progress_dialog_text));
        // The dialog can't be dismissed by the user, so it stays up until a later step in the
        // reset chain dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The reset continues asynchronously from here, through the Firebase token task.
        fetchPushToken();
    }

    private static VoidResult onUserJoinedMatchingError(EndpointError error) {
        return null;
    }

    private static VoidResult onUserLikeSuggestionError(EndpointError error) {
        return null;
    }

    private static VoidResult onPremiumError(EndpointError error) {
        return null;
    }

    private static VoidResult onLikedMatchingUserJoinedError(EndpointError error) {
        return null;
    }

    private static VoidResult onLikedMatchingLimitedSlotsError(EndpointError error) {
        return null;
    }

    private static VoidResult onUserActiveNearbyError(EndpointError error) {
        return null;
    }

    private static VoidResult onLikedMatchingSlotFreeError(EndpointError error) {
        return null;
    }

    /**
     * Completion handler of the Firebase getToken task, the second step of the reset chain after
     * the confirmation.
     */
    private void onPushTokenComplete(Task task) {
        if (task.isSuccessful()) {
            // The raw Task is cast to String, which getToken's result type allows.
            String token = (String) task.getResult();
            Log.d(TAG, "getTokenTask onComplete token: " + token);
            // Saving, Braze registration and the server reset all happen only when the token is
            // present and non-empty.
            if (token != null && !token.isEmpty()) {
                // Saving the token is started here, and the reset below doesn't wait for it; the
                // save's own callbacks ignore both success and failure.
                SessionHelper.INSTANCE.savePushToken(
                        this,
                        token,
                        () -> onPushTokenSaved(),
                        e -> onPushTokenSaveError(e)
                );

                // Registers the same Firebase token with Braze, then marks the current Braze user
                // as subscribed to push messages.
                BrazeManager.getInstance(this).registerPushToken(token);
                BrazeManager.getInstance(this).getCurrentUser().setPushNotificationSubscriptionType(NotificationSubscriptionType.SUBSCRIBED);

                // Asks the server to restore the default settings; the result flows to
                // onSettingsReceived or onSettingsError, which both close the progress dialog.
                SessionHelper.INSTANCE.resetSettings(
                        this,
                        settings -> onSettingsReceived(settings),
                        error -> onSettingsError(error)
                );
            }
        } else {
            // When the token task fails, the reset stops here: the dialog is closed and the task
            // is logged, with no server call made.
            progressDialog.dismiss();
            Log.d(TAG, "getTokenTask onComplete failed: " + task);
        }
    }

    /**
     * Asks Firebase Messaging for the current registration token and hands the finished task to
     * onPushTokenComplete.
     */
    public void fetchPushToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onPushTokenComplete(task));
    }

    /**
     * Only the reset button id is handled; other views using this listener do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.push_reset_settings) {
            // Nothing is reset until the user confirms; cancelling the dialog leaves the settings
            // untouched.
            new ConfirmDialogBuilder(this, (dialog, which) -> onResetConfirmed(dialog, which)).build().show();
        }
    }

    /**
     * Success callback for savePushToken; it takes no arguments and returns null.
     */
    private static VoidResult onPushTokenSaved() {
        return null;
    }
}
