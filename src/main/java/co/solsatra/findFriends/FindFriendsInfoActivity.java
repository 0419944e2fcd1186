// Minimal: owned by part13
package co.solsatra.findFriends;

import co.solsatra.BaseActivity;

/** Tells how friends are found from the address book. */
public class FindFriendsInfoActivity extends BaseActivity {
}
