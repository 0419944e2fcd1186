/*
 * Names a serializable ArrayList of PlaceCategory objects with no added members.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;
import java.util.ArrayList;

public class PlaceCategories extends ArrayList<PlaceCategory> implements Serializable {
}
