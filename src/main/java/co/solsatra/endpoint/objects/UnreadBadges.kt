package co.solsatra.endpoint.objects

/**
 * The unread counts the tabs and menus show as badges.
 */
data class UnreadBadges(
    val notificationCount: Int = 0,
    val conversationCount: Int = 0,
    val invitesCount: Int = 0,
    val guideCouponCount: Int = 0,
    val matchingLikesCount: Int = 0,
    val matchingRequestsCount: Int = 0,
    val profileVisitorsCount: Int = 0,
    val userLikesCount: Int = 0
)
