package api

import co.solsatra.endpoint.objects.User
import network.LoadingState

/** One list of users as a screen shows it: the users so far (null before the first load) and what loads now. */
data class UsersPage(val users: List<User>? = null, val loadingState: LoadingState? = null)
