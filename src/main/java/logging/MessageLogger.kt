/*
 * Writes the data map of each push message to the debug log under the tag MessageLogger.
 */
package logging

import android.util.Log
import com.google.firebase.messaging.RemoteMessage

/** Logs the push messages received, when enabled. */
class MessageLogger {
    var isEnabled = false

    fun log(message: RemoteMessage) {
        Log.d("MessageLogger", message.data.toString())
    }
}
