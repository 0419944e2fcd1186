/*
 * Gives each list a fixed string value, which key() returns for reporting.
 */
package z2

/** The list a matching is shown in, as ads and impressions report it. */
enum class MatchingsSource(val value: String) {
    DEFAULT("default"),
    NEARBY_MATCHINGS("nearby_matchings"),
    MUTED_USERS("muted_users"),
    BLOCKED_MATCHINGS("blocked_matchings");

    fun key(): String = value
}
