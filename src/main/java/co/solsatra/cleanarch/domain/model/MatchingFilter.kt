package co.solsatra.cleanarch.domain.model

import co.solsatra.endpoint.objects.Category

/**
 * What a list of matchings is narrowed to: only these categories (none chosen: all of them), only
 * the day of dateTimestamp (0: any day), without full or without finished matchings.
 */
data class MatchingFilter(
    val categories: List<Category> = emptyList(),
    val dateTimestamp: Long = 0,
    val hideFull: Boolean = false,
    val hideFinished: Boolean = false
)
