// Minimal: owned by part8
package co.solsatra.matching;

import co.solsatra.BaseActivity;

/** The screen that creates and edits a group matching. */
public class CreateEditMatchingActivity extends BaseActivity {
}
