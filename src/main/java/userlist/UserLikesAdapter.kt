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
 * error of the last load.
 */
class UserLikesAdapter(
    private val headerStyle: HeaderStyle,
    private val listener: ItemActionListener,
    private val viewKey: ViewKey
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ImpressionAdapter {

    enum class HeaderStyle { INVITE }

    interface ItemActionListener {
        fun onInviteClick(user: User, i: Int)
        fun onUserClick(user: User, i: Int)
    }

    private class Row(val binding: ListviewMatchUserInviteRowBinding) : RecyclerView.ViewHolder(binding.root)
    private class Footer(view: View) : RecyclerView.ViewHolder(view)

    private var users: List<User> = emptyList()
    private var loadingMore = false
    private var error: EndpointError? = null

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

    private fun hasFooter() = loadingMore || error != null

    override fun getItemCount() = users.size + if (hasFooter()) 1 else 0

    override fun getItemViewType(position: Int) = if (position < users.size) TYPE_USER else if (error != null) TYPE_ERROR else TYPE_LOADING

    override fun get(position: Int): Impression? = users.getOrNull(position)?.let {
        Impression(it.id, Impression.ObjectType.USER, viewKey, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_USER) Row(ListviewMatchUserInviteRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else Footer(if (viewType == TYPE_ERROR) TextView(parent.context) else ProgressBar(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is Row) {
            (holder.itemView as? TextView)?.setText(R.string.common_unknown_error)
            return
        }
        val user = users[position]
        with(holder.binding) {
            matchUserInviteUserInfos.text = "${user.name}, ${user.age}"
            matchUserInviteUserPicture.setImageURI(user.picture.urlMediumSquare)
            matchUserInviteUserButton.isVisible = headerStyle == HeaderStyle.INVITE && !user.isInvited
            matchUserInviteUserButton.setOnClickListener { listener.onInviteClick(user, holder.bindingAdapterPosition) }
            root.setOnClickListener { listener.onUserClick(user, holder.bindingAdapterPosition) }
        }
    }

    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_LOADING = 1
        private const val TYPE_ERROR = 2
    }
}
