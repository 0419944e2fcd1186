/*
 * Launches a uri in a custom tab with default styling, built anew on each call.
 */
package browser

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/** Opens a link in a custom tab of the browser. */
object CustomTabsHelper {
    fun openUrl(context: Context, uri: Uri) {
        CustomTabsIntent.Builder().build().launchUrl(context, uri)
    }
}
