/* Stand-in for the Facebook SDK (sign-in and app events), which cannot run here: it reaches Facebook's
 * servers. Sign-in hands back a token for the backend stand-in to turn into a session. */
package com.facebook;

import android.content.Intent;

/** Hands activity results to the callback registered for them (see LoginManager). */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {}

        public static CallbackManager create() {
            // Forwards nothing and always returns false, while Facebook's dispatches results to
            // callbacks.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
