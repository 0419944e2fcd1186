/*
 * Drives the chats tab and a conversation end to end against StandInServer. Helpers write two
 * mutually liking users with complete profiles, plus a first message, straight into the server's
 * Store. The tests then launch the app, tap rows and buttons, and check both the screens and the
 * Store. The server is started once for the class and clearSession runs before each test, so every
 * test registers its own users under distinct emails. Results that depend on background requests
 * are polled with AppLauncher.idleUntil, while clicks that only start another activity are checked
 * at once through the shadow's queue of started intents.
 */
package co.solsatra;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.cleanarch.feature.messaging.presentation.MessagesViewModel;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.Session;
import co.solsatra.messenger.MessengerActivity;
import co.solsatra.messenger.PictureUploadActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chats tab, a conversation (text, picture, replies), reporting and deleting conversations. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Shared by every test of the class; its Store keeps users and messages across tests, so each
     * test uses different email addresses.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The endpoint is redirected here, before any test builds an activity.
        server = AppLauncher.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void forgetSession() {
        // Runs before each test, so no session or user from an earlier test is seen when the app
        // launches.
        AppLauncher.clearSession();
    }

    /** Two users with complete profiles who like each other; the other one writes first. Returns the other's session. */
    private static Session otherWritesFirst(Session me, String email, String text) {
        // Registered through the client without storing its session, so the app stays signed in as
        // the first user.
        Session other = (Session) new EndpointConnector().userRegister("Ben", email, "secret12");
        Store store = server.store();
        // Gender and birthday are written straight into the Store for both users, giving them the
        // complete profiles the method's comment names.
        for (Store.User u : new Store.User[] {store.user(me.getUser().getId()), store.user(other.getUser().getId())}) {
            u.gender = "male";
            u.birthday = 631152000000L;
        }
        // Likes are put on both users' maps, each with the value 1, so the two like each other.
        store.user(me.getUser().getId()).likes.put(other.getUser().getId(), 1L);
        store.user(other.getUser().getId()).likes.put(me.getUser().getId(), 1L);
        // Sent with the other user's token to the first user's id, so the conversation already
        // exists, with this text, before the app starts.
        new EndpointConnector().sendMessageToUser(other.getToken(), text, String.valueOf(me.getUser().getId()));
        return other;
    }

    /** The main screen on the chats tab, its conversations list once it shows the given number of rows. */
    private static RecyclerView conversations(Activity main, int rows) {
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation_view);
        // Selecting the item through the navigation view runs the same listener a tap on the tab
        // does.
        navigation.setSelectedItemId(R.id.navigation_chats);
        RecyclerView[] list = new RecyclerView[1];
        // Waits until both the adapter's count and the laid-out child count equal rows, so
        // getChildAt in the callers returns bound rows; the lookup is repeated because the list
        // may not be attached yet.
        assertTrue(AppLauncher.idleUntil(() -> (list[0] = main.findViewById(R.id.recycler_view)) != null
                && list[0].getAdapter().getItemCount() == rows && list[0].getChildCount() == rows, 5000));
        return list[0];
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        AppLauncher.collectTexts(view, out);
        return out;
    }

    /** The chat's list holds a message with the text (the rows below the visible area are not laid out). */
    private static boolean shows(Activity activity, String text) {
        ListView messages = activity.findViewById(R.id.messenges_list);
        // Reads the adapter's items rather than its views, so a message below the visible area
        // still counts.
        for (int i = 0; i < messages.getAdapter().getCount(); i++)
            if (text.equals(((co.solsatra.endpoint.Objects.Message) messages.getAdapter().getItem(i)).getText())) return true;
        return false;
    }

    private static Store.Message lastMessage() {
        List<Store.Message> all = server.store().messages;
        // The newest message is the last one in the Store's list; with no messages at all, get(-1)
        // would throw.
        return all.get(all.size() - 1);
    }

    @Test
    public void aConversationOpensFromTheChatsTabATextAndAPictureReachTheServerAndRepliesShow() throws Exception {
        Session me = AppLauncher.registerAndStoreSession("Mia", "mia@example.org", "secret12");
        Session ben = otherWritesFirst(me, "ben@example.org", "Hi Mia");
        long benId = ben.getUser().getId();

        // launch follows StartActivity to the main screen for the stored session.
        Activity main = AppLauncher.launch(5000);
        // The premium hint row comes first (a free user's: tapping its title opens premium), then the conversation with Ben
        RecyclerView list = conversations(main, 2);
        String hint = main.getString(R.string.chats_premium_title);
        // The row's texts are the failure message, so a mismatch shows what the row held.
        assertTrue(texts(list.getChildAt(0)).toString(), texts(list.getChildAt(0)).contains(hint));
        ArrayList<View> words = new ArrayList<>();
        // findViewsWithText finds the title's own TextView; tapping it through the window sends
        // the touch to whatever handles it there, as a finger would.
        list.getChildAt(0).findViewsWithText(words, hint, View.FIND_VIEWS_WITH_TEXT);
        AppLauncher.tap(words.get(0));
        // getNextStartedActivity takes the premium intent off the queue, so the next call below
        // sees only the chat's intent.
        assertEquals(co.solsatra.premium.fullscreen.FullscreenPremiumActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(texts(list.getChildAt(1)).toString(), texts(list.getChildAt(1)).contains("Hi Mia"));
        list.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // With 0 as the default, a missing extra fails the comparison.
        assertEquals(benId, open.getLongExtra(MessengerActivity.PUT_EXTRA_USER_ID, 0));

        // The chat is built from the intent the row started, so it opens with the extras the list
        // put in.
        Activity chat = Robolectric.buildActivity(MessengerActivity.class, open).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> shows(chat, "Hi Mia"), 5000));

        // A text goes to the server and shows
        ((EditText) chat.findViewById(R.id.message_text_input)).setText("Hello Ben");
        chat.findViewById(R.id.send_message).performClick();
        // Both must hold: the Store's newest message is the text, and the chat's list shows it.
        assertTrue(AppLauncher.idleUntil(() -> "Hello Ben".equals(lastMessage().text) && shows(chat, "Hello Ben"), 5000));
        assertEquals(benId, lastMessage().toUserId);

        // Ben's reply comes in while the chat is open
        new EndpointConnector().sendMessageToUser(ben.getToken(), "Great to hear", String.valueOf(me.getUser().getId()));
        // Each pass moves the looper's clock on by one second so the chat's timer fires; the wait
        // can last up to 40000 ms of wall time.
        assertTrue(AppLauncher.idleUntil(() -> {
            // the chat polls on a timer: let the looper's clock run on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shows(chat, "Great to hear");
        }, 10000));

        // A picture: the upload screen picks it, uploads it and hands its id back to be sent
        chat.findViewById(R.id.attachment_button).performClick();
        // The attachment button shows a dialog; its photo row is looked up there, and its second
        // child is tapped after the looper has run.
        android.view.ViewGroup photoRow = ShadowDialog.getLatestDialog().findViewById(R.id.fragment_messenger_bottom_sheet_photo);
        shadowOf(Looper.getMainLooper()).idle();
        AppLauncher.tap(photoRow.getChildAt(1)); // the row's word, as a finger taps it
        // The upload screen is started for a result; this request intent is used later to route
        // the answer back to the chat.
        Intent upload = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The permission is granted before the upload screen is created, and the test then expects
        // it to start the picker straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity picker = Robolectric.buildActivity(PictureUploadActivity.class, upload).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40 by 30 PNG in a temp file gives the screen an image it can decode, show and
        // upload.
        File png = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is the file's URI, returned as the response to the exact pick
        // intent.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(AppLauncher.idleUntil(() -> picker.findViewById(R.id.picture_upload_selected_picture).getVisibility() == View.VISIBLE, 5000));
        // clickMenuItem returns true only when a menu item with that id was handled.
        assertTrue(shadowOf(picker).clickMenuItem(R.id.action_send));
        assertTrue(AppLauncher.idleUntil(picker::isFinishing, 5000));
        // The upload screen's own result code and intent are handed to the chat as the answer to
        // the original request, which makes the chat send the picture message.
        shadowOf(chat).receiveResult(upload, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(AppLauncher.idleUntil(() -> "picture".equals(lastMessage().type), 5000));
        // The message's picture id points into the Store's pictures, whose owner must be the
        // sending user.
        assertEquals(me.getUser().getId(), server.store().pictures.get(lastMessage().pictureId).ownerId);
    }

    @Test
    public void aConversationTheServerHoldsLockedOpensThePremiumScreenInsteadOfSending() {
        Session me = AppLauncher.registerAndStoreSession("Ida", "ida@example.org", "secret12");
        Session ben = otherWritesFirst(me, "ben3@example.org", "Hi Ida");
        // The Store's conversation between the two is marked locked before launch, so the app
        // receives it that way.
        server.store().conversation(me.getUser().getId(), ben.getUser().getId(), 0, false).unlocked = false;
        // The message count before the attempt, to prove afterwards that nothing was sent.
        int sent = server.store().messages.size();

        Activity main = AppLauncher.launch(5000);
        conversations(main, 2).getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // With true as the default, this passes only when the extra is present and false.
        assertTrue(!open.getBooleanExtra(MessengerActivity.PUT_EXTRA_UNLOCKED, true));
        Activity chat = Robolectric.buildActivity(MessengerActivity.class, open).setup().get();
        ((EditText) chat.findViewById(R.id.message_text_input)).setText("Hello Ben");
        chat.findViewById(R.id.send_message).performClick();

        assertEquals(co.solsatra.premium.fullscreen.FullscreenPremiumActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // Half a second, run as up to two seconds of wall time, lets any send that might be under
        // way reach the server before the count is compared.
        AppLauncher.idleUntil(() -> false, 500);
        assertEquals(sent, server.store().messages.size());
    }

    /** Turning the phone makes the main screen anew: the chats tab lists its conversations again. */
    @Test
    public void theChatsTabListsItsConversationsAgainAfterThePhoneTurns() {
        Session me = AppLauncher.registerAndStoreSession("Ria", "ria@example.org", "secret12");
        otherWritesFirst(me, "ben5@example.org", "Hi Ria");
        Activity launched = AppLauncher.launch(5000);
        // The launched activity is rebuilt under a controller, because recreate needs one and
        // launch returns only the activity.
        ActivityController<? extends Activity> main = Robolectric.buildActivity(launched.getClass(), launched.getIntent()).setup();
        conversations(main.get(), 2);
        // recreate destroys the activity and builds a new one, which main.get() returns from now
        // on.
        main.recreate();
        conversations(main.get(), 2);
    }

    private static void pick(int itemId) {
        // The row's more menu shows as a popup window whose content holds a ListView of MenuItems.
        ListView items = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Every item with the id is clicked; no break, so a duplicated id would be clicked twice.
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId)
                items.performItemClick(null, i, 0);
    }

    private static ListView listIn(View view) {
        // Depth-first search for the first ListView; null when the tree holds none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void aReportedConversationReachesTheServerAndADeletedOneLeavesTheListForTheUserOnly() {
        Session me = AppLauncher.registerAndStoreSession("Lea", "lea@example.org", "secret12");
        Session ben = otherWritesFirst(me, "ben2@example.org", "Hello Lea");
        // The Store's conversation is fetched so its id and deletedBy can be checked after the app
        // acts.
        Store.Conversation conversation = server.store().conversation(me.getUser().getId(), ben.getUser().getId(), 0, false);

        Activity main = AppLauncher.launch(5000);
        RecyclerView list = conversations(main, 2);

        // Report with a reason
        list.getChildAt(1).findViewById(R.id.conversation_more_button).performClick();
        pick(R.id.action_report);
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        assertNotNull(report);
        // The dialog's first EditText, in depth-first order, takes the reason.
        EditText reason = listEdit(report.getWindow().getDecorView());
        reason.setText("Spam");
        ((AlertDialog) report).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only a report of kind conversation, for this conversation's id and with the typed
        // reason, passes.
        assertTrue(AppLauncher.idleUntil(() -> server.store().reports.stream().anyMatch(r ->
                "conversation".equals(r.kind) && r.targetId == conversation.id && "Spam".equals(r.reason)), 5000));

        // Delete: gone from the list and the user's conversations, still there for Ben
        list.getChildAt(1).findViewById(R.id.conversation_more_button).performClick();
        pick(R.id.action_remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After deletion only the premium hint row stays in the list, so the count falls from 2 to
        // 1.
        assertTrue(AppLauncher.idleUntil(() -> conversation.deletedBy.contains(me.getUser().getId())
                && list.getAdapter().getItemCount() == 1, 5000));
        // Through the app's client, the deleting user sees no conversations while the other user
        // still sees one, so deletion holds per user only.
        assertEquals(0, ((co.solsatra.endpoint.Objects.Conversations) new EndpointConnector()
                .getConversations(me.getToken(), 0, 25)).size());
        assertEquals(1, ((co.solsatra.endpoint.Objects.Conversations) new EndpointConnector()
                .getConversations(ben.getToken(), 0, 25)).size());
    }

    /** The chat's view model (its screen is not in the sources), over the app's repositories as Hilt builds them. */
    @Test
    public void aReportedMessageReachesTheServerWithItsReason() {
        Session me = AppLauncher.registerAndStoreSession("Eva", "eva@example.org", "secret12");
        Session ben = otherWritesFirst(me, "ben4@example.org", "Buy followers here");
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Every repository is constructed directly over one ApiClient and one AppRepository,
        // mirroring the constructor arguments the view model takes in the app.
        api.ApiClient client = api.ApiClient.getInstance();
        repository.AppRepository app = new repository.AppRepository(context, client);
        repository.UserRepository users = new repository.UserRepository(client, app);
        messages.UseCases useCases = new messages.UseCases(app, users, new repository.ProfileRepository(client, app, users),
                new repository.MessageRepository(client, app), client);
        MessagesViewModel chat = new MessagesViewModel(new MessagesViewModel.Mode.User(ben.getUser().getId()),
                useCases, app, y2.AnalyticsTracker.getInstance());
        // Nothing is called after construction, so the view model loads on its own; the first
        // state must hold the one message the other user wrote.
        assertTrue(AppLauncher.idleUntil(() -> chat.getUiState().getValue().getMessages().size() == 1, 5000));

        chat.report(chat.getUiState().getValue().getMessages().get(0), "Spam");
        // Read right after report(): the reported message is this test's newest, and reporting
        // adds no message to the Store's list.
        long messageId = lastMessage().id;
        assertTrue(AppLauncher.idleUntil(() -> server.store().reports.stream().anyMatch(r ->
                "message".equals(r.kind) && r.targetId == messageId && r.reporterId == me.getUser().getId()
                        && "Spam".equals(r.reason)), 5000));
    }

    private static EditText listEdit(View view) {
        // Depth-first search for the first EditText; null when the tree holds none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = listEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
