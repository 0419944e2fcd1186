/*
 * Links one User to one Match under an invite id; all of it is read-only except unlocked, which
 * setUnlocked can change on this object after it was loaded.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * An invitation of user to match; unlocked once the invited user may see who invited them.
 */
public class MatchInvite implements Serializable {

    long id;
    User user;
    Match match;
    boolean unlocked;

    public long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public Match getMatch() {
        return match;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
