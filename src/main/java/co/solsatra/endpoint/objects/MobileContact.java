/*
 * Holds one contact in plain mutable fields that are filled one by one through setters, so any
 * field may still be null or false until its setter runs. Being Serializable lets a contact travel
 * in an Intent or a Bundle.
 */
package co.solsatra.endpoint.objects;

import java.io.Serializable;

/**
 * A contact read from the phone's address book, offered for an invitation by SMS or email.
 */
public class MobileContact implements Serializable {

    String id;
    String name;
    String phone;
    String email;
    /**
     * Both flags start false and change only through their setters.
     */
    boolean alreadyInvited;
    boolean selected;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isAlreadyInvited() {
        return alreadyInvited;
    }

    public void setAlreadyInvited(boolean alreadyInvited) {
        this.alreadyInvited = alreadyInvited;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
