/*
 * Flattens four sources into one range of positions: position 0 is the title, then at most one
 * banner, then each card, then each matching. getItemCount, onBindViewHolder and get all use the
 * same offsets. get is the ImpressionAdapter lookup and subtracts those offsets to map a position
 * back to a matching index. Every setter replaces its data and calls notifyDataSetChanged, so the
 * whole list rebinds. Clicks go to the single Listener set through setListener.
 */
package co.solsatra.fragments.main.nearby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.R
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.endpoint.objects.Ad
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.AppConfigBanner
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import com.braze.models.cards.Card
import impression.ImpressionAdapter
import z2.MatchingsSource

/**
 * The rows of the nearby tab: its title, the info banner of the app config, the content cards,
 * then the matchings of the source's list (each with its date, place and how many joined).
 */
class NearbyMatchingsAdapter(
    private val title: String,
    private val source: MatchingsSource
) : RecyclerView.Adapter<NearbyMatchingsAdapter.Holder>(), ImpressionAdapter {

    interface Listener {
        fun onMatchingClick(matching: Matching, position: Int)
        fun onMatchingPress(matching: Matching)
        fun onAdClick(ad: Ad, position: Int)
        fun onCardClick(card: Card)
        fun onUserClick(user: User)
        fun onInfoBannerClick(banner: AppConfigBanner?)
        fun onPremiumBannerClick(banner: AppConfigBanner?)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)!!
        val subtitle: TextView = view.findViewById(R.id.subtitle)!!
    }

    /**
     * Setting it always rebinds all rows, even when the value is unchanged.
     */
    var isFreeUser = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var items: List<Matching> = listOf()
    private var cards: List<Card> = listOf()
    private var banner: AppConfigBanner? = null
    private var listener: Listener? = null

    fun setItems(items: List<Matching>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setCards(cards: List<Card>) {
        this.cards = cards
        notifyDataSetChanged()
    }

    fun setConfig(config: AppConfig) {
        // A banner with an empty url is dropped, so it takes no row and bannerCount is 0.
        banner = config.infoBanner.takeIf { it.url.isNotEmpty() }
        notifyDataSetChanged()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private val bannerCount get() = if (banner != null) 1 else 0

    /**
     * Example: a banner, 2 cards and 3 matchings give 1 + 1 + 2 + 3 = 7 rows.
     */
    override fun getItemCount() = 1 + bannerCount + cards.size + items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.nearby_matchings_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Rows are recycled, so listeners from a previous bind are cleared first; the title row
        // then keeps none.
        holder.itemView.setOnClickListener(null)
        holder.itemView.setOnLongClickListener(null)
        // index counts rows after the title, so the first row after the title is index 0.
        var index = position - 1
        when {
            position == 0 -> {
                holder.title.text = title
                holder.subtitle.text = ""
            }
            // This is true only for index 0, and only when a banner is present.
            index < bannerCount -> {
                holder.title.text = banner?.title
                holder.subtitle.text = banner?.text
                holder.itemView.setOnClickListener { listener?.onInfoBannerClick(banner) }
            }
            index - bannerCount < cards.size -> {
                val card = cards[index - bannerCount]
                holder.title.text = card.url
                holder.subtitle.text = ""
                holder.itemView.setOnClickListener { listener?.onCardClick(card) }
            }
            else -> {
                // Example: with a banner and 2 cards, position 5 gives index 4, and 4 minus 3 is
                // matching 1.
                index -= bannerCount + cards.size
                val matching = items[index]
                holder.title.text = matching.title
                val context = holder.itemView.context
                // The place name is used when there is a place, otherwise the city name or an
                // empty string.
                holder.subtitle.text = context.getString(
                    R.string.nearby_matching_row_subtitle,
                    matching.dateTimeFormattedEn,
                    matching.place?.name ?: matching.city?.name.orEmpty(),
                    matching.joinedUsers.size,
                    matching.maxUsers
                )
                // Reports the matching's index within items, not the adapter position.
                holder.itemView.setOnClickListener { listener?.onMatchingClick(matching, index) }
                // Returning true consumes the long press, so no click follows it.
                holder.itemView.setOnLongClickListener { listener?.onMatchingPress(matching); true }
            }
        }
    }

    override fun get(position: Int): Impression? {
        // Uses the same offsets as binding. The title, banner and card positions give a negative
        // index, for which getOrNull returns null.
        val index = position - 1 - bannerCount - cards.size
        val matching = items.getOrNull(index) ?: return null
        // The position recorded is the index within the matchings, and the view is always
        // ViewKey.DEFAULT.
        return Impression(matching.id, Impression.ObjectType.MATCHING, ViewKey.DEFAULT, index)
    }
}
