/*
 * Exercises the settings, premium, code and coupon flows through real activities against a
 * StandInServer shared by the whole class. Before each test a fresh account is registered and its
 * session stored. The matching Store.User is kept, so assertions can read what the server saved in
 * user.settings, codes, coupons and visits. UI steps are followed by AppLauncher.idleUntil polls,
 * which take a condition and a timeout in milliseconds, because the screens load and save
 * asynchronously. Activities started by a screen are rebuilt from their recorded intents with
 * startedBy, so navigation is followed as the app performs it.
 */
package co.solsatra;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import co.solsatra.cleanarch.feature.guideCoupons.presentation.CouponsActivity;
import co.solsatra.cleanarch.feature.priorityBoarding.presentation.PriorityBoardingPurchaseViewModel;
import co.solsatra.dialog.InfluencerDialog;
import co.solsatra.dialog.UserContestDialog;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.Session;
import co.solsatra.messenger.MessengerActivity;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.settings.SettingsActivity;
import co.solsatra.settings.SettingsEmailNotificationsActivity;
import co.solsatra.settings.SettingsMatchSortingActivity;
import co.solsatra.settings.SettingsPushNotificationsActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, premium and codes, through the app's screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPremiumTest {

    private static StandInServer server;
    /**
     * Counts the accounts made so far. Being static, it keeps growing across tests in the class,
     * which keeps the emails unique.
     */
    private static int accounts;

    private Session session;
    /**
     * The server's record of the logged-in user; its settings map shows what the app saved.
     */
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
    public void logIn() {
        AppLauncher.clearSession();
        String email = "settings" + (++accounts) + "@example.org";
        session = AppLauncher.registerAndStoreSession("Dana", email, "secret12");
        user = server.store().userByEmail(email);
    }

    /** SettingsActivity as the profile tab starts it, once its switches show the loaded settings. */
    private static SettingsActivity openSettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Fails the test if the direct chat switch is not enabled within 5000 ms.
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.direct_chat_switch).isEnabled(), 5000));
        return activity;
    }

    /** The activity the given one started last, as it started it. */
    private static Activity startedBy(Activity from) throws ClassNotFoundException {
        Intent next = PremiumTest.startedBy(from);
        // The class is resolved by name from the recorded intent's component and built with that
        // same intent, so the new activity sees the extras it was started with.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** The profile of the user, opened as the code opens it, once it shows the name. */
    private static Activity profileOf(Activity from, long userId, String name) throws ClassNotFoundException {
        ExtendedUserProfileActivity.startExtendedUserProfileActivity(from, userId);
        Activity profile = startedBy(from);
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Texts are gathered afresh on every poll, so only the current view tree counts; any text
        // starting with the name ends the wait.
        assertTrue(AppLauncher.idleUntil(() -> {
            texts.clear();
            AppLauncher.collectTexts(profile.getWindow().getDecorView(), texts);
            return texts.stream().anyMatch(t -> t.startsWith(name));
        }, 5000));
        return profile;
    }

    /** Every switch of the screen shows the stand-in's default (all on) and can be used. */
    private static void assertEverySwitchOnAndEnabled(View view) {
        // The switch's label, made a String by the + "", is the failure message, so a failure
        // names the offending switch.
        if (view instanceof SwitchCompat) assertTrue(((SwitchCompat) view).getText() + "", ((SwitchCompat) view).isChecked() && view.isEnabled());
        // The instanceof test in the loop condition makes a non-group view end the recursion after
        // its own check.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            assertEverySwitchOnAndEnabled(((ViewGroup) view).getChildAt(i));
    }

    /** The title of the latest dialog (a BaseDialog shows it in its own view). */
    private static String dialogTitle() {
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_title);
        // Plain AlertDialogs have no base title view, so the AppCompat alert title is tried next;
        // with neither, the empty string is returned.
        if (title == null) title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? "" : title.getText().toString();
    }

    @Test
    public void ghostModeBelowLevelFiveOpensPremiumAndDirectChatLetsAUserWithoutPremiumWrite() throws Exception {
        SettingsActivity activity = openSettings();
        SwitchCompat ghostMode = activity.findViewById(R.id.ghost_mode_switch);

        ghostMode.performClick();
        // The condition never holds, so this only lets the main looper run for its full 300 ms
        // before the checks.
        AppLauncher.idleUntil(() -> false, 300);

        assertFalse(ghostMode.isChecked());
        PremiumTest.openPremium(PremiumTest.startedBy(activity));
        // The refused toggle must not have been saved on the server.
        assertNotEquals("1", user.settings.get("ghost_mode"));

        activity.<SwitchCompat>findViewById(R.id.direct_chat_switch).performClick();
        assertTrue(AppLauncher.idleUntil(() -> "1".equals(user.settings.get("direct_chat")), 5000));

        // A freshly built screen shows the switch checked, so the value was read back from the
        // server rather than kept in the old view.
        SwitchCompat reopened = openSettings().findViewById(R.id.direct_chat_switch);
        assertTrue(reopened.isChecked());

        // another user, without premium, opens a chat from Dana's profile
        AppLauncher.clearSession();
        // Max is a second, newly registered account without premium that replaces Dana's session;
        // reusing accounts keeps its email unique per run.
        long max = AppLauncher.registerAndStoreSession("Max", "max" + accounts + "@example.org", "secret12").getUser().getId();
        Activity main = AppLauncher.launch(5000);
        // The profile is opened only once the app has loaded Max as the current user, so the chat
        // button acts for Max.
        assertTrue(AppLauncher.idleUntil(() -> MainApplication.getUser_2() != null && MainApplication.getUser_2().getId() == max, 5000));
        Activity profile = profileOf(main, user.id, "Dana");
        profile.findViewById(R.id.extended_header_user_profile_pictures_start_chat_button).performClick();
        // Starting MessengerActivity directly, and not a premium screen, shows that Dana's direct
        // chat setting lets Max write.
        assertEquals(MessengerActivity.class.getName(), PremiumTest.startedBy(profile).getComponent().getClassName());
    }

    @Test
    public void ghostModeAtLevelFiveIsSavedAndLeavesNoVisit() throws Exception {
        // The level is set on the server before the screen opens, so the loaded user already
        // carries it.
        server.store().setPremiumLevel(user.id, 5);
        SettingsActivity activity = openSettings();
        // the user (and with it the premium level) is loaded with the screen
        AppLauncher.idleUntil(() -> false, 500);

        activity.<SwitchCompat>findViewById(R.id.ghost_mode_switch).performClick();

        assertTrue(AppLauncher.idleUntil(() -> "1".equals(user.settings.get("ghost_mode")), 5000));
        // At level five the toggle is saved without any other activity being started.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);

        // Olga is registered through the connector without storing a session, so Dana stays logged
        // in while visiting her profile.
        long olga = ((Session) new EndpointConnector().userRegister("Olga", "olga" + accounts + "@example.org", "secret12")).getUser().getId();
        profileOf(activity, olga, "Olga");
        // Waits the whole 500 ms and asserts that no visit from Dana to Olga was recorded in that
        // time.
        assertFalse(AppLauncher.idleUntil(() -> server.store().visits.stream().anyMatch(v -> v.fromId == user.id && v.toId == olga), 500));
    }

    @Test
    public void aPushSwitchIsSavedAndTheResetTurnsItBackOn() {
        SettingsPushNotificationsActivity activity = Robolectric.buildActivity(SettingsPushNotificationsActivity.class).setup().get();
        SwitchCompat marketing = activity.findViewById(R.id.push_marketing_switch);
        assertTrue(AppLauncher.idleUntil(marketing::isEnabled, 5000));
        assertEverySwitchOnAndEnabled(activity.getWindow().getDecorView());

        marketing.performClick();
        // A switched-off push setting is saved as "0" under its server key.
        assertTrue(AppLauncher.idleUntil(() -> "0".equals(user.settings.get("notifications_marketing")), 5000));
        activity.findViewById(R.id.group_match_invite_switch).performClick();
        assertTrue(AppLauncher.idleUntil(() -> "0".equals(user.settings.get("notifications_invite_user_matching")), 5000));

        activity.findViewById(R.id.push_reset_settings).performClick();
        // The reset asks for confirmation in an AlertDialog; the positive button carries out the
        // reset.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppLauncher.idleUntil(marketing::isChecked, 5000));
        // After the push reset the server no longer holds "0" for the key. Whether it is removed
        // or rewritten is not checked here.
        assertNotEquals("0", user.settings.get("notifications_marketing"));
    }

    @Test
    public void anEmailSwitchIsSavedAndTheResetTurnsItBackOn() {
        SettingsEmailNotificationsActivity activity = Robolectric.buildActivity(SettingsEmailNotificationsActivity.class).setup().get();
        SwitchCompat marketing = activity.findViewById(R.id.email_marketing_switch);
        assertTrue(AppLauncher.idleUntil(marketing::isEnabled, 5000));
        assertEverySwitchOnAndEnabled(activity.getWindow().getDecorView());

        marketing.performClick();
        assertTrue(AppLauncher.idleUntil(() -> "0".equals(user.settings.get("email_marketing")), 5000));
        activity.findViewById(R.id.email_group_match_invite_switch).performClick();
        assertTrue(AppLauncher.idleUntil(() -> "0".equals(user.settings.get("email_invite_user_matching")), 5000));

        activity.findViewById(R.id.email_reset_settings).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppLauncher.idleUntil(() -> marketing.isChecked() && marketing.isEnabled(), 5000));
        // Unlike the push test, this one requires the email reset to remove the key from the
        // server settings entirely.
        assertFalse(user.settings.containsKey("email_marketing"));
    }

    @Test
    public void theAdvancedScreenShowsTheDeveloperCardOnlyAfterFiveTaps() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.settings_advanced_container).performClick();
        Activity advanced = startedBy(settings);
        View card = advanced.findViewById(R.id.card_view_hidden_menu);
        View description = advanced.findViewById(R.id.text_advanced_settings_description);

        // Four taps must leave the card hidden; only the fifth makes it visible.
        for (int tap = 0; tap < 4; tap++) description.performClick();
        assertNotEquals(View.VISIBLE, card.getVisibility());
        description.performClick();
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    @Test
    public void theDefaultSortIsSavedAndReadBack() {
        SettingsMatchSortingActivity activity = Robolectric.buildActivity(SettingsMatchSortingActivity.class).setup().get();
        // The algorithm check showing marks the default sort as loaded before distance is picked.
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.matches_filter_sort_by_algorithm_icon_check).getVisibility() == View.VISIBLE, 5000));

        activity.findViewById(R.id.matches_filter_sort_by_distance).performClick();
        assertTrue(AppLauncher.idleUntil(() -> "distance".equals(user.settings.get("matching_sort_by")), 5000));

        // A second, new instance must show distance checked and not the algorithm, so the choice
        // came back from the server.
        SettingsMatchSortingActivity reopened = Robolectric.buildActivity(SettingsMatchSortingActivity.class).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> reopened.findViewById(R.id.matches_filter_sort_by_distance_icon_check).getVisibility() == View.VISIBLE, 5000));
        assertTrue(reopened.findViewById(R.id.matches_filter_sort_by_algorithm_icon_check).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aWrongCodeIsRefusedAndARightOneIsRedeemed() {
        SettingsActivity activity = openSettings();

        redeem(new InfluencerDialog(activity), R.id.influencer_code, "NOSUCHCODE");
        assertTrue(AppLauncher.idleUntil(() -> dialogTitle()
                .equals(activity.getString(R.string.editprofile_promocode_error_dialog_title)), 5000));

        redeem(new InfluencerDialog(activity), R.id.influencer_code, "WELCOME5");
        // The codes map is looked up by the lower-case key while the upper-case code was typed;
        // the test passes only once the server records Dana as having redeemed it.
        assertTrue(AppLauncher.idleUntil(() -> server.store().codes.get("welcome5").redeemedBy.contains(user.id), 5000));
        assertTrue(AppLauncher.idleUntil(() -> dialogTitle()
                .equals(activity.getString(R.string.settings_influencer_code_success_dialog_title)), 5000));

        redeem(new UserContestDialog(activity), R.id.contest_code, "SUMMERCONTEST");
        assertTrue(AppLauncher.idleUntil(() -> dialogTitle()
                .equals(activity.getString(R.string.settings_winning_contest_success_dialog_title)), 5000));
        // Checked without waiting because the success dialog above is shown only after the
        // redemption.
        assertTrue(server.store().codes.get("summercontest").redeemedBy.contains(user.id));
    }

    @Test
    public void guideCouponsAreListedAndRedeemed() {
        CouponsActivity activity = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.coupons_list);
        // The list counts as loaded once it has one row per coupon in the store.
        assertTrue(AppLauncher.idleUntil(() -> list.getChildCount() == server.store().coupons.size(), 5000));
        TextView code = list.getChildAt(0).findViewById(R.id.coupon_code);
        // The first row is expected to show the coupon stored under id 1.
        assertEquals(server.store().coupons.get(1L).code, code.getText().toString());

        list.getChildAt(0).findViewById(R.id.coupon_redeem).performClick();

        assertTrue(AppLauncher.idleUntil(() -> server.store().coupons.get(1L).redeemedBy.contains(user.id), 5000));
        assertTrue(AppLauncher.idleUntil(() -> !list.getChildAt(0).findViewById(R.id.coupon_redeem).isEnabled(), 5000));
        // Redeeming disables only the redeemed row's button; the second row's stays enabled.
        assertTrue(list.getChildAt(1).findViewById(R.id.coupon_redeem).isEnabled());
    }

    /**
     * Priority boarding: its purchase screen is not in the sources, so its view model is made over the
     * instances the main screen's view model got from Hilt; the app config names no product, so the code's own
     * priority product is asked of the store, whose listing (the billing stand-in's) gives the price offered for the matching.
     */
    @Test
    public void priorityBoardingIsOfferedForTheMatchingAtTheStoresPriceOfTheCodesProduct() throws Exception {
        Store.Matching matching = new Store.Matching();
        matching.id = server.store().nextId();
        matching.title = "Boules";
        matching.creatorId = user.id;
        // 86400000 ms is 24 × 60 × 60 × 1000, so the matching is dated one day ahead.
        matching.dateTime = System.currentTimeMillis() + 86400000L;
        matching.category = "outdoor";
        server.store().matchings.put(matching.id, matching);
        // ViewModelProvider on the launched activity returns the MainViewModel that activity
        // already holds, so the reflected fields below are the instances it received.
        MainViewModel main = new ViewModelProvider((FragmentActivity) AppLauncher.launch(5000)).get(MainViewModel.class);
        repository.AppRepository app = ReflectionHelpers.getField(main, "appRepository");
        PriorityBoardingPurchaseViewModel offer = new PriorityBoardingPurchaseViewModel(app, matching.id, Trigger.MATCHING,
                ReflectionHelpers.getField(main, "billingClientUtil"), ReflectionHelpers.getField(main, "useCases"),
                new repository.MatchingRepository(api.ApiClient.getInstance(), app));
        // Both the matching and the product config load asynchronously; the assertions below read
        // them only after both are present.
        assertTrue(AppLauncher.idleUntil(() -> offer.getMatching() != null && offer.getProductConfig() != null, 5000));
        assertEquals(matching.id, offer.getMatching().getId());
        assertEquals("co.solsatra.v1.priority_join", offer.getProductConfig().getProductId());
        // The price is compared with a 0.001 tolerance because it is a double.
        assertEquals(2.99, offer.getUiState().getValue().getPrice(), 0.001);
        assertEquals("EUR", offer.getUiState().getValue().getCurrencyCode());
    }

    /** Types the code into the dialog the constructor showed and presses redeem. */
    private static void redeem(Object shownDialog, int codeId, String code) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // the dialog sets its redeem button's listener once shown
        shadowOf(Looper.getMainLooper()).idle();
        View input = dialog.findViewById(codeId);
        ((EditText) input).setText(code);
        // The positive button is taken as the redeem button; it acts only because the looper was
        // idled above.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
