/*
 * A typed ArrayList of WeekDay adding no state or behaviour.
 */
package co.solsatra.endpoint.objects;

import java.io.Serializable;
import java.util.ArrayList;

public class WeekDays extends ArrayList<WeekDay> implements Serializable  {

    public WeekDays() {
        super();
    }

}
