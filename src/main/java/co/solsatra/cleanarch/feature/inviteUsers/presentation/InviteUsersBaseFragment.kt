package co.solsatra.cleanarch.feature.inviteusers.presentation

import androidx.fragment.app.Fragment

/** The base of the invite screen and its tabs. */
abstract class InviteUsersBaseFragment : Fragment()

/** The base of one tab of the invite screen, a child of InviteUsersFragment. */
abstract class InviteUsersTabFragment : InviteUsersBaseFragment()

/** The base of the invite screen's search screens. */
abstract class BaseSearchFragment : InviteUsersBaseFragment()
