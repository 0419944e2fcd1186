// Minimal: owned by part12. Stands in for the committed src/main/java/co/solsatra/premium/BuyPremiumActivity.java
// while it is out of the build; delete this file when it comes in.
package co.solsatra.premium;

import co.solsatra.BaseActivity;

public class BuyPremiumActivity extends BaseActivity {
}
