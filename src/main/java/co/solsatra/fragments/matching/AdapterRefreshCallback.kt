/*
 * Callback that ignores the Matching it receives and refreshes the fragment's recycler adapter.
 */
package co.solsatra.fragments.matching

import co.solsatra.endpoint.objects.Matching

private class AdapterRefreshCallback(private val fragment: MatchingDetailFragment) : (Matching) -> Unit {

    override fun invoke(matching: Matching) {
        fragment.recyclerAdapter.refresh()
    }

}
