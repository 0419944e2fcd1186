/*
 * Backs an advanced-settings screen by combining three sources of state into one UiState: boolean
 * settings stored on the server, local flags kept in SettingsRepository, and the current user.
 * Server settings are fetched through use cases and written back one key at a time, and state
 * changes only to the value the server returns. Local flags are written to the repository and
 * mirrored into state straight away. The UI observes uiState and consumes one-shot navigation and
 * error signals from eventFlow. Construction starts the server fetch, reads the local flags and
 * subscribes to the user stream.
 */
package co.solsatra.cleanarch.feature.advancedSettings.presentation

import analytics.AmplitudeClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.Objects.Setting
import co.solsatra.endpoint.objects.User
import core.ErrorType
import core.ToggleError
import core.TopBarAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import settings.SettingsRepository
import ui.ErrorMapper
import ui.TopBarConfig
import ui.UiError
import usecases.UseCases

class AdvancedSettingsViewModel(
    private val useCases: UseCases,
    private val settingsRepository: SettingsRepository,
    private val amplitude: AmplitudeClient,
) : ViewModel() {
    companion object {
        private    val TAG = AdvancedSettingsViewModel::class.java.simpleName
    }

    /**
     * The six nullable Booleans are server settings. They stay null until loadSettings finishes,
     * and they return to null when the fetch yields no map or the key is missing. The non-null
     * fields mirror local repository values.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val profilePremiumBadge: Boolean? = null,
        val notificationBadges: Boolean? = null,
        val userLikeSuggestions: Boolean? = null,
        val matchingLikeSuggestions: Boolean? = null,
        val likedUsersJoinNotification: Boolean? = null,
        val invitationsFromOutsideRadius: Boolean? = null,
        val brazeDevApi: Boolean = false,
        val screenshotMode: Boolean = false,
        val forceAds: Boolean = false,
        val adsFrequency: Float = 0f,
        val useCustomUrl: Boolean = false,
        val customUrl: String = "",
        val error: UiError? = null,
        val currentUser: User? = null,
        val debugPriorityBoarding: Boolean = false,
        val amplitudeDeviceId: String = "",
    )

    /**
     * One-shot signals the UI should act on exactly once, such as showing an error or opening a
     * premium screen, so they are kept out of UiState.
     */
    sealed class Event {
        data object UnknownErrorEvent : Event()
        data object NetworkErrorEvent : Event()
        data object CustomUrlErrorEvent : Event()
        data object GoldenProfilePremiumRequiredEvent : Event()
        class PromotionPremiumEvent(val trigger: Trigger) : Event()
        class NewPremiumEvent(val trigger: Trigger) : Event()
        class OldPremiumEvent(val trigger: Trigger) : Event()
    }

    private val state = MutableStateFlow(UiState())
    val uiState = state.asStateFlow()
    /**
     * A default Channel is a rendezvous channel, so send suspends until a collector takes the
     * event. receiveAsFlow then hands each event to a single collector, not to every collector.
     */
    private val events = Channel<Event>()
    val eventFlow = events.receiveAsFlow()

    init {
        loadSettings()
        // Local flags are read synchronously here, so they are in state before the first frame,
        // while the server values arrive later from loadSettings.
        state.update {
            it.copy(
                brazeDevApi = brazeDevApiEnabled(),
                screenshotMode = screenshotModeEnabled(),
                forceAds = forceAdsEnabled(),
                adsFrequency = adsFrequencySetting(),
                useCustomUrl = settingsRepository.useCustomUrl(),
                customUrl = settingsRepository.customUrl(),
                debugPriorityBoarding = settingsRepository.debugPriorityBoarding(),
                amplitudeDeviceId = amplitude.deviceId
            )
        }
        // The collection runs for the whole viewModelScope. currentUser follows every emission,
        // including null data, and setProfilePremiumBadge reads it.
        viewModelScope.launch {
            useCases.userState().flow().collect { response ->
                state.update { it.copy(currentUser = response.data) }
            }
        }
    }

    private fun brazeDevApiEnabled() = settingsRepository.brazeDevApiEnabled()
    private fun screenshotModeEnabled() = settingsRepository.screenshotModeEnabled()
    private fun forceAdsEnabled() = settingsRepository.forceAdsEnabled()
    private fun adsFrequencySetting() = settingsRepository.adsFrequency()
    /**
     * Returns null when the map is null or lacks the key, otherwise the setting's own Boolean. For
     * example, a null map gives null, a map without "notification_badges" gives null, and a
     * present setting gives its getValueAsBoolean() result.
     */
    private fun settingBoolean(settingKey: String, settings: HashMap<String, Setting>?): Boolean? {
        if (settings == null) return null
        return if (settings.containsKey(settingKey)) settings[settingKey]?.getValueAsBoolean() else null
    }

    /**
     * Passed to ErrorMapper so the mapped error carries a top-bar action that reruns loadSettings.
     */
    private val topBar = TopBarAction(TopBarConfig.Title(R.string.pref_advanced_settings_title), onAction = { loadSettings() })

    /**
     * Runs on IO and brackets the fetch with isLoading true, then false. The second update
     * rewrites every server field at once, so a failed fetch with null data also resets them to
     * null and sets error.
     */
    private fun loadSettings() {
        viewModelScope.launch(Dispatchers.IO) {
            state.update { it.copy(isLoading = true) }
            val result = useCases.fetchSettings().execute()
            val settings = result.data
            state.update {
                it.copy(
                    isLoading = false,
                    profilePremiumBadge = settingBoolean("profile_premium_badge", settings),
                    notificationBadges = settingBoolean("notification_badges", settings),
                    userLikeSuggestions = settingBoolean("user_like_suggestion", settings),
                    matchingLikeSuggestions = settingBoolean("matching_like_suggestion", settings),
                    likedUsersJoinNotification = settingBoolean("user_likes_matching_joined", settings),
                    invitationsFromOutsideRadius = settingBoolean("invitations_outside_radius", settings),
                    error = result.error?.let { ErrorMapper.map(it, topBar) }
                )
            }
        }
    }

    /**
     * The same pattern is used by every server-backed setter: send the key and value, copy the
     * Boolean from the returned Setting into state, and turn an ErrorType into an event. On error,
     * state keeps its previous value.
     */
    fun setNotificationBadges(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = useCases.setSetting().execute("notification_badges", value)
            result.data?.let { setting ->
                state.update { it.copy(notificationBadges = setting.getValueAsBoolean()) }
            }
            result.error?.let { error ->
                when (error) {
                    ErrorType.UNKNOWN -> events.send(Event.UnknownErrorEvent)
                    ErrorType.NETWORK -> events.send(Event.NetworkErrorEvent)
                }
            }
        }
    }

    fun setProfilePremiumBadge(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only premium users may change the badge; others are asked to upgrade when enabling it.
            val isPremium = uiState.value.currentUser?.premiumLevel ?: 0
            // A user with premiumLevel 0 or no loaded user counts as 0. Then value true sends
            // GoldenProfilePremiumRequiredEvent, and value false returns without any request.
            if (isPremium < 1) {
                if (value) events.send(Event.GoldenProfilePremiumRequiredEvent)
                return@launch
            }
            val result = useCases.setSetting().execute("profile_premium_badge", value)
            result.data?.let { setting ->
                state.update { it.copy(profilePremiumBadge = setting.getValueAsBoolean()) }
            }
            result.error?.let { error ->
                when (error) {
                    ErrorType.UNKNOWN -> events.send(Event.UnknownErrorEvent)
                    ErrorType.NETWORK -> events.send(Event.NetworkErrorEvent)
                }
            }
        }
    }

    /**
     * Runs on the caller's thread and writes the repository before state. setForceAds and
     * setCustomUrl do the same.
     */
    fun setScreenshotMode(isEnabled: Boolean) {
        settingsRepository.setScreenshotMode(isEnabled)
        state.update { it.copy(screenshotMode = isEnabled) }
    }

    fun setUseCustomUrl(isChecked: Boolean) {
        // State is set to the checked value first. If toggleSettings reports ToggleError.EMPTY, it
        // is switched back to false and CustomUrlErrorEvent is sent inside a coroutine, because
        // send is a suspending call.
        state.update { it.copy(useCustomUrl = isChecked) }
        if (useCases.toggleSettings()(isChecked).error == ToggleError.EMPTY) {
            viewModelScope.launch {
                state.update { it.copy(useCustomUrl = false) }
                events.send(Event.CustomUrlErrorEvent)
            }
        }
    }

    fun setUserLikeSuggestion(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = useCases.setSetting().execute("user_like_suggestion", value)
            result.data?.let { setting ->
                state.update { it.copy(userLikeSuggestions = setting.getValueAsBoolean()) }
            }
            result.error?.let { error ->
                when (error) {
                    ErrorType.UNKNOWN -> events.send(Event.UnknownErrorEvent)
                    ErrorType.NETWORK -> events.send(Event.NetworkErrorEvent)
                }
            }
        }
    }

    fun setAdsFrequency(frequency: Float) {
        // The repository stores an Int, while state keeps the Float. For example, 2.7 is stored as
        // 2 but shows as 2.7 until a new instance reads it back through adsFrequencySetting.
        settingsRepository.setAdsFrequency(frequency.toInt())
        state.update { it.copy(adsFrequency = frequency) }
    }

    fun setBrazeDevApi(value: Boolean) {
        // Unlike the other local setters, this one writes on Dispatchers.IO, so state updates
        // after the repository call returns.
        viewModelScope.launch(Dispatchers.IO) {
            settingsRepository.setBrazeDevApi(value)
            state.update { it.copy(brazeDevApi = value) }
        }
    }

    fun setCustomUrl(url: String) {
        settingsRepository.setCustomUrl(url)
        state.update { it.copy(customUrl = url) }
    }

    fun setDebugPriorityBoarding(value: Boolean) {
        // Here state is updated before the repository write, and both run in a coroutine on
        // viewModelScope's default dispatcher.
        viewModelScope.launch {
            state.update { it.copy(debugPriorityBoarding = value) }
            settingsRepository.setDebugPriorityBoarding(value)
        }
    }

    fun setForceAds(isEnabled: Boolean) {
        settingsRepository.setForceAds(isEnabled)
        state.update { it.copy(forceAds = isEnabled) }
    }

    fun setInvitationsOutsideRadius(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = useCases.setSetting().execute("invitations_outside_radius", value)
            result.data?.let { setting ->
                state.update { it.copy(invitationsFromOutsideRadius = setting.getValueAsBoolean()) }
            }
            result.error?.let { error ->
                when (error) {
                    ErrorType.UNKNOWN -> events.send(Event.UnknownErrorEvent)
                    ErrorType.NETWORK -> events.send(Event.NetworkErrorEvent)
                }
            }
        }
    }

    fun setUserLikesMatchingJoined(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The server key "user_likes_matching_joined" maps to the likedUsersJoinNotification
            // field in state.
            val result = useCases.setSetting().execute("user_likes_matching_joined", value)
            result.data?.let { setting ->
                state.update { it.copy(likedUsersJoinNotification = setting.getValueAsBoolean()) }
            }
            result.error?.let { error ->
                when (error) {
                    ErrorType.UNKNOWN -> events.send(Event.UnknownErrorEvent)
                    ErrorType.NETWORK -> events.send(Event.NetworkErrorEvent)
                }
            }
        }
    }

    fun setMatchingLikeSuggestion(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = useCases.setSetting().execute("matching_like_suggestion", value)
            result.data?.let { setting ->
                state.update { it.copy(matchingLikeSuggestions = setting.getValueAsBoolean()) }
            }
            result.error?.let { error ->
                when (error) {
                    ErrorType.UNKNOWN -> events.send(Event.UnknownErrorEvent)
                    ErrorType.NETWORK -> events.send(Event.NetworkErrorEvent)
                }
            }
        }
    }

    fun onPremiumClicked(trigger: Trigger) {
        // Takes only the first emission of the app-config flow. Its data may be null and is passed
        // to navigateToPremium as it is. The when is an expression, so every PremiumNav value must
        // map to an event, and each event carries the caller's trigger.
        viewModelScope.launch {
            val config = useCases.appConfig().flow().first()
            val destination = AppConfig.navigateToPremium(config?.data, trigger)
            val event = when (destination) {
                AppConfig.Companion.PremiumNav.PROMOTION -> Event.PromotionPremiumEvent(trigger)
                AppConfig.Companion.PremiumNav.OLD -> Event.OldPremiumEvent(trigger)
                AppConfig.Companion.PremiumNav.NEW -> Event.NewPremiumEvent(trigger)
            }
            events.send(event)
        }
    }
}
