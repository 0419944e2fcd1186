/*
 * A typed ArrayList of MobileContact that adds no state or behaviour.
 */
package co.solsatra.endpoint.objects;

import java.io.Serializable;
import java.util.ArrayList;

public class MobileContacts extends ArrayList<MobileContact> implements Serializable  {

    public MobileContacts() {
        super();
    }

}
