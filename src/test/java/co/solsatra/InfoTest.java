package co.solsatra;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import co.solsatra.blocked.BlockedActivity;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.Session;
import co.solsatra.findFriends.FindFriendsContactsActivity;
import co.solsatra.findFriends.FindFriendsHighFivesActivity;
import co.solsatra.headerlistview.SectionAdapter;
import co.solsatra.legalStuff.LegalStuffActivity;
import co.solsatra.settings.SettingsActivity;
import co.solsatra.start.WelcomeActivity;
import co.solsatra.tutorial.TutorialActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.material.tabs.TabLayout;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find friends, the time-blocked screen and the info screens. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    /**
     * Started once before the first test and stopped after the last, so records in its store pile
     * up across the tests of this class.
     */
    private static StandInServer server;

    /** The phone's address book: three contacts with a mobile number, one of them with an email address. */
    public static class Contacts extends ContentProvider {
        /**
         * Each row holds id, display name, phone number and email, with null for no email. Only
         * the first person has an email, so an email query yields one row and a phone query yields
         * three.
         */
        private static final Object[][] PEOPLE = {
                {"1", "Ada", "+49 171 1111", "friend@example.org"}, {"2", "Ben", "+49 171 2222", null}, {"3", "Cem", "+49 171 3333", null}};

        @Override public boolean onCreate() { return true; }

        /**
         * Answers by URI path alone. A path under /contacts lists every person as having a phone
         * number. Any other path is treated as a data query that returns either emails (under
         * /data/emails) or phone numbers, optionally narrowed to one contact id.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String path = uri.getPath();
            // A selection that mentions contact_id narrows the result to the id in args[0]. A null
            // selection, or any other selection, returns every person.
            String onlyId = selection != null && selection.contains("contact_id") ? args[0] : null;
            // The contacts list ignores onlyId and always returns all three people.
            if (path.startsWith("/contacts")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
                for (Object[] person : PEOPLE) cursor.addRow(new Object[]{person[0], person[1], 1});
                return cursor;
            }
            // A path that is neither a contacts list nor an email lookup is answered with phone
            // numbers.
            boolean emails = path.startsWith("/data/emails");
            MatrixCursor cursor = new MatrixCursor(new String[]{"contact_id", "display_name", "data2", "data1"});
            for (Object[] person : PEOPLE) {
                if (onlyId != null && !onlyId.equals(person[0])) continue;
                if (emails && person[3] == null) continue;
                // Column data2 is the constant 2 on every row, and data1 holds the email or the
                // phone number depending on the query. For example, an email query for id 2
                // returns no row, because that person's email is null.
                cursor.addRow(new Object[]{person[0], person[1], 2, emails ? person[3] : person[2]});
            }
            return cursor;
        }

        /**
         * The provider is read-only: it reports no MIME type and ignores every write.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppLauncher.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void contactsAndSession() {
        // Each test starts logged out, whatever session the previous test stored.
        AppLauncher.clearSession();
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // Passing the ProviderInfo attaches the provider to the contacts authority, so
        // content-resolver queries the screens make for contacts reach Contacts.query.
        Robolectric.buildContentProvider(Contacts.class).create(info);
        Application app = RuntimeEnvironment.getApplication();
        // Granted before every test; the blocked-screen test without contacts revokes it for
        // itself alone.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Hands the shadow player default media info for any data source a screen sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void aTimeBlockedUserSeesTheBlockedScreenAndInvitingContactsLiftsTheBlock() {
        // Registering stores the session, so the launched app runs as this user.
        Session session = AppLauncher.registerAndStoreSession("Tim", "tim@example.org", "secret12");
        Store.User me = server.store().users.get(session.getUser().getId());
        // Writes the block straight into the server's user record: one day (86,400,000 ms) ahead
        // of now.
        me.blockedUntil = System.currentTimeMillis() + 86_400_000L;

        // With an active block, the launch lands on BlockedActivity instead of the main screen.
        Activity shown = AppLauncher.launch(5000);

        assertTrue(shown instanceof BlockedActivity);
        // The invite button stays off until the screen has read the contacts, so the test waits
        // for it before clicking.
        assertTrue(AppLauncher.idleUntil(() -> shown.findViewById(R.id.invite_contact_button).isEnabled(), 5000));
        shown.findViewById(R.id.invite_contact_button).performClick();
        // The server answers the invites by setting blockedUntil back to 0 on the same user object
        // the test holds.
        assertTrue(AppLauncher.idleUntil(() -> me.blockedUntil == 0, 5000));
        // Advances the main looper so the screen can react to the lifted block and finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shown.isFinishing());
        // Every contact invite the server receives is kept in contactInvites; after the one click
        // it holds three.
        assertEquals(3, server.store().contactInvites.size());
    }

    @Test
    public void contactsAreInvitedBySmsAndEmail() {
        // The registered address equals the first contact's email in the fake address book.
        new EndpointConnector().userRegister("Friend", "friend@example.org", "secret12");
        AppLauncher.registerAndStoreSession("Finn", "finn@example.org", "secret12");

        FindFriendsContactsActivity contacts = Robolectric.buildActivity(FindFriendsContactsActivity.class).setup().get();
        // The invite button shows once the contacts are loaded.
        assertTrue(AppLauncher.idleUntil(() -> contacts.findViewById(R.id.invite_action_floating_button).isShown()
                && ((SectionAdapter) ((co.solsatra.headerlistview.HeaderListView) contacts.findViewById(R.id.find_friends_contacts_list))
                .getListView().getAdapter()).getCount() > 0, 5000));
        // Tapping the invite button both starts the high-fives screen and sends the invites.
        AppLauncher.tap(contacts.findViewById(R.id.invite_action_floating_button));

        Intent next = shadowOf(contacts).getNextStartedActivity();
        assertEquals(FindFriendsHighFivesActivity.class.getName(), next.getComponent().getClassName());
        // Invite records are arrays whose index 1 holds the channel and index 2 the target; this
        // checks the email invite to the first contact.
        assertTrue(AppLauncher.idleUntil(() -> server.store().contactInvites.stream()
                .anyMatch(i -> i[1].equals("email") && i[2].equals("friend@example.org")), 5000));
        // The SMS target is the first contact's number with its spaces removed.
        assertTrue(AppLauncher.idleUntil(() -> server.store().contactInvites.stream()
                .anyMatch(i -> i[1].equals("sms") && i[2].equals("+491711111")), 5000));
    }

    @Test
    public void theTutorialOpensTheFaqPageInTheBrowser() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();

        // A plain click on the FAQ button.
        tutorial.findViewById(R.id.tutorial_faq_button).performClick();

        Intent browser = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The test checks only the prefix, so the screen may append to the configured FAQ URL.
        assertTrue(browser.getData().toString().startsWith(tutorial.getString(R.string.url_faq)));
    }

    @Test
    public void theBlockedScreenWithoutContactsKeepsItsInviteButtonOff() {
        // Overrides the grant made in the @Before method, for this test only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        // A block ending at 0 is passed directly, so the screen is built without launching the app
        // or registering a user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlockedActivity.class).putExtra("timeBlocked", 0L);

        BlockedActivity blocked = Robolectric.buildActivity(BlockedActivity.class, intent).setup().get();

        // Without contact access the invite button is never enabled, and the info text is still
        // present.
        assertFalse(blocked.findViewById(R.id.invite_contact_button).isEnabled());
        assertNotNull(blocked.findViewById(R.id.invite_info_text));
    }

    @Test
    public void theTutorialPagesThroughItsFourPagesAndSkips() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.tutorial_pager);
        TabLayout dots = tutorial.findViewById(R.id.tutorial_tabDots);

        // Moves to pages 1 to 3 without smooth scrolling; idling lets the dot indicator follow
        // each page change.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, dots.getSelectedTabPosition());
        }
        // Checks the other direction: selecting the first dot moves the pager back to page 0.
        dots.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        tutorial.findViewById(R.id.tutorial_skip_button).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void theWelcomeScreensLegalSheetOpensTheTermsAndPrivacyPages() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Each pair is a view id name in the legal sheet and the URL that the matching legal page
        // must load.
        String[][] links = {{"terms_of_use", welcome.getString(R.string.url_terms)}, {"privacy_policy", welcome.getString(R.string.url_privacy)}};

        for (String[] link : links) {
            // The legal sheet is opened anew on every round before its link is clicked.
            welcome.findViewById(R.id.welcome_legal).performClick();
            // The link's view id is resolved at run time from its name in the app's own package.
            ShadowDialog.getLatestDialog().findViewById(welcome.getResources().getIdentifier(link[0], "id", welcome.getPackageName())).performClick();
            Intent page = shadowOf(welcome).getNextStartedActivity();
            assertEquals(LegalStuffActivity.class.getName(), page.getComponent().getClassName());
            // The started intent is replayed into a real LegalStuffActivity, so the test can check
            // what its WebView loaded.
            LegalStuffActivity legal = Robolectric.buildActivity(LegalStuffActivity.class, page).setup().get();
            // The shadow WebView records the last URL passed to it; it must equal the configured
            // page for that link.
            assertEquals(link[1], shadowOf((android.webkit.WebView) legal.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void settingsHandsOutTheShareTextAndTheLegalPages() {
        AppLauncher.registerAndStoreSession("Sia", "sia@example.org", "secret12");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Sharing wraps a send intent inside a chooser intent, so the text is read from
        // EXTRA_INTENT.
        settings.findViewById(R.id.share_container).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(settings.getString(R.string.general_share_text), send.getStringExtra(Intent.EXTRA_TEXT));
        settings.findViewById(R.id.terms_of_use_container).performClick();
        // The terms row opens the configured terms URL directly as the intent's data.
        assertEquals(settings.getString(R.string.url_terms), shadowOf(settings).getNextStartedActivity().getDataString());
    }

    /**
     * Play answers nothing here, so the main screen's view model is handed the app-update library's
     * own fake: only an urgent update (priority 5, immediate allowed) starts Play's immediate flow.
     */
    @Test
    public void onlyAnUrgentUpdateStartsPlaysImmediateUpdateFlow() {
        AppLauncher.registerAndStoreSession("Ugo", "ugo-update@example.org", "secret12");
        // The update check needs a logged-in main screen whose view model already exists.
        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        MainViewModel viewModel = new ViewModelProvider(main).get(MainViewModel.class);
        FakeAppUpdateManager play = new FakeAppUpdateManager(main);
        // Replaces the view model's private field by name, so this line must follow any rename of
        // that field.
        ReflectionHelpers.setField(viewModel, "appUpdateManager", play);
        // Version code 2 is offered with the immediate update type allowed.
        play.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);

        play.setUpdatePriority(4);
        viewModel.observeAppUpdates(true);
        // Polls the whole 500 ms, and the flow must stay hidden throughout at priority 4.
        assertFalse(AppLauncher.idleUntil(play::isImmediateFlowVisible, 500));

        play.setUpdatePriority(5);
        // Observing again re-reads the fake's update info, which now has priority 5.
        viewModel.observeAppUpdates(true);
        assertTrue(AppLauncher.idleUntil(play::isImmediateFlowVisible, 3000));
    }
}
