// Minimal: owned by part6
package co.solsatra.profile;

import co.solsatra.BaseActivity;

/** Shows the user's own pictures as others see them. */
public class PreviewProfilePicturesActivity extends BaseActivity {
}
