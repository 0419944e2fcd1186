/*
 * Wraps Play Billing in suspending calls and a shared flow around one app-wide client. Connection
 * must succeed before the queries. queryProductDetails connects by itself, but queryPurchases does
 * not, so its callers call ensureConnected first. Purchases from a launched flow reach
 * purchaseFlow through the listener. The four fields are plain mutable state that the launcher
 * sets and the validation reads.
 */
package billing

import android.content.Context
import co.solsatra.Trigger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume

/**
 * The app's one connection to Play Billing. It also remembers what the purchase flow last
 * launched was for ([source]: the product id, [trigger], [price], [currencyCode]), which the
 * purchase validation sends on; purchases that flow delivers arrive on [purchaseFlow].
 */
@Singleton
class BillingClientUtil @Inject constructor(@ApplicationContext context: Context) {

    /**
     * Nothing here clears these four, so they hold the last flow's values until they are
     * overwritten.
     */
    var source: String? = null
    var trigger: Trigger? = null
    var price: Double? = null
    var currencyCode: String? = null

    /**
     * With no replay, a purchase that arrives while nothing collects is dropped. tryEmit also
     * drops a purchase when 16 are already buffered for a slow collector.
     */
    private val purchases = MutableSharedFlow<Purchase>(extraBufferCapacity = 16)
    val purchaseFlow = purchases.asSharedFlow()

    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, list ->
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            list?.forEach { purchases.tryEmit(it) }
        }
    }

    private val billingClient = BillingClient.newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    /** Connects when not connected yet; true once the client is ready. */
    suspend fun ensureConnected(): Boolean {
        if (billingClient.isReady) return true
        return suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // The listener can fire again, for example with a disconnect after setup, and
                    // resuming a finished continuation throws. So only the first callback resumes.
                    if (continuation.isActive) {
                        continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) continuation.resume(false)
                }
            })
        }
    }

    /** The store's listings of the params' products (none found when the client cannot connect). */
    suspend fun queryProductDetails(queryProductDetailsParams: QueryProductDetailsParams): ProductDetailsResult {
        // The Boolean is ignored; a failed connection shows up in the returned result instead of
        // stopping the query.
        ensureConnected()
        return suspendCancellableCoroutine { continuation ->
            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, list ->
                if (continuation.isActive) continuation.resume(ProductDetailsResult(billingResult, list))
            }
        }
    }

    companion object {
        /** A query of the one-time products with these ids. */
        fun productDetailsParamsBuilder(productIds: Set<String>): QueryProductDetailsParams.Builder =
            QueryProductDetailsParams.newBuilder().setProductList(productIds.map {
                // Every id is queried as an INAPP product, so subscription ids passed here find no
                // listing.
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            })
    }

    /** The purchases the user owns of the params' product type; none when the query fails. */
    suspend fun queryPurchases(params: QueryPurchasesParams): List<Purchase> =
        suspendCancellableCoroutine { continuation ->
            billingClient.queryPurchasesAsync(params) { billingResult, list ->
                if (continuation.isActive) {
                    continuation.resume(
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) list
                        else emptyList()
                    )
                }
            }
        }
}
