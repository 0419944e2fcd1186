/*
 * Names a serializable ArrayList of Setting objects, with no members of its own.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;
import java.util.ArrayList;

public class Settings extends ArrayList<Setting> implements Serializable {
}
