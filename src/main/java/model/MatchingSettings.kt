/*
 * Maps each default order to the string stored with the settings.
 */
package model

/** How the user's matchings are sorted by default, kept with the user's settings. */
object MatchingSettings {

    enum class SortOption(val value: String) {
        ALGORITHM("algorithm"),
        CREATED("created"),
        DATE("date"),
        DISTANCE("distance"),
        JOINED_USERS("joined_users");

        companion object {
            /**
             * Null or an unknown string gives null; for example, "created" gives CREATED and
             * "newest" gives null.
             */
            fun of(value: String?): SortOption? = values().firstOrNull { it.value == value }
        }
    }
}
