/*
 * The order of the constants indexes the sort dialog's labels, so reordering them changes what
 * each pick means.
 */
package joinedmatchings

/** The options of the joined matchings list. */
object JoinedMatchingsOptions {

    /** The orders of the joined matchings; [value] is the sortBy the server reads. */
    enum class SortOptions(val value: String) {
        DATE("date"),
        CREATION_DATE("creation_date"),
        PARTICIPANTS("participants")
    }
}
