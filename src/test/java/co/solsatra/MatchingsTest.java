package co.solsatra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RatingBar;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Config;

import co.solsatra.application.MainApplication;
import co.solsatra.match.ExtendedShowMatchActivity;
import co.solsatra.match.RatingMatchActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: the nearby tab lists the matchings near the user; sort and filters change the list. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that every row of a short list is laid out.
@Config(qualifiers = "w360dp-h1600dp")
public class MatchingsTest {

    static StandInServer server;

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
        AppLauncher.clearSession();
    }

    /** A group matching of the creator, days ahead, with the given places and joined users. */
    static Store.Matching matching(long creatorId, String title, String category, int days, int maxUsers, Long... joined) {
        Store store = server.store();
        Store.Matching m = new Store.Matching();
        m.id = store.nextId();
        m.creatorId = creatorId;
        m.title = title;
        m.category = category;
        m.dateTime = System.currentTimeMillis() + days * 24L * 3600 * 1000;
        m.timestamp = System.currentTimeMillis() - days;
        m.maxUsers = maxUsers;
        m.color = store.colors.get(0);
        m.joined.add(creatorId);
        for (Long id : joined) m.joined.add(id);
        store.matchings.put(m.id, m);
        return m;
    }

    /** The screen of the tab the main screen shows. */
    static Fragment tab(FragmentActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static List<String> rows(FragmentActivity main) {
        // Advances the clock by a frame, so that the list lays out its new rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<String> texts = new ArrayList<>();
        Fragment tab = tab(main);
        if (tab != null && tab.getView() != null) AppLauncher.collectTexts(tab.requireView().findViewById(R.id.recycler_view), texts);
        return texts;
    }

    static int row(List<String> texts, String title) {
        return texts.indexOf(title);
    }

    @Test
    public void nearbyTabListsSortsAndFiltersMatchings() {
        long ben = AppLauncher.registerAndStoreSession("Ben", "ben-nearby@example.org", "secret12").getUser().getId();
        long cleo = AppLauncher.registerAndStoreSession("Cleo", "cleo-nearby@example.org", "secret12").getUser().getId();
        long dan = AppLauncher.registerAndStoreSession("Dan", "dan-nearby@example.org", "secret12").getUser().getId();
        matching(ben, "Bowling night", "other", 3, 2, cleo);
        matching(ben, "Coffee walk", "food_drink", 5, 6, cleo, dan);
        AppLauncher.registerAndStoreSession("Anna", "anna-nearby@example.org", "secret12");

        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Coffee walk"), 5000));
        List<String> byDate = rows(main);
        assertTrue(row(byDate, "Bowling night") < row(byDate, "Coffee walk"));

        // Sort by participants: the one with more joined users comes first.
        Toolbar toolbar = tab(main).requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_sort_by, 0);
        AppLauncher.idleUntil(() -> false, 200);
        DialogFragment sort = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MatchingSortDialog ");
        ((androidx.appcompat.app.AlertDialog) sort.getDialog()).getListView().performItemClick(null, 3, 3);
        assertTrue(AppLauncher.idleUntil(() -> {
            List<String> t = rows(main);
            return t.contains("Bowling night") && row(t, "Coffee walk") < row(t, "Bowling night");
        }, 5000));

        // Hide full matchings in the all-filters dialog: the full one leaves the list.
        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        AppLauncher.idleUntil(() -> false, 200);
        DialogFragment filters = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AllFiltersFullscreenDialog");
        View view = filters.requireView();
        ((SwitchCompat) view.findViewById(R.id.hide_full_switch)).setChecked(true);
        ((Toolbar) view.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_apply, 0);
        assertTrue(AppLauncher.idleUntil(() -> {
            List<String> t = rows(main);
            return t.contains("Coffee walk") && !t.contains("Bowling night");
        }, 5000));
    }

    /** Choosing categories is for premium users: a free user is offered premium, a premium one filters. */
    @Test
    public void categoryFilterIsForPremiumUsers() {
        long eve = AppLauncher.registerAndStoreSession("Eve", "eve-nearby@example.org", "secret12").getUser().getId();
        matching(eve, "Museum tour", "culture", 2, 4);
        matching(eve, "Pizza evening", "food_drink", 4, 4);
        long fred = AppLauncher.registerAndStoreSession("Fred", "fred-nearby@example.org", "secret12").getUser().getId();

        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Pizza evening"), 5000));
        Toolbar toolbar = tab(main).requireView().findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        AppLauncher.idleUntil(() -> false, 200);
        View free = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AllFiltersFullscreenDialog")).requireView();
        free.findViewById(R.id.match_filter_category_culture_container).performClick();
        Intent offered = shadowOf(main).getNextStartedActivity();
        assertEquals(FullscreenPremiumActivity.class.getName(), offered.getComponent().getClassName());
        ((Toolbar) free.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_apply, 0);

        server.store().setPremiumLevel(fred, 5);
        MainApplication.reloadUser(null);
        AppLauncher.idleUntil(() -> MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() == 5, 3000);
        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        AppLauncher.idleUntil(() -> false, 200);
        View premium = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AllFiltersFullscreenDialog")).requireView();
        premium.findViewById(R.id.match_filter_category_culture_container).performClick();
        ((Toolbar) premium.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_apply, 0);
        assertTrue(AppLauncher.idleUntil(() -> {
            List<String> t = rows(main);
            return t.contains("Pizza evening") && !t.contains("Museum tour");
        }, 5000));
    }

    /** Gives the user a profile picture (joining asks for one). */
    static long withPicture(long userId) {
        Store store = server.store();
        Store.Picture picture = new Store.Picture();
        picture.id = store.nextId();
        picture.ownerId = userId;
        picture.kind = "profile";
        store.pictures.put(picture.id, picture);
        store.user(userId).pictureIds.add(picture.id);
        return userId;
    }

    /** Opens the matching's row of the nearby tab and follows it to the matching's screen, loaded. */
    static Activity openFromNearbyTab(String title) {
        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        MainApplication.reloadUser(null);
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains(title) && MainApplication.getUser_2() != null, 5000));
        View row = (View) find(tab(main).requireView().findViewById(R.id.recycler_view), title).getParent();
        row.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ExtendedShowMatchActivity.class.getName(), detail.getComponent().getClassName());
        Activity show = Robolectric.buildActivity(ExtendedShowMatchActivity.class, detail).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> joinButton(show) != null, 5000));
        return show;
    }

    static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View joinButton(Activity show) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return show.findViewById(R.id.extended_show_match_map_join_button);
    }

    /** Answers the dialog on screen with its positive button. */
    static void confirm() {
        assertTrue(AppLauncher.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing(), 5000));
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** J14: a matching of the nearby tab opens; joining, liking and leaving it reach the stand-in. */
    @Test
    public void matchingOpensAndIsJoinedLikedAndLeft() {
        long gus = AppLauncher.registerAndStoreSession("Gus", "gus-detail@example.org", "secret12").getUser().getId();
        Store.Matching m = matching(gus, "Board games", "other", 2, 4);
        long hana = withPicture(AppLauncher.registerAndStoreSession("Hana", "hana-detail@example.org", "secret12").getUser().getId());

        Activity show = openFromNearbyTab("Board games");
        joinButton(show).performClick();
        confirm();
        assertTrue(AppLauncher.idleUntil(() -> m.joined.contains(hana), 5000));

        shadowOf(show).clickMenuItem(R.id.action_like_match);
        assertTrue(AppLauncher.idleUntil(() -> m.likes.containsKey(hana), 5000));

        shadowOf(show).clickMenuItem(R.id.action_leave_match);
        confirm();
        assertTrue(AppLauncher.idleUntil(() -> !m.joined.contains(hana), 5000));
    }

    /** A full matching offers no join; a closed one is requested, not joined. */
    @Test
    public void fullMatchingIsNotJoinedAndClosedOneIsRequested() {
        long ivo = AppLauncher.registerAndStoreSession("Ivo", "ivo-rules@example.org", "secret12").getUser().getId();
        long jan = AppLauncher.registerAndStoreSession("Jan", "jan-rules@example.org", "secret12").getUser().getId();
        Store.Matching full = matching(ivo, "Full table", "other", 2, 2, jan);
        Store.Matching closed = matching(ivo, "Closed circle", "other", 3, 4);
        closed.closed = true;
        long kim = withPicture(AppLauncher.registerAndStoreSession("Kim", "kim-rules@example.org", "secret12").getUser().getId());

        Activity show = openFromNearbyTab("Full table");
        assertFalse(joinButton(show).getVisibility() == View.VISIBLE);
        assertFalse(full.joined.contains(kim));

        Activity other = openFromNearbyTab("Closed circle");
        joinButton(other).performClick();
        confirm();
        assertTrue(AppLauncher.idleUntil(() -> server.store().invites.values().stream()
                .anyMatch(i -> i.matchingId == closed.id && i.userId == kim && "request".equals(i.type)), 5000));
        assertFalse(closed.joined.contains(kim));
    }

    /** J19: a finished matching waiting for the user's rating opens the rating screen; stars are sent. */
    @Test
    public void finishedMatchingIsRated() {
        long lea = AppLauncher.registerAndStoreSession("Lea", "lea-rate@example.org", "secret12").getUser().getId();
        long max = AppLauncher.registerAndStoreSession("Max", "max-rate@example.org", "secret12").getUser().getId();
        Store.Matching m = matching(lea, "Past picnic", "outdoor", 3, 4, max);
        m.dateTime = System.currentTimeMillis() - 24L * 3600 * 1000;

        Activity main = AppLauncher.launch(3000);
        // The main screen offers the rating a few seconds after its start.
        Intent[] next = new Intent[1];
        assertTrue(AppLauncher.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next[0] = shadowOf(main).getNextStartedActivity();
            return next[0] != null && RatingMatchActivity.class.getName().equals(next[0].getComponent().getClassName());
        }, 8000));
        assertEquals(m.id, next[0].getLongExtra(RatingMatchActivity.EXTRA_MATCH_ID, 0));
        Activity rating = Robolectric.buildActivity(RatingMatchActivity.class, next[0]).setup().get();
        // The participants are listed below the stars' header.
        android.widget.ListView users = rating.findViewById(R.id.rating_match_user_list);
        assertTrue(AppLauncher.idleUntil(() -> users.getAdapter().getCount() == 3, 5000));
        ((RatingBar) rating.findViewById(R.id.matching_rating_bar)).setRating(4);
        shadowOf(rating).clickMenuItem(R.id.action_finish);
        assertTrue(AppLauncher.idleUntil(() -> Integer.valueOf(4).equals(m.ratings.get(max)), 5000));
    }

    /** J13: the search of the nearby tab finds matchings by title; no match shows the empty view. */
    @Test
    public void searchFindsMatchingsByTitle() {
        long nia = AppLauncher.registerAndStoreSession("Nia", "nia-search@example.org", "secret12").getUser().getId();
        matching(nia, "Yoga in the park", "outdoor", 2, 6);
        matching(nia, "Chess club", "other", 3, 6);
        AppLauncher.registerAndStoreSession("Olli", "olli-search@example.org", "secret12");

        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Chess club"), 5000));
        ((Toolbar) tab(main).requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        assertTrue(AppLauncher.idleUntil(() -> tab(main) instanceof co.solsatra.matchfilter.MatchingSearchFragment && tab(main).getView() != null, 3000));
        View search = tab(main).requireView();
        android.widget.EditText query = search.findViewById(R.id.edittext_search);

        query.setText("yoga");
        query.onEditorAction(6);
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Yoga in the park"), 5000));
        assertFalse(rows(main).contains("Chess club"));

        query.setText("karaoke");
        query.onEditorAction(6);
        assertTrue(AppLauncher.idleUntil(() -> search.findViewById(R.id.search_matching_no_result_container).getVisibility() == View.VISIBLE, 5000));
    }
}
