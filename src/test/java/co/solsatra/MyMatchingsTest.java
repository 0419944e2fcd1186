package co.solsatra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.match.ExtendedShowMatchActivity;
import co.solsatra.endpoint.objects.Session;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my-matchings tab lists invites, joined, liked and finished matchings; invites are accepted, rejected with a reason or hidden. */
@RunWith(RobolectricTestRunner.class)
public class MyMatchingsTest {

    /**
     * Milliseconds in one day, 24 * 60 * 60 * 1000 = 86,400,000. Matchings are dated whole days
     * from now, so future ones reach the upcoming pages and past ones the finished page.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Static because it is started in the class-level setup and shared by all tests, so data
     * written by one test stays in the store for later tests.
     */
    private static StandInServer server;
    /**
     * The server's store, fetched again before each test; tests write straight into its maps and
     * read the app's effects back from them.
     */
    private Store store;
    /**
     * Id of the user the app is signed in as.
     */
    private long me;
    /**
     * Id of a second user who creates the seeded matchings and sends the invites.
     */
    private long other;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppLauncher.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void twoUsers() {
        // The old session is cleared first, so the session stored below is the only one the
        // launched app finds.
        AppLauncher.clearSession();
        store = server.store();
        // The store outlives each test, so the nanoTime suffix keeps every registration email
        // unique across tests.
        String suffix = String.valueOf(System.nanoTime());
        // Registered through the connector without storing its session, so this user exists on the
        // server but the app never signs in as it.
        other = ((Session) new EndpointConnector().userRegister("Bert", "bert" + suffix + "@example.org", "secret12")).getUser().getId();
        // Registered last and stored as the session, so the launched app acts as this user.
        me = AppLauncher.registerAndStoreSession("Anna", "anna" + suffix + "@example.org", "secret12").getUser().getId();
    }

    /**
     * Builds a matching created by the other user with a fresh store id, at most 4 users and
     * category "other", and puts it in the store for the app's next load. The trailing ids become
     * its joined users; for example matching("group", "Climbing", now + 3 * DAY, other, me) gives
     * a matching both users have joined, which the joined page lists.
     */
    private Store.Matching matching(String type, String title, long dateTime, long... joined) {
        Store.Matching m = new Store.Matching();
        m.id = store.nextId();
        m.type = type;
        m.title = title;
        m.creatorId = other;
        m.dateTime = dateTime;
        // Callers override this where needed; the filter test sets it to 1 so that one joined user
        // makes the matching full.
        m.maxUsers = 4;
        m.color = "#3F51B5";
        m.category = "other";
        for (long id : joined) m.joined.add(id);
        store.matchings.put(m.id, m);
        return m;
    }

    /**
     * Adds an invite from the other user to the signed-in user for the matching, taking the
     * matching's type so single and group invites differ.
     */
    private Store.Invite inviteMe(Store.Matching m) {
        Store.Invite i = new Store.Invite();
        i.id = store.nextId();
        i.matchingId = m.id;
        i.userId = me;
        i.inviteUserId = other;
        i.type = m.type;
        i.timestamp = System.currentTimeMillis();
        store.invites.put(i.id, i);
        return i;
    }

    /**
     * Collects every text under the view through AppLauncher; rows are matched by an exact entry
     * of this list.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        AppLauncher.collectTexts(view, out);
        return out;
    }

    /** The row of the pager's current page that shows the title, scrolled into view; null when no row shows it. */
    private static View rowShowing(Activity activity, String title) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            View page = pager.getChildAt(p);
            // A ViewPager keeps neighbouring pages as children, so only the page whose left edge
            // equals the pager's scroll offset counts as visible; with current item 2 and pages of
            // width w, scrollX is 2w and only the page at left 2w is searched.
            if (page.getLeft() != pager.getScrollX()) continue;
            RecyclerView list = page.findViewById(R.id.match_feed_recycle_listview);
            // The invite, joined, liked and finished pages use the feed list id, the requests page
            // uses the plain recyclerView id; the fallback covers both.
            if (list == null) list = page.findViewById(R.id.recyclerView);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // A RecyclerView binds holders only for positions in view, so each position is
                // scrolled to and the loop idles once before looking up its holder, which is null
                // while unbound.
                list.scrollToPosition(i);
                AppLauncher.idleUntil(() -> true, 0);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && texts(holder.itemView).contains(title)) return holder.itemView;
            }
        }
        return null;
    }

    /** The position of the row that shows the title in its list. */
    private static int positionOf(Activity activity, String title) {
        View row = rowShowing(activity, title);
        // Asks the row's parent list for the row's adapter position; NO_POSITION when no row shows
        // the title.
        return row == null ? RecyclerView.NO_POSITION : ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
    }

    /** Whether both rows show (a reload between two looks can take one away for a moment) and the first stands above the second. */
    private static boolean above(Activity activity, String first, String second) {
        int a = positionOf(activity, first), b = positionOf(activity, second);
        // Both positions must exist before comparing: if the first row is missing, a = -1 and b =
        // 1 would otherwise pass as -1 < 1. Positions 0 and 1 give true, 1 and 0 give false.
        return a != RecyclerView.NO_POSITION && b != RecyclerView.NO_POSITION && a < b;
    }

    /** Opens the row's menu and clicks the item in the popup list that the window manager shows. */
    private static void chooseFromMenuOf(View row, int itemId) throws Exception {
        // Taps the row's more button; the idle lets the popup window attach before its root is
        // looked up.
        AppLauncher.tap(row.findViewById(R.id.button_more));
        AppLauncher.idleUntil(() -> true, 0);
        // Reads the list of root views held by the platform's window manager through reflection;
        // the last root is the one most recently added, which is the popup opened by the tap.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(windows);
        ListView list = findList((View) roots.get(roots.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares the MenuItem id, not the label, and clicks every position whose id matches,
            // passing that id as the row id.
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) list.performItemClick(list, i, itemId);
        }
        AppLauncher.idleUntil(() -> true, 0);
    }

    /**
     * Builds a join request: the requester is both userId and inviteUserId and the type is
     * "request". Used for requests to the signed-in user's matching and for the user's own request
     * to another matching.
     */
    private Store.Invite request(Store.Matching m, long userId) {
        Store.Invite i = new Store.Invite();
        i.id = store.nextId();
        i.matchingId = m.id;
        i.userId = userId;
        i.inviteUserId = userId;
        i.type = "request";
        i.timestamp = System.currentTimeMillis();
        store.invites.put(i.id, i);
        return i;
    }

    /** The row of the requests page that shows the text; null when none does. */
    private static View requestRow(Activity activity, String text) {
        // Looked up from the whole activity; returning null while the page or its adapter is not
        // there yet lets idleUntil keep polling instead of failing.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        if (list == null || list.getAdapter() == null) return null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppLauncher.idleUntil(() -> true, 0);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) return holder.itemView;
        }
        return null;
    }

    /** Opens the request's options and picks one of them (user, matching, accept, reject). */
    private static void chooseOption(Activity activity, String row, int option) {
        // Index 2 accepts and 3 rejects a request to the user's own matching, as the tests below
        // use them.
        requestRow(activity, row).findViewById(R.id.request_options).performClick();
        AppLauncher.idleUntil(() -> true, 0);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The list child at that index is passed as the clicked view, so the options list must
        // have laid out its rows, which the idle above allows.
        options.performItemClick(options.getChildAt(option), option, option);
        AppLauncher.idleUntil(() -> true, 0);
    }

    /**
     * Depth-first, pre-order search that returns the view itself when it is of the type, else the
     * first match among its descendants, else null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The same depth-first search, fixed to ListView, used to find the popup's item list.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theTabListsInvitesJoinedLikedAndFinishedAndAnswersInvites() throws Exception {
        // Two invites, one single and one group, dated one and two days ahead, both shown on the
        // invites page.
        Store.Invite single = inviteMe(matching("single", "Coffee for two", System.currentTimeMillis() + DAY, other));
        Store.Invite group = inviteMe(matching("group", "Board games", System.currentTimeMillis() + 2 * DAY, other));
        Store.Matching cinema = matching("group", "Cinema", System.currentTimeMillis() + 2 * DAY, other);
        // This invite is answered from the matching's detail screen further down.
        Store.Invite accepted = inviteMe(cinema);
        // Already joined by the signed-in user, so it belongs on the joined page.
        Store.Matching climbing = matching("group", "Climbing", System.currentTimeMillis() + 3 * DAY, other, me);
        // Joined but three days past, so it appears on the finished page and not on the joined
        // page.
        matching("group", "Old picnic", System.currentTimeMillis() - 3 * DAY, other, me);
        // Liked but not joined, so only the liked page lists it.
        store.user(me).likedMatchings.add(matching("group", "Jazz night", System.currentTimeMillis() + 4 * DAY, other).id);
        // Gives the signed-in user a profile picture in the store and links it through the user's
        // picture ids.
        Store.Picture picture = new Store.Picture();
        picture.id = store.nextId();
        picture.ownerId = me;
        picture.kind = "profile";
        store.pictures.put(picture.id, picture);
        store.user(me).pictureIds.add(picture.id);

        Activity main = AppLauncher.launch(3000);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation_view);
        navigation.setSelectedItemId(R.id.navigation_my_matchings);
        // Both invite rows must be on screen before their menus are opened.
        assertTrue(AppLauncher.idleUntil(() -> rowShowing(main, "Coffee for two") != null && rowShowing(main, "Board games") != null, 5000));

        // The rejected row slides out, then the list reloads; the hide below waits for that reload, as a user sees it.
        co.solsatra.adapter.MyMatchingRecyclerAdapter invites = (co.solsatra.adapter.MyMatchingRecyclerAdapter) ((RecyclerView) rowShowing(main, "Board games").getParent()).getAdapter();
        // Keeps the exact item object of the group invite; after the reject the list reloads with
        // new objects, so the wait below checks by identity that no position holds it any more.
        Object loaded = invites.getItem(positionOf(main, "Board games"));
        chooseFromMenuOf(rowShowing(main, "Coffee for two"), R.id.matching_invite_reject);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Picks the sick reason, which the server is expected to store as "sick".
        reasons.findViewById(R.id.reason_sick).performClick();
        assertTrue(AppLauncher.idleUntil(() -> "rejected".equals(single.status), 5000));
        assertEquals("sick", single.reason);
        assertTrue(AppLauncher.idleUntil(() -> rowShowing(main, "Coffee for two") == null
                && java.util.stream.IntStream.range(0, invites.getItemCount()).noneMatch(i -> invites.getItem(i) == loaded), 5000));

        chooseFromMenuOf(rowShowing(main, "Board games"), R.id.matching_invite_hide_reason);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(AppLauncher.idleUntil(() -> group.hidden, 5000));
        assertTrue(AppLauncher.idleUntil(() -> rowShowing(main, "Board games") == null, 5000));

        // Accepting: the invite opens its matching, which is joined there.
        rowShowing(main, "Cinema").findViewById(R.id.card_view).performClick();
        // Robolectric records the started intent instead of opening the screen, so the detail
        // activity is built from that intent by hand.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ExtendedShowMatchActivity.class.getName(), detail.getComponent().getClassName());
        Activity show = Robolectric.buildActivity(ExtendedShowMatchActivity.class, detail).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> show.findViewById(R.id.extended_show_match_map_join_button) != null, 5000));
        // Reloads the signed-in user and waits until the app holds it before the join button is
        // tapped.
        MainApplication.reloadUser(null);
        assertTrue(AppLauncher.idleUntil(() -> MainApplication.getUser_2() != null, 5000));
        // The last dialog is remembered so the wait can tell when a new confirm dialog appears.
        Dialog before = ShadowDialog.getLatestDialog();
        show.findViewById(R.id.extended_show_match_map_join_button).performClick();
        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppLauncher.idleUntil(() -> "accepted".equals(accepted.status), 5000));
        assertTrue(cinema.joined.contains(me));

        ViewPager pager = main.findViewById(R.id.view_pager);
        // Pages: 1 joined, 2 liked, 3 finished, 4 requests. Without smooth scrolling scrollX jumps
        // at once, which the visible-page check in rowShowing relies on.
        pager.setCurrentItem(1, false);
        assertTrue(AppLauncher.idleUntil(() -> rowShowing(main, "Climbing") != null, 5000));
        assertTrue(rowShowing(main, "Old picnic") == null);
        rowShowing(main, "Climbing").performClick();
        Intent joined = shadowOf(main).getNextStartedActivity();
        assertEquals(ExtendedShowMatchActivity.class.getName(), joined.getComponent().getClassName());
        // The joined row opens the detail screen with the matching's id as the matchId extra; 0 is
        // returned when the extra is absent.
        assertEquals(climbing.id, joined.getLongExtra("matchId", 0));
        pager.setCurrentItem(2, false);
        assertTrue(AppLauncher.idleUntil(() -> rowShowing(main, "Jazz night") != null, 5000));
        pager.setCurrentItem(3, false);
        assertTrue(AppLauncher.idleUntil(() -> rowShowing(main, "Old picnic") != null, 5000));

        // A finished matching hidden from its menu, once confirmed, is hidden and leaves the page.
        chooseFromMenuOf(rowShowing(main, "Old picnic"), R.id.matching_hide);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppLauncher.idleUntil(() -> rowShowing(main, "Old picnic") == null, 5000));
        // The finished matching's reference was not kept, so it is found in the store by title and
        // checked against the user's hidden matchings.
        assertTrue(store.matchings.values().stream().anyMatch(m -> "Old picnic".equals(m.title) && store.user(me).hiddenMatchings.contains(m.id)));
    }

    /**
     * 92 characters long, above the 80 needed to enable the confirm button.
     */
    private static final String REASON = "Sorry, I am away that week, visiting my family in the mountains, so I cannot come this time.";

    @Test
    public void hidingAnInviteWithAReasonTellsItsSender() throws Exception {
        Store.Invite group = inviteMe(matching("group", "Board games", System.currentTimeMillis() + DAY, other));
        // Gender and birthday are set on the signed-in user and direct_chat is set to "1" in the
        // sender's settings before hiding.
        store.user(me).gender = "female";
        store.user(me).birthday = 631152000000L;
        store.user(other).settings.put("direct_chat", "1");

        Activity main = AppLauncher.launch(3000);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_my_matchings);
        assertTrue(AppLauncher.idleUntil(() -> rowShowing(main, "Board games") != null, 5000));
        chooseFromMenuOf(rowShowing(main, "Board games"), R.id.matching_invite_hide_reason);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The button is enabled from 80 characters on.
        ((TextView) dialog.findViewById(R.id.hide_match_with_reason_reason)).setText(REASON);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppLauncher.idleUntil(() -> group.hidden, 5000));
        // The newest message is the last in the store's list; it must go from the signed-in user
        // to the invite's sender with the typed reason as text.
        Store.Message sent = store.messages.get(store.messages.size() - 1);
        assertEquals(me, sent.fromId);
        assertEquals(other, sent.toUserId);
        assertEquals(REASON, sent.text);
    }

    /** The invites page loads its invites in one order and unfiltered: it offers neither sort nor filter, the joined page offers its sort. */
    @Test
    public void theInvitesPageOffersNoSortOrFilterItCannotTake() {
        Activity main = AppLauncher.launch(3000);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_my_matchings);
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(R.id.view_pager) != null, 5000));
        // The toolbar is taken from the pager's parent, the tab's own host, not searched across
        // the whole activity.
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) ((View) main.findViewById(R.id.view_pager).getParent()).findViewById(R.id.toolbar)).getMenu();
        // On the invites page both the sort and the filter item must be hidden.
        assertFalse(menu.findItem(R.id.action_sort_by).isVisible() || menu.findItem(R.id.action_filter).isVisible());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The menu updates after the page change, so this polls until sort becomes visible on the
        // joined page.
        assertTrue(AppLauncher.idleUntil(() -> menu.findItem(R.id.action_sort_by).isVisible(), 5000));
    }

    @Test
    public void requestsToJoinAreAcceptedRejectedAndCancelled() throws Exception {
        // A third user, registered on the server only, whose request is rejected with a reason.
        long carl = ((Session) new EndpointConnector().userRegister("Carl", "carl" + System.nanoTime() + "@example.org", "secret12")).getUser().getId();
        Store.Matching mine = matching("group", "Picnic", System.currentTimeMillis() + DAY, me);
        // The signed-in user becomes creator of this closed matching, so the requests to it are
        // ones the user answers.
        mine.creatorId = me;
        mine.closed = true;
        Store.Invite bert = request(mine, other);
        Store.Invite carls = request(mine, carl);
        Store.Invite doras = request(mine, ((Session) new EndpointConnector().userRegister("Dora", "dora" + System.nanoTime() + "@example.org", "secret12")).getUser().getId());
        // The signed-in user's own request to a matching of the other user, which can only be
        // withdrawn.
        Store.Invite sent = request(matching("group", "Dinner", System.currentTimeMillis() + DAY, other), me);

        Activity main = AppLauncher.launch(3000);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_my_matchings);
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(R.id.view_pager) != null, 5000));
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(4, false);
        assertTrue(AppLauncher.idleUntil(() -> requestRow(main, "Bert asks to join Picnic.") != null, 5000));

        chooseOption(main, "Bert asks to join Picnic.", 2);
        assertTrue(AppLauncher.idleUntil(() -> "accepted".equals(bert.status), 5000));
        assertTrue(mine.joined.contains(other));
        assertTrue(AppLauncher.idleUntil(() -> requestRow(main, "Bert asks to join Picnic.") == null, 5000));
        // Closes the dialog still left open after accepting, before the next row's options are
        // opened.
        ShadowDialog.getLatestDialog().dismiss();

        chooseOption(main, "Carl asks to join Picnic.", 3);
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reject dialog's text field is found by its class rather than by an id.
        find(reason.getWindow().getDecorView(), EditText.class).setText("The group is full");
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppLauncher.idleUntil(() -> "rejected".equals(carls.status), 5000));
        assertEquals("The group is full", carls.reason);
        assertTrue(!mine.joined.contains(carl));

        // The own request's options withdraw nothing until the user picks withdraw
        requestRow(main, "Anna asks to join Dinner.").findViewById(R.id.request_options).performClick();
        // Idles a full second with a condition that never holds, so any premature withdraw would
        // have time to reach the server before the status is checked.
        AppLauncher.idleUntil(() -> false, 1000);
        assertEquals("open", sent.status);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Option 2 of the user's own request withdraws it.
        options.performItemClick(options.getChildAt(2), 2, 2);
        assertTrue(AppLauncher.idleUntil(() -> "cancelled".equals(sent.status), 5000));
        assertTrue(AppLauncher.idleUntil(() -> requestRow(main, "Anna asks to join Dinner.") == null, 5000));

        // Turning the phone while the reason is asked makes the screen anew: the question closes, the request stays open
        chooseOption(main, "Dora asks to join Picnic.", 3);
        // Recreating the activity stands for a configuration change such as rotation while the
        // reason dialog is open.
        main.recreate();
        AppLauncher.idleUntil(() -> false, 1000);
        // No dialog may still show after recreation, and the request keeps its open status.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
        assertEquals("open", doras.status);
    }

    @Test
    public void joinedLikedAndFinishedMatchingsAreSortedByTheChosenOrder() {
        long carl = ((Session) new EndpointConnector().userRegister("Carl", "carl" + System.nanoTime() + "@example.org", "secret12")).getUser().getId();
        // Each page gets one pair: joined Cinema (2 days ahead, 2 joined) and Climbing (3 days, 3
        // joined); liked Quiz (1 day, none joined) and Jazz night (4 days, 1 joined); finished Old
        // picnic (3 days ago, 2 joined) and Older hike (5 days ago, 3 joined). The test checks
        // only that order 2 swaps each pair's default order.
        matching("group", "Cinema", System.currentTimeMillis() + 2 * DAY, other, me);
        matching("group", "Climbing", System.currentTimeMillis() + 3 * DAY, other, me, carl);
        store.user(me).likedMatchings.add(matching("group", "Jazz night", System.currentTimeMillis() + 4 * DAY, other, carl).id);
        store.user(me).likedMatchings.add(matching("group", "Quiz", System.currentTimeMillis() + DAY, other).id);
        matching("group", "Old picnic", System.currentTimeMillis() - 3 * DAY, other, me);
        matching("group", "Older hike", System.currentTimeMillis() - 5 * DAY, other, me, carl);

        Activity main = AppLauncher.launch(3000);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_my_matchings);
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(R.id.view_pager) != null, 5000));
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false);
        assertTrue(AppLauncher.idleUntil(() -> rowShowing(main, "Cinema") != null && rowShowing(main, "Climbing") != null, 5000));
        assertTrue(AppLauncher.idleUntil(() -> above(main, "Cinema", "Climbing"), 5000));
        chooseOrder(main, 2);
        assertTrue(AppLauncher.idleUntil(() -> above(main, "Climbing", "Cinema"), 5000));

        pager.setCurrentItem(2, false);
        assertTrue(AppLauncher.idleUntil(() -> rowShowing(main, "Quiz") != null && rowShowing(main, "Jazz night") != null, 5000));
        assertTrue(AppLauncher.idleUntil(() -> above(main, "Quiz", "Jazz night"), 5000));
        chooseOrder(main, 2);
        assertTrue(AppLauncher.idleUntil(() -> above(main, "Jazz night", "Quiz"), 5000));

        pager.setCurrentItem(3, false);
        assertTrue(AppLauncher.idleUntil(() -> rowShowing(main, "Old picnic") != null && rowShowing(main, "Older hike") != null, 5000));
        assertTrue(AppLauncher.idleUntil(() -> above(main, "Old picnic", "Older hike"), 5000));
        chooseOrder(main, 2);
        assertTrue(AppLauncher.idleUntil(() -> above(main, "Older hike", "Old picnic"), 5000));
    }

    @Test
    public void theFiltersOfLikedAndFinishedMatchingsNarrowTheirPages() {
        // The filter test runs with the signed-in user at premium level 1.
        store.setPremiumLevel(me, 1);
        Store.Matching games = matching("group", "Board games", System.currentTimeMillis() + DAY, other);
        Store.Matching full = matching("group", "Full tennis", System.currentTimeMillis() + 2 * DAY, other);
        // The single joined user, the creator, fills a limit of 1, so hiding full matchings drops
        // this row.
        full.maxUsers = 1;
        store.user(me).likedMatchings.add(games.id);
        store.user(me).likedMatchings.add(full.id);
        matching("group", "Old picnic", System.currentTimeMillis() - 3 * DAY, other, me);
        // Only this finished matching has category culture, so the Culture filter keeps it and
        // drops the other.
        matching("group", "Old concert", System.currentTimeMillis() - 4 * DAY, other, me).category = "culture";

        Activity main = AppLauncher.launch(3000);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_my_matchings);
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(R.id.view_pager) != null, 5000));
        // Finished page: Culture keeps the concert and drops the picnic; then liked page: hiding
        // full matchings keeps the board games and drops the tennis.
        filterPage(main, 3, "Old concert", "Old picnic", "Culture");
        filterPage(main, 2, "Board games", "Full tennis", "Hide full matchings");

        // The liked page's filter asks for a day with the date picker.
        View host = (View) main.findViewById(R.id.view_pager).getParent();
        ((androidx.appcompat.widget.Toolbar) host.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_filter, 0);
        // Waits until the filter screen's date button exists, taps it, then checks that the date
        // picker fragment was added under its tag.
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(R.id.buttonDate) != null, 5000));
        AppLauncher.tap(main.findViewById(R.id.buttonDate));
        assertTrue(AppLauncher.idleUntil(() -> ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("DatePickerDialog") != null, 5000));
    }

    /** Opens the page's filter screen from the tab's toolbar, ticks the option, applies it and sees the page without the dropped row. */
    private static void filterPage(Activity main, int page, String kept, String dropped, String option) {
        // The toolbar's filter opens the filter of the chosen tab: the tab follows the page first.
        View host = (View) main.findViewById(R.id.view_pager).getParent();
        com.google.android.material.tabs.TabLayout tabs = host.findViewById(R.id.tab_layout);
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(page, false);
        // The filter screen must open only after the tab follows the page and both rows are
        // visible unfiltered.
        assertTrue(AppLauncher.idleUntil(() -> tabs.getSelectedTabPosition() == page
                && rowShowing(main, kept) != null && rowShowing(main, dropped) != null, 5000));
        ((androidx.appcompat.widget.Toolbar) host.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_filter, 0);
        View decor = main.getWindow().getDecorView();
        // Waits until the filter screen shows the option text and its apply action.
        assertTrue(AppLauncher.idleUntil(() -> withText(decor, option) != null && main.findViewById(R.id.action_apply) != null, 5000));
        withText(decor, option).performClick();
        main.findViewById(R.id.action_apply).performClick();
        // the filter screen has closed, so the next page's filter opens a screen of its own
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(R.id.action_apply) == null && main.findViewById(R.id.view_pager) != null
                && rowShowing(main, kept) != null && rowShowing(main, dropped) == null, 5000));
    }

    private static View withText(View view, String text) {
        // contentEquals compares the shown CharSequence by content, so styled text matches too;
        // only an exact match counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Picks the order from the sort dialog that the tab's sort menu shows for the current page. */
    private static void chooseOrder(Activity main, int order) {
        View host = (View) main.findViewById(R.id.view_pager).getParent();
        ((androidx.appcompat.widget.Toolbar) host.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sort_by, 0);
        // One idle lets the sort dialog show before its list is read.
        AppLauncher.idleUntil(() -> true, 0);
        ListView orders = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Orders are chosen by index in the dialog's list; the child view at that index is passed
        // as the clicked view.
        orders.performItemClick(orders.getChildAt(order), order, order);
    }
}
