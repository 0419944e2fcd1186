/*
 * Loads a list page by page through the subclass's fetchPage. Items go into a LinkedHashMap by
 * key, which keeps their arrival order and replaces an item whose key arrives again. load,
 * loadMore and refresh share the page counter and the flags. Each result callback checks the
 * generation it started under, so results that arrive after a refresh are dropped. States go out
 * with postValue, so observers get them on the main thread and may see only the last of several
 * quick states.
 */
package paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.solsatra.endpoint.objects.EndpointError

/**
 * A list loaded page by page from the backend, its items kept by key in the order they came;
 * every change emits a state that the screen shows.
 */
abstract class ListStore<T>(private val pageSize: Int, private val key: (T) -> Long) {

    sealed class NotificationsViewState {
        data object LoadingState : NotificationsViewState()
        data object LoadedState : NotificationsViewState()
        class ErrorState(val error: EndpointError) : NotificationsViewState()
    }

    /** The loaded items by key. */
    val pages = LinkedHashMap<Long, T>()
    private var nextPage = 0
    private var complete = false
    private var loading = false
    /**
     * Counts refreshes. A callback whose captured generation differs belongs to a load that a
     * refresh replaced.
     */
    private var generation = 0
    private val mutableState = MutableLiveData<NotificationsViewState>()

    abstract fun fetchPage(page: Int, limit: Int, success: (Map<Long, T>) -> Unit, error: (EndpointError) -> Unit)

    fun getState(): LiveData<NotificationsViewState> = mutableState

    fun getItems(): List<T> = pages.values.toList()

    /** The items loaded, and one more while further pages may follow. */
    fun getCount(): Int = pages.size + if (complete) 0 else 1

    fun load() {
        // Runs one load at a time, and none once a short page has marked the end.
        if (loading || complete) return
        loading = true
        mutableState.postValue(NotificationsViewState.LoadingState)
        val page = nextPage
        val gen = generation
        fetchPage(page, pageSize, { items ->
            if (gen != generation) return@fetchPage
            loading = false
            // Page 0 replaces the list. On a refresh, the old items stay on screen until the new
            // first page arrives.
            if (page == 0) pages.clear()
            pages.putAll(items)
            nextPage = page + 1
            // A page shorter than pageSize ends the list. With pageSize 20, a page of 12 sets
            // complete, while exactly 20 allows one more request, which may come back empty.
            complete = items.size < pageSize
            mutableState.postValue(NotificationsViewState.LoadedState)
        }, { error ->
            if (gen != generation) return@fetchPage
            loading = false
            mutableState.postValue(NotificationsViewState.ErrorState(error))
        })
    }

    fun loadMore() = load()

    fun refresh() {
        // Bumping generation makes any load in flight be ignored, and clearing loading lets the
        // new load start at once.
        generation++
        loading = false
        nextPage = 0
        complete = false
        load()
    }

    fun clear() {
        pages.clear()
        // With complete set, load does nothing until refresh resets it.
        complete = true
        mutableState.postValue(NotificationsViewState.LoadedState)
    }

    fun remove(id: Long) {
        pages.remove(id)
        mutableState.postValue(NotificationsViewState.LoadedState)
    }

    fun update(item: T) {
        // An item not already in the list is not added, but a state is still posted.
        if (pages.containsKey(key(item))) pages[key(item)] = item
        mutableState.postValue(NotificationsViewState.LoadedState)
    }
}
