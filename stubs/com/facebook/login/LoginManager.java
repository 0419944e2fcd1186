/* Stand-in for the Facebook SDK (sign-in and app events), which cannot run here: it reaches Facebook's
 * servers. Sign-in hands back a token for the backend stand-in to turn into a session. */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

/**
 * Signs in at once: the account is this device's, so the token stays the same until logOut()
 * is followed by another sign-in on a new install.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static String deviceToken = "fb-" + UUID.randomUUID();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        // With no registered callback the sign-in is dropped silently; activity and permissions
        // are ignored.
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    target.onSuccess(new LoginResult(new AccessToken(deviceToken))));
        }
    }

    /**
     * Does nothing, so deviceToken is kept, unlike Facebook's logOut, which clears the current
     * token.
     */
    public void logOut() {
    }
}
