/*
 * Passes the way a list loads as a value; Default and Refresh are its only non-null cases.
 */
package x8

/** How a list loads: the first time, again by a pull, or its next page (null). */
sealed class FetchParams {
    data object Default : FetchParams()
    data object Refresh : FetchParams()
}
