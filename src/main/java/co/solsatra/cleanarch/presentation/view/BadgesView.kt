/*
 * Shows a horizontal row of badge cards and opens an info dialog when a card is tapped. setBadges
 * turns strings into Badge objects, diffs them against the current list with BadgesDiffCallback
 * and dispatches the changes to BadgesAdapter. The adapter keeps no list of its own: every count,
 * bind and click reads the outer badges field. Each BadgeViewHolder reports its adapter position
 * on click, and the adapter maps that position back to a Badge for showBadgeDialog.
 */
package co.solsatra.cleanarch.presentation.view

import alertdialog.InfoDialogBuilder
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import browser.CustomTabsHelper
import co.solsatra.R
import co.solsatra.endpoint.objects.Badge
import databinding.ItemBadgeBinding
import databinding.ViewBadgesBinding
import util.DimenConverter

/**
 * Wrapper view class for RecyclerView to list user badges
 */
class BadgesView(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {
    companion object {
        private val TAG = BadgesView::class.java.simpleName
    }

    // Properties
    // Color resource id
    var badgesBackgroundColor = R.color.primary

    // Member variable
    private var badges: List<Badge> = emptyList()
    private val adapter = BadgesAdapter()
    private val binding: ViewBadgesBinding

    init {
        // Inflating with attachToParent true adds the layout straight into this view, and the
        // adapter and a horizontal, non-reversed layout manager are set once here.
        binding = ViewBadgesBinding.inflate(LayoutInflater.from(context), this, true).also {
            it.recyclerView.adapter = adapter
            it.recyclerView.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
        }
    }

    /**
     * Sets the badges to show
     *
     * @param badgesList Badges as strings
     */
    fun setBadges(badgesList: List<String>) {
        val badgeList = Badge.fromStringList(context, badgesList)
        // The diff compares the old field with the new list before the field is replaced, so both
        // lists must still be available at this point.
        val callback = BadgesDiffCallback(this.badges, badgeList)
        val diffResult = DiffUtil.calculateDiff(callback)

        // This must happen before dispatchUpdatesTo, because the adapter reads this field for
        // counts and binds as soon as it receives the updates.
        this.badges = badgeList

        // Publish diff changes
        diffResult.dispatchUpdatesTo(adapter)
    }

    /**
     * Set start padding
     *
     * @param paddingStartDp Padding start in dp
     */
    fun setPaddingStart(paddingStartDp: Int) {
        // The converted pixel value is applied to both the left and right sides, while top and
        // bottom keep their current padding.
        val paddingStartPx = DimenConverter.convert(paddingStartDp, context)

        binding.recyclerView.let {
            it.setPadding(paddingStartPx, it.paddingTop, paddingStartPx, it.paddingBottom)
        }
    }

    /**
     * Shows details on dialog for given badge
     *
     * @param badge Which has been clicked
     */
    private fun showBadgeDialog(badge: Badge) {
        val dialog = InfoDialogBuilder(context)
            .setTitle(badge.dialogTitle)
            .setMessageText(badge.dialogText)
            .setIconResource(badge.drawableRes)
            // String resource id of the positive button
            .setPositiveButton(R.string.action_ok) {dialog, _ ->
                dialog.dismiss()
            }

        // The extra button is added only when the badge has button text, and it opens dialogUrl in
        // a custom tab.
        badge.dialogButtonText?.let {
            dialog.setExtraButton(it) {_, _ ->
                CustomTabsHelper.openUrl(context, Uri.parse(badge.dialogUrl))
            }
        }

        dialog.create().show()
    }

    /**
     * Inner class to handle badges
     */
    private inner class BadgesAdapter : RecyclerView.Adapter<BadgeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
            val binding = ItemBadgeBinding.inflate(LayoutInflater.from(parent.context))

            // The badge is looked up from the live list at click time, so a holder whose position
            // shifted still resolves the current badge.
            return BadgeViewHolder(binding) { badgePosition ->
                onBadgeItemClicked(getBadges()[badgePosition])
            }
        }

        override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
            bindBadge(holder, getBadges()[position])
        }

        override fun getItemCount() = getBadges().size

        private fun bindBadge(holder: BadgeViewHolder, badge: Badge) {
            holder.binding.apply {
                badgeName.text = badge.name
                badgeImage.setImageResource(badge.drawableRes)
                // The color is read on each bind, so changing badgesBackgroundColor affects only
                // cards bound afterwards.
                card.setCardBackgroundColor(
                    ContextCompat.getColor(card.context, badgesBackgroundColor)
                )
            }
        }

        private fun onBadgeItemClicked(badge: Badge) {
            showBadgeDialog(badge)
        }

        private fun getBadges(): List<Badge> {
            return this@BadgesView.badges
        }
    }

    /**
     * Simple DiffUtil for passed items
     */
    private class BadgesDiffCallback(
        private val oldItems: List<Badge>,
        private val newItems: List<Badge>) : DiffUtil.Callback()
    {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Item identity is the badge name, so two badges with equal names count as the same
            // item and can be matched as a move.
            return oldItems[oldItemPosition].name == newItems[newItemPosition].name
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Returning true means matched items are never rebound, so a badge that keeps its name
            // keeps its old image and text on screen.
            return true
        }

        override fun getNewListSize() = newItems.size

        override fun getOldListSize() = oldItems.size
    }

    /**
     * Inner class hosting single badges
     *
     * @param binding ItemBadgeBinding
     * @param clickOnBadge Listener
     */
    private class BadgeViewHolder(
        val binding: ItemBadgeBinding,
        clickOnBadge: (Int) -> Unit): RecyclerView.ViewHolder(binding.root)
    {
        init {
            // The listener is set once per holder, and its position is read only when the click
            // happens, because holders are recycled across positions.
            binding.card.setOnClickListener {
                onItemClick(this, clickOnBadge)
            }
        }

        companion object {
            private fun onItemClick(
                viewHolder: BadgeViewHolder,
                clickOnBadge: (Int) -> Unit)
            {
                // A holder has no position while its item is being removed or the adapter is
                // pending an update, and the click is dropped then.
                if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return
                }

                clickOnBadge(viewHolder.bindingAdapterPosition)
            }
        }
    }
}
