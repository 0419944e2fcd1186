/*
 * Copies the fields a new matching starts from out of an existing one. The secondary constructor
 * takes them from a Matching, preferring the details' seat limit when details are present.
 */
package co.solsatra.cleanarch.domain.model

import co.solsatra.endpoint.objects.Category
import co.solsatra.endpoint.objects.GenderRatio
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.Place

/** The fields of a matching that a new one copies. */
data class MatchingDuplicate(
    val maxUsers: Int,
    val title: String,
    val description: String,
    val category: Category?,
    val isDoorman: Boolean,
    val dateTime: Long,
    val genderRatio: GenderRatio,
    val place: Place?
) {
    /**
     * Uses details.maxUsers when details exist, otherwise the matching's own maxUsers.
     */
    constructor(matching: Matching) : this(
        matching.details?.maxUsers ?: matching.maxUsers, matching.title, matching.descriptionRaw,
        matching.category, matching.isDoorman, matching.dateTime, matching.genderRatio, matching.place
    )
}
