// Minimal: owned by part8
package co.solsatra.invite;

import co.solsatra.BaseActivity;

/** Unlocks the invitation of a user to a one-to-one matching. */
public class UnlockInviteActivity extends BaseActivity {
}
