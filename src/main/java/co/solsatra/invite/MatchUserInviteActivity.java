// Minimal: owned by part8
package co.solsatra.invite;

import co.solsatra.BaseActivity;

/** Invites users into a matching. */
public class MatchUserInviteActivity extends BaseActivity {
}
