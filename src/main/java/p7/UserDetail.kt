/*
 * Turns a User and the app settings into the flat values a profile screen shows. UserDetail.from
 * copies the user's fields and formats some of them. OnlineStatus.from picks the online colour and
 * label from the settings and from the time since the user was last online. Every field has a
 * default, so a missing user gives an empty profile.
 */
package p7

import co.solsatra.R
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.Picture
import co.solsatra.endpoint.objects.Tag
import co.solsatra.endpoint.objects.User
import w7.UiText

/** What a user's profile shows of a user, as the current user sees them. */
data class UserDetail(
    val userName: UiText = UiText.Plain(""),
    val isLiked: Boolean = false,
    val isBlocked: Boolean = false,
    val isMuted: Boolean = false,
    val isOwnProfile: Boolean = false,
    val pictures: List<Picture> = emptyList(),
    val age: Int = 0,
    val showAge: Boolean = false,
    val subtitle: String = "",
    val badges: List<String> = emptyList(),
    val about: String = "",
    val location: String = "",
    /** A string resource for the distance; the user's model carries none, so it stays null. */
    val distance: Int? = null,
    val onlineStatus: OnlineStatus = OnlineStatus(),
    val tags: List<Tag> = emptyList(),
    val isPremium: Boolean = false
) {
    /**
     * The online line: shown for an online user while the feature is on (colour and label by the
     * time since last online), and as a premium teaser while it is off.
     */
    data class OnlineStatus(val isOnline: Boolean = false, val color: Int? = null, val label: Int? = null) {
        companion object {
            fun from(user: User, settings: AppConfig?): OnlineStatus {
                // When settings is null or the feature is off, the result is the premium teaser,
                // marked online, and the user is not looked at.
                if (settings?.isFeatureActive("online_status") != true)
                    return OnlineStatus(true, R.drawable.stroke_oval_user_is_online_premium, R.string.user_online_status_premium)
                // Only users flagged online get a colour and label; otherwise the result is the
                // default with neither.
                if (!user.isOnline) return OnlineStatus()
                // Takes the difference from currentTimeMillis in milliseconds, then makes whole
                // seconds and whole hours by integer division.
                val seconds = (System.currentTimeMillis() - user.timestampLastOnline) / 1000
                val hours = seconds / 3600
                // The branches are tried in order, each an upper bound. At 45 minutes, seconds/60
                // is 45, past 30, and hours is 0, so the label is last hours. At 30 hours,
                // hours/24 is 1, so last days. At 200 hours it is 8 days, so the offline look. A
                // timestamp in the future gives a negative age, which counts as online now.
                return when {
                    seconds / 60 <= 30 -> OnlineStatus(true, R.drawable.stroke_oval_user_is_online, R.string.user_online_status_online_now)
                    hours <= 24 -> OnlineStatus(true, R.drawable.stroke_oval_user_is_online, R.string.user_online_status_last_hours)
                    hours / 24 <= 7 -> OnlineStatus(true, R.drawable.stroke_oval_user_is_online, R.string.user_online_status_last_days)
                    else -> OnlineStatus(true, R.drawable.stroke_oval_user_is_offline, R.string.user_online_status_offline)
                }
            }
        }
    }

    companion object {
        /** Before the user is loaded the profile shows the empty default. */
        fun from(user: User?, settings: AppConfig?, currentUser: User?): UserDetail = user?.let {
            // isOwnProfile is false while currentUser is null. A deleted user shows a fixed
            // resource string in place of the name, and showAge holds only for an age above 0.
            UserDetail(
                userName = if (it.isDeleted) UiText.Resource(R.string.dance_user_deleted) else UiText.Plain(it.name),
                isLiked = it.isLiked,
                isBlocked = it.isBlocked,
                isMuted = it.isMuted,
                isOwnProfile = it.id == currentUser?.id,
                pictures = it.pictures,
                age = it.age,
                showAge = it.age > 0,
                subtitle = it.job,
                badges = it.badges,
                about = it.description,
                location = it.currentCity?.name.orEmpty(),
                onlineStatus = OnlineStatus.from(it, settings),
                tags = it.tags,
                isPremium = it.isPremium
            )
        } ?: UserDetail()
    }
}
