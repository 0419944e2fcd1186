/*
 * Links a User to one contact entry, given as a string, and optionally to a second User that the
 * contact resolved to, with four independent flags. All members are plain accessors with no
 * checks, so flag combinations are not constrained.
 */
package co.solsatra.endpoint.objects;

import java.io.Serializable;

public class UserContact implements Serializable {

    long id;
    User user;
    String contact;
    boolean placeholder;
    boolean favorites;
    boolean allowed;
    boolean unlocked;
    /**
     * contactUser stays null until set; like user, it is written out when the object is
     * serialized, so both User fields need a Serializable type.
     */
    User contactUser;

    public String getContact() {
        return contact;
    }

    public User getContactUser() {
        return contactUser;
    }

    public long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactUser(User contactUser) {
        this.contactUser = contactUser;
    }

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
