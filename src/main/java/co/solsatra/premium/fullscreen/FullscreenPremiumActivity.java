package co.solsatra.premium.fullscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.Trigger;

/**
 * The premium shop in full screen: the benefits and the packages to buy. Opened with the product
 * to preselect and the trigger (the place in the app that opened it).
 */
public class FullscreenPremiumActivity extends BaseActivity {

    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_TRIGGER = "trigger";

    public static void startBuyFullscreenPremiumActivity(Context context) {
        startBuyFullscreenPremiumActivity(context, null, null);
    }

    public static void startBuyFullscreenPremiumActivity(Context context, String trigger) {
        startBuyFullscreenPremiumActivity(context, null, trigger);
    }

    public static void startBuyFullscreenPremiumActivity(Context context, String productId, String trigger) {
        Intent intent = new Intent(context, FullscreenPremiumActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_TRIGGER, trigger);
        context.startActivity(intent);
    }

    public static void startWithTrigger(Context context, Trigger trigger) {
        startBuyFullscreenPremiumActivity(context, null, trigger.getValue());
    }

    public static void start(Context context, String productId, Trigger trigger) {
        startBuyFullscreenPremiumActivity(context, productId, trigger.getValue());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_premium);
    }
}
