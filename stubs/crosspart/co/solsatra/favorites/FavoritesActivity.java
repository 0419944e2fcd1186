// Minimal: owned by part10. Stands in for the committed src/main/java/co/solsatra/favorites/FavoritesActivity.java
// while it is out of the build; delete this file when it comes in.
package co.solsatra.favorites;

import co.solsatra.BaseActivity;

public class FavoritesActivity extends BaseActivity {
}
