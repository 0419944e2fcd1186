package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * The answer of user/weekday/shouldshowdialog, whether to ask for the week days. No screen reads its fields yet.
 */
public class ShouldShowdialog implements Serializable {
}
