/*
 * Builds a list of actions for the request held by the activity-scoped MatchingRequestsViewModel
 * and forwards a tap to the listener held there. The request and listener are read once, when the
 * dialog is created. Whether the request is the current user's own decides which actions follow
 * the first two.
 */
package co.solsatra.cleanarch.feature.matching.my.matchingRequests.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import co.solsatra.R
import co.solsatra.cleanarch.domain.model.MatchingRequest
import co.solsatra.endpoint.Repository
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * What can be done with one request: see the user or the matching, accept or reject; the user's
 * own request is withdrawn instead. The request and the listener come from the screen's view model.
 */
class MatchingRequestOptionsDialog : DialogFragment() {

    interface MatchingRequestOptionsListener {
        fun onUserClicked(user: User)
        fun onRejectClicked(request: MatchingRequest)
        fun onAcceptClicked(request: MatchingRequest)
        fun onMatchingClicked(matching: Matching)
        fun onCancelClicked(request: MatchingRequest)
    }

    private val viewModel: MatchingRequestsViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val request = viewModel.request
        val listener = viewModel.listener
        // A request is own when its user is the signed-in user from Repository.getUserId; with no
        // request it is false.
        val own = request != null && request.user.id == Repository.getUserId(requireContext())
        // For an own request the items are name, matching title and cancel (3 items). For anyone
        // else's they are name, matching title, accept and reject (4 items).
        val options = arrayOf(
            request?.user?.name.orEmpty(),
            request?.matching?.title.orEmpty()
        ) + if (own) arrayOf(getString(R.string.matching_request_cancel)) else arrayOf(
            getString(R.string.matching_users_accept),
            getString(R.string.notifications_reject_invitation_dialog_reject)
        )
        return MaterialAlertDialogBuilder(requireContext())
            .setItems(options) { _, which ->
                if (request != null && listener != null) {
                    when (which) {
                        0 -> listener.onUserClicked(request.user)
                        1 -> listener.onMatchingClicked(request.matching)
                        // Index 2 means cancel for an own request and accept otherwise. Index 3
                        // exists only for others' requests, so the else branch is reject.
                        2 -> if (own) listener.onCancelClicked(request) else listener.onAcceptClicked(request)
                        else -> listener.onRejectClicked(request)
                    }
                }
            }
            .create()
    }
}
