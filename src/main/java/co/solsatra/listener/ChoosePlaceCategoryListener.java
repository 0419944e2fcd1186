/*
 * Receives the chosen PlaceCategory when a category is picked.
 */
package co.solsatra.listener;

import co.solsatra.endpoint.Objects.PlaceCategory;

/** A place category was picked in a list. */
public interface ChoosePlaceCategoryListener {
    void onChoose(PlaceCategory placeCategory);
}
