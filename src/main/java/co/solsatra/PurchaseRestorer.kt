/*
 * Restores one billing purchase by walking its products: the two priority-join products go through
 * priority restore, and any other product goes through product restore.
 */
package co.solsatra

import com.android.billingclient.api.Purchase

class PurchaseRestorer(
    private val purchase: Purchase,
    private val priority: Int?,
    private val model: MainViewModel,
) {
    suspend operator fun invoke() {
        if (purchase.f()) return
        for (sku in purchase.products) {
            if (sku == "co.solsatra.v1.priority_join" || sku == "co.solsatra.v1.priority_join_5") {
                // Restores unless priority equals the fixed value; a null priority always
                // restores.
                if (priority == null || priority != 2131362947) {
                    model.restorePriority(purchase)
                }
            } else {
                model.restoreProduct(purchase)
            }
        }
    }
}
