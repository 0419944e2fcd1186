/*
 * A Material dialog titled with the user's name and no message; OK has no listener, so it only
 * closes the dialog.
 */
package dialogs

import android.content.Context
import co.solsatra.R
import co.solsatra.endpoint.objects.User
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The user a notification is about, by name. */
class UserInfoDialog(context: Context, user: User) : MaterialAlertDialogBuilder(context) {
    init {
        setTitle(user.name)
        setPositiveButton(R.string.general_ok, null)
    }
}
