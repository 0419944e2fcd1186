/*
 * Refresh is a RequestsParams, so it can be passed wherever the null next-page value would be.
 */
package x8

/** A load of a paged list from its first page. */
sealed class PageRequest : RequestsParams {
    object Refresh : PageRequest()
}
