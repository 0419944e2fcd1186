/*
 * Mirrors the repository's unread badges into LiveData for the tabs. When a tab or the
 * notifications open, it sends the matching reset call with the stored session key on the IO
 * dispatcher. It then asks the repository to refresh its badges.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.EndpointConnector
import co.solsatra.endpoint.Repository
import co.solsatra.endpoint.objects.UnreadBadges
import co.solsatra.application.MainApplication
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.UserRepository
import javax.inject.Inject

/** The unread counts that the hubs' tabs show as badges; opening a tab marks its items seen. */
@HiltViewModel
class TabBadgesViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val mutableUnreadBadges = MutableLiveData<UnreadBadges>()
    val unreadBadges: LiveData<UnreadBadges> = mutableUnreadBadges

    init {
        // Null badges are skipped, so the last known counts stay on screen.
        viewModelScope.launch { userRepository.observeUnreadBadges().collect { it?.let(mutableUnreadBadges::setValue) } }
    }

    fun onProfileVisitorsTabSelected() = markSeen { EndpointConnector().resetProfileVisitorsCount(it) }

    fun onUserLikesTabSelected() = markSeen { EndpointConnector().resetFavoredCount(it) }

    fun onNotificationsOpened() = markSeen { EndpointConnector().resetNotificationsCount(it) }

    private fun markSeen(call: (String) -> Any?) {
        // The refresh follows the reset call in the same coroutine, so it starts only once that
        // call has returned.
        viewModelScope.launch(Dispatchers.IO) {
            call(Repository.getSessionKey(MainApplication.getAppContext()))
            userRepository.refreshUnreadBadges()
        }
    }
}
