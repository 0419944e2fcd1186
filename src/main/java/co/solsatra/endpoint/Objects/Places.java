/*
 * Names a serializable ArrayList of Place objects with no added members.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;
import java.util.ArrayList;

public class Places extends ArrayList<Place> implements Serializable {
}
