/*
 * Names a serializable ArrayList of Notification objects, adding no members of its own.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;
import java.util.ArrayList;

public class Notifications extends ArrayList<Notification> implements Serializable {
}
