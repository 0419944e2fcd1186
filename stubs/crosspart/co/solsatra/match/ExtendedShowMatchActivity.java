// Minimal: owned by part7. Stands in for the committed src/main/java/co/solsatra/match/ExtendedShowMatchActivity.java
// while it is out of the build (part 7 brings it in); delete this file when it comes in.
package co.solsatra.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import co.solsatra.BaseActivity;

public class ExtendedShowMatchActivity extends BaseActivity {
    public static final String EXTRA_MATCH_ID = "matchId";
    public static final String EXTRA_TRIGGER = "trigger";

    public static void startExtendedShowMatchActivityForResult(Context context, long matchingId, int requestCode, String trigger) {
        Intent intent = new Intent(context, ExtendedShowMatchActivity.class);
        intent.putExtra(EXTRA_MATCH_ID, matchingId);
        intent.putExtra(EXTRA_TRIGGER, trigger);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startExtendedShowMatchActivity(Context context, long matchingId, String trigger) {
        Intent intent = new Intent(context, ExtendedShowMatchActivity.class);
        intent.putExtra(EXTRA_MATCH_ID, matchingId);
        intent.putExtra(EXTRA_TRIGGER, trigger);
        context.startActivity(intent);
    }
}
