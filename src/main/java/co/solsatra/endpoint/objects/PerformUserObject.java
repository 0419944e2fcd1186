/*
 * Pairs a User with a placeholder flag and an int colour, all set together by the constructor.
 * Every field can be replaced later through its setter. Unlike Device, this type is not
 * Serializable.
 */
package co.solsatra.endpoint.objects;

import co.solsatra.endpoint.Objects.User;

public class PerformUserObject {
    User user;
    /**
     * Stored as a plain int; the code here attaches no colour format to it.
     */
    int placeholderColor;
    boolean placeholder;

    public PerformUserObject(User user, int placeholderColor, boolean placeholder) {
        this.user = user;
        this.placeholderColor = placeholderColor;
        this.placeholder = placeholder;
    }

    public int getPlaceholderColor() {
        return placeholderColor;
    }

    public User getUser() {
        return user;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public void setPlaceholderColor(int placeholderColor) {
        this.placeholderColor = placeholderColor;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
