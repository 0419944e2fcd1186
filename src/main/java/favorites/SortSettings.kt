/*
 * Declaration order fixes each option's ordinal, which the sort dialog uses as the checked row.
 */
package favorites

/** The settings of the favourite matchings list. */
object SortSettings {

    /** The orders of the favourite matchings; [value] is the sortBy the server reads. */
    enum class SortOption(val value: String) {
        DATE("date"),
        CREATION_DATE("creation_date"),
        PARTICIPANTS("participants")
    }
}
