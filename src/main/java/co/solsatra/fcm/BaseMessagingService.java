/*
 * Uses a Hilt entry point to fill the fields of MyFirebaseMessagingService by hand in onCreate,
 * after super.onCreate has run.
 */
package co.solsatra.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** The base of the app's messaging service: it injects the service's fields when it is created. */
public abstract class BaseMessagingService extends FirebaseMessagingService {

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface Injector {
        void inject(MyFirebaseMessagingService service);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast assumes that the running service is MyFirebaseMessagingService; any other
        // subclass would throw ClassCastException here.
        EntryPoints.get(getApplicationContext(), Injector.class).inject((MyFirebaseMessagingService) this);
    }
}
