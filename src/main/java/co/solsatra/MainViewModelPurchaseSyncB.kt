/*
 * Queries purchases for the use case through the billing utility, then sends each purchase whose
 * f() returns false to subscription purchase processing.
 */
package co.solsatra

import s8.GetMatchingVisitorsUseCase

class MainViewModelPurchaseSyncB(private val model: MainViewModel, private val useCase: GetMatchingVisitorsUseCase) {
    suspend operator fun invoke() {
        val purchasesResult = this.model.getBillingClientUtil().queryPurchases(this.useCase)
        for (purchase in purchasesResult.purchases) {
            if (!purchase.f()) {
                this.model.processSubscriptionPurchaseOf(purchase)
            }
        }
    }
}
