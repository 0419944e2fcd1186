/*
 * entries and ordinal follow this declaration order, so reordering the pages changes both.
 */
package tabs

/** The pages of the my-matchings tab. */
enum class MyMatchingsTab {
    MATCHING_INVITES,
    JOINED_MATCHINGS,
    FAVORITE_MATCHINGS,
    FINISHED_MATCHINGS,
    MATCHING_REQUESTS
}
