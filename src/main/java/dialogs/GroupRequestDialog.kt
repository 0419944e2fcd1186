/*
 * Builds the group join request dialog from a notification. The message names the requesting user
 * and the matching, and each button carries one of those names as its label: the user on the
 * positive side, the matching on the negative side.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import co.solsatra.R
import co.solsatra.endpoint.objects.Notification
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A request to join a group matching: show the user who asks, or open the matching. */
class GroupRequestDialog(
    context: Context,
    notification: Notification,
    showUser: DialogInterface.OnClickListener,
    openMatching: DialogInterface.OnClickListener
) : MaterialAlertDialogBuilder(context) {
    init {
        setMessage(context.getString(R.string.notifications_matching_group_request,
            notification.user?.name.orEmpty(), notification.matching?.title.orEmpty()))
        // A missing name or title becomes an empty label, which leaves that button out of the
        // dialog.
        setPositiveButton(notification.user?.name.orEmpty(), showUser)
        setNegativeButton(notification.matching?.title.orEmpty(), openMatching)
    }
}
