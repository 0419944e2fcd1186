/*
 * Plain named list of GridMatchItem cells. Unlike the sibling lists, it does not declare
 * Serializable.
 */
package co.solsatra.endpoint.Objects;

import java.util.ArrayList;

public class GridMatchItems extends ArrayList<GridMatchItem> {

}
