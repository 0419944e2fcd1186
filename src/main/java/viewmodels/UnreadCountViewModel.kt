/*
 * Collects the repository's unread badges in viewModelScope for as long as the view model lives.
 * It publishes only the conversation count and skips null badges.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import repository.UserRepository
import javax.inject.Inject

/** The number of conversations with unread messages, from the badges the user repository holds. */
@HiltViewModel
class UnreadCountViewModel @Inject constructor(
    userRepository: UserRepository
) : ViewModel() {

    private val mutableUnreadCount = MutableLiveData<Int>()
    val unreadCount: LiveData<Int> = mutableUnreadCount

    init {
        // Setting the value directly relies on viewModelScope running on the main dispatcher.
        viewModelScope.launch { userRepository.observeUnreadBadges().collect { it?.let { b -> mutableUnreadCount.value = b.conversationCount } } }
    }
}
