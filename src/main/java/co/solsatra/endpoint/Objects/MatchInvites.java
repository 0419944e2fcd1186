/*
 * Named list type for MatchInvite items, declared Serializable so it passes as one value.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchInvites extends ArrayList<MatchInvite> implements Serializable {

}
