package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * The info banner the backend serves (info/banner). No screen reads its fields yet.
 */
public class InfoBanner implements Serializable {
}
