package co.solsatra.cleanarch.feature.matching.my.finishedMatchings.presentation.filter

import androidx.fragment.app.Fragment

/** The base of the my-matchings tab's filter screens. */
abstract class BaseFilterFragment : Fragment()
