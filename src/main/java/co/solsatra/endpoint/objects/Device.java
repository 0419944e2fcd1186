/*
 * Holds one device record (id, OS string, timestamp, token string and owning User) as a
 * serializable bean. The getters and setters only read and write the fields, with no validation or
 * defaults beyond Java's zero and null.
 */
package co.solsatra.endpoint.objects;

import java.io.Serializable;

public class Device implements Serializable {

    long id;
    String os;
    long timestamp;
    String token;
    User user;

    public long getId() {
        return id;
    }

    public String getOs() {
        return os;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public void setId(long value) {
        id = value;
    }

    public void setOs(String value) {
        os = value;
    }

    public void setTimestamp(long value) {
        timestamp = value;
    }

    public void setToken(String value) {
        token = value;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
