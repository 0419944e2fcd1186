/*
 * Gives a list of User objects its own type, adding no behavior to ArrayList.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;
import java.util.ArrayList;

public class Users extends ArrayList<User> implements Serializable {

}
