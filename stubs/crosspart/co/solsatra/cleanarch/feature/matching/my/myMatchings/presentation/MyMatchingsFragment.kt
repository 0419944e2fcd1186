// Minimal stand-in (part9) for the committed cleanarch
// src/main/java/co/solsatra/cleanarch/feature/matching/my/myMatchings/presentation/MyMatchingsFragment.kt
// while it is out of the build (it needs the whole newer my-matchings layer: MyMatchingsViewModel,
// its pager, FAB and sort dialogs); the tab is hosted by fragments.main.mymatching.MyMatchingFragment.
// Only what its pages call; delete this file when the real one comes in.
package co.solsatra.cleanarch.feature.matching.my.myMatchings.presentation

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.InviteDirections
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User

class MyMatchingsFragment : BaseMatchingsFragment() {
    /** The controller that hides the create button while a page scrolls; none without it. */
    val fabController: RecyclerView.OnScrollListener? = null

    fun navigateToMatching(matching: Matching, trigger: Trigger) {
        findNavController().navigate(InviteDirections.actionMatching(trigger).setMatchingId(matching.id))
    }

    fun navigateToUserDetail(user: User, trigger: Trigger) {
        findNavController().navigate(InviteDirections.actionUserProfile(user.id, trigger))
    }
}
