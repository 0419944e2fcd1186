// Minimal: owned by part12
package co.solsatra.premium.fullscreen;

import android.content.Context;
import android.content.Intent;

import co.solsatra.BaseActivity;

public class FullscreenPremiumActivity extends BaseActivity {
    public static void startBuyFullscreenPremiumActivity(Context context) {
        context.startActivity(new Intent(context, FullscreenPremiumActivity.class));
    }

    public static void startBuyFullscreenPremiumActivity(Context context, String productId, String trigger) {
        Intent intent = new Intent(context, FullscreenPremiumActivity.class);
        intent.putExtra("EXTRA_PRODUCT_ID", productId);
        intent.putExtra("EXTRA_TRIGGER", trigger);
        context.startActivity(intent);
    }
}
