/*
 * Builds an alert with the limit-reached message and one OK button that only closes it; the caller
 * still has to show it.
 */
package notices

import android.content.Context
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The daily quota of XXL matchings is used up. */
class LimitReachedDialog(context: Context) : MaterialAlertDialogBuilder(context) {
    init {
        setMessage(R.string.create_edit_limit_reached)
        setPositiveButton(R.string.action_ok, null)
    }
}
