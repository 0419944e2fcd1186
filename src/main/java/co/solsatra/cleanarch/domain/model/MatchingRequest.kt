package co.solsatra.cleanarch.domain.model

import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User

/** A request to join a matching: the user asking and the matching asked for. */
data class MatchingRequest(
    val id: Long = 0,
    val user: User = User(),
    val matching: Matching = Matching()
)
