/*
 * A typed ArrayList of Timeslot adding no state or behaviour.
 */
package co.solsatra.endpoint.objects;

import java.io.Serializable;
import java.util.ArrayList;

public class Timeslots extends ArrayList<Timeslot> implements Serializable {

    public Timeslots() {
        super();
    }

}
