/*
 * Four screens, each with its string for the wire.
 */
package co.solsatra.cleanarch.domain.model

/**
 * The screens that ads, impressions and share events name; [value] is the wire form.
 */
enum class ViewKey(val value: String) {
    DEFAULT("default"),
    INVITE_USERS("invite_users"),
    MATCHING_DETAIL("matching_detail"),
    MY_MATCHINGS("my_matchings")
}
