/*
 * Turns a premium plan stream into display state and sends one-off screen events. On creation it
 * requests a plan fetch and collects purchase updates. For each response it formats dates and a
 * store label, maps any error, and replaces the fields of UiState. Clicks record analytics, and a
 * manage-plan click sends the current plan through a channel to the screen.
 */
package co.solsatra.cleanarch.feature.premiumSettings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.data.model.PremiumPlan
import h6.PremiumUseCases
import M3.ErrorMapper
import M3.TopBarAction
import analytics.AnalyticsEvent
import java.text.SimpleDateFormat
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import w7.UiError
import w7.UiText

@HiltViewModel
internal class PremiumSettingsViewModel @Inject constructor(
    private val useCases: PremiumUseCases
) : ViewModel() {

    /**
     * The only writable state; the screen observes it through the read-only uiStateFlow.
     */
    private val uiState = MutableStateFlow(UiState())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * A default Channel suspends send until a collector receives, and receiveAsFlow hands each
     * event to just one collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val events: Flow<UiEvent> = eventChannel.receiveAsFlow()

    /**
     * Formats as day.month.year hour:minute in 24-hour time, using the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

    init {
        viewModelScope.launch {
            // The return value of execute is ignored; UiState changes only through the updates
            // collector below.
            useCases.fetchPlan().execute()
        }

        viewModelScope.launch {
            useCases.purchase().updates()
                .collect { response ->
                    val plan = response.plan

                    val startDate: String
                    val endDate: String
                    val purchasedBy: String

                    // Only an active plan supplies timestamps and a store type; any other plan,
                    // including null, gets "-" for all three fields.
                    if (plan is PremiumPlan.ActivePremiumPlan) {
                        startDate = dateFormat.format(plan.timestampStart)
                        endDate = dateFormat.format(plan.timestampEnd)

                        // For example, "system_worker" and "system_promo" both give the same
                        // label, and an unrecognised store type gives "-".
                        purchasedBy = when (plan.storeType) {
                            "playstore" -> "Play Store"
                            "itunes" -> "iTunes"
                            "system_worker" -> "Acme System"
                            "webshop" -> "Acme Web Shop"
                            "system_promo" -> "Acme System"
                            else -> "-"
                        }
                    } else {
                        startDate = "-"
                        endDate = "-"
                        purchasedBy = "-"
                    }

                    // Non-active plans clear any packageId left from an earlier emission.
                    val packageId: String? = if (plan is PremiumPlan.ActivePremiumPlan) {
                        plan.productId
                    } else {
                        null
                    }

                    // The mapped error carries the retry action, and a response without an error
                    // clears the previous one.
                    val error = response.error?.let { er -> ErrorMapper.map(er, toolbar) }

                    // Every field is overwritten on each emission, so nothing from an earlier plan
                    // survives.
                    uiState.update {
                        it.copy(
                            isLoading = response.isLoading,
                            purchasedBy = purchasedBy,
                            startDate = startDate,
                            endDate = endDate,
                            packageId = packageId,
                            error = error,
                            currentPlan = plan
                        )
                    }
                }
        }
    }

    // Retry action shown with errors: fetches the plan again
    private val toolbar = TopBarAction(
        title = UiText.Res(R.string.genericTryAgainLater),
        actionCallback = {
            viewModelScope.launch {
                useCases.fetchPlan().execute()
            }
        }
    )

    fun onManagePlanClicked() {
        // The analytics call runs before the send, and currentPlan is read when the event is
        // built, so it may be null before the first update.
        viewModelScope.launch {
            // 1) analytics event
            useCases.analytics().track(
                AnalyticsEvent.PremiumSettingsOpened
            )

            // 2) hand the current plan to the screen
            eventChannel.send(
                UiEvent.PlanSelectedEvent(uiStateFlow.value.currentPlan)
            )
        }
    }

    /**
     * Runs directly on the caller, not in a coroutine.
     */
    fun trackTrigger(trigger: Trigger) {
        useCases.analytics().track(
            AnalyticsEvent.TriggerClicked(trigger)
        )
    }

    companion object {
        private val TAG = PremiumSettingsViewModel::class.java.simpleName
    }

    /**
     * These null defaults last only until the first update, which fills the text fields with
     * values or "-".
     */
    data class UiState(
        val isLoading: Boolean = false,
        val purchasedBy: String? = null,
        val startDate: String? = null,
        val endDate: String? = null,
        val packageId: String? = null,
        val error: UiError? = null,
        val currentPlan: PremiumPlan? = null
    )

    sealed class UiEvent {
        data object NavigateToPremiumEvent : UiEvent()
        data object NavigateToNewPremiumEvent : UiEvent()
        class PlanSelectedEvent(val plan: PremiumPlan?) : UiEvent()
    }
}
