/*
 * Presets a Material alert builder with the success title, the message and the back and OK
 * buttons; the caller still creates or shows it. The dialog's buttons call the two listeners and
 * also dismiss it.
 */
package invite

import android.content.Context
import android.content.DialogInterface
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Tells that the invitations went out: the neutral button stays on the screen, the positive one leaves it. */
class InviteAllSuccessDialogBuilder(
    context: Context,
    neutralClick: DialogInterface.OnClickListener,
    positiveClick: DialogInterface.OnClickListener
) : MaterialAlertDialogBuilder(context) {
    init {
        setTitle(R.string.matchinginvite_success_dialog_title)
        setMessage(R.string.matchinginvite_success_dialog_text)
        setNeutralButton(R.string.general_back, neutralClick)
        setPositiveButton(R.string.general_ok, positiveClick)
    }
}
