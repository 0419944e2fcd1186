/*
 * Holds the three consent toggles shown on the adjust screen and writes them through the consent
 * use cases. The state is loaded from the stored consent at construction, and each setter replaces
 * one flag in the state flow. saveCustomConsent passes the current three flags on, while
 * acceptAllConsents ignores the toggles and passes true for each. Both save paths then log their
 * own analytics event.
 */
package co.solsatra.cleanarch.feature.dataConsent.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import i7.LogEventUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import u4.DataConsentUseCases

@HiltViewModel
class DataConsentAdjustViewModel @Inject constructor(
    private val dataConsentUseCases: DataConsentUseCases,
    private val logEventUseCase: LogEventUseCase
) : ViewModel() {

    /**
     * All three flags default to true, but init replaces them with the stored values during
     * construction, before any caller can read state.
     */
    data class UiState(
        val isStorageChecked: Boolean = true,
        val isDataCollectionChecked: Boolean = true,
        val isAdvertisementChecked: Boolean = true,
    )

    private val mutableState: MutableStateFlow<UiState> =
        MutableStateFlow(UiState())
    val state = mutableState.asStateFlow()

    init {
        /**
         * Read without suspending inside the constructor, so the stored setting must be available
         * immediately; e.g. stored adStorage false and adUserData true give isStorageChecked false
         * and isDataCollectionChecked true.
         */
        val dataConsentSetting = dataConsentUseCases.getConsent.execute()
        mutableState.update {
            it.copy(
                isStorageChecked = dataConsentSetting.adStorage,
                isDataCollectionChecked = dataConsentSetting.adUserData,
                isAdvertisementChecked = dataConsentSetting.adPersonalization
            )
        }
    }

    fun logConsentAdjusted() {
        viewModelScope.launch {
            logEventUseCase.execute(AnalyticsEvent.ConsentAdjusted)
        }
    }

    fun setAdvertisementChecked(isEnabled: Boolean) {
        mutableState.update { it.copy(isAdvertisementChecked = isEnabled) }
    }

    fun saveCustomConsent() {
        // Takes one snapshot so all three flags passed to setConsent come from the same state.
        val uiState = state.value

        dataConsentUseCases.setConsent.execute(
            uiState.isStorageChecked,
            uiState.isDataCollectionChecked,
            uiState.isAdvertisementChecked
        )

        // Runs on the caller's thread right after setConsent, unlike logConsentAdjusted, which
        // launches a coroutine.
        logEventUseCase.execute(AnalyticsEvent.CustomConsentSaved)
    }

    fun acceptAllConsents() {
        dataConsentUseCases.setConsent.execute(
            storageChecked = true,
            dataCollectionChecked = true,
            advertisementChecked = true
        )

        logEventUseCase.execute(AnalyticsEvent.AllConsentsAccepted)
    }

    fun setDataCollectionChecked(isEnabled: Boolean) {
        mutableState.update { it.copy(isDataCollectionChecked = isEnabled) }
    }

    fun setStorageChecked(isEnabled: Boolean) {
        mutableState.update { it.copy(isStorageChecked = isEnabled) }
    }
}
