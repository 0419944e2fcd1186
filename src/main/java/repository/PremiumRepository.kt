/*
 * Keeps the active premium plan in a StateFlow and updates it from both the plain refresh and the
 * subscription validation, which share one backend path, read with GET and written with POST. Both
 * validations send the same purchase parameters built by purchase, with the package name taken
 * from the application context. The premium dialog and the one-time purchase answers are only
 * returned and never held. clear resets the plan to an empty answer.
 */
package repository

import android.content.Context
import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.Trigger
import co.solsatra.cleanarch.data.model.PremiumDialog
import co.solsatra.cleanarch.data.model.PremiumPlan
import co.solsatra.endpoint.objects.Matching
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The premium state of the logged-in user as the backend decides it: the active plan, the premium
 * dialog to show, and the validation of store purchases (the backend grants what they buy).
 */
@Singleton
class PremiumRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {

    /**
     * Starts as an empty answer; keep lets a failed call add its error without losing the plan
     * held.
     */
    private val mutableActivePlan = MutableStateFlow(ApiResponse<PremiumPlan.ActivePremiumPlan>())

    val activePlan = mutableActivePlan.asStateFlow()

    /**
     * A GET on the subscription path; validateSubscription posts to the same path.
     */
    suspend fun refreshActivePlan(): ApiResponse<PremiumPlan.ActivePremiumPlan> =
        apiClient.get<PremiumPlan.ActivePremiumPlan>(ApiPaths.PREMIUM_SUBSCRIPTION, session())
            .also { mutableActivePlan.keep(it) }

    /** [relaunch] tells the backend the check comes again in the same session. */
    suspend fun fetchPremiumDialog(relaunch: Boolean): ApiResponse<PremiumDialog> =
        apiClient.get(ApiPaths.PREMIUM_DIALOG, session(), ApiPaths.RELAUNCH to relaunch)

    /**
     * The answer updates activePlan exactly as a refresh does, a failure keeping the plan held.
     */
    suspend fun validateSubscription(
        purchaseToken: String,
        productId: String,
        trigger: Trigger?,
        price: Double?,
        currencyCode: String?
    ): ApiResponse<PremiumPlan.ActivePremiumPlan> =
        apiClient.post<PremiumPlan.ActivePremiumPlan>(
            ApiPaths.PREMIUM_SUBSCRIPTION,
            *purchase(purchaseToken, productId, trigger, price, currencyCode)
        ).also { mutableActivePlan.keep(it) }

    /** Validates a one-time purchase, made for [matching] where it has one. */
    suspend fun validateInAppPurchase(
        purchaseToken: String,
        productId: String,
        trigger: Trigger?,
        price: Double?,
        currencyCode: String?,
        matching: Matching?
    ): ApiResponse<Unit> =
        apiClient.post(
            ApiPaths.PREMIUM_IN_APP,
            *purchase(purchaseToken, productId, trigger, price, currencyCode),
            ApiPaths.MATCHING_ID to matching?.id
        )

    /**
     * Drops the held plan along with any error it carried.
     */
    fun clear() {
        mutableActivePlan.value = ApiResponse()
    }

    /**
     * Built as an array so callers spread it with * into the call; a null trigger, price or
     * currency is sent as a null value, and validateInAppPurchase appends the matching id after
     * it.
     */
    private fun purchase(
        purchaseToken: String,
        productId: String,
        trigger: Trigger?,
        price: Double?,
        currencyCode: String?
    ) = arrayOf(
        session(),
        ApiPaths.PACKAGE_NAME to context.packageName,
        ApiPaths.PURCHASE_TOKEN to purchaseToken,
        ApiPaths.PRODUCT_ID to productId,
        ApiPaths.TRIGGER to trigger?.value,
        ApiPaths.PRICE to price,
        ApiPaths.CURRENCY_CODE to currencyCode
    )

    /**
     * The token is read at each call.
     */
    private fun session(): Pair<String, Any?> = ApiPaths.SESSION_TOKEN to appRepository.sessionToken()
}
