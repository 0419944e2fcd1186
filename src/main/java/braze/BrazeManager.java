/*
 * Keeps one lazily created wrapper around the Braze instance for the process, passing it push
 * tokens and handing out its current user.
 */
package braze;

import android.content.Context;

import com.braze.Braze;
import com.braze.BrazeUser;

/**
 * The app's access to Braze: the push token and the current Braze user.
 */
public class BrazeManager {

    /**
     * Created under the class lock on the first getInstance call; the context passed on later
     * calls is ignored.
     */
    private static BrazeManager instance;

    private final Braze braze;

    private BrazeManager(Context context) {
        braze = Braze.getInstance(context);
    }

    public static synchronized BrazeManager getInstance(Context context) {
        if (instance == null) {
            instance = new BrazeManager(context);
        }
        return instance;
    }

    public void registerPushToken(String token) {
        braze.setRegisteredPushToken(token);
    }

    public BrazeUser getCurrentUser() {
        return braze.getCurrentUser();
    }
}
