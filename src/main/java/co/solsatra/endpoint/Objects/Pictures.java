/*
 * Serializable list of Picture objects; Picture is imported from the lowercase objects package,
 * not this one.
 */
package co.solsatra.endpoint.Objects;

import co.solsatra.endpoint.objects.Picture;
import java.io.Serializable;
import java.util.ArrayList;

public class Pictures extends ArrayList<Picture> implements Serializable {
}
