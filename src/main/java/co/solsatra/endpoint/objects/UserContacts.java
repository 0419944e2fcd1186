/*
 * A typed ArrayList of UserContact that adds no state or behaviour.
 */
package co.solsatra.endpoint.objects;

import java.io.Serializable;
import java.util.ArrayList;

public class UserContacts extends ArrayList<UserContact> implements Serializable  {

    public UserContacts() {
        super();
    }

}
