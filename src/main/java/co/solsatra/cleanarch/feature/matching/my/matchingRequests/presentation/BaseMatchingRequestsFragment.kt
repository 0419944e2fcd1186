package co.solsatra.cleanarch.feature.matching.my.matchingRequests.presentation

import androidx.fragment.app.Fragment

/** The base of the screens that list requests to join matchings. */
abstract class BaseMatchingRequestsFragment : Fragment()
