/*
 * Groups SortOption, whose string values MatchingUseCases passes to the repository unchanged.
 */
package d5

/** The orders of the finished matchings. */
object MatchingSort {

    /** [value] is the sortBy the server reads. */
    enum class SortOption(val value: String) {
        DATE("date"),
        CREATION_DATE("creation_date"),
        PARTICIPANTS("participants")
    }
}
