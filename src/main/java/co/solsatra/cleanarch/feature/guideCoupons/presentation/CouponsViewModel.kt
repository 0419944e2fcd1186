/*
 * Holds the coupon screen's state in a StateFlow that the UI reads. From construction it collects
 * the use cases' coupon page stream into coupons and loading state, so only that stream changes
 * the list. fetchCoupons records just the request's error, and redeemCoupon forwards to the use
 * case.
 */
package co.solsatra.cleanarch.feature.guideCoupons.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.cleanarch.feature.guideCoupons.domain.model.Coupon
import co.solsatra.endpoint.objects.EndpointError
import couponsdomain.CouponsUseCases
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.LoadingState
import requests.LikesRequest

@HiltViewModel
class CouponsViewModel @Inject constructor(
    private val couponsUseCases: CouponsUseCases
) : ViewModel() {

    data class UiState(
        val coupons: List<Coupon>,
        val isLoading: LoadingState? = null,
        val error: EndpointError? = null
    )

    /**
     * Starts with no coupons, loading state or error until the first page or fetch arrives.
     */
    private val state = MutableStateFlow(UiState(coupons = emptyList()))

    val uiState = state.asStateFlow()

    init {
        viewModelScope.launch {
            couponsUseCases.observeCoupons().collect { page ->
                state.update {
                    // Null items become an empty list, and the error from the last fetch is kept.
                    it.copy(
                        coupons = page.items() as List<Coupon>? ?: emptyList(),
                        isLoading = page.isLoading()
                    )
                }
            }
        }
    }

    fun redeemCoupon(coupon: Coupon) {
        viewModelScope.launch {
            // The redeem result is ignored here.
            couponsUseCases.redeemCoupon(coupon)
        }
    }

    fun fetchCoupons(offsetRequest: LikesRequest? = null) {
        viewModelScope.launch {
            val response = couponsUseCases.fetchCoupons(offsetRequest)
            // Retrying from the error repeats the same request
            response?.error()?.setOnRetry { fetchCoupons(offsetRequest) }
            // A null response, or one without an error, clears any earlier error.
            state.update {
                val error: EndpointError? = response?.error()
                it.copy(error = error)
            }
        }
    }

}
