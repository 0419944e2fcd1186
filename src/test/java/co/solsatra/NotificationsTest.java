/*
 * Checks the notifications list, the badge and bell counts, and push handling against the server
 * that AppLauncher starts. Tests write notification records straight into the server's Store
 * through notify, then launch the app and compare its list with Store.notifications, so views and
 * server must agree after each action. Push tests build MyFirebaseMessagingService directly and
 * feed it a token or a RemoteMessage made from a Bundle. They then follow the posted
 * notification's PendingIntent into a MainActivity built from that intent. The server lives for
 * the whole class, so each test registers users with addresses of its own.
 */
package co.solsatra;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.endpoint.objects.Session;
import co.solsatra.fcm.MyFirebaseMessagingService;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notifications list and the badges; push messages and the device token. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Shared by all tests in the class and stopped after the last one, so Store data of earlier
     * tests stays.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppLauncher.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void forgetSession() {
        // Forgets the stored session so each test runs as the user it registers itself.
        AppLauncher.clearSession();
    }

    /** Another user joins two matchings of the user's: a notification for each, its text as the stand-in writes it. */
    private static long[] othersJoined(Session me, String email) {
        Store store = server.store();
        new co.solsatra.endpoint.EndpointConnector().userRegister("Otto", email, "secret12");
        Store.User other = store.userByEmail(email);
        long[] ids = new long[2];
        for (int i = 0; i < 2; i++) {
            Store.Matching m = new Store.Matching();
            m.id = store.nextId();
            m.creatorId = me.getUser().getId();
            m.title = "Coffee " + i;
            m.category = "food_drink";
            m.maxUsers = 4;
            m.dateTime = System.currentTimeMillis() + 86_400_000L;
            m.joined.add(m.creatorId);
            m.joined.add(other.id);
            store.matchings.put(m.id, m);
            store.notify(m.creatorId, "matching_join", other.id, m.id, m.title);
            ids[i] = m.id;
        }
        return ids;
    }

    private static RecyclerView notificationsList(Activity main) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertNotNull(list);
        return list;
    }

    /**
     * Presses the positive button of the latest dialog; it must run right after the click that
     * opened a confirm dialog.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks an item of the popup menu that shows. */
    private static void pick(int itemId) {
        // The row's menu opens as a popup window, reached through the application shadow's latest
        // popup rather than the activity's views; the entry with the given id is clicked with a
        // null view.
        android.widget.ListView items = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId)
                items.performItemClick(null, i, 0);
    }

    private static android.widget.ListView listIn(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = listIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Counts only the given user's notifications, since the shared Store also holds those of other
     * tests.
     */
    private static int notificationsOf(long userId) {
        int n = 0;
        for (Store.Notification note : server.store().notifications.values()) if (note.userId == userId) n++;
        return n;
    }

    @Test
    public void theListShowsWhatOthersDidOpensRemovesAndTheBadgeCounts() {
        Session me = AppLauncher.registerAndStoreSession("Nora", "nora@example.org", "secret12");
        long[] matchings = othersJoined(me, "otto@example.org");
        long myId = me.getUser().getId();

        Activity main = AppLauncher.launch(5000);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation_view);
        // The chats tab's badge counts the two join notifications before the tab is even opened.
        assertTrue(AppLauncher.idleUntil(() -> navigation.getBadge(R.id.navigation_chats) != null
                && navigation.getBadge(R.id.navigation_chats).getNumber() == 2, 5000));

        // The bell on the chats tab shows the count, and a tap on it opens the list
        navigation.setSelectedItemId(R.id.navigation_chats);
        // Waits until the bell is laid out, with a width above zero, and its unread circle shows,
        // so the tap below lands on a measured view.
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(R.id.actionbar_notification_icon) != null
                && main.findViewById(R.id.actionbar_notification_icon).getWidth() > 0
                && main.findViewById(R.id.actionbar_notification_unread_circle).getVisibility() == View.VISIBLE, 5000));
        assertEquals("2", ((android.widget.TextView) main.findViewById(R.id.actionbar_notification_unread_messages_count)).getText().toString());
        AppLauncher.tap(main.findViewById(R.id.actionbar_notification_icon));
        RecyclerView list = notificationsList(main);
        // Both the adapter count and the laid-out children must be 2, because the steps below use
        // getChildAt.
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2, 5000));
        java.util.List<String> texts = new java.util.ArrayList<>();
        AppLauncher.collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("Otto joined Coffee 1."));

        // Tapping the newest opens its matching and marks it seen
        list.getChildAt(0).performClick();
        Activity shown = main;
        Intent started = shadowOf(shown).getNextStartedActivity();
        assertEquals("co.solsatra.match.ExtendedShowMatchActivity", started.getComponent().getClassName());
        assertEquals(matchings[1], started.getLongExtra("matchId", 0));
        // Opening a row marks its notification viewed in the Store, not only on screen.
        assertTrue(AppLauncher.idleUntil(() -> server.store().notifications.values().stream().anyMatch(n -> n.viewed), 5000));

        // Remove one through its menu
        list.getChildAt(1).findViewById(R.id.notification_more).performClick();
        pick(R.id.action_remove);
        confirm();
        // The Store and the adapter must both drop to one notification, showing that the removal
        // reached the server.
        assertTrue(AppLauncher.idleUntil(() -> notificationsOf(myId) == 1 && list.getAdapter().getItemCount() == 1, 5000));

        // Remove all from the toolbar menu
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_delete));
        confirm();
        assertTrue(AppLauncher.idleUntil(() -> notificationsOf(myId) == 0 && list.getAdapter().getItemCount() == 0, 5000));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp")
    public void eachRowNamesWhoJoinedOrInvitedAndOpensItsTargetAndAServiceNoticeShowsItsText() {
        Session me = AppLauncher.registerAndStoreSession("Lena", "lena@example.org", "secret12");
        long[] matchings = othersJoined(me, "otto2@example.org");
        Session ivo = (Session) new co.solsatra.endpoint.EndpointConnector().userRegister("Ivo", "ivo@example.org", "secret12");
        // An invite notification from Ivo for the first matching, and a service notice with actor
        // 0 and object 0.
        server.store().notify(me.getUser().getId(), "matching_group_invite", ivo.getUser().getId(), matchings[0], "invites you to Coffee 0");
        server.store().notify(me.getUser().getId(), "info", 0, 0, "New: group chats");

        AppLauncher.launch(5000);
        // A second MainActivity built with putExtraOpenFromNotification shows the notifications
        // list at once, without the bell being tapped.
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("putExtraOpenFromNotification", true)).setup().get();
        RecyclerView list = notificationsList(main);
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4, 5000));
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < 4; i++) names.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.notification_user_name)).getText().toString());
        // Newest first: the service notice has no actor and shows an empty name, then Ivo's
        // invite, then Otto's two joins.
        assertEquals(java.util.List.of("", "Ivo", "Otto", "Otto"), names);

        // The service notice (newest first) shows its text
        list.getChildAt(0).performClick();
        java.util.List<String> shown = new java.util.ArrayList<>();
        AppLauncher.collectTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("New: group chats"));
        ShadowDialog.getLatestDialog().dismiss();

        // The invite opens its matching, its user's name the inviter's profile
        list.getChildAt(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(matchings[0], started.getLongExtra("matchId", 0));
        list.getChildAt(1).findViewById(R.id.notification_user_name).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals("co.solsatra.profile.ExtendedUserProfileActivity", profile.getComponent().getClassName());
        assertEquals(ivo.getUser().getId(), profile.getLongExtra("userId", 0));
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensItsTargetAndANewTokenIsRegistered() {
        Session me = AppLauncher.registerAndStoreSession("Pia", "pia@example.org", "secret12");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // A new token must reach the Store as a device row tied to the logged-in user.
        service.onNewToken("token-of-this-device");
        assertTrue(AppLauncher.idleUntil(() -> server.store().devices.values().stream()
                .anyMatch(d -> d.token.equals("token-of-this-device") && d.userId == me.getUser().getId()), 5000));

        android.os.Bundle data = new android.os.Bundle();
        data.putString("message", "Otto wrote to you");
        data.putString("type", "message_new");
        data.putString("objectType", "conversation");
        data.putString("objectId", "7");
        // Screens of earlier tests in this JVM stay resumed: no screen of the app is in front now.
        org.robolectric.util.ReflectionHelpers.setStaticField(BaseActivity.class, "isForeground", false);
        // With no screen in front, the service posts a system notification carrying the push's
        // message as its text.
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Exactly one notification, since Robolectric gives each test a new application and
        // NotificationManager.
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Otto wrote to you", shadowOf(shown).getContentText().toString());

        // The tap opens the main screen on the chats tab
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Activity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation_view);
        assertTrue(AppLauncher.idleUntil(() -> navigation.getSelectedItemId() == R.id.navigation_chats, 5000));
    }

    @Test
    public void aVisitorPushTappedOpensTheVisitorsProfile() {
        Session me = AppLauncher.registerAndStoreSession("Vera", "vera@example.org", "secret12");
        Session visitor = (Session) new co.solsatra.endpoint.EndpointConnector().userRegister("Viktor", "viktor@example.org", "secret12");
        // A premium level is set before launch, and the wait below makes sure the app has loaded
        // this user before the push arrives.
        server.store().setPremiumLevel(me.getUser().getId(), 10);
        Activity first = AppLauncher.launch(5000);
        assertTrue(AppLauncher.idleUntil(() -> "Vera".contentEquals(((android.widget.TextView) first.findViewById(R.id.own_username)).getText()), 5000));

        android.os.Bundle data = new android.os.Bundle();
        data.putString("message", "Viktor visited your profile");
        data.putString("type", "notifications_profile_visitor");
        data.putString("objectType", "user");
        data.putString("objectId", String.valueOf(visitor.getUser().getId()));
        org.robolectric.util.ReflectionHelpers.setStaticField(BaseActivity.class, "isForeground", false);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // The main screen started from the tap goes on at once to the visitor's profile, passing
        // the id in the userId extra.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals("co.solsatra.profile.ExtendedUserProfileActivity", profile.getComponent().getClassName());
        assertEquals(visitor.getUser().getId(), profile.getLongExtra("userId", 0));
    }

    @Test
    public void aPushWithALocalizedKeyShowsTheAppsTextElseItsMessage() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // With a localizedAlertKey, buildMessage returns the app's string resource of that name;
        // with no push object it returns the fallback text.
        String text = service.buildMessage("fallback", new com.google.gson.Gson().fromJson(
                "{\"localizedAlertKey\":\"notifications_user_job_removed\"}", co.solsatra.endpoint.objects.PushNotification.class));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notifications_user_job_removed), text);
        assertEquals("fallback", service.buildMessage("fallback", null));
    }
}
