// Minimal: owned by part12
package co.solsatra.premium;

import co.solsatra.BaseActivity;

/** The list of what premium brings. */
public class PremiumBenefitsActivity extends BaseActivity {
}
