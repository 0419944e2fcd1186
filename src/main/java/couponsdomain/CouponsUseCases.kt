/*
 * Keeps the coupon list in a MutableStateFlow and exposes it read-only through observeCoupons;
 * fetchCoupons and redeemCoupon replace it with new CouponsPage values. A fetch first marks the
 * current items as loading, then asks ApiClient for up to PAGE_SIZE coupons at an offset. On
 * success it appends or replaces the items, and a redeem swaps the returned coupon in by id. Each
 * request carries the session token read from AppRepository at call time.
 */
package couponsdomain

import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.cleanarch.feature.guideCoupons.domain.model.Coupon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import network.LoadingState
import repository.AppRepository
import requests.LikesRequest
import javax.inject.Inject

/**
 * The user's guide coupons: fetched page by page from the backend, redeemed there; the screen
 * follows the list through [observeCoupons].
 */
class CouponsUseCases @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {

    /** The coupons loaded so far, and what is loading now. */
    class CouponsPage(private val items: List<Coupon>, private val loading: LoadingState? = null) {
        fun items(): List<Coupon> = items

        fun isLoading(): LoadingState? = loading
    }

    private val page = MutableStateFlow(CouponsPage(emptyList()))

    fun observeCoupons(): Flow<CouponsPage> = page

    /** The first page (no request or [LikesRequest.Initial]) or the next one after those loaded. */
    suspend fun fetchCoupons(request: LikesRequest?): ApiResponse<List<Coupon>>? {
        // Only LikesRequest.Default continues after the loaded items; null or any other request
        // starts at offset 0 and replaces the list. For example, 40 items kept plus Default asks
        // for offset 40, limit 20.
        val loaded = if (request == LikesRequest.Default) page.value.items() else emptyList()
        // The old items stay visible while loading, even when a first-page fetch is about to
        // replace them.
        page.value = CouponsPage(page.value.items(), LoadingState.Loading)
        val response = apiClient.get<List<Coupon>>(
            ApiPaths.GUIDE_COUPONS, session(), ApiPaths.OFFSET to loaded.size, ApiPaths.LIMIT to PAGE_SIZE
        )
        // A failed answer (null data) keeps the items; either way the new page has no loading
        // state.
        page.value = CouponsPage(response.data?.let { loaded + it } ?: page.value.items())
        return response
    }

    /** Redeems the coupon with the backend; the list then shows it redeemed. */
    suspend fun redeemCoupon(coupon: Coupon): ApiResponse<Coupon> {
        val response = apiClient.post<Coupon>(ApiPaths.GUIDE_COUPON_REDEEM, session(), ApiPaths.COUPON_ID to coupon.id)
        // Only a successful answer changes the list; the coupon with the same id is replaced in
        // place and the order is kept.
        response.data?.let { redeemed ->
            page.value = CouponsPage(page.value.items().map { if (it.id == redeemed.id) redeemed else it })
        }
        return response
    }

    private fun session(): Pair<String, Any?> = ApiPaths.SESSION_TOKEN to appRepository.sessionToken()

    private companion object {
        const val PAGE_SIZE = 20
    }
}
