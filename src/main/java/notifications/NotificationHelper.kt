/*
 * Creates the app's one notification channel on Android 8.0 and later, so notifications can be
 * posted on it.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/** Prepares what the app's notifications go out on: its notification channel. */
object NotificationHelper {
    fun prepare(context: Context) {
        // Channels exist only from API 26, so older versions skip this. A missing
        // NotificationManager also ends the call without an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java) ?: return
            // Creates the channel only when it is absent, so repeated calls to prepare create it
            // once.
            if (manager.getNotificationChannel("my_notification_channel") == null)
                manager.createNotificationChannel(
                    NotificationChannel("my_notification_channel", "General", NotificationManager.IMPORTANCE_DEFAULT)
                )
        }
    }
}
