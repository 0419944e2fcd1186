/*
 * Backs the email-notification settings screen: it keeps a map of settings keyed by string in a
 * StateFlow and sends one-shot results through a Channel. Settings load once at construction, and
 * again through a retry action that is attached to load errors. Syncing reports its outcome as
 * events, then merges the returned data into state. Single updates replace one entry in the map.
 */
package co.solsatra.cleanarch.feature.settingsEmailNotifications.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import co.solsatra.endpoint.Objects.Setting
import common.ErrorType
import M3.TopBarAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import M3.ErrorMapper
import w7.UiError
import w7.UiText
import usecase.SettingsUseCases

@HiltViewModel
class SettingsEmailNotificationViewModel @Inject constructor(
    private val useCases: SettingsUseCases
) : ViewModel() {

    data class UiState(
        val settings: Map<String, Setting> = emptyMap(),
        val isLoading: Boolean = false,
        val error: UiError? = null,
        val isResetting: Boolean = false
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * This is a rendezvous channel, so each send suspends until the UI collects it, and
     * syncSettings' final state update waits for that collection.
     */
    private val _events = Channel<SettingsEvent>()
    val events = _events.receiveAsFlow()

    // Retry action attached to errors from loading the settings
    private val errorState = TopBarAction(UiText.StringResource(R.string.action_try_again)) { retryLoad() }

    init {
        loadSettings()
    }

    private fun retryLoad() {
        loadSettings()
    }

    private fun loadSettings() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            val result = useCases.fetchSettings()
            // Passing errorState lets the UI offer a retry that calls loadSettings again; a
            // successful fetch leaves error null and clears any earlier error.
            val error = result.error?.let { ErrorMapper.toUiError(it, errorState) }
            _uiState.update {
                // A failed fetch has no data, so the map becomes empty and previously loaded
                // settings are dropped.
                it.copy(
                    settings = result.data ?: emptyMap(),
                    isLoading = false,
                    error = error
                )
            }
        }
    }

    fun syncSettings() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, isResetting = true) }
            val result = useCases.syncSettings()

            result.error?.let {
                when (it) {
                    ErrorType.NETWORK -> _events.send(SettingsEvent.NetworkErrorEvent)
                    ErrorType.UNKNOWN -> _events.send(SettingsEvent.UnknownErrorEvent)
                }
            }

            result.data?.let {
                _events.send(SettingsEvent.ResetSuccessEvent)
            }

            // The loading and resetting flags stay set for at least 200 ms after the outcome
            // events are sent.
            delay(200)
            // Unlike loadSettings, a failed sync keeps the existing settings, because null data
            // falls back to it.settings.
            _uiState.update {
                it.copy(
                    settings = result.data ?: it.settings,
                    isLoading = false,
                    isResetting = false
                )
            }
        }
    }

    fun updateSetting(key: String, enabled: Boolean) {
        viewModelScope.launch {
            val result = useCases.updateSetting(key, enabled)
            // Copies the current map and replaces only this key's entry; with no data, the map is
            // written back unchanged and no error is raised.
            val currentSettings = uiState.value.settings.toMutableMap()
            result.data?.let { currentSettings[key] = it }
            _uiState.update { it.copy(settings = currentSettings) }
        }
    }

    sealed class SettingsEvent {
        data object ResetSuccessEvent : SettingsEvent()
        data object UnknownErrorEvent : SettingsEvent()
        data object NetworkErrorEvent : SettingsEvent()
    }

}
