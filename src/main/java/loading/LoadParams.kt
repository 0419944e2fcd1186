/*
 * Singleton objects, so each reason is compared by identity.
 */
package loading

/** Why a list loads: the first time, again by a pull, or its next page. */
sealed class LoadParams {
    object Initial : LoadParams()
    object Refresh : LoadParams()
    object LoadMore : LoadParams()
}
