/* Stand-in for the Facebook SDK (sign-in and app events), which cannot run here: it reaches Facebook's
 * servers. Sign-in hands back a token for the backend stand-in to turn into a session. */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
