/* Stand-in for the Facebook SDK (sign-in and app events), which cannot run here: it reaches Facebook's
 * servers. Sign-in hands back a token for the backend stand-in to turn into a session. */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
