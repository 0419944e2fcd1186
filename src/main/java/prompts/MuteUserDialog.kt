/*
 * Builds a complete mute confirmation in its constructor, with a title that names the user, the
 * warning text, a confirm button, a cancel button and the warning style.
 */
package prompts

import android.content.Context
import android.content.DialogInterface
import co.solsatra.BaseActivity
import co.solsatra.R
import co.solsatra.dialog.BaseDialog

/** Confirmation before muting a user; only the positive button runs [onMute]. */
class MuteUserDialog(context: Context, userName: String, onMute: DialogInterface.OnClickListener) : BaseDialog(context) {

    init {
        // The user's name goes into the title through BaseActivity.stringFormatter.
        setTitle(BaseActivity.stringFormatter(context.getString(R.string.user_dialog_mute_title), userName))
        setMessage(context.getString(R.string.user_dialog_mute_text))
        setPositiveButton(context.getString(R.string.user_dialog_mute_ok), onMute)
        // Cancel gets no listener, so pressing it never calls any code of the caller's.
        setNegativeButton(context.getString(R.string.general_cancel), null)
        // The dialog type is set last, after the texts and buttons.
        setDialogType(ALERT_TYPE_CHANGE_WARNING)
    }
}
