package co.solsatra.cleanarch.domain.model

/**
 * The priority boarding of a matching for the user: its [status] and the boardings left in the
 * user's [quota].
 */
data class PriorityBoarding(
    val status: PriorityBoardingStatus = PriorityBoardingStatus.UNAVAILABLE,
    val quota: Int = 0
)
