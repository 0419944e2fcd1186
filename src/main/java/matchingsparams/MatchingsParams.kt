/*
 * Singleton objects; JoinedMatchingsUseCases compares against them with == to choose which load to
 * run.
 */
package matchingsparams

/** Why a list of matchings loads: the first time, again by a pull, or its next page. */
sealed class MatchingsParams {
    object Initial : MatchingsParams()
    object Refresh : MatchingsParams()
    object LoadMore : MatchingsParams()
}
