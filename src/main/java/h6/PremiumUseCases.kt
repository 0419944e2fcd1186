/*
 * Keeps one premium plan state that every inner helper shares. FetchPlan writes that state in two
 * steps: first it marks a load, then it stores the backend's answer. Purchase hands the same state
 * out as a flow the screen collects. Each helper made by fetchPlan(), purchase() or analytics() is
 * an inner instance, so all of them work on the planResponse of their own PremiumUseCases.
 * Analytics only forwards events to the tracker.
 */
package h6

import analytics.AnalyticsEvent
import analytics.EventTracker
import co.solsatra.cleanarch.data.model.PremiumPlan
import co.solsatra.endpoint.objects.EndpointError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import repository.PremiumRepository
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * The premium plan of the user for the premium settings: fetching it from the backend (which
 * alone decides it) and the answers the screen follows, with tracking.
 */
class PremiumUseCases @Inject constructor(
    private val premiumRepository: PremiumRepository,
    private val eventTracker: EventTracker
) {

    /** The last answer: the plan ([PremiumPlan.NoActivePlan] when the backend holds none). */
    class PlanResponse(
        val plan: PremiumPlan? = null,
        val isLoading: Boolean = false,
        val error: EndpointError? = null
    )

    /**
     * A state flow, so a new collector gets the latest answer at once. Every write below makes a
     * new PlanResponse, so each write is emitted.
     */
    private val planResponse = MutableStateFlow(PlanResponse())

    inner class FetchPlan {
        suspend fun execute() {
            // Keeps the plan already known during the load and drops any earlier error, so the
            // screen can still show the old plan with a progress state.
            planResponse.value = PlanResponse(planResponse.value.plan, isLoading = true)
            val response = premiumRepository.refreshActivePlan()
            val error = response.error
            // The order of these branches matters: data wins, then a 404, then failure. A failure
            // keeps the previous plan and always carries an error, a plain EndpointError when the
            // response has none. For example, a 500 while plan A is shown gives plan A with that
            // error.
            planResponse.value = when {
                response.data != null -> PlanResponse(response.data)
                // A 404 is an answer, not a failure: the state becomes NoActivePlan with no error.
                error?.code == HttpURLConnection.HTTP_NOT_FOUND -> PlanResponse(PremiumPlan.NoActivePlan)
                else -> PlanResponse(planResponse.value.plan, error = error ?: EndpointError())
            }
        }
    }

    inner class Purchase {
        /**
         * Exposed only as a read-only Flow, so only FetchPlan writes the state.
         */
        fun updates(): Flow<PlanResponse> = planResponse
    }

    inner class Analytics {
        fun track(event: AnalyticsEvent) = eventTracker.track(event)
    }

    fun fetchPlan() = FetchPlan()

    fun purchase() = Purchase()

    fun analytics() = Analytics()
}
