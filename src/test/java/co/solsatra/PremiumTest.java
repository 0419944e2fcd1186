/*
 * Robolectric tests drive the premium purchase screens against a StandInServer started once for
 * the class and against BillingClient's static list of test purchases. Before each test, a fresh
 * account is registered under a numbered email and its session is stored. The matching Store.User
 * is kept, so assertions read the server's premiumLevel directly. The helpers are chained:
 * startedBy takes the intent an activity launched, and openPremium checks that it targets
 * FullscreenPremiumActivity, builds that activity and waits until it lists four packages. After
 * each test the purchase list is emptied, so a purchase set by one test never reaches the next.
 */
package co.solsatra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import co.solsatra.application.MainApplication;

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
import static org.robolectric.Shadows.shadowOf;

/** Premium: the premium screen, purchases through the billing stand-in and the server, the plan. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Product id shared by the server-issued token and the Purchase JSON in the validation test;
     * the two must match for the server to accept the token.
     */
    private static final String SIX_MONTHS = "co.solsatra.v2.premium_6m";

    /**
     * Shared by every test in the class, so its Store keeps users and matchings from earlier
     * tests; unique emails keep accounts apart.
     */
    private static StandInServer server;
    private static int accounts;

    /**
     * Kept for its token, which the validation test sends straight to EndpointConnector.
     */
    private Session session;
    /**
     * The server-side record of the logged-in user; tests assert on its premiumLevel field, which
     * the server updates in place.
     */
    private Store.User user;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test, because every @Before registration needs the server up.
        server = AppLauncher.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() throws Exception {
        // The stored session is dropped first, so the session saved just below is the one the app
        // reads.
        AppLauncher.clearSession();
        // The pre-increment makes every test's email distinct, which the shared server's Store
        // needs.
        String email = "premium" + (++accounts) + "@example.org";
        session = AppLauncher.registerAndStoreSession("Pia", email, "secret12");
        // Looked up by the same email, so it is the very object the server changes when a purchase
        // is validated.
        user = server.store().userByEmail(email);
    }

    @After
    public void clearStore() {
        // Runs even when a test fails, so the token purchase set in the validation test cannot
        // make a later unpaid purchase succeed.
        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS, Collections.emptyList());
    }

    /** The intent the activity started last, once it has started one. */
    static Intent startedBy(Activity from) {
        // A one-element array holds the result, because the lambda can only capture an effectively
        // final variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent out of the shadow's queue, so a second call sees
        // the next launch; the wait gives asynchronous launches up to 5000 ms.
        assertTrue(AppLauncher.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 5000));
        return next[0];
    }

    /** The premium screen as the intent starts it, once it lists the billing stand-in's four premium packages. */
    static FullscreenPremiumActivity openPremium(Intent intent) {
        // Fails at once if the click led anywhere but the premium screen, before the activity is
        // built.
        assertEquals(FullscreenPremiumActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen begins loading its packages here.
        FullscreenPremiumActivity activity = Robolectric.buildActivity(FullscreenPremiumActivity.class, intent).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> {
            RecyclerView packages = activity.findViewById(R.id.premium_packages);
            // Four rows is the loaded state; a null RecyclerView or adapter counts as still
            // loading instead of throwing.
            return packages != null && packages.getAdapter() != null && packages.getAdapter().getItemCount() == 4;
        }, 5000));
        return activity;
    }

    @Test
    public void theProfileTabsPremiumButtonOpensThePackagesAndAnUnpaidPurchaseGrantsNothing() {
        // MainActivity is built with no intent and reads the session stored in logIn.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_profile);
        // The profile tab inflates its content after the selection, so the button is polled until
        // it exists.
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(R.id.premium_button) != null, 5000));
        main.findViewById(R.id.premium_button).performClick();
        // The click starts an activity, which startedBy collects and openPremium builds and waits
        // on.
        FullscreenPremiumActivity activity = openPremium(startedBy(main));

        // Shortest first, each with its monthly price; the longer ones save against the 3-month price
        RecyclerView packages = activity.findViewById(R.id.premium_packages);
        // Each row is rendered as "runtime unit, price[, saving]" and compared as one list, so
        // order and text are checked together.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // A copy of the loop index, because the lambda below cannot capture the changing i.
            int position = i;
            // Scrolling first lays out rows that would otherwise stay off-screen, so they have no
            // view holder.
            packages.scrollToPosition(position);
            assertTrue(AppLauncher.idleUntil(() -> packages.findViewHolderForAdapterPosition(position) != null, 2000));
            View row = packages.findViewHolderForAdapterPosition(position).itemView;
            // The saving text is added only when visible, so the first two rows carry no saving
            // part.
            TextView saving = row.findViewById(R.id.premium_saving);
            shown.add(row.<TextView>findViewById(R.id.premium_runtime).getText() + " " + row.<TextView>findViewById(R.id.premium_runtime_unit).getText()
                    + ", " + row.<TextView>findViewById(R.id.premium_period_price).getText() + (saving.getVisibility() == View.VISIBLE ? ", " + saving.getText() : ""));
        }
        // Savings are worked against the 3-month €24.99: 16.49 / 24.99 ≈ 0.660 gives Save 34%, and
        // 12.49 / 24.99 ≈ 0.4998 gives Save 50%.
        assertEquals(java.util.Arrays.asList("1 month, €4.99 per month", "3 months, €24.99 per month",
                "6 months, €16.49 per month, Save 34%", "12 months, €12.49 per month, Save 50%"), shown);

        activity.findViewById(R.id.buy_button).performClick();
        // The condition is always false, so this just lets queued work run for 500 ms; the false
        // result is ignored.
        AppLauncher.idleUntil(() -> false, 500);

        // No test purchase is set, so the buy click has nothing for the server to validate and the
        // level stays at 0.
        assertEquals(0, user.premiumLevel);
        // The loading overlay must be gone, so the screen does not stay stuck after the unanswered
        // buy.
        assertTrue(activity.findViewById(R.id.fullscreen_premium_loading_container).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void aPurchaseTheStoreReportsIsValidatedOnceByTheServerAndAForgedTokenIsRefused() throws Exception {
        // The server issues a token tied to this user and product that grants level 5 when it is
        // validated.
        String token = server.store().issuePurchaseToken(user.id, SIX_MONTHS, 5);
        // The Purchase JSON carries only productId and purchaseToken, which the app forwards to
        // the server, together with an empty signature.
        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS, Collections.singletonList(new Purchase(
                "{\"productId\":\"" + SIX_MONTHS + "\",\"purchaseToken\":\"" + token + "\"}", "")));
        // EXTRA_PRODUCT_ID names the package to buy, so the buy click goes straight to the
        // six-month product.
        FullscreenPremiumActivity activity = openPremium(new Intent(RuntimeEnvironment.getApplication(), FullscreenPremiumActivity.class)
                .putExtra(FullscreenPremiumActivity.EXTRA_PRODUCT_ID, SIX_MONTHS));

        activity.findViewById(R.id.buy_button).performClick();

        // Level 5 shows the server accepted the token and granted the level it was issued with.
        assertTrue(AppLauncher.idleUntil(() -> user.premiumLevel == 5, 5000));
        String packageName = activity.getPackageName();
        // The token is sent again directly through EndpointConnector, bypassing the screen, to
        // test the server's single-use check.
        Object again = new EndpointConnector().validatePurchaseSubscription(session.getToken(), packageName, token, SIX_MONTHS);
        Object forged = new EndpointConnector().validatePurchaseSubscription(session.getToken(), packageName, "forged", SIX_MONTHS);
        // The second validation of a used token is refused, as is a token the server never issued.
        assertTrue(again instanceof EndpointError);
        assertTrue(forged instanceof EndpointError);
    }

    @Test
    public void thePremiumSettingsShowThePlanOfAUserWhosePremiumLevelATestSet() {
        // The level is set in the Store, skipping any purchase, so only the settings screen's
        // display is tested.
        server.store().setPremiumLevel(user.id, 5);

        SettingsPremiumActivity activity = Robolectric.buildActivity(SettingsPremiumActivity.class).setup().get();

        TextView purchasedBy = activity.findViewById(R.id.premium_purchased_by);
        // The purchaser text comes from the server asynchronously, so the wait compares the exact
        // string until it arrives.
        assertTrue(AppLauncher.idleUntil(() -> "Acme System".equals(purchasedBy.getText().toString()), 5000));
        // The start date must be two digits, dot, two digits, dot, four digits, followed by a
        // space and more text.
        assertTrue(activity.<TextView>findViewById(R.id.premium_since).getText().toString().matches("\\d\\d\\.\\d\\d\\.\\d{4} .*"));
    }

    @Test
    public void thePromoAndClubScreensListTheirPackagesAndAnUnpaidPurchaseGrantsNothing() throws Exception {
        PromoPremiumActivity promo = Robolectric.buildActivity(PromoPremiumActivity.class).setup().get();
        RecyclerView offer = promo.findViewById(R.id.promo_premium_recycler_view);
        TextView[] subline = new TextView[1];
        // The promo card is polled until its subline shows, and then until its text begins with
        // the six-month offer.
        assertTrue(AppLauncher.idleUntil(() -> (subline[0] = offer.findViewById(R.id.promo_premium_subline)) != null
                && subline[0].getText().toString().startsWith("6 months for"), 5000));
        // The promo buy is clicked with no test purchase set, so it grants nothing.
        offer.findViewById(R.id.promo_premium_buy_button).performClick();

        // the club screen asks the store for its three subscriptions and preselects the middle one
        BuyClubSubscriptionActivity subscriptions = Robolectric.buildActivity(BuyClubSubscriptionActivity.class).setup().get();
        RecyclerView packages = subscriptions.findViewById(R.id.premium_recycle_listview);
        // The club screen's list is polled until it holds its three subscriptions.
        assertTrue(AppLauncher.idleUntil(() -> packages.getAdapter().getItemCount() == 3, 5000));
        subscriptions.findViewById(R.id.get_premium_contingent_button).performClick();
        // Lets the click's queued work run for 500 ms before the level is checked.
        AppLauncher.idleUntil(() -> false, 500);

        // Neither screen's buy changed the server level, since no purchase was reported.
        assertEquals(0, user.premiumLevel);
    }

    @Test
    public void proposingAnotherTimeOnALockedOneToOneInviteOpensThePackages() {
        // Bert is registered through EndpointConnector directly, so the stored session stays the
        // premium user's.
        long bert = ((Session) new EndpointConnector().userRegister("Bert", "bert" + accounts + "@example.org", "secret12")).getUser().getId();
        Store.Matching coffee = new Store.Matching();
        // nextId gives a fresh id in the shared Store, so the matching does not overwrite another
        // test's matching.
        coffee.id = server.store().nextId();
        // A single type with maxUsers 2 makes the meeting one-to-one, which the invite below also
        // declares.
        coffee.type = "single";
        coffee.title = "Coffee for two";
        coffee.creatorId = bert;
        // 86400000 ms is 24 hours, so the meeting lies one day ahead.
        coffee.dateTime = System.currentTimeMillis() + 86400000L;
        coffee.maxUsers = 2;
        coffee.color = "#3F51B5";
        coffee.category = "other";
        // Only the creator has joined, leaving the one open place for the invited user.
        coffee.joined.add(bert);
        server.store().matchings.put(coffee.id, coffee);
        Store.Invite invite = new Store.Invite();
        invite.id = server.store().nextId();
        invite.matchingId = coffee.id;
        // The invite goes to the logged-in user and comes from Bert.
        invite.userId = user.id;
        invite.inviteUserId = bert;
        invite.type = "single";
        invite.timestamp = System.currentTimeMillis();
        // Both records are put straight into the Store, so the app first sees them when it loads.
        server.store().invites.put(invite.id, invite);

        // AppLauncher.launch starts the main screen the way the app does and waits up to 3000 ms.
        Activity main = AppLauncher.launch(3000);
        // Waits for MainApplication.getUser_2 to be filled before changing tab, since the invite
        // row is checked against the loaded user.
        assertTrue(AppLauncher.idleUntil(() -> MainApplication.getUser_2() != null, 5000));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_my_matchings);
        View[] row = new View[1];
        // Polls until the list shows a row whose texts include the meeting title.
        assertTrue(AppLauncher.idleUntil(() -> (row[0] = rowShowing(main.findViewById(R.id.match_feed_recycle_listview), "Coffee for two")) != null, 5000));
        row[0].findViewById(R.id.button_more).performClick();
        // The more button opens a popup window, and its menu list is found by searching the
        // popup's content view.
        ListView items = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Every entry is scanned and only the counterproposal item is clicked, whatever its
        // position in the menu.
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == R.id.matching_invite_counterproposal)
                items.performItemClick(null, i, 0);

        // Proposing another time on the locked invite starts the premium screen, which must list
        // its four packages.
        openPremium(startedBy(main));
        // Opening the packages does not change the level.
        assertEquals(0, user.premiumLevel);
    }

    private static ListView listIn(View view) {
        // Depth-first search that returns the first ListView it meets; a view that is neither a
        // ListView nor a ViewGroup yields null.
        if (view instanceof ListView) return (ListView) view;
        // The instanceof check is in the loop condition, so the loop does not run when the view
        // has no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View rowShowing(RecyclerView list, String title) {
        if (list == null) return null;
        // Only rows attached to the RecyclerView are searched, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            AppLauncher.collectTexts(list.getChildAt(i), texts);
            // The title must equal one collected text exactly; a text that merely contains it does
            // not match.
            if (texts.contains(title)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theBenefitsExplainEachBenefitAndLeadToThePackages() {
        // The trigger extra set to buy_premium is how this screen is opened here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumBenefitsActivity.class).putExtra("trigger", "buy_premium");
        PremiumBenefitsActivity benefits = Robolectric.buildActivity(PremiumBenefitsActivity.class, intent).setup().get();

        benefits.findViewById(R.id.premium_info_ghost_mode_container).performClick();
        List<String> shown = new ArrayList<>();
        // The latest dialog's decor view holds every text it shows, which collectTexts gathers.
        AppLauncher.collectTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        // The collected list is the failure message, so a mismatch shows what the dialog actually
        // said.
        assertTrue(shown.toString(), shown.contains(benefits.getString(R.string.premiumbenefits_ghost_mode_subtitle)));

        benefits.findViewById(R.id.get_premium_action_floating_button).performClick();
        // No wait is needed, since the floating button's launch is already queued when
        // performClick returns.
        assertEquals(FullscreenPremiumActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(benefits).getNextStartedActivity().getComponent().getClassName());
    }
}
