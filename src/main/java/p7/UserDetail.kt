package p7

import co.solsatra.R
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.User
import w7.UiText

/** What a user's profile shows of a user, as the current user sees them. */
data class UserDetail(
    val userName: UiText = UiText.Plain(""),
    val isLiked: Boolean = false,
    val isBlocked: Boolean = false,
    val isMuted: Boolean = false,
    val isOwnProfile: Boolean = false
) {
    companion object {
        /** Before the user is loaded the profile shows the empty default. */
        fun from(user: User?, settings: AppConfig?, currentUser: User?): UserDetail = user?.let {
            UserDetail(
                userName = if (it.isDeleted) UiText.Resource(R.string.dance_user_deleted) else UiText.Plain(it.name),
                isLiked = it.isLiked,
                isBlocked = it.isBlocked,
                isMuted = it.isMuted,
                isOwnProfile = it.id == currentUser?.id
            )
        } ?: UserDetail()
    }
}
