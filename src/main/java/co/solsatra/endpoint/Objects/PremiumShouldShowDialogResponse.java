package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * The answer of user/premium/shouldshowdialog, whether to offer premium. No screen reads its fields yet.
 */
public class PremiumShouldShowDialogResponse implements Serializable {
}
