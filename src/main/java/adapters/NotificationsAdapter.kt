package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.R
import co.solsatra.endpoint.objects.Notification
import co.solsatra.endpoint.objects.User
import java.lang.ref.WeakReference

/** The notifications list: a row per notification, its text, its user and a menu button. */
class NotificationsAdapter(private val context: WeakReference<Context>) :
    RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {

    interface NotificationsAdapterListener {
        fun onUserTapped(user: User)
        fun onItemMenuRequested(item: Notification, view: View)
        fun onNotificationTapped(notification: Notification)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.notification_user_name)!!
        val text: TextView = view.findViewById(R.id.notification_text)!!
        val more: View = view.findViewById(R.id.notification_more)!!
    }

    private var items: List<Notification> = emptyList()
    private var listener: NotificationsAdapterListener? = null

    fun setListener(listener: NotificationsAdapterListener) {
        this.listener = listener
    }

    fun setItems(items: List<Notification>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context.get() ?: parent.context).inflate(R.layout.list_item_notification, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.user?.name.orEmpty()
        holder.text.text = item.text
        holder.itemView.isActivated = !item.isViewed
        holder.name.setOnClickListener { item.user?.let { listener?.onUserTapped(it) } }
        holder.itemView.setOnClickListener { listener?.onNotificationTapped(item) }
        holder.more.setOnClickListener { listener?.onItemMenuRequested(item, it) }
    }
}
