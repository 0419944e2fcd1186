/*
 * ArrayList of PrioPlacesCategories; it is serializable through ArrayList, though it declares no
 * interface itself.
 */
package co.solsatra.endpoint.Objects;

import java.util.ArrayList;

public class PrioPlacesCategoriesList extends ArrayList<PrioPlacesCategories> {
}
