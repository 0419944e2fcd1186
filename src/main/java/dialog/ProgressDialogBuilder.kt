/*
 * Configures itself in init, so a caller only needs to create or show it; the message formats
 * maxLength into a string resource.
 */
package dialog

import android.content.Context
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Tells that a text is longer than [maxLength] characters. */
class ProgressDialogBuilder(context: Context, maxLength: Int) : MaterialAlertDialogBuilder(context) {
    /**
     * The OK button has no listener and only closes the dialog.
     */
    init {
        setMessage(context.getString(R.string.create_edit_title_too_long, maxLength))
        setPositiveButton(R.string.action_ok, null)
    }
}
