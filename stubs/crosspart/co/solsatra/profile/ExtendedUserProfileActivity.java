// Minimal: owned by part10. Stands in for the committed src/main/java/co/solsatra/profile/ExtendedUserProfileActivity.java
// while it is out of the build; delete this file when it comes in.
package co.solsatra.profile;

import android.content.Context;
import android.content.Intent;

import co.solsatra.BaseActivity;

public class ExtendedUserProfileActivity extends BaseActivity {
    public static void startExtendedUserProfileActivity(Context context, long userId, String trigger) {
        Intent intent = new Intent(context, ExtendedUserProfileActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("trigger", trigger);
        context.startActivity(intent);
    }
}
