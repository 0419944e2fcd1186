/*
 * Has exactly two cases, so a when over it needs no else branch.
 */
package x8

/** How the invites load: the first time or again by a pull. */
sealed class InvitesLoadParams {
    data object Initial : InvitesLoadParams()
    data object Refresh : InvitesLoadParams()
}
