package co.solsatra;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import co.solsatra.club.BuyClubSubscriptionActivity;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.Session;
import co.solsatra.premium.PremiumBenefitsActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.premium.promo.PromoPremiumActivity;
import co.solsatra.settings.SettingsPremiumActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J29 premium: the premium screen, purchases through the billing stand-in and the server, the plan. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    private static final String SIX_MONTHS = "co.solsatra.v2.premium_6m";

    private static StandInServer server;
    private static int accounts;

    private Session session;
    private Store.User user;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppLauncher.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() throws Exception {
        AppLauncher.clearSession();
        String email = "premium" + (++accounts) + "@example.org";
        session = AppLauncher.registerAndStoreSession("Pia", email, "secret12");
        user = server.store().userByEmail(email);
        // the store's listing of the premium subscriptions (the stand-in lists none by itself)
        List<SkuDetails> listing = new ArrayList<>();
        String[][] packages = {{"1m", "P1M", "4990000"}, {"3m", "P3M", "9990000"}, {"6m", "P6M", "14990000"}, {"12m", "P1Y", "19990000"}};
        for (String[] p : packages) {
            listing.add(new SkuDetails("{\"productId\":\"co.solsatra.v2.premium_" + p[0] + "\",\"type\":\"subs\",\"subscriptionPeriod\":\""
                    + p[1] + "\",\"price_amount_micros\":" + p[2] + ",\"price_currency_code\":\"EUR\",\"price\":\"" + p[2] + "\"}"));
        }
        BillingClient.setTestSkuDetails(listing);
    }

    @After
    public void clearStore() {
        BillingClient.setTestSkuDetails(Collections.emptyList());
        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS, Collections.emptyList());
    }

    private static FullscreenPremiumActivity openPremium(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenPremiumActivity.class)
                .putExtra(FullscreenPremiumActivity.EXTRA_PRODUCT_ID, productId);
        FullscreenPremiumActivity activity = Robolectric.buildActivity(FullscreenPremiumActivity.class, intent).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> {
            RecyclerView packages = activity.findViewById(R.id.premium_packages);
            return packages != null && packages.getAdapter() != null && packages.getAdapter().getItemCount() == 4;
        }, 5000));
        return activity;
    }

    @Test
    public void thePremiumScreenListsThePackagesAndAnUnpaidPurchaseGrantsNothing() {
        FullscreenPremiumActivity activity = openPremium(SIX_MONTHS);

        activity.findViewById(R.id.buy_button).performClick();
        AppLauncher.idleUntil(() -> false, 500);

        assertEquals(0, user.premiumLevel);
        assertTrue(activity.findViewById(R.id.fullscreen_premium_loading_container).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void aPurchaseTheStoreReportsIsValidatedOnceByTheServerAndAForgedTokenIsRefused() throws Exception {
        String token = server.store().issuePurchaseToken(user.id, SIX_MONTHS, 5);
        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS, Collections.singletonList(new Purchase(
                "{\"productId\":\"" + SIX_MONTHS + "\",\"purchaseToken\":\"" + token + "\"}", "")));
        FullscreenPremiumActivity activity = openPremium(SIX_MONTHS);

        activity.findViewById(R.id.buy_button).performClick();

        assertTrue(AppLauncher.idleUntil(() -> user.premiumLevel == 5, 5000));
        String packageName = activity.getPackageName();
        Object again = new EndpointConnector().validatePurchaseSubscription(session.getToken(), packageName, token, SIX_MONTHS);
        Object forged = new EndpointConnector().validatePurchaseSubscription(session.getToken(), packageName, "forged", SIX_MONTHS);
        assertTrue(again instanceof EndpointError);
        assertTrue(forged instanceof EndpointError);
    }

    @Test
    public void thePremiumSettingsShowThePlanOfAUserWhosePremiumLevelATestSet() {
        server.store().setPremiumLevel(user.id, 5);

        SettingsPremiumActivity activity = Robolectric.buildActivity(SettingsPremiumActivity.class).setup().get();

        TextView purchasedBy = activity.findViewById(R.id.premium_purchased_by);
        assertTrue(AppLauncher.idleUntil(() -> "Acme System".equals(purchasedBy.getText().toString()), 5000));
        assertTrue(activity.<TextView>findViewById(R.id.premium_since).getText().toString().matches("\\d\\d\\.\\d\\d\\.\\d{4} .*"));
    }

    @Test
    public void thePromoAndClubScreensListTheirPackagesAndAnUnpaidPurchaseGrantsNothing() throws Exception {
        PromoPremiumActivity promo = Robolectric.buildActivity(PromoPremiumActivity.class).setup().get();
        RecyclerView offer = promo.findViewById(R.id.promo_premium_recycler_view);
        TextView[] subline = new TextView[1];
        assertTrue(AppLauncher.idleUntil(() -> (subline[0] = offer.findViewById(R.id.promo_premium_subline)) != null
                && subline[0].getText().toString().startsWith("6 months for"), 5000));
        offer.findViewById(R.id.promo_premium_buy_button).performClick();

        // the club screen asks the store for its three subscriptions and preselects the middle one
        List<SkuDetails> club = new ArrayList<>();
        for (String p : new String[] {"0007", "0008", "0009"})
            club.add(new SkuDetails("{\"productId\":\"" + p + "_premium_sub\",\"type\":\"subs\",\"price_amount_micros\":4990000,\"price\":\"4,99\"}"));
        BillingClient.setTestSkuDetails(club);
        BuyClubSubscriptionActivity subscriptions = Robolectric.buildActivity(BuyClubSubscriptionActivity.class).setup().get();
        RecyclerView packages = subscriptions.findViewById(R.id.premium_recycle_listview);
        assertTrue(AppLauncher.idleUntil(() -> packages.getAdapter().getItemCount() == 3, 5000));
        subscriptions.findViewById(R.id.get_premium_contingent_button).performClick();
        AppLauncher.idleUntil(() -> false, 500);

        assertEquals(0, user.premiumLevel);
    }

    @Test
    public void theBenefitsExplainEachBenefitAndLeadToThePackages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumBenefitsActivity.class).putExtra("trigger", "buy_premium");
        PremiumBenefitsActivity benefits = Robolectric.buildActivity(PremiumBenefitsActivity.class, intent).setup().get();

        benefits.findViewById(R.id.premium_info_ghost_mode_container).performClick();
        List<String> shown = new ArrayList<>();
        AppLauncher.collectTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains(benefits.getString(R.string.premiumbenefits_ghost_mode_subtitle)));

        benefits.findViewById(R.id.get_premium_action_floating_button).performClick();
        assertEquals(FullscreenPremiumActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(benefits).getNextStartedActivity().getComponent().getClassName());
    }
}
