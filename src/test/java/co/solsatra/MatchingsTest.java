package co.solsatra;

import android.content.Intent;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.solsatra.application.MainApplication;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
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
}
