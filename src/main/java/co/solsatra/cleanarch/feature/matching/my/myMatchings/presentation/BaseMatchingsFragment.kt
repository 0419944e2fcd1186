package co.solsatra.cleanarch.feature.matching.my.myMatchings.presentation

import androidx.fragment.app.Fragment

/** The base of the my-matchings screens: the host and the pages it shows. */
abstract class BaseMatchingsFragment : Fragment() {

    /** Runs the block on the parent fragment when it is a [T]; nothing happens otherwise. */
    inline fun <reified T> withParentFragment(block: T.() -> Unit) {
        (parentFragment as? T)?.block()
    }
}
