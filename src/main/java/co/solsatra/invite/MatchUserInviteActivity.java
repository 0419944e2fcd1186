// Minimal: owned by part8
package co.solsatra.invite;

import co.solsatra.BaseActivity;

public class MatchUserInviteActivity extends BaseActivity {
}
