/*
 * Holds the screen state for one matching's invited users and exposes it as a read-only StateFlow,
 * where every change is an atomic copy of the previous state. With a nonzero matching id, creation
 * starts three collectors in viewModelScope: cached users with their load state, the selected
 * matching combined with the current user to decide invite permission, and the app config.
 * loadInvitedUsers stores only the fetch error in state. The tracking methods forward events and
 * never touch state.
 */
package co.solsatra.cleanarch.feature.matching.detail.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User

import j8.TrackingEvent

import k2.LoadState

import k8.TrackingUseCases

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import o2.GetAppConfigUseCase
import o2.GetCurrentUserUseCase
import o2.GetSelectedMatchingUseCase

import r2.AdsUseCases

import t4.InvitePermission

import u4.ClearInvitedUsersUseCase
import u4.FetchInvitedUsersUseCase
import u4.GetInvitedUsersUseCase

import x8.InvitedUsersQuery

class InvitedUsersViewModel(
    val matchingId: Long,
    private val getInvitedUsersUseCase: GetInvitedUsersUseCase,
    private val fetchInvitedUsersUseCase: FetchInvitedUsersUseCase,
    private val clearInvitedUsersUseCase: ClearInvitedUsersUseCase,
    private val trackingUseCases: TrackingUseCases,
    private val adsUseCases: AdsUseCases,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val getSelectedMatchingUseCase: GetSelectedMatchingUseCase,
) : ViewModel() {
    companion object {
        private val TAG: String = InvitedUsersViewModel::class.java.simpleName
    }

    /**
     * Private mutable source, so only this class can change what collectors of state see.
     */
    private val uiState = MutableStateFlow(UiState())

    val state: StateFlow<UiState> = uiState.asStateFlow()

    init {
        // Without a matching there is nothing to observe: clear cached users and show an empty list
        if (matchingId == 0L) {
            clearInvitedUsersUseCase.invoke()
            // Every field except appConfig is reset; appConfig stays null because its collector is
            // not started on this path.
            uiState.update { it.copy(users = emptyList(), error = null, isLoading = null, isAllowedToInvite = false) }
        } else {
            viewModelScope.launch {
                // Each emission overwrites users and load state together, so the two always come
                // from the same emission.
                getInvitedUsersUseCase.invoke().collect { usersState ->
                    uiState.update { it.copy(users = usersState.data as List<User>?, isLoading = usersState.loadState) }
                }
            }
            viewModelScope.launch {
                // The lambda runs whenever either flow emits, using the latest value of both;
                // collect() with no action is what keeps the combined flow running.
                combine(
                    getSelectedMatchingUseCase.invoke(matchingId),
                    getCurrentUserUseCase.invoke()
                ) { selection, userResource ->
                    val user = userResource.data as User?
                    if (user != null) {
                        uiState.update {
                            // Only InvitePermission.ALLOWED yields true; any other value, or a
                            // null matching, yields false.
                            it.copy(isAllowedToInvite = (selection.item as Matching?)?.isAllowedToInvite(user) == InvitePermission.ALLOWED)
                        }
                        Unit
                    } else {
                        null
                    }
                }.collect()
            }
            viewModelScope.launch {
                getAppConfigUseCase.invoke().collect { configResource ->
                    uiState.update { it.copy(appConfig = configResource.data as AppConfig) }
                }
            }
        }
    }

    fun loadInvitedUsers(query: InvitedUsersQuery? = null) {
        // Without a matching there is no fetch, and no error is set.
        if (matchingId == 0L)
            return
        viewModelScope.launch {
            val result = fetchInvitedUsersUseCase.invoke(matchingId, query)
            // The retry re-runs this method with the same query, so it repeats the original
            // request.
            result?.error?.onRetry = { loadInvitedUsers(query) }
            // A null result, or one without an error, clears any error shown before.
            uiState.update { it.copy(error = result?.error) }
        }
    }

    fun trackNearbyMatchings(id: Long, position: Int, nearbyMatchings: ViewKey) {
        viewModelScope.launch { adsUseCases.trackNearbyMatchings().invoke(id, position, nearbyMatchings) }
    }

    fun trackLocationView(id: Long, position: Int, latitude: Double, longitude: Double, accuracy: Double, altitude: Double, viewKey: ViewKey) {
        viewModelScope.launch { adsUseCases.trackLocationView().invoke(id, position, latitude, longitude, accuracy, altitude, viewKey) }
    }

    fun trackImpressions(impressions: List<*>) {
        // Runs on the caller's thread, unlike the two ads methods, which launch in viewModelScope.
        trackingUseCases.trackEvent().invoke(TrackingEvent.InvitedUsersImpressions(impressions))
    }

    /**
     * The defaults describe the state before any collector emits: no users, no error, no load
     * state, and inviting not allowed.
     */
    data class UiState(val users: List<User>? = null, val error: EndpointError? = null, val isLoading: LoadState? = null, val isAllowedToInvite: Boolean = false, val appConfig: AppConfig? = null)
}
