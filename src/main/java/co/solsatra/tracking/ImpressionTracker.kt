/*
 * Collects RecyclerView items that come fully into view and sends them in batches through an
 * ImpressionLoader. A scroll listener checks the visible positions, and a main-thread coroutine
 * adds each fully shown item to a synchronized list. A timer started on resume flushes that list
 * every five seconds once it holds at least five entries, and pause cancels the timer and flushes
 * whatever is pending. The sending flag allows one batch in flight at a time. The first send
 * callback removes the sent items; the second only clears the flag, so those items stay for a
 * later flush.
 */
package co.solsatra.tracking

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.endpoint.objects.Impression
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import impression.ImpressionAdapter
import impression.ImpressionLoader

class ImpressionTracker(recyclerView: RecyclerView, private val impressionAdapter: ImpressionAdapter, private val layoutManager: LinearLayoutManager, private val lifecycleOwner: LifecycleOwner): DefaultLifecycleObserver {

	private val impressionList = Collections.synchronizedList(mutableListOf<Impression>())
	private lateinit var backUpList: List<Impression>
	private var timer: Timer? = null
	@Volatile
	private var sending = false

	private var impressionLoader: ImpressionLoader? = null

	@Synchronized
	private fun flushImpressions() {
		// Returns while a batch is in flight or no loader is set, leaving the items queued.
		if (sending || impressionLoader == null) return
		// The snapshot lets the callback remove exactly the items that were sent, even if new ones
		// are added meanwhile.
		backUpList = impressionList.toList()
		sending = true
		impressionLoader?.send(
			backUpList,
			{
				impressionList.removeAll(backUpList)
				sending = false
			},
			{
				sending = false
			}
		)
	}

	private fun startTimer() {
		timer = Timer()
		// The first run comes after 5000 ms and then every 5000 ms on the timer's own thread, so
		// flushImpressions is synchronized against a flush from onPause.
		timer?.scheduleAtFixedRate(object: TimerTask() {
			override fun run() {
				// With 3 queued items a tick does nothing; with 5 or more it flushes.
				if (!sending && impressionList.size >= 5) {
					flushImpressions()
				}
			}
		}, 5000, 5000)
	}

	override fun onResume(owner: LifecycleOwner) {
		super.onResume(owner)
		startTimer()
	}

	override fun onPause(owner: LifecycleOwner) {
		super.onPause(owner)
		// A cancelled Timer cannot schedule again, which is why startTimer builds a new one on
		// each resume.
		timer?.cancel()
		flushImpressions()
	}

	companion object {
		private val TAG = ImpressionTracker::class.java.simpleName
	}

	init {
		// Registering here lets the owner's lifecycle drive the timer and the final flush.
		lifecycleOwner.lifecycle.addObserver(this)
		recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
				val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
				for (i in firstVisibleItem..(lastVisibleItem + 1)) {
					val data = impressionAdapter.get(i)
					val view = recyclerView.findViewHolderForAdapterPosition(i)?.itemView
					// The contains check keeps an item from being queued twice while it is still
					// pending.
					if (data != null && view != null && !impressionList.contains(data)) {
						checkVisibility(view, data)
					}
				}
			}
		})
	}

	// Records the impression only when the item view is shown at its full height.
	private fun checkVisibility(view: View, data: Impression) {
		lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
			val globalVisibleRect = Rect()
			view.getLocalVisibleRect(globalVisibleRect)
			val isVisible = view.height == globalVisibleRect.height()
			if (isVisible) {
				impressionList.add(data)
			}
		}
	}

	override fun onCreate(owner: LifecycleOwner) {
		super.onCreate(owner)
	}

	/**
	 * Passing null makes every later flush return early.
	 */
	fun setImpressionLoader(impressionLoader: ImpressionLoader?){
		this.impressionLoader = impressionLoader
	}

	override fun onDestroy(owner: LifecycleOwner) {
		super.onDestroy(owner)
	}

	override fun onStart(owner: LifecycleOwner) {
		super.onStart(owner)
	}

	override fun onStop(owner: LifecycleOwner) {
		super.onStop(owner)
	}

}
