/*
 * Backs the consent summary screen. The two log methods record which action was taken, each in a
 * viewModelScope coroutine. acceptAllConsents stores true for storage, data collection and
 * advertisement in one call, then logs the summary-specific accept event.
 */
package co.solsatra.cleanarch.feature.dataConsent.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import i7.LogEventUseCase
import kotlinx.coroutines.launch
import u4.SetDataConsentUseCase

@HiltViewModel
class DataConsentSummaryViewModel @Inject constructor(
    private val setDataConsentUseCase: SetDataConsentUseCase,
    private val logEventUseCase: LogEventUseCase
) : ViewModel() {


    fun logPrimaryAction() {
        viewModelScope.launch {
            logEventUseCase.execute(AnalyticsEvent.PrimaryAction)
        }
    }

    fun logSecondaryAction() {
        viewModelScope.launch {
            logEventUseCase.execute(AnalyticsEvent.SecondaryAction)
        }
    }

    /**
     * Runs on the caller's thread, so the consent is set before the event is logged.
     */
    fun acceptAllConsents() {
        setDataConsentUseCase.execute(
            storageChecked = true,
            dataCollectionChecked = true,
            advertisementChecked = true
        )

        logEventUseCase.execute(AnalyticsEvent.SummaryAcceptAll)
    }
}
