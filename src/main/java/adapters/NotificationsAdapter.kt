/*
 * Shows notifications in a RecyclerView, building each row's sentence from a string resource
 * picked by the notification's type and filled with its user name, matching title or date. Names
 * and titles are HTML-escaped and wrapped in bold tags before the resource is formatted and parsed
 * as HTML. Taps on the name, the row and the menu button go to one listener, and unread
 * notifications mark their row as activated.
 */
package adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.R
import co.solsatra.endpoint.objects.Notification
import co.solsatra.endpoint.objects.User
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The notifications list: a row per notification, its sentence, its user and a menu button. The
 * sentence is the app's string for the type with the user and the matching in bold, as
 * adapter/NotificationHeaderListAdapter words it; other types, or a missing user or matching, show
 * the server's text.
 */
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

    /**
     * Replaced whole by setItems, which redraws every row since no diff is made.
     */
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

    /**
     * Inflates with the held context while it lives and falls back to the parent's once it has
     * been collected.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context.get() ?: parent.context).inflate(R.layout.list_item_notification, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.user?.name.orEmpty()
        holder.text.text = sentence(holder.itemView.context, item)
        // Activated marks unviewed notifications for the row's background to style; viewed ones
        // reset it on reuse.
        holder.itemView.isActivated = !item.isViewed
        // A notification without a user ignores the name tap.
        holder.name.setOnClickListener { item.user?.let { listener?.onUserTapped(it) } }
        holder.itemView.setOnClickListener { listener?.onNotificationTapped(item) }
        holder.more.setOnClickListener { listener?.onItemMenuRequested(item, it) }
    }

    /**
     * Types are compared in lower case under the root locale, so "MATCHING_KICK" hits the same
     * branch and no locale-specific casing rule, such as the Turkish dotless i, changes the match.
     * An unknown type returns the server's text unchanged.
     */
    private fun sentence(context: Context, item: Notification): CharSequence {
        val name = item.user?.name
        val title = item.matching?.title
        val time = item.matching?.dateTime
        // Each branch pairs a resource with the values for its placeholders in order; e.g.
        // matching_reminder passes the matching's date as a short weekday, day and month name,
        // then its time as HH:mm, both in the device locale. Types with an empty list need no user
        // or matching and always format.
        val (res, args) = when (item.type.lowercase(Locale.ROOT)) {
            "matching_single_invite" -> R.string.notifications_matching_single_invite to listOf(name)
            "matching_single_counterproposal" -> R.string.notifications_matching_single_counterproposal to listOf(name)
            "matching_group_invite" -> R.string.notifications_matching_group_invite to listOf(name, title)
            "matching_user_rating" -> R.string.notifications_matching_user_rating to listOf(name)
            "matching_kick" -> R.string.notifications_matching_kick to listOf(title)
            "matching_group_request" -> R.string.notifications_matching_group_request to listOf(name, title)
            "matching_starts_soon" -> R.string.notifications_matching_starts_soon to listOf(title)
            "matching_join" -> R.string.notifications_matching_join_group to listOf(name, title)
            "matching_cancel" -> R.string.notifications_matching_cancel to listOf(title)
            "matching_group_create", "welcome_create_matchings" -> R.string.notifications_matching_group_create to listOf(name, title)
            "matching_reminder" -> R.string.notifications_matching_reminder to listOf(
                time?.let { SimpleDateFormat("EE dd. MMMM", Locale.getDefault()).format(it) },
                time?.let { SimpleDateFormat("HH:mm", Locale.getDefault()).format(it) })
            "user_blocked_until_time" -> R.string.notifications_user_blocked_until_time to emptyList()
            "welcome_first_matching_invite" -> R.string.notifications_matching_first_group_invite to listOf(title)
            "user_picture_removed" -> R.string.notifications_user_profile_picture_removed to emptyList()
            "liked_user_matching_joined" -> R.string.notifications_user_liked_matching_joined_name_title to listOf(name, title)
            "user_verified" -> R.string.notifications_user_verified to emptyList()
            "nearby_user_interested_in_matching" -> R.string.notifications_user_viewed_matching_name to listOf(name)
            "conversation_reminder_sent" -> R.string.notifications_single_chat_message_premium_reminder_name to listOf(name)
            "conversation_reminder_received" -> R.string.notifications_single_chat_message_reminder_name to listOf(name)
            "matching_edited" -> R.string.notifications_matched_edited to listOf(title)
            "user_active_nearby" -> R.string.notifications_user_active_nearby to listOf(name)
            "matching_random_starts_soon" -> R.string.notifications_matching_random_starts_soon to listOf(title)
            "user_like_suggestion" -> R.string.notifications_user_like_suggestion to listOf(name)
            "conversation_reminder_read" -> R.string.notifications_single_chat_message_read_name to listOf(name)
            "liked_matching_joined" -> R.string.notifications_liked_matching_joined to listOf(name, title)
            "liked_matching_limited_slots" -> R.string.notifications_liked_matching_limited_slots to listOf(name, title)
            "liked_matching_slot_free" -> R.string.notifications_liked_matching_slot_free to listOf(title)
            else -> return item.text
        }
        // One missing value, e.g. a group invite whose matching has no title, drops the template
        // and shows the server's text instead.
        if (args.any { it == null }) return item.text
        // Escaping first keeps markup in user text literal: a title "Tom & <b>" becomes "<b>Tom
        // &amp; &lt;b&gt;</b>" and shows as bold "Tom & <b>".
        val bold = args.map { "<b>${TextUtils.htmlEncode(it)}</b>" }.toTypedArray()
        // The resource's placeholders take the tagged strings, and legacy mode parses the result
        // so the bold tags render.
        return HtmlCompat.fromHtml(context.getString(res, *bold), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
