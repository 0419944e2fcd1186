/* Stand-in for Firebase Cloud Messaging's service (com.google.firebase.messaging), which no registry
 * serves: nothing delivers pushes here, so a subclass only gets the messages and tokens that a
 * caller (a test) hands to onMessageReceived and onNewToken itself. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
    }

    public void onNewToken(@NonNull String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
