/*
 * Either constant can be passed wherever a RequestsParams is accepted.
 */
package fetch

import x8.RequestsParams

/** How a paged list is loaded: its first page, or its first page again by a pull; none means the next page. */
enum class FetchType : RequestsParams {
    Initial,
    Refresh
}
