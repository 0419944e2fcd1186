/*
 * Names a serializable ArrayList of Tag objects with no added members.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;
import java.util.ArrayList;

public class Tags extends ArrayList<Tag> implements Serializable {
}
