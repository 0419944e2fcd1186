/*
 * Named list of plain strings. Unlike most sibling lists, it does not declare Serializable.
 */
package co.solsatra.endpoint.Objects;

import java.util.ArrayList;

public class MatchTitles extends ArrayList<String> {

}
