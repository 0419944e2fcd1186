/*
 * Shows a matching's joined users and its remaining open slots as a grid of equal-height cards
 * inside a RecyclerView. Assigning matching is the single entry point. It rebuilds the user and
 * placeholder item lists, asks columnBehavior for a column count, builds a new GridLayoutManager
 * and diffs the combined list into the inner Adapter. The adapter reads the view's items,
 * rowCount, listeners and binding directly, so binding must be inflated by onFinishInflate before
 * any row is bound. Clicks on user cards report the User, while clicks on placeholders only signal
 * that an open slot was tapped.
 */
package co.solsatra.customview

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.R
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import com.squareup.picasso.Picasso
import databinding.ItemUserGridPlaceholderBinding
import databinding.ItemUserGridUserBinding
import databinding.ViewUserGridBinding

class UserGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs) {

    companion object {
        private val TAG = UserGridView::class.java.simpleName

        // Uses the view's current matching, not the one passed in
        private fun computeColumns(userGridView: UserGridView, matching: Matching?): Int {
            // Worked example: maxUsers 30 gives 5 columns, which the setter turns into 30 / 5 = 6
            // rows. A null matching or any size not listed falls to 1 column.
            return when (userGridView.matching?.maxUsers) {
                32 -> 4
                30 -> 5
                28 -> 4
                26 -> 2
                24 -> 4
                22 -> 2
                20 -> 4
                18 -> 3
                16 -> 4
                14 -> 2
                12 -> 4
                10, 8, 6, 4, 2 -> 2
                else -> 1
            }
        }
    }

    /**
     * Strategy consulted by updateColumns with the current matching. Its result also divides
     * maxUsers into rowCount, so it decides the card height as well as the span count.
     */
    fun interface ColumnBehavior {
        fun calculateColumns(matching: Matching?): Int
    }


    // Callbacks ------------------------------------------------------------------

    fun interface OnUserClickListener {
        fun onUserClick(user: User)
    }

    fun interface OnPlaceholderClickListener {
        fun onPlaceholderClick()
    }


    // Properties -----------------------------------------------------------------

    private var onUserClickListener: OnUserClickListener? = null
    private var onPlaceholderClickListener: OnPlaceholderClickListener? = null
    /**
     * Read only while a placeholder is bound, so a change shows on cards bound afterwards.
     */
    var showJoinIcon: Boolean = true

    private lateinit var binding: ViewUserGridBinding
    private val adapter: Adapter = Adapter()

    /**
     * columnCount and rowCount hold these defaults until the first non-null matching is assigned.
     */
    private var columnCount: Int = 2
    private var rowCount: Int = 2
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Passes this rather than a copy, so the lookup sees whatever matching the view holds at call
     * time.
     */
    private val defaultColumnBehavior: ColumnBehavior = ColumnBehavior { matching ->
        computeColumns(this, matching)
    }
    /**
     * updateColumns runs only inside the matching setter, so a new behavior takes effect on the
     * next matching assignment.
     */
    var columnBehavior: ColumnBehavior = defaultColumnBehavior

    /**
     * The list the adapter renders. updateItems replaces it only after the diff against the old
     * contents has been calculated.
     */
    private var items: List<Item> = emptyList()
    private var userItems: List<Item.UserItem> = emptyList()
    private var placeholderItems: List<Item.PlaceholderItem> = emptyList()

    /**
     * Resolved once from the theme in init and reused for every clickable card foreground.
     */
    private val selectableBackgroundResId: Int

    var matching: Matching? = null
        set(value) {
            // A null matching clears the grid; updateItems empties it when matching is null.
            if (value == null) {
                field = null
                userItems = emptyList()
                placeholderItems = emptyList()
                updateItems()
                return
            }
            // The field is set before updateColumns because the default column behavior reads the
            // matching property, not the value passed to it.
            field = value
            userItems = value.joinedUsers.map { Item.UserItem(it) }
            // Example: maxUsers 6 with 4 joined gives the range 1..2, so 2 placeholders. If joined
            // users reach or exceed maxUsers, the range is empty and no placeholders are added.
            placeholderItems = (1..value.maxUsers - userItems.size)
                .map { Item.PlaceholderItem.PLACEHOLDER }
            updateColumns()
            // Integer division: 30 seats over 5 columns gives 6 rows. Each row's card height is
            // derived from this in onBindViewHolder.
            rowCount = value.maxUsers / columnCount
            // Before inflation there is no RecyclerView yet, and onFinishInflate attaches the
            // stored layoutManager instead.
            if (this::binding.isInitialized) {
                binding.apply {
                    recyclerView.layoutManager = layoutManager
                }
            }
            updateItems()
        }

    fun setOnUserClickListener(listener: OnUserClickListener) {
        onUserClickListener = listener
    }

    fun setOnPlaceholderClickListener(listener: OnPlaceholderClickListener) {
        onPlaceholderClickListener = listener
    }


    // Initialization ----------------------------------------------------------------

    init {
        val out = TypedValue()
        // The true flag resolves theme references down to a concrete drawable resource id.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, out, true)
        selectableBackgroundResId = out.resourceId
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // attachToRoot is true, so the inflated layout becomes a child of this ConstraintLayout.
        // The adapter is attached here, once.
        binding = ViewUserGridBinding.inflate(LayoutInflater.from(context), this, true).apply {
            recyclerView.adapter = adapter
            // Covers a matching assigned before inflation, when the setter could not reach the
            // RecyclerView.
            if (this@UserGridView::layoutManager.isInitialized) {
                recyclerView.layoutManager = layoutManager
            }
        }
    }

    private fun updateColumns() {
        columnBehavior.calculateColumns(matching).let { count ->
            columnCount = count
            // A fresh manager is created on every assignment. The setter then reattaches it so the
            // new span count applies.
            layoutManager = GridLayoutManager(context, count)
        }
    }

    private fun updateItems() {
        val newItems = mutableListOf<Item>()
        // With a null matching the new list stays empty, so the diff removes every existing row.
        matching?.let {
            newItems.addAll(userItems)
            newItems.addAll(placeholderItems)
        }
        val diffCallback = ItemDiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // items is swapped before dispatch so the adapter's counts already match the new list when
        // DiffUtil sends its notifications.
        items = newItems
        diffResult.dispatchUpdatesTo(adapter)
    }


    // Models & Logic ----------------------------------------------------------------

    sealed class Item(val viewType: Int) {
        class UserItem(val user: User) : Item(0)
        class PlaceholderItem private constructor() : Item(1) {
            companion object {
                /**
                 * One shared instance stands for every open slot, so placeholders cannot be told
                 * apart by identity.
                 */
                val PLACEHOLDER = PlaceholderItem()
            }
        }
    }

    private class ItemDiffCallback(
        private val oldItems: List<Item>,
        private val newItems: List<Item>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        /**
         * Users match by id. Placeholders only match at the same position, so a shifted
         * placeholder is treated as removed and reinserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return if (oldItem is Item.UserItem && newItem is Item.UserItem) {
                oldItem.user.id == newItem.user.id
            } else {
                oldItem is Item.PlaceholderItem && newItem is Item.PlaceholderItem &&
                        oldItemPosition == newItemPosition
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return if (oldItem is Item.UserItem && newItem is Item.UserItem) {
                // Only the picture URL is compared, so other changes to a user with the same id do
                // not rebind its card.
                oldItem.user.picture.url == newItem.user.picture.url
            } else {
                oldItem is Item.PlaceholderItem && newItem is Item.PlaceholderItem &&
                        oldItemPosition == newItemPosition
            }
        }
    }


    // ViewHolders ----------------------------------------------------------------

    sealed class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        class UserViewHolder(
            val binding: ItemUserGridUserBinding,
            onClick: (position: Int) -> Unit
        ) : ViewHolder(binding.root) {

            init {
                binding.root.setOnClickListener {
                    // The guard skips clicks that arrive while the holder is being removed or has
                    // not been laid out yet.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        onClick(bindingAdapterPosition)
                    }
                }
            }

        }

        class PlaceholderViewHolder(
            val binding: ItemUserGridPlaceholderBinding,
            onClick: () -> Unit
        ) : ViewHolder(binding.root) {

            init {
                binding.root.setOnClickListener {
                    onClick()
                }
            }

        }

    }


    // Adapter ------------------------------------------------------------------

    inner class Adapter : RecyclerView.Adapter<ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            return items[position].viewType
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Example: a measured height of 600 with rowCount 6 gives 100 per card. The layout
            // params are reassigned only when the height differs, since setting them requests a
            // new layout.
            val height = binding.recyclerView.measuredHeight / rowCount
            if (holder.view.height != height) {
                val layoutParams = holder.view.layoutParams
                layoutParams.height = height
                holder.view.layoutParams = layoutParams
            }
            val item = items[position]
            when {
                holder is ViewHolder.UserViewHolder && item is Item.UserItem -> {
                    // User item
                    val user = item.user
                    holder.binding.apply {
                        // Clickability and the ripple foreground reflect whether a listener is
                        // present at bind time.
                        val clickable = onUserClickListener != null
                        card.isClickable = clickable
                        card.isFocusable = clickable
                        // View.foreground can only be set here from API 23 (M) onward, so older
                        // devices get no ripple.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            card.foreground = if (clickable) {
                                ContextCompat.getDrawable(context, selectableBackgroundResId)
                            } else {
                                null
                            }
                        }
                    }
                    // A grid of at most 2 seats uses the medium image. A null matching defaults to
                    // 4 and so uses the small image.
                    val pictureUrl = when {
                        (matching?.maxUsers ?: 4) <= 2 -> user.picture.urlMediumSquare
                        else -> user.picture.urlSmallSquare
                    }
                    Picasso.get()
                        .load(pictureUrl)
                        .into(holder.binding.avatar)
                }
                holder is ViewHolder.PlaceholderViewHolder && item is Item.PlaceholderItem -> {
                    // Placeholder item
                    holder.binding.apply {
                        val clickable = onPlaceholderClickListener != null
                        card.isClickable = clickable
                        card.isFocusable = clickable
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            card.foreground = if (clickable) {
                                ContextCompat.getDrawable(context, selectableBackgroundResId)
                            } else {
                                null
                            }
                        }
                        // The tint depends on the adapter position, so neighbouring placeholders
                        // get different alpha levels.
                        card.setBackgroundColor(getPlaceholderColor(position))
                        if (showJoinIcon) {
                            addIcon.setImageResource(R.mipmap.ic_add_circle_white_24dp)
                        } else {
                            addIcon.setImageDrawable(null)
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> {
                    // User item
                    ViewHolder.UserViewHolder(ItemUserGridUserBinding.inflate(layoutInflater, parent, false)) {
                        // The position is looked up in the current items at click time. The type
                        // check ignores a click if that slot no longer holds a user.
                        val item = items[it]
                        if (item is Item.UserItem) {
                            onUserClickListener?.onUserClick(item.user)
                        }
                    }
                }
                else -> {
                    // Placeholder item
                    ViewHolder.PlaceholderViewHolder(ItemUserGridPlaceholderBinding.inflate(layoutInflater, parent,
                        false)) {
                        onPlaceholderClickListener?.onPlaceholderClick()
                    }
                }
            }
        }

        private fun getPlaceholderColor(position: Int): Int {
            // Adapter positions are non-negative, so position % 7 is always 0 to 6 and the else
            // branch is never reached. The seven alpha prefixes repeat every 7 cards.
            val opaqueness = when (position % 7) {
                0 -> "#cc"
                1 -> "#8c"
                2 -> "#a6"
                3 -> "#b3"
                4 -> "#99"
                5 -> "#bf"
                6 -> "#80"
                else -> ""
            }
            // Masking with 0xFFFFFF drops the alpha byte and %06X writes six uppercase hex digits.
            // With the alpha prefix this forms #AARRGGBB; for example, position 8 uses prefix
            // "#8c".
            val rgb = String.format("%06X", 0xFFFFFF and Color.parseColor("#fa8868"))
            return Color.parseColor(opaqueness + rgb)
        }

    }

}
