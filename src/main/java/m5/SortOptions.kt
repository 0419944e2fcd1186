/*
 * Only the invites have orders here; each constant carries the sortBy string that is sent.
 */
package m5

/** The orders of the my-matchings lists. */
object SortOptions {

    /** The orders of the invites; [value] is the sortBy the server reads. */
    enum class InvitesSort(val value: String) {
        NEWEST("newest"),
        DATE("date")
    }
}
