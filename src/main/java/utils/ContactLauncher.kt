/*
 * Builds a mailto intent addressed to the support address stored in the app's string resources.
 */
package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.solsatra.R

/** Opens the mail app with a message to the support team. */
object ContactLauncher {
    fun open(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)))
        // startActivity throws when no app can handle the intent, so without a mail app nothing
        // happens.
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
