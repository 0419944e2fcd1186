/*
 * Decides whether a matching is complete enough to send. It does this by listing which of four
 * fields are unset. MatchingCreator and MatchingUpdater call it before any request.
 */
package q4

import co.solsatra.endpoint.objects.Category
import javax.inject.Inject

/** Checks that a matching has the fields it needs before it is sent. */
class MatchingValidator @Inject constructor() {

    enum class Field { TITLE, CATEGORY, DATE, PLACE }

    sealed class Result {
        data object Valid : Result()
        data class Invalid(val missing: List<Field>) : Result()
    }

    /**
     * A whitespace-only title counts as missing, and so does 0 for time or googlePlaceId. For
     * example, a title of "  " with a null category gives Invalid([TITLE, CATEGORY]), in Field
     * order.
     */
    fun validate(title: String, category: Category?, time: Long, googlePlaceId: Long): Result {
        val missing = listOfNotNull(
            Field.TITLE.takeIf { title.isBlank() },
            Field.CATEGORY.takeIf { category == null },
            Field.DATE.takeIf { time == 0L },
            Field.PLACE.takeIf { googlePlaceId == 0L }
        )
        // Valid is returned only when no field is missing.
        return if (missing.isEmpty()) Result.Valid else Result.Invalid(missing)
    }
}
