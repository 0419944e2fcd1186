/*
 * Drives a RecyclerView whose positions are laid out as an optional banner, then the users in
 * order, then at most one footer row. Every setter stores its value and calls notifyDataSetChanged
 * only when the value really changes, and then the whole list rebinds. getItemCount and
 * getItemViewType recompute this layout from the current flags on every call. Impressions for user
 * rows are reported through ImpressionAdapter, with positions offset by the banner.
 */
package userlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.R
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.databinding.ListviewMatchUserInviteRowBinding
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.User
import impression.ImpressionAdapter

/**
 * A list of users, each with name, age and picture; in the INVITE style each row has an invite
 * button while the user is not invited. Below the users a row shows the next page loading or the
 * error of the last load. With a premium info message, a banner above the users offers premium
 * while setShowPremiumBanner is on; names and the online ring show while theirs are on.
 */
class UserLikesAdapter(
    private val headerStyle: HeaderStyle,
    private val listener: ItemActionListener,
    private val viewKey: ViewKey
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ImpressionAdapter {

    enum class HeaderStyle { INVITE, NONE }

    /**
     * Only onUserClick must be implemented; the other callbacks default to doing nothing.
     */
    interface ItemActionListener {
        fun onInviteClick(user: User, i: Int) {}
        fun onUserClick(user: User, i: Int)
        fun onUserLongClick(user: User, i: Int) {}
        fun onBannerClick() {}
    }

    private var premiumInfoMessage: String? = null
    private var showPremiumBanner = false
    private var showOnlineIndicator = false
    private var showUserNames = true

    /**
     * This is the only way to set premiumInfoMessage. With the primary constructor the banner
     * never shows, whatever setShowPremiumBanner says.
     */
    constructor(style: HeaderStyle, premiumInfoMessage: String, actionListener: ItemActionListener, viewKey: ViewKey) :
        this(style, actionListener, viewKey) {
        this.premiumInfoMessage = premiumInfoMessage
    }

    private class Row(val binding: ListviewMatchUserInviteRowBinding) : RecyclerView.ViewHolder(binding.root)
    private class Footer(view: View) : RecyclerView.ViewHolder(view)
    private class Banner(view: TextView) : RecyclerView.ViewHolder(view)

    private var users: List<User> = emptyList()
    private var loadingMore = false
    private var error: EndpointError? = null

    /**
     * Replaces the whole list and rebinds every row. The callback runs right away after
     * notifyDataSetChanged, before the new layout is drawn.
     */
    fun submitList(list: List<User>, commitCallback: Runnable?) {
        users = list
        notifyDataSetChanged()
        commitCallback?.run()
    }

    fun showLoadingMore(loading: Boolean) {
        if (loadingMore != loading) { loadingMore = loading; notifyDataSetChanged() }
    }

    fun showError(error: EndpointError?) {
        if (this.error != error) { this.error = error; notifyDataSetChanged() }
    }

    fun submitUsers(list: List<User>, commitCallback: Runnable?) = submitList(list, commitCallback)

    fun setLoadingMore(loading: Boolean) = showLoadingMore(loading)

    fun setLoading(loading: Boolean) = showLoadingMore(loading)

    fun setError(error: EndpointError?) = showError(error)

    fun setShowPremiumBanner(show: Boolean) {
        if (showPremiumBanner != show) { showPremiumBanner = show; notifyDataSetChanged() }
    }

    fun setShowOnlineIndicator(show: Boolean) {
        if (showOnlineIndicator != show) { showOnlineIndicator = show; notifyDataSetChanged() }
    }

    fun setShowUserNames(show: Boolean) {
        if (showUserNames != show) { showUserNames = show; notifyDataSetChanged() }
    }

    /**
     * One footer slot serves both the loading spinner and the error text.
     */
    private fun hasFooter() = loadingMore || error != null

    private fun bannerCount() = if (showPremiumBanner && premiumInfoMessage != null) 1 else 0

    override fun getItemCount() = bannerCount() + users.size + if (hasFooter()) 1 else 0

    /**
     * Example: with the banner on, three users and an error set, position 0 is the banner,
     * positions 1 to 3 are users and position 4 is the error. When loading and an error hold
     * together, the footer shows the error.
     */
    override fun getItemViewType(position: Int) = when {
        position < bannerCount() -> TYPE_BANNER
        position - bannerCount() < users.size -> TYPE_USER
        error != null -> TYPE_ERROR
        else -> TYPE_LOADING
    }

    /**
     * Subtracting the banner puts the banner and footer positions outside the list, so getOrNull
     * returns null for them. The impression keeps the adapter position.
     */
    override fun get(position: Int): Impression? = users.getOrNull(position - bannerCount())?.let {
        Impression(it.id, Impression.ObjectType.USER, viewKey, position)
    }

    /**
     * The banner's text is fixed when its view is created. The footer is a plain TextView for an
     * error and a ProgressBar while loading.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_USER) Row(ListviewMatchUserInviteRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else if (viewType == TYPE_BANNER) Banner(TextView(parent.context).apply { text = premiumInfoMessage })
        else Footer(if (viewType == TYPE_ERROR) TextView(parent.context) else ProgressBar(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Banner) {
            holder.itemView.setOnClickListener { listener.onBannerClick() }
            return
        }
        // For a footer, an error TextView gets the generic message, while a ProgressBar fails the
        // cast and is left as it is.
        if (holder !is Row) {
            (holder.itemView as? TextView)?.setText(R.string.common_unknown_error)
            return
        }
        // Uses the same banner offset as getItemViewType, so the row index lines up with the users
        // list.
        val user = users[position - bannerCount()]
        with(holder.binding) {
            // With names hidden, only the age is shown.
            matchUserInviteUserInfos.text = if (showUserNames) "${user.name}, ${user.age}" else "${user.age}"
            // Resource 0 removes the ring, which matters because rows are reused for other users.
            matchUserInviteUserPicture.setBackgroundResource(if (showOnlineIndicator && user.isOnline) R.drawable.stroke_oval_user_is_online else 0)
            matchUserInviteUserPicture.setImageURI(user.picture.urlMediumSquare)
            matchUserInviteUserButton.isVisible = headerStyle == HeaderStyle.INVITE && !user.isInvited
            // The listeners read bindingAdapterPosition at click time, so the index is still right
            // if the list has shifted since binding.
            matchUserInviteUserButton.setOnClickListener { listener.onInviteClick(user, holder.bindingAdapterPosition) }
            root.setOnClickListener { listener.onUserClick(user, holder.bindingAdapterPosition) }
            // Returning true consumes the long press, so no plain click follows it.
            root.setOnLongClickListener { listener.onUserLongClick(user, holder.bindingAdapterPosition); true }
        }
    }

    /**
     * View type ids; they only need to be distinct from one another.
     */
    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_LOADING = 1
        private const val TYPE_ERROR = 2
        private const val TYPE_BANNER = 3
    }
}
