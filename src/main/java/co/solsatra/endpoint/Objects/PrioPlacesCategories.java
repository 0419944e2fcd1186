/*
 * Wraps either a Place or a PlaceCategory as one selectable entry; each constructor sets one and
 * leaves the other null, and getName reads whichever was given.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * A place or a place category the user prioritises for a matching; one of place and
 * placeCategory is set.
 */
public class PrioPlacesCategories implements Serializable {

    Place place;
    PlaceCategory placeCategory;
    boolean selected;

    public PrioPlacesCategories(Place place) {
        this.place = place;
    }

    public PrioPlacesCategories(PlaceCategory placeCategory) {
        this.placeCategory = placeCategory;
    }

    public Place getPlace() {
        return place;
    }

    public PlaceCategory getPlaceCategory() {
        return placeCategory;
    }

    /**
     * The name of the place, or else of the category.
     */
    public String getName() {
        // Example: built from a Place, place is set and its name is returned; built from a
        // PlaceCategory, place is null, so the category's name is returned.
        return place != null ? place.getName() : placeCategory.getName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
