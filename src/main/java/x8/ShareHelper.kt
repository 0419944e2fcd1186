/*
 * Builds a plain-text ACTION_SEND whose text is the share string, a space and the key. It wraps
 * the intent in a chooser, so the user picks the target app each time.
 */
package x8

import android.content.Context
import android.content.Intent
import co.solsatra.R

/** Shares the app's invitation text with the key of what is shared, through the share sheet. */
object ShareHelper {
    fun share(shareKey: Long, context: Context) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.general_share_text) + " " + shareKey)
        context.startActivity(Intent.createChooser(send, context.getString(R.string.share_with_share_sheet)))
    }
}
