/*
 * Shows a horizontal, scrolling row of badges and opens a dialog about a badge when its card is
 * tapped. setBadges turns the given strings into Badge objects, diffs them by name against the
 * current list and dispatches the changes to the inner adapter. The adapter reads the shared
 * badges list both for binding and for clicks. The view holder reports a tap as an adapter
 * position, which the adapter maps back to a badge for showBadgeDialog.
 */
package co.solsatra.customview

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.solsatra.R
import co.solsatra.endpoint.objects.Badge

import databinding.BadgeItemBinding
import databinding.BadgesViewBinding

import dialog.DialogBuilder

import util.DimensionConverter

class BadgesView(context: Context, attrs: AttributeSet) : ConstraintLayout(
	context,
	attrs
) {

	private val binding = BadgesViewBinding.inflate(
		LayoutInflater.from(context),
		this,
		true
	)

	private val adapter = BadgesAdapter()
	private var badges = listOf<Badge>()
	/**
	 * Holds a color resource id, not a color value. onBindViewHolder resolves it for each card, so
	 * a change shows only on rows bound afterwards.
	 */
	var badgesBackgroundColor = R.color.primary

	init {
		binding.recyclerView.adapter = adapter
		binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
	}

	/**
	 * The diff is computed against the old list before badges is replaced. Updates are dispatched
	 * only after the swap, so the adapter reads the new list when it rebinds.
	 */
	fun setBadges(badgesList: List<String>) {
		val newBadgeList = Badge.fromStringList(context, badgesList)
		val diffCallback = BadgesDiffCallback(badges, newBadgeList)
		val postsDiff = DiffUtil.calculateDiff(diffCallback)
		badges = newBadgeList
		postsDiff.dispatchUpdatesTo(adapter)
	}

	/**
	 * Takes the start padding in dp and converts it to pixels; the other three paddings are kept
	 * unchanged.
	 */
	fun setPaddingStart(start: Int) {
		binding.recyclerView.setPadding(
			DimensionConverter.dpToPx(start, context),
			binding.recyclerView.paddingTop,
			binding.recyclerView.paddingRight,
			binding.recyclerView.paddingBottom)
	}

	private fun showBadgeDialog(badge: Badge) {
		val dialogBuilder = DialogBuilder(
			context
		)
		dialogBuilder.setTitle(badge.dialogTitle)
		dialogBuilder.setMessage(badge.dialogText)
		dialogBuilder.setIcon(badge.drawableRes)
		dialogBuilder.setPositiveButton(R.string.general_ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
		// The second button is added only when the badge has button text. Tapping it opens the
		// badge's URL in a Custom Tab, and any exception is only logged.
		val dialogButtonText = badge.dialogButtonText
		if (dialogButtonText != null) {
			dialogBuilder.setNegativeButton(dialogButtonText) { _: DialogInterface, _: Int ->
				try {
					CustomTabColorSchemeParams.Builder()
						.b(ContextCompat.getColor(context, R.color.primary))
					CustomTabsIntent.Builder().build().launchUrl(
						context,
						Uri.parse(badge.dialogUrl)
					)
				} catch (exception: Exception) {
					Log.d(TAG, "error: $exception")
				}
			}
		}
		dialogBuilder.create().show()
	}

	private inner class BadgesAdapter : RecyclerView.Adapter<BadgeViewHolder>() {

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
			val binding = BadgeItemBinding.inflate(
				LayoutInflater.from(parent.context)
			)
			return BadgeViewHolder(binding) { position ->
				showBadgeDialog(badges[position])
			}
		}

		override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
			val context = holder.binding.card.context
			val badge = badges[position]
			holder.binding.name.text = badge.name
			holder.binding.image.setImageResource(badge.drawableRes)
			holder.binding.card.setCardBackgroundColor(
				ContextCompat.getColor(context, badgesBackgroundColor)
			)
		}

		override fun getItemCount() = badges.size
	}

	private class BadgesDiffCallback(private val oldBadges: List<Badge>, private val newBadges: List<Badge>) : DiffUtil.Callback() {
		override fun getOldListSize() = oldBadges.size

		override fun getNewListSize() = newBadges.size

		/**
		 * Every pair matched by name counts as unchanged, so DiffUtil dispatches no change for it
		 * and the existing row is not rebound.
		 */
		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return true
		}

		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return oldBadges[oldItemPosition].name == newBadges[newItemPosition].name
		}
	}

	private class BadgeViewHolder(
		val binding: BadgeItemBinding,
		clickOnBadge: (Int) -> Unit
	) : RecyclerView.ViewHolder(binding.root) {

		init {
			binding.card.setOnClickListener { handleBadgeClick(clickOnBadge) }
		}

		/**
		 * Reads the position at tap time and ignores NO_POSITION, so badges is never indexed with
		 * -1.
		 */
		private fun handleBadgeClick(clickOnBadge: (Int) -> Unit) {
			val index = bindingAdapterPosition
			if (index == RecyclerView.NO_POSITION) return
			clickOnBadge.invoke(index)
		}
	}

	companion object {
		private val TAG = BadgesView::class.java.simpleName
	}
}
