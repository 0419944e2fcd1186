// Minimal: common class (LikesRequest), the lead merges twins
package requests

/** Which page of a list to fetch: the first ([Initial]) or the next one ([Default]). */
sealed class LikesRequest {
    /**
     * Objects without state; as data objects, their toString gives the bare object name.
     */
    data object Initial : LikesRequest()
    data object Default : LikesRequest()
}
