/*
 * Backs a push-notification settings screen: settings load on creation and are exposed through a
 * StateFlow, while reset outcomes go out as one-time events through a channel-backed flow.
 * Loading, resetting and single-key updates each run in viewModelScope and merge the use-case
 * response into UiState.
 */
package co.solsatra.cleanarch.feature.settingsPushNotifications.presentation

import core.ErrorType
import core.TopBarAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.Objects.Setting
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.UiError
import ui.UiText
import ui.toUiError
import usecases.SettingsUseCases

class SettingsPushNotificationsViewModel(private val useCases: SettingsUseCases) : ViewModel() {
    data class UiState(
        val settings: Map<String, Setting> = emptyMap(),
        val isLoading: Boolean = false,
        val error: UiError? = null,
        val isResetting: Boolean = false,
    )

    sealed class SettingsEvent {
        data object ResetSuccessEvent : SettingsEvent()
        data object UnknownErrorEvent : SettingsEvent()
        data object NetworkErrorEvent : SettingsEvent()
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiStateFlow = _uiState.asStateFlow()

    /**
     * The channel has no buffer, so each send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val eventsChannel = Channel<SettingsEvent>()
    val eventFlow = eventsChannel.receiveAsFlow()

    init {
        loadSettings()
    }

    private fun loadSettings() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            val response = useCases.fetchSettings().execute()
            // A missing errorType clears any earlier error; otherwise the UiError carries the
            // retry action.
            val error = response.errorType?.toUiError(errorState)
            // A failed fetch leaves settings as an empty map.
            val data = response.data.orEmpty()

            _uiState.update { it.copy(settings = data, isLoading = false, error = error) }
        }
    }

    fun resetSettings() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, isResetting = true) }

            val response = useCases.resetSettings().execute()

            // An error event and a success event can both be sent if the response carries both
            // errorType and data.
            response.errorType?.let {
                when (it) {
                    ErrorType.UNKNOWN -> {
                        eventsChannel.send(SettingsEvent.UnknownErrorEvent)
                    }
                    ErrorType.NETWORK -> {
                        eventsChannel.send(SettingsEvent.NetworkErrorEvent)
                    }
                }
            }
            response.data?.let {
                eventsChannel.send(SettingsEvent.ResetSuccessEvent)
            }

            // Because the sends above suspend until collected, isLoading and isResetting stay true
            // until events are received, then for 200 ms more.
            delay(200L)
            // On a failed reset, data is null, so the shown settings are kept.
            _uiState.update { it.copy(settings = response.data ?: it.settings, isLoading = false, isResetting = false) }
        }
    }

    fun updateSetting(key: String, value: Boolean) {
        viewModelScope.launch {
            val updateSettingResponse = useCases.updateSetting().execute(key, value)

            // The current map is copied after the call returns, and only this key is replaced when
            // data is non-null.
            val newSettings = uiStateFlow.value.settings.toMutableMap()
            updateSettingResponse.data?.let { newSettings[key] = it }

            _uiState.update { it.copy(settings = newSettings) }
        }
    }

    /**
     * Retry reruns loadSettings, which sets isLoading again and replaces the error.
     */
    private val errorState = TopBarAction(text = UiText.ResourceText(R.string.core_retry_load)) {
        loadSettings()
    }
}
