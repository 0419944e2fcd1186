package c3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.Card
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The Braze content cards shown among the nearby matchings, pinned first, expired left out. */
@HiltViewModel
class MatchingsViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    private val cards = MutableLiveData<List<Card>>(listOf())
    private val braze = Braze.getInstance(application)
    private val subscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event ->
        cards.postValue(event.allCards.filter { !it.isExpired }.sortedBy { !it.isPinned })
    }

    init {
        braze.subscribeToContentCardsUpdates(subscriber)
    }

    fun cards(): LiveData<List<Card>> = cards

    fun refresh() = braze.requestContentCardsRefresh(false)

    override fun onCleared() {
        braze.removeSingleSubscription(subscriber, ContentCardsUpdatedEvent::class.java)
    }
}
