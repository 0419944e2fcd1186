/*
 * Binds users to cards with a picture, a name and an action button whose text and click depend on
 * the adapter's mode. Taps go to the ActionListener with the row's position at tap time; REMOVE
 * mode labels the button unmute and calls onUnmuteClick.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.User
import com.facebook.drawee.view.SimpleDraweeView
import z2.MatchingsSource

/**
 * A grid of users, each with its picture, name and one action button; a tap on the card selects
 * the user. In REMOVE mode the button takes the user off the list (unmutes them).
 */
class UserListAdapter(
    private val context: Context,
    private val mode: Mode,
    private val listener: ActionListener,
    val source: MatchingsSource
) : RecyclerView.Adapter<UserListAdapter.ViewHolder>() {

    enum class Mode { REMOVE }

    interface ActionListener {
        /** The premium placement of the screens opened from this list. */
        val trigger: Trigger

        fun onUnmuteClick(user: User, position: Int)

        fun onUserSelected(user: User, position: Int)
    }

    private var items: List<User> = emptyList()

    /** Shows the given list; the list is kept, so later changes to it show on the next notify. */
    fun setItems(items: List<User>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Inflates with the adapter's context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_user, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = items[position]
        holder.name.text = user.getUserName(context)
        // An empty URL clears the picture so a reused card does not keep the last user's; the cast
        // picks the String overload of setImageURI.
        if (user.picture.urlMediumSquare.isNotEmpty()) holder.picture.setImageURI(user.picture.urlMediumSquare) else holder.picture.setImageURI(null as String?)
        // bindingAdapterPosition is read on tap, so it follows later moves and is -1 once the row
        // is gone.
        holder.itemView.setOnClickListener { listener.onUserSelected(user, holder.bindingAdapterPosition) }
        // Each new Mode needs its own branch here to label the button and set its click.
        when (mode) {
            Mode.REMOVE -> {
                holder.action.setText(R.string.muted_users_unmute)
                holder.action.setOnClickListener { listener.onUnmuteClick(user, holder.bindingAdapterPosition) }
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val picture: SimpleDraweeView = view.findViewById(R.id.user_picture)!!
        val name: TextView = view.findViewById(R.id.user_name)!!
        val action: Button = view.findViewById(R.id.button_user_action)!!
    }
}
