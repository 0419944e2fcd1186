/*
 * A single map ties each switch to its setting key and is used both for wiring clicks and for
 * drawing state. A click sends that switch's new checked value to the view model. The ui state,
 * collected while started, then sets every switch's enabled and checked values from its settings
 * map. One-off events show the reset success or an error dialog, and reset runs only after the
 * user confirms it.
 */
package co.solsatra.settings

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.solsatra.BaseActivity
import co.solsatra.R
import co.solsatra.cleanarch.feature.settingsEmailNotifications.presentation.SettingsEmailNotificationViewModel
import co.solsatra.cleanarch.feature.settingsEmailNotifications.presentation.SettingsEmailNotificationViewModel.SettingsEvent
import co.solsatra.databinding.ActivitySettingsEmailNotificationsBinding
import co.solsatra.dialog.ErrorDialog
import co.solsatra.dialog.ResetEmailSettingsDialog
import co.solsatra.endpoint.Objects.Setting
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ResetSuccessDialogBuilder
import kotlinx.coroutines.launch

/**
 * The email notification switches (opened from the settings), each saved with the backend as it
 * is switched, and their reset (the cleanarch SettingsEmailNotificationViewModel). A switch is
 * enabled once the backend has sent its value.
 */
@AndroidEntryPoint(BaseActivity::class)
class SettingsEmailNotificationsActivity : Hilt_SettingsEmailNotificationsActivity() {

    private val viewModel: SettingsEmailNotificationViewModel by viewModels()
    private lateinit var binding: ActivitySettingsEmailNotificationsBinding
    /**
     * Set in onCreate before collection starts; render walks it, so it must exist before the first
     * state arrives.
     */
    private lateinit var switches: Map<SwitchCompat, String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsEmailNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // the same keys as the push switches, with the email prefix
        switches = mapOf(
            binding.emailGroupMatchSwitch to Setting.EMAIL_CREATE_MATCHING,
            binding.emailSingleMatchSwitch to Setting.EMAIL_REQUEST_MATCHING_DATETIME,
            binding.emailGroupMatchInviteSwitch to Setting.EMAIL_INVITE_USER_MATCHING,
            binding.emailSingleChatMessageSwitch to Setting.EMAIL_SINGLE_CHAT_MESSAGE,
            binding.emailGroupChatMessageSwitch to Setting.EMAIL_GROUP_CHAT_MESSAGE,
            binding.emailLikedByUserSwitch to Setting.EMAIL_LIKED_BY_USER,
            binding.emailLikedUserJoinedSwitch to Setting.EMAIL_LIKED_USER_JOINED,
            binding.emailProfileVisitorSwitch to Setting.EMAIL_PROFILE_VISITOR,
            binding.emailNearbyUserInterestedInMatchingSwitch to Setting.EMAIL_NEARBY_USER_INTERESTED_IN_MATCHING,
            binding.emailMarketingSwitch to Setting.EMAIL_MARKETING,
            binding.emailUserJoinedMatchingSwitch to Setting.EMAIL_USER_JOINED_MATCHING,
            binding.emailMatchingReminderSwitch to Setting.EMAIL_MATCHING_REMINDER,
            binding.emailMatchingEditedSwitch to Setting.EMAIL_MATCHING_EDITED,
            binding.emailUserActiveNearbySwitch to Setting.EMAIL_USER_ACTIVE_NEARBY,
            binding.emailUserLikeSuggestionSwitch to Setting.EMAIL_USER_LIKE_SUGGESTION,
            binding.emailPremiumSwitch to Setting.EMAIL_PREMIUM,
            binding.emailLikedMatchingUserJoinedSwitch to Setting.EMAIL_LIKED_MATCHING_USER_JOINED,
            binding.emailLikedMatchingLimitedSlotsSwitch to Setting.EMAIL_LIKED_MATCHING_LIMITED_SLOTS,
            binding.emailLikedMatchingSlotFreeSwitch to Setting.EMAIL_LIKED_MATCHING_SLOT_FREE
        )
        // Every switch starts disabled and stays so until the state holds a value for its key.
        switches.forEach { (switch, key) ->
            switch.isEnabled = false
            // A compound button toggles before its click listener runs, so isChecked here is the
            // new value.
            switch.setOnClickListener { viewModel.updateSetting(key, switch.isChecked) }
        }
        binding.emailResetSettings.setOnClickListener {
            // syncSettings is called only from the dialog's confirming button.
            ResetEmailSettingsDialog(this) { _, _ -> viewModel.syncSettings() }.create().show()
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate launches so that neither collector holds back the other.
                launch { viewModel.uiState.collect { render(it) } }
                launch { viewModel.events.collect { handle(it) } }
            }
        }
    }

    private fun render(state: SettingsEmailNotificationViewModel.UiState) {
        switches.forEach { (switch, key) ->
            val setting = state.settings[key]
            // A reset disables all switches; a key missing from the state keeps its switch
            // disabled and its checked value untouched.
            switch.isEnabled = setting != null && !state.isResetting
            // Setting isChecked from code fires no click listener, so drawing a state sends
            // nothing back to the view model.
            if (setting != null) switch.isChecked = setting.valueAsBoolean
        }
    }

    private fun handle(event: SettingsEvent) {
        when (event) {
            SettingsEvent.ResetSuccessEvent -> ResetSuccessDialogBuilder(this).build().show()
            // Network errors and unknown errors differ only in the message shown.
            SettingsEvent.NetworkErrorEvent -> ErrorDialog(this, getString(R.string.common_network_error)).create().show()
            SettingsEvent.UnknownErrorEvent -> ErrorDialog(this, getString(R.string.genericTryAgainLater)).create().show()
        }
    }
}
