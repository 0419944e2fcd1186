package co.solsatra.cleanarch.feature.matching.my.matchingInvites.presentation

import androidx.fragment.app.Fragment

/** The base of the invites page's filter screen. */
abstract class BaseInvitesFragment : Fragment()
