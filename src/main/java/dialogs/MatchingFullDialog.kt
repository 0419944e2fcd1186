/*
 * A message-only notice with one OK button; its null listener means tapping OK just closes the
 * dialog.
 */
package dialogs

import android.content.Context
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Says that the matching has no free place left. */
class MatchingFullDialog(context: Context) : MaterialAlertDialogBuilder(context) {
    init {
        setMessage(R.string.matching_error_matching_is_full)
        setPositiveButton(R.string.general_ok, null)
    }
}
