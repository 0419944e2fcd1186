/*
 * Matching holds one matching event as read from JSON, with constructor defaults used for keys the
 * JSON lacks and @Json names mapping keys such as "joined" to the is-prefixed properties. Its
 * methods derive permissions from that stored state only. isAllowedToInvite builds on isFull,
 * which prefers the nested Details counts over the joinedUsers list.
 */
package co.solsatra.endpoint.objects

import co.solsatra.cleanarch.domain.model.PriorityBoarding
import co.solsatra.cleanarch.domain.model.PriorityBoardingStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import v5.InviteResult

/**
 * Moshi's Kotlin adapter fills absent keys from these defaults, so isDuplicateAllowed is true and
 * priorityBoarding is UNAVAILABLE with 0 unless the JSON says otherwise.
 */
@JsonClass(generateAdapter = true)
data class Matching(
    val id: Long = 0,
    val title: String = "",
    val dateTime: Long = 0,
    val creator: User? = null,
    val place: Place? = null,
    val joinedUsers: List<User> = listOf(),
    val invitedUsers: List<User> = listOf(),
    val timestamp: Long = 0,
    val color: String? = null,
    @Json(name = "joined") val isJoined: Boolean = false,
    val status: MatchingStatus = MatchingStatus.OPEN,
    val dateTimeFormattedDe: String = "",
    val dateTimeFormattedEn: String = "",
    val maxUsers: Int = 0,
    val city: City? = null,
    val waitingPeriodMillis: Long = 0,
    val category: Category = Category.Other,
    @Json(name = "infoCard") val isInfoCard: Boolean = false,
    @Json(name = "closed") val isClosed: Boolean = false,
    @Json(name = "allowedToJoin") val isAllowedToJoin: Boolean = false,
    val genderRatio: GenderRatio = GenderRatio.MIXED,
    val reservationName: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val remainingUsers: Int = 0,
    val description: String = "",
    val descriptionRaw: String = "",
    val externalUrl: String = "",
    val totalInvitedUsersCount: Int = 0,
    @Json(name = "allowedToLeave") val isAllowedToLeave: Boolean = false,
    @Json(name = "doorman") val isDoorman: Boolean = false,
    @Json(name = "liked") val isLiked: Boolean = false,
    @Json(name = "details") val details: Details? = null,
    @Json(name = "allowedToRate") val isAllowedToRate: Boolean = false,
    @Json(name = "duplicateAllowed") val isDuplicateAllowed: Boolean = true,
    @Json(name = "chatDisabled") val isChatDisabled: Boolean = false,
    val isRated: Boolean = false,
    val isBlocked: Boolean = false,
    val isAd: Boolean = false,
    val ad: Ad? = null,
    val badges: List<String> = listOf(),
    @Json(name = "joinPriority") val priorityBoarding: PriorityBoarding = PriorityBoarding(PriorityBoardingStatus.UNAVAILABLE, 0),
) {

    // Reports the opposite of the "chatDisabled" flag, so a missing key allows chat.
    fun isChatAllowed(): Boolean {
        return !isChatDisabled
    }

    // Checks run in fixed order and the first failing one decides; a user who has not joined a
    // full, closed matching gets USER_IS_NOT_JOINED.
    fun isAllowedToInvite(currentUser: User): InviteResult {
        return if (!this.isJoined){
            InviteResult.USER_IS_NOT_JOINED
        } else if (this.status != MatchingStatus.OPEN){
            InviteResult.MATCHING_IS_NOT_OPEN
        } else if (isFull()){
            InviteResult.MATCHING_IS_FULL
        } else if (this.isDoorman) {
            // For doorman matchings only the creator may invite, matched by id.
            if(this.creator?.id == currentUser.id){
                InviteResult.ALLOWED
            } else {
                InviteResult.DOORMAN_USER_IS_NOT_CREATOR
            }
        } else {
            InviteResult.ALLOWED
        }

    }

    // Uses the counts from details when present, otherwise the joined user list.
    fun isFull(): Boolean {
        val details = this.details
        return if (details != null) {
            // Uses exact equality: Details(joinedUsers = 5, maxUsers = 5) is full even if the
            // joinedUsers list holds two users.
            details.joinedUsers == details.maxUsers
        } else {
            // With the defaults, an empty list and maxUsers 0 count as full.
            this.joinedUsers.size == this.maxUsers
        }
    }

    // Carries counts only, so they can differ from the sizes of the user lists above.
    @JsonClass(generateAdapter = true)
    data class Details(
        val joinedUsers: Int = 0,
        val maxUsers: Int = 0,
        val remainingUsers: Int = 0,
        val invitedUsers: Int = 0
    )

    companion object {
        /**
         * Function value that can be passed wherever an id selector is expected, such as
         * distinctBy or associateBy.
         */
        val getId: (Matching) -> Long = { it.id }
    }

}
