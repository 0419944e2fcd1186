// Minimal: owned by part7. Stands in for the committed src/main/java/co/solsatra/match/ShowAllJoinedInvitedUsersActivity.java
// while it is out of the build; delete this file when it comes in.
package co.solsatra.match;

import co.solsatra.BaseActivity;

public class ShowAllJoinedInvitedUsersActivity extends BaseActivity {
}
