/*
 * Backs a settings screen by exposing screen state as a StateFlow and sending one-shot outcomes
 * through an event channel. Construction starts a settings load and a collection of the
 * current-user stream that lasts for the ViewModel's lifetime, so currentUser in state follows
 * that stream. Each action launches a coroutine in viewModelScope, calls a use case, and then
 * either copies new values into state or sends an event. Use case error types map to network or
 * unknown error events, and setGhostMode reads the user from state rather than fetching it.
 */
package co.solsatra.cleanarch.feature.settings.presentation

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.AppIcon
import co.solsatra.endpoint.Objects.Setting
import co.solsatra.endpoint.objects.User
import domain.SettingsUseCases
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.ErrorType

class SettingsViewModel(private val useCases: SettingsUseCases) : ViewModel() {
    private val uiState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = uiState

    /**
     * Uses the default rendezvous capacity, so send suspends until the UI collects; receiveAsFlow
     * delivers each event once and does not replay it to later collectors.
     */
    private val eventChannel = Channel<SettingsEvent>()
    val events: Flow<SettingsEvent> = eventChannel.receiveAsFlow()

    init {
        loadSettings()
        viewModelScope.launch {
            useCases.observeCurrentUser().collect { response ->
                uiState.update { it.copy(currentUser = response.data) }
            }
        }
    }

    fun getAppVersion(): String = useCases.getAppVersion()

    private fun findBooleanSetting(
        settingKey: String,
        settings: HashMap<String, Setting>?,
    ): Boolean? {
        // Yields null when the map is null, the key is absent or the stored setting is null, so
        // null in UiState means unknown rather than false; a map without "direct_chat" leaves
        // directChat null.
        return if (settings == null) {
            null
        } else {
            if (settings.containsKey(settingKey)) {
                val setting = settings[settingKey]
                setting?.valueAsBoolean
            } else {
                null
            }
        }
    }

    private fun loadSettings() {
        viewModelScope.launch {
            // isLoading is cleared once the response arrives, whether or not it failed; a null
            // data map sets both flags to null.
            uiState.update { it.copy(isLoading = true) }
            val response = useCases.getSettings()
            val settings = response.data

            uiState.update {
                it.copy(
                    isLoading = false,
                    ghostMode = findBooleanSetting("ghost_mode", settings),
                    directChat = findBooleanSetting("direct_chat", settings),
                )
            }
        }
    }

    fun syncAccountType() {
        viewModelScope.launch {
            val response = useCases.getCurrentUser()
            // The two checks are independent, so a response holding both data and error sends both
            // events, and one holding neither sends none.
            if (response.data != null) eventChannel.send(SettingsEvent.ChangeAccountTypeSuccessEvent)
            if (response.error != null) eventChannel.send(SettingsEvent.ChangeAccountTypeErrorEvent)
        }
    }

    fun deleteAccount() {
        // Set before launching, so the UI sees the flag at once rather than after the IO dispatch.
        uiState.update { it.copy(isDeletingAccount = true) }
        viewModelScope.launch(Dispatchers.IO) {
            // Takes only the first emission of the user stream instead of staying subscribed.
            val userId = useCases.observeCurrentUser().first().data?.id ?: return@launch
            val response = useCases.deleteAccount(userId)

            if (response.data != null) {
                eventChannel.send(SettingsEvent.DeleteAccountSuccessEvent)
            }
            if (response.error != null) {
                eventChannel.send(SettingsEvent.UnknownErrorEvent)
            }
            // Because send suspends until the event is collected, the flag is cleared only after
            // the UI has taken the event and then 200 ms have passed.
            delay(200L)
            uiState.update { it.copy(isDeletingAccount = false) }
        }
    }

    fun openPremium(trigger: Trigger) {
        viewModelScope.launch {
            // Yields a null config if the stream ends without emitting or the emission has no
            // data; that null still goes to navigateToPremium.
            val config = useCases.observeAppConfig().firstOrNull()?.data
            val nav = AppConfig.navigateToPremium(config, trigger)
            // Exhaustive over the three PremiumNav values, so adding a value needs a matching
            // event here.
            val event = when (nav) {
                AppConfig.Companion.PremiumNav.PROMOTION -> SettingsEvent.PromotionEvent(trigger)
                AppConfig.Companion.PremiumNav.OLD -> SettingsEvent.OldPremiumEvent(trigger)
                AppConfig.Companion.PremiumNav.NEW -> SettingsEvent.NewPremiumEvent(trigger)
            }
            eventChannel.send(event)
        }
    }

    fun setDirectChat(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = useCases.setSetting("direct_chat", enabled)
            // State takes the value the use case returns, not the requested one; on failure state
            // stays unchanged.
            response.data?.let { setting ->
                uiState.update { it.copy(directChat = setting.valueAsBoolean) }
            }
            response.error?.let { error ->
                val event = when (error) {
                    ErrorType.UNKNOWN -> SettingsEvent.UnknownErrorEvent
                    ErrorType.NETWORK -> SettingsEvent.NetworkErrorEvent
                }
                eventChannel.send(event)
            }
        }
    }

    fun setGhostMode(enabled: Boolean) {
        viewModelScope.launch {
            // A snapshot of state, which stays null until the user observer has emitted.
            val user = state.value.currentUser
            // Ghost mode needs premium level 5 or higher
            if (user == null || user.premiumLevel < 5) {
                // A disable request from an ineligible user returns quietly without calling
                // setSetting.
                if (enabled) {
                    eventChannel.send(SettingsEvent.GhostModePremiumRequiredEvent)
                }
                return@launch
            }

            val response = useCases.setSetting("ghost_mode", enabled)
            response.data?.let { setting ->
                uiState.update { it.copy(ghostMode = setting.valueAsBoolean) }
            }
            response.error?.let { error ->
                val event = when (error) {
                    ErrorType.UNKNOWN -> SettingsEvent.UnknownErrorEvent
                    ErrorType.NETWORK -> SettingsEvent.NetworkErrorEvent
                }
                eventChannel.send(event)
            }
        }
    }

    fun setAppIcon(appIcon: AppIcon) {
        // Only records analytics; no state or event changes here.
        useCases.trackEvent(AnalyticsEvent.AppIconChanged(appIcon.style))
    }

    fun sendPremiumTrigger(trigger: Trigger) {
        useCases.trackEvent(AnalyticsEvent.PremiumTriggered(trigger))
    }

    /**
     * isLoading defaults to true so the screen starts in the loading state before loadSettings
     * updates it.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val ghostMode: Boolean? = null,
        val directChat: Boolean? = null,
        val currentUser: User? = null,
        val isDeletingAccount: Boolean = false,
    )

    sealed class SettingsEvent {
        data object DeleteAccountSuccessEvent : SettingsEvent()

        data object GhostModePremiumRequiredEvent : SettingsEvent()
        data object UnknownErrorEvent : SettingsEvent()
        data object ChangeAccountTypeSuccessEvent : SettingsEvent()
        data object ChangeAccountTypeErrorEvent : SettingsEvent()
        data object NetworkErrorEvent : SettingsEvent()
        /**
         * These events carry the trigger passed to openPremium.
         */
        class NewPremiumEvent(val trigger: Trigger) : SettingsEvent()
        class PromotionEvent(val trigger: Trigger) : SettingsEvent()
        class OldPremiumEvent(val trigger: Trigger) : SettingsEvent()
    }

    companion object {
        private val TAG = SettingsViewModel::class.java.simpleName
    }
}
