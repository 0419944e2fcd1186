package co.solsatra.cleanarch.feature.matching.detail.presentation

import androidx.fragment.app.Fragment

/** The base of the lists a matching's detail shows about its users (likes, visitors). */
abstract class BaseMatchingFragment : Fragment()
