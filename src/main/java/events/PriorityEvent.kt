/*
 * Ranks the events MainActivity handles: each subclass fixes its priority in the constructor, from
 * 100 for an app update down to 10 for Matches. Data classes and objects give value equality, so
 * two PurchaseCompleted events with the same productId are equal.
 */
package events

import co.solsatra.endpoint.objects.Matching
import com.google.android.play.core.appupdate.AppUpdateInfo
import co.solsatra.cleanarch.data.model.PremiumDialog as PremiumDialogModel

/**
 * An event MainActivity handles one at a time; among the queued ones the highest [priority] goes
 * first. Equal events are equal, so a queue holds each once.
 */
sealed class PriorityEvent(val priority: Int) {

    data class AppUpdate(val info: AppUpdateInfo) : PriorityEvent(100)

    data object NavigateToWelcome : PriorityEvent(90)

    data object PurchaseStarted : PriorityEvent(80)

    /**
     * The three purchase events all have 80, so priority alone does not order them among
     * themselves.
     */
    data class PurchaseCompleted(val productId: String) : PriorityEvent(80)

    data object UnknownPurchase : PriorityEvent(80)

    data object DataConsent : PriorityEvent(70)

    data object Onboarding : PriorityEvent(60)

    data object Resume : PriorityEvent(50)

    data object PremiumCheck : PriorityEvent(40)

    data object NavigateToNewPremium : PriorityEvent(30)

    data class PremiumDialog(val dialog: PremiumDialogModel) : PriorityEvent(20)

    data class Matches(val matching: Matching) : PriorityEvent(10)
}
