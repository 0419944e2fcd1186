/*
 * Fires an ACTION_VIEW intent for the link. newTask adds FLAG_ACTIVITY_NEW_TASK, which Android
 * requires when the context is not an activity.
 */
package web

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link in the app that handles it (the app's own links lead back into it). */
class UrlOpener {

    fun open(context: Context, uri: Uri, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        @JvmField
        val instance = UrlOpener()
    }
}
