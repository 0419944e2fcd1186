/*
 * Robolectric tests for the app's nearby, discover and matching screens, run against one
 * in-process server that all tests of the class share. Each test writes users, matchings, invites
 * and pictures straight into the server's store and launches the main screen. It then drives
 * views, menus and dialogs, and polls with AppLauncher.idleUntil until the list rows or the store
 * show the expected state. The tests act as the user registered last, whose session the app then
 * uses. The static field seen carries the last answered dialog from one helper call to the next.
 * Some tests delete or remove their matchings so that later tests' lists stay short.
 */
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
import co.solsatra.settings.SettingsMatchSortingActivity;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby tab lists the matchings near the user; sort and filters change the list. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that every row of a short list is laid out.
@Config(qualifiers = "w360dp-h1600dp")
public class MatchingsTest {

    /**
     * Created once for the whole class, so matchings, users and settings written by one test stay
     * in the store for the tests after it.
     */
    static StandInServer server;

    /**
     * Runs once, before any test, so every test can write into server.store() from its first line.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // AppLauncher starts the server and hands it back; the helpers below reach its store
        // through this field.
        server = AppLauncher.startServer();
    }

    /**
     * Runs once, after the last test of the class.
     */
    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test starts with no stored session, so the session the app launches with is the one
     * stored by that test's last registration.
     */
    @Before
    public void forgetSession() {
        AppLauncher.clearSession();
    }

    /** A group matching of the creator, days ahead, with the given places and joined users. */
    static Store.Matching matching(long creatorId, String title, String category, int days, int maxUsers, Long... joined) {
        // The matching is written straight into the store, so the app sees it on its next load
        // without any request.
        Store store = server.store();
        Store.Matching m = new Store.Matching();
        // The id comes from the store's own counter, as do the ids of invites and pictures below.
        m.id = store.nextId();
        m.creatorId = creatorId;
        m.title = title;
        m.category = category;
        // Due that many days from now, in milliseconds: days 3 gives now + 259,200,000. The 24L
        // makes the product long; in int arithmetic days 25 would give 2,160,000,000, past the int
        // limit, and the 30 to 40 days used below would overflow.
        m.dateTime = System.currentTimeMillis() + days * 24L * 3600 * 1000;
        // The creation time is earlier by one millisecond for each day ahead; the premium-waiting
        // test overwrites it with the current time.
        m.timestamp = System.currentTimeMillis() - days;
        m.maxUsers = maxUsers;
        // Every matching takes the first color the store offers.
        m.color = store.colors.get(0);
        // The creator counts among the joined users, so maxUsers 2 with one more joined user is
        // full: Bowling night joins ben and cleo, 2 of 2.
        m.joined.add(creatorId);
        for (Long id : joined) m.joined.add(id);
        // Keyed by its id; tests later remove it by that id or by creator to take it out of the
        // lists again.
        store.matchings.put(m.id, m);
        return m;
    }

    /** The user invited to the group matching by the inviter. */
    static void invite(Store.Matching m, long userId, long inviterId) {
        // The invite gets its own id from the same store counter as matchings.
        Store.Invite invite = new Store.Invite();
        invite.id = server.store().nextId();
        invite.matchingId = m.id;
        invite.userId = userId;
        invite.inviteUserId = inviterId;
        // "group" marks an invite by another user; the closed-matching test looks for a "request"
        // invite instead, which the app creates when joining a closed matching.
        invite.type = "group";
        server.store().invites.put(invite.id, invite);
    }

    /** The screen of the tab the main screen shows. */
    static Fragment tab(FragmentActivity main) {
        // The main activity's navigation host holds the tab screens as child fragments.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        // The primary navigation fragment is the screen of the current destination; it can be null
        // or viewless while a switch is under way, which rows checks.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Returns the texts of the current tab's recycler_view, or an empty list while the tab or its
     * view is not there yet, so polls can call it from the first instant.
     */
    static List<String> rows(FragmentActivity main) {
        // Advances the clock by a frame, so that the list lays out its new rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<String> texts = new ArrayList<>();
        Fragment tab = tab(main);
        // Tests compare positions in this list to check sort order, so the texts are read in the
        // order the rows come in the view tree.
        if (tab != null && tab.getView() != null) AppLauncher.collectTexts(tab.requireView().findViewById(R.id.recycler_view), texts);
        return texts;
    }

    /**
     * indexOf gives -1 for a title that is absent, which would compare as coming first.
     */
    static int row(List<String> texts, String title) {
        return texts.indexOf(title);
    }

    @Test
    public void nearbyTabListsSortsAndFiltersMatchings() {
        // Ben creates both matchings and Cleo and Dan join them; none of them is the acting user.
        long ben = AppLauncher.registerAndStoreSession("Ben", "ben-nearby@example.org", "secret12").getUser().getId();
        long cleo = AppLauncher.registerAndStoreSession("Cleo", "cleo-nearby@example.org", "secret12").getUser().getId();
        long dan = AppLauncher.registerAndStoreSession("Dan", "dan-nearby@example.org", "secret12").getUser().getId();
        // 2 of 2 places taken and 3 days ahead: first by date, last by participants, and removed
        // once full matchings are hidden.
        matching(ben, "Bowling night", "other", 3, 2, cleo);
        // 3 of 6 places taken and 5 days ahead: after Bowling night by date, before it by
        // participants, and kept when full ones are hidden.
        matching(ben, "Coffee walk", "food_drink", 5, 6, cleo, dan);
        // Anna registers last, so the app launches with her session and she sees both matchings of
        // another user.
        AppLauncher.registerAndStoreSession("Anna", "anna-nearby@example.org", "secret12");

        // The main screen is launched for the stored session; the cast gives access to its
        // fragment manager.
        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        // Polls for up to 5000 ms until the second matching's row is laid out.
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Coffee walk"), 5000));
        List<String> byDate = rows(main);
        assertTrue(row(byDate, "Bowling night") < row(byDate, "Coffee walk"));

        // Back from another tab, and from the search screen, the list shows what was loaded.
        com.google.android.material.bottomnavigation.BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation_view);
        navigation.setSelectedItemId(R.id.navigation_chats);
        // A predicate that never holds, so the call serves as a plain wait of 200 ms for the tab
        // switch to settle; the same call appears after each menu or chip action below.
        AppLauncher.idleUntil(() -> false, 200);
        navigation.setSelectedItemId(R.id.navigation_nearby_matchings);
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Coffee walk"), 5000));
        ((Toolbar) tab(main).requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // The search action replaces the nearby screen with the search fragment in the same host.
        assertTrue(AppLauncher.idleUntil(() -> tab(main) instanceof co.solsatra.matchfilter.MatchingSearchFragment, 3000));
        // Back pops the search screen, and the rows must show again without a reload by the test.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Coffee walk"), 5000));

        // Sort by participants: the one with more joined users comes first.
        Toolbar toolbar = tab(main).requireView().findViewById(R.id.toolbar);
        // Opens the sort dialog; the wait that follows lets the dialog fragment be added.
        toolbar.getMenu().performIdentifierAction(R.id.action_sort_by, 0);
        AppLauncher.idleUntil(() -> false, 200);
        // Found by the tag string the app shows the dialog with, which must match character for
        // character.
        DialogFragment sort = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MatchingSortDialog ");
        ((androidx.appcompat.app.AlertDialog) sort.getDialog()).getListView().performItemClick(null, 3, 3);
        // Waits until Bowling night is listed again and Coffee walk, with 3 joined users against
        // 2, precedes it.
        assertTrue(AppLauncher.idleUntil(() -> {
            List<String> t = rows(main);
            return t.contains("Bowling night") && row(t, "Coffee walk") < row(t, "Bowling night");
        }, 5000));

        // Hide full matchings in the all-filters dialog: the full one leaves the list.
        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        AppLauncher.idleUntil(() -> false, 200);
        // The all-filters dialog is looked up by its fragment tag, as the sort dialog was.
        DialogFragment filters = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AllFiltersFullscreenDialog");
        // The switch and the apply action both live in the dialog fragment's own view.
        View view = filters.requireView();
        ((SwitchCompat) view.findViewById(R.id.hide_full_switch)).setChecked(true);
        ((Toolbar) view.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_apply, 0);
        // Waits until the full Bowling night has gone while the non-full Coffee walk stays.
        assertTrue(AppLauncher.idleUntil(() -> {
            List<String> t = rows(main);
            return t.contains("Coffee walk") && !t.contains("Bowling night");
        }, 5000));
    }

    /** The default sort a user saves in the settings orders the nearby tab. */
    @Test
    public void aSavedDefaultSortOrdersTheNearbyTab() {
        // Gil creates both matchings; Hal and Jon join them.
        long gil = AppLauncher.registerAndStoreSession("Gil", "gil-nearby@example.org", "secret12").getUser().getId();
        long hal = AppLauncher.registerAndStoreSession("Hal", "hal-nearby@example.org", "secret12").getUser().getId();
        long jon = AppLauncher.registerAndStoreSession("Jon", "jon-nearby@example.org", "secret12").getUser().getId();
        // 30 days ahead with 2 joined users: first by date.
        Store.Matching chess = matching(gil, "Chess club", "other", 30, 6, hal);
        // 31 days ahead with 3 joined users: first only when sorted by participants, so its lead
        // proves the saved sort and not the date order.
        Store.Matching picnic = matching(gil, "Picnic", "food_drink", 31, 6, hal, jon);
        AppLauncher.registerAndStoreSession("Ivy", "ivy-nearby@example.org", "secret12");
        // The store's user object is held, so the poll below reads its settings map as the app
        // saves it.
        Store.User ivy = server.store().userByEmail("ivy-nearby@example.org");

        // The settings screen is built and set up on its own, without the main screen.
        SettingsMatchSortingActivity sorting = Robolectric.buildActivity(SettingsMatchSortingActivity.class).setup().get();
        // Clicking the joined-users option sends the choice to the server, where it lands under
        // "matching_sort_by".
        sorting.findViewById(R.id.matches_filter_sort_by_joined_users).performClick();
        // Waits until the server holds "joined_users" for Ivy before the main screen loads its
        // first list.
        assertTrue(AppLauncher.idleUntil(() -> "joined_users".equals(ivy.settings.get("matching_sort_by")), 5000));

        // Launched only after the setting is saved, so the first load of the nearby tab uses it.
        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Chess club") && rows(main).contains("Picnic"), 5000));
        List<String> byJoined = rows(main);
        // Picnic, with more joined users, comes first though it is later by date.
        assertTrue(row(byJoined, "Picnic") < row(byJoined, "Chess club"));
        // The sort dialog ticks the order the list is in: participants.
        ((Toolbar) tab(main).requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sort_by, 0);
        AppLauncher.idleUntil(() -> false, 200);
        // The same tag as in the first test.
        DialogFragment sort = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MatchingSortDialog ");
        // Position 3 is the one the first test clicked to sort by participants.
        assertEquals(3, ((androidx.appcompat.app.AlertDialog) sort.getDialog()).getListView().getCheckedItemPosition());
        // Dismissed so no dialog stays open in the activity.
        sort.dismiss();
        // the other tests' nearby lists stay as they were
        chess.deleted = picnic.deleted = true;
    }

    /** Choosing categories is for premium users: a free user is offered premium, a premium one filters. */
    @Test
    public void categoryFilterIsForPremiumUsers() {
        // Eve creates a culture and a food-and-drink matching, so the category filter can drop one
        // of them.
        long eve = AppLauncher.registerAndStoreSession("Eve", "eve-nearby@example.org", "secret12").getUser().getId();
        matching(eve, "Museum tour", "culture", 2, 4);
        matching(eve, "Pizza evening", "food_drink", 4, 4);
        // Fred registers last and is the acting user, still without premium.
        long fred = AppLauncher.registerAndStoreSession("Fred", "fred-nearby@example.org", "secret12").getUser().getId();

        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Pizza evening"), 5000));
        Toolbar toolbar = tab(main).requireView().findViewById(R.id.toolbar);

        // Opens the all-filters dialog; the 200 ms wait after it lets the fragment be added.
        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        AppLauncher.idleUntil(() -> false, 200);
        View free = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AllFiltersFullscreenDialog")).requireView();
        free.findViewById(R.id.match_filter_category_culture_container).performClick();
        // A free user's category click starts the premium screen; Robolectric records the intent
        // instead of showing that screen.
        Intent offered = shadowOf(main).getNextStartedActivity();
        // The premium screen's class name proves the click offered premium instead of filtering.
        assertEquals(FullscreenPremiumActivity.class.getName(), offered.getComponent().getClassName());
        ((Toolbar) free.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_apply, 0);

        // Raises Fred's level in the store only; the app keeps its own copy of the user.
        server.store().setPremiumLevel(fred, 5);
        // Makes the app fetch the user again, so it learns the new premium level.
        MainApplication.reloadUser(null);
        // Waits until the app's user reports level 5; the result is not asserted, and the
        // assertion further down fails if the level never arrives.
        AppLauncher.idleUntil(() -> MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() == 5, 3000);
        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        AppLauncher.idleUntil(() -> false, 200);
        // A fresh dialog is opened and looked up again, since the first one was applied and
        // closed.
        View premium = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AllFiltersFullscreenDialog")).requireView();
        // After this tap and apply, culture matchings are left out: Museum tour goes while Pizza
        // evening stays.
        AppLauncher.tap(premium.findViewById(R.id.match_filter_category_culture_title));
        ((Toolbar) premium.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_apply, 0);
        assertTrue(AppLauncher.idleUntil(() -> {
            List<String> t = rows(main);
            return t.contains("Pizza evening") && !t.contains("Museum tour");
        }, 5000));
    }

    /** Makes the choice in the filter sheet the chip opened and applies it: the list keeps the one title and drops the other. */
    private static void narrows(FragmentActivity main, String tag, java.util.function.Consumer<View> choose, String kept, String dropped) {
        // The sheet the chip opened is looked up by its fragment tag.
        View sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
        // The caller's action makes the choice inside the sheet's view.
        choose.accept(sheet);
        // Applying closes the sheet and reloads the list with the filter.
        sheet.findViewById(R.id.button_apply).performClick();
        // Waits until the list keeps the one title and has dropped the other.
        assertTrue(AppLauncher.idleUntil(() -> {
            List<String> t = rows(main);
            return t.contains(kept) && !t.contains(dropped);
        }, 5000));
    }

    /**
     * Clicks the chip on the main screen, then waits 200 ms for the filter sheet it opens to be
     * added.
     */
    private static void tap(FragmentActivity main, int chip) {
        main.findViewById(chip).performClick();
        AppLauncher.idleUntil(() -> false, 200);
    }

    /** The chips above the nearby list open their filters; each narrows the list, and all filters' reset brings it back. */
    @Test
    public void nearbyChipsOpenTheirFiltersAndEachNarrowsTheList() {
        // The store is held for the birthdays, the premium level and the cleanup at the end.
        Store store = server.store();
        long ina = AppLauncher.registerAndStoreSession("Ina", "ina-chips@example.org", "secret12").getUser().getId();
        long otto = AppLauncher.registerAndStoreSession("Otto", "otto-chips@example.org", "secret12").getUser().getId();
        // Gives the two creators birthdays far apart, Ina's after the epoch and Otto's before it;
        // the 18 to 50 age range later keeps Ina's matchings and drops Otto's walk.
        store.user(ina).birthday = 631152000000L;
        store.user(otto).birthday = -631152000000L;
        // One reading of the clock, used for the quiz's due time below.
        long now = System.currentTimeMillis();
        // The start of tomorrow in the device's zone; at 23:50 the quiz gets min(600000, 300000),
        // so five minutes ahead and still today, otherwise ten minutes ahead.
        long midnight = java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // soon, and still today near midnight, so that today's date filter keeps it
        matching(ina, "Quiz soon", "other", 0, 4).dateTime = now + Math.min(10 * 60 * 1000, (midnight - now) / 2);
        // 2 of 2 places with Ina and Otto: the one the hide-full chip removes.
        matching(ina, "Full bowling", "other", 1, 2, otto);
        // 9 days ahead, so the weekly type filter removes it.
        matching(ina, "Late concert", "other", 9, 4);
        // Otto's matching, removed by the age range.
        matching(otto, "Otto's walk", "other", 1, 4);
        // The only food-and-drink matching, removed when that category is clicked off.
        matching(ina, "Pizza evening", "food_drink", 1, 4);
        // One day ahead: it survives every filter until the date filter keeps only today.
        matching(ina, "Morning run", "other", 1, 4);
        // Jo registers last as the acting user and gets premium level 5, since category choice is
        // for premium users.
        store.setPremiumLevel(AppLauncher.registerAndStoreSession("Jo", "jo-chips@example.org", "secret12").getUser().getId(), 5);

        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        // Reloads the app's user so it holds the premium level set in the store before launch.
        MainApplication.reloadUser(null);
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Morning run") && rows(main).contains("Full bowling")
                && MainApplication.getUser_2() != null, 5000));

        // The hide-full chip filters at once, without opening a sheet.
        main.findViewById(R.id.chip_hide_full_meetings).performClick();
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Morning run") && !rows(main).contains("Full bowling"), 5000));
        // The filters add up: each step asserts on a title still left after the steps before it.
        tap(main, R.id.chip_type);
        narrows(main, "MatchingFilterTypeDialog", v -> v.findViewById(R.id.match_filter_type_weekly_button).performClick(), "Morning run", "Late concert");
        tap(main, R.id.chip_age);
        narrows(main, "MatchingFilterAgeDialog", v -> ((com.google.android.material.slider.RangeSlider) v.findViewById(R.id.filter_age_range_slider)).setValues(18f, 50f),
                "Morning run", "Otto's walk");
        tap(main, R.id.chip_categories);
        narrows(main, "MatchingFilterCategoriesDialog", v -> v.findViewById(R.id.match_filter_category_food_drink_container).performClick(), "Morning run", "Pizza evening");
        tap(main, R.id.chip_exact_date);
        // Choosing a specific date opens a date picker over the date sheet.
        narrows(main, "MatchingFilterDateDialog", v -> {
            v.findViewById(R.id.match_filter_date_specific_button).performClick();
            AppLauncher.idleUntil(() -> false, 200);
            // The picker is found by its own tag and confirmed as it opens; the result keeps Quiz
            // soon, due today, and drops Morning run, due tomorrow.
            View picker = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DatePickerDialog")).requireView();
            picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        }, "Quiz soon", "Morning run");

        // Opens the all-filters dialog, whose reset clears the filters set by every chip above.
        tap(main, R.id.chip_all_filters);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MatchingFilterAllFiltersDialogFragment")).requireView().findViewById(R.id.filter_reset_button).performClick();
        // Full bowling and Late concert are back, so the hide-full and type filters were both
        // reset.
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Full bowling") && rows(main).contains("Late concert"), 5000));
        // The reset also unticks the hide-full chip.
        assertFalse(((android.widget.Checkable) main.findViewById(R.id.chip_hide_full_meetings)).isChecked());
        // The list shows its first 15: later tests find theirs without these.
        store.matchings.values().removeIf(m -> m.creatorId == ina || m.creatorId == otto);
    }

    /** The chips show with the nearby tab only, the explore filter button with the discover tab, where it opens the user filter; none covers the search screen. */
    @Test
    public void chipsAndFilterButtonShowOnlyWithTheirTab() {
        // Kim is the only user this test needs; no matchings are created.
        AppLauncher.registerAndStoreSession("Kim", "kim-chips@example.org", "secret12");
        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        com.google.android.material.bottomnavigation.BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation_view);
        // Both views belong to the main activity, not to a tab, so the references stay valid
        // across tab switches.
        View chips = main.findViewById(R.id.container_filter_chips), explore = main.findViewById(R.id.main_explore_filter_fab);
        // isShown also checks the view's ancestors, so a hidden container counts as not shown.
        assertTrue(chips.isShown());
        assertFalse(explore.isShown());

        navigation.setSelectedItemId(R.id.navigation_discover);
        AppLauncher.idleUntil(() -> false, 200);
        assertFalse(chips.isShown());
        assertTrue(explore.isShown());
        // The explore button starts the premium user-filter screen; the intent is checked, not
        // run.
        explore.performClick();
        assertEquals(co.solsatra.premium.PremiumUserExploreFilterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The visitors and likes pages hide the tab's filter, and the button with it.
        com.google.android.material.tabs.TabLayout pages = tab(main).requireView().findViewById(R.id.tab_layout);
        // The second page of the discover tab is one that hides the filter.
        pages.getTabAt(1).select();
        AppLauncher.idleUntil(() -> false, 200);
        assertFalse(explore.isShown());
        // Another tab shows the top bar again, with the nearby chips.
        navigation.setSelectedItemId(R.id.navigation_nearby_matchings);
        AppLauncher.idleUntil(() -> false, 200);
        assertTrue(chips.isShown());
        navigation.setSelectedItemId(R.id.navigation_discover);
        // Returning to discover builds its view again, so the wait lasts until the new view
        // exists.
        AppLauncher.idleUntil(() -> tab(main) != null && tab(main).getView() != null, 3000);
        // The page tabs are looked up again in the new view; the earlier reference belongs to the
        // old one.
        pages = tab(main).requireView().findViewById(R.id.tab_layout);
        pages.getTabAt(0).select();
        AppLauncher.idleUntil(() -> false, 200);
        assertTrue(explore.isShown());

        // None of the other three tabs shows the chips or the explore button.
        for (int other : new int[]{R.id.navigation_my_matchings, R.id.navigation_chats, R.id.navigation_profile}) {
            navigation.setSelectedItemId(other);
            AppLauncher.idleUntil(() -> false, 200);
            assertFalse(chips.isShown() || explore.isShown());
        }

        navigation.setSelectedItemId(R.id.navigation_nearby_matchings);
        // Waits for the nearby screen's view before reaching its toolbar.
        AppLauncher.idleUntil(() -> tab(main) != null && tab(main).getView() != null, 3000);
        ((Toolbar) tab(main).requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // A plain 300 ms wait for the search screen to replace the list.
        AppLauncher.idleUntil(() -> false, 300);
        // The search screen hides the chips, the explore button and the create button alike.
        assertFalse(chips.isShown() || explore.isShown() || main.findViewById(R.id.main_create_match_fab).isShown());
        assertTrue(main.findViewById(R.id.edittext_search).isShown());
    }

    /** Gives the user a profile picture (joining asks for one). */
    static long withPicture(long userId) {
        // The picture exists only in the store; the app learns of it from the user's picture ids.
        Store store = server.store();
        Store.Picture picture = new Store.Picture();
        picture.id = store.nextId();
        picture.ownerId = userId;
        // "profile" marks it as the user's profile picture.
        picture.kind = "profile";
        store.pictures.put(picture.id, picture);
        // Linking the picture to the user makes joining skip its picture request.
        store.user(userId).pictureIds.add(picture.id);
        // Returns the id it was given, so the call can wrap a registration inline.
        return userId;
    }

    /** Opens the matching's row of the nearby tab and follows it to the matching's screen, loaded. */
    static Activity openFromNearbyTab(String title) {
        // Each call launches a new main screen, so a test can open several matchings one after
        // another.
        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        // Reloads the app's user, and the poll below waits until it is loaded.
        MainApplication.reloadUser(null);
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains(title) && MainApplication.getUser_2() != null, 5000));
        // The row is the parent of the TextView whose text is exactly the title.
        View row = (View) find(tab(main).requireView().findViewById(R.id.recycler_view), title).getParent();
        row.performClick();
        // Robolectric records the started intent rather than opening the screen, so the test
        // builds the screen from it.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ExtendedShowMatchActivity.class.getName(), detail.getComponent().getClassName());
        // The matching's screen is built from the same intent the row sent, so it carries the
        // row's extras.
        Activity show = Robolectric.buildActivity(ExtendedShowMatchActivity.class, detail).setup().get();
        // Waits until the screen has laid out its join button, the sign that it has loaded.
        assertTrue(AppLauncher.idleUntil(() -> joinButton(show) != null, 5000));
        return show;
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the given one, or
     * null if no view matches.
     */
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

    /**
     * Advances the main looper by 20 ms first, so a layout that is due can run before the lookup;
     * null while the button is not there yet.
     */
    static View joinButton(Activity show) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return show.findViewById(R.id.extended_show_match_map_join_button);
    }

    /** The dialog shown last before the current action (one an earlier action left open is not answered). */
    static android.app.Dialog seen;

    /** Clicks the view, then answers the dialog it opens with its positive button. */
    static void clickAndConfirm(View view) {
        // Notes the newest dialog before the click, so confirm waits for one opened after it.
        seen = ShadowAlertDialog.getLatestDialog();
        view.performClick();
        confirm();
    }

    /** Answers the dialog on screen with its positive button. */
    static void confirm() {
        // Waits for a dialog that is newer than the noted one and is showing.
        assertTrue(AppLauncher.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog() != seen
                && ShadowAlertDialog.getLatestDialog().isShowing(), 5000));
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        // Marks the answered dialog, so the next wait needs a newer one.
        seen = dialog;
        // The app shows both AndroidX and platform alert dialogs; each class has its own
        // getButton, hence the two casts.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click to its listener through the main looper.
        AppLauncher.idleUntil(() -> true, 0);
    }

    /** A matching of the nearby tab opens; joining, liking and leaving it reach the stand-in. */
    @Test
    public void matchingOpensAndIsJoinedLikedAndLeft() {
        // Gus creates the matching and invites Ida; neither is the acting user.
        long gus = AppLauncher.registerAndStoreSession("Gus", "gus-detail@example.org", "secret12").getUser().getId();
        Store.Matching m = matching(gus, "Board games", "other", 2, 4);
        // A long description, so that the screen scrolls down to the invited users.
        m.description = "Bring a game.\n".repeat(60);
        long ida = AppLauncher.registerAndStoreSession("Ida", "ida-detail@example.org", "secret12").getUser().getId();
        invite(m, ida, gus);
        // Hana registers last and gets a picture, so joining goes ahead without asking for one.
        long hana = withPicture(AppLauncher.registerAndStoreSession("Hana", "hana-detail@example.org", "secret12").getUser().getId());

        // Opens the matching through its row in the nearby tab.
        Activity show = openFromNearbyTab("Board games");
        // The join button asks for confirmation, and its positive button sends the join.
        clickAndConfirm(joinButton(show));
        // The store's joined users now include Hana.
        assertTrue(AppLauncher.idleUntil(() -> m.joined.contains(hana), 5000));
        // Joining answers with a dialog, which is closed before the next action.
        closeAnswer();

        // Likes are kept per user in the matching's likes map.
        shadowOf(show).clickMenuItem(R.id.action_like_match);
        assertTrue(AppLauncher.idleUntil(() -> m.likes.containsKey(hana), 5000));

        // Scrolling down lists the invited users; an invited user's star likes that user, a second tap unlikes them.
        View list = show.findViewById(R.id.extended_show_match_recycler_list);
        // Scrolls 500 pixels on each poll until the invited users' action button has been laid
        // out.
        assertTrue(AppLauncher.idleUntil(() -> { list.scrollBy(0, 500); return show.findViewById(R.id.button_user_action) != null; }, 5000));
        AppLauncher.tap(show.findViewById(R.id.button_user_action));
        // The star likes the invited user Ida, so Hana's likes in the store gain Ida.
        assertTrue(AppLauncher.idleUntil(() -> server.store().user(hana).likes.containsKey(ida), 5000));
        // A second tap on the same button removes that like again.
        AppLauncher.tap(show.findViewById(R.id.button_user_action));
        assertTrue(AppLauncher.idleUntil(() -> !server.store().user(hana).likes.containsKey(ida), 5000));

        // Noted before the menu action, since clickAndConfirm only works for views.
        seen = ShadowAlertDialog.getLatestDialog();
        shadowOf(show).clickMenuItem(R.id.action_leave_match);
        confirm();
        // Leaving removes Hana from the joined users.
        assertTrue(AppLauncher.idleUntil(() -> !m.joined.contains(hana), 5000));
    }

    /** A full matching offers no join, and its close button leaves it; a closed one is requested, not joined; a new one waits for free users. */
    @Test
    public void fullMatchingIsNotJoinedClosedOneIsRequestedAndANewOneWaits() {
        long ivo = AppLauncher.registerAndStoreSession("Ivo", "ivo-rules@example.org", "secret12").getUser().getId();
        long jan = AppLauncher.registerAndStoreSession("Jan", "jan-rules@example.org", "secret12").getUser().getId();
        // Ivo and Jan fill both places of Full table.
        Store.Matching full = matching(ivo, "Full table", "other", 2, 2, jan);
        Store.Matching closed = matching(ivo, "Closed circle", "other", 3, 4);
        // A closed matching takes requests instead of joins.
        closed.closed = true;
        // Kim registers last with a picture and is the acting user.
        long kim = withPicture(AppLauncher.registerAndStoreSession("Kim", "kim-rules@example.org", "secret12").getUser().getId());

        Activity show = openFromNearbyTab("Full table");
        // A full matching leaves no visible join button.
        assertFalse(joinButton(show).getVisibility() == View.VISIBLE);
        assertFalse(full.joined.contains(kim));
        // The close button leaves it.
        AppLauncher.tap(show.findViewById(R.id.extended_show_match_close_button));
        // The close button finishes the matching's screen.
        assertTrue(show.isFinishing());

        Activity other = openFromNearbyTab("Closed circle");
        // Confirming the join on a closed matching sends a request.
        clickAndConfirm(joinButton(other));
        // The request appears as an invite of type "request" from Kim for that matching.
        assertTrue(AppLauncher.idleUntil(() -> server.store().invites.values().stream()
                .anyMatch(i -> i.matchingId == closed.id && i.userId == kim && "request".equals(i.type)), 5000));
        // A request does not make Kim a joined user.
        assertFalse(closed.joined.contains(kim));
        // Closes the dialog the request answered with.
        closeAnswer();

        // Within the premium early access of a new matching, a free user is offered premium instead of joining.
        server.store().waitingPeriodMillis = 3600_000L;
        Store.Matching fresh = matching(ivo, "Fresh start", "other", 4, 4);
        // Created just now, so the matching is still inside that hour.
        fresh.timestamp = System.currentTimeMillis();
        Activity waiting = openFromNearbyTab("Fresh start");
        clickAndConfirm(joinButton(waiting));
        // The join click starts the premium screen instead of joining.
        Intent offered = shadowOf(waiting).getNextStartedActivity();
        assertEquals(FullscreenPremiumActivity.class.getName(), offered.getComponent().getClassName());
        assertFalse(fresh.joined.contains(kim));
        // Back to no waiting period, so later tests' new matchings can be joined directly.
        server.store().waitingPeriodMillis = 0;
    }

    /** The joined and the invited users of a matching are listed on their own screen. */
    @Test
    public void joinedAndInvitedUsersAreListed() {
        // Rita creates, Sam joins, Tom is invited, so the list holds two joined users and one
        // invited.
        long rita = AppLauncher.registerAndStoreSession("Rita", "rita-all@example.org", "secret12").getUser().getId();
        long sam = AppLauncher.registerAndStoreSession("Sam", "sam-all@example.org", "secret12").getUser().getId();
        long tom = AppLauncher.registerAndStoreSession("Tom", "tom-all@example.org", "secret12").getUser().getId();
        Store.Matching m = matching(rita, "Quiz night", "other", 2, 6, sam);
        invite(m, tom, rita);

        // Launches the main screen first; the activity it returns is not used further.
        AppLauncher.launch(3000);
        // The list screen takes the matching's id under the extra "matchId".
        Intent all = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), co.solsatra.match.ShowAllJoinedInvitedUsersActivity.class).putExtra("matchId", m.id);
        Activity show = Robolectric.buildActivity(co.solsatra.match.ShowAllJoinedInvitedUsersActivity.class, all).setup().get();
        android.widget.ListView list = show.findViewById(R.id.show_all_joined_invited_users_user_list);
        // Two joined users and one invited make three entries.
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getCount() == 3, 5000));
        List<String> names = new ArrayList<>();
        // The adapter's items are the endpoint's user objects, read by name in list order.
        for (int i = 0; i < 3; i++) names.add(((co.solsatra.endpoint.Objects.User) list.getAdapter().getItem(i)).getName());
        // Creator first, then the other joined user, then the invited user.
        assertEquals(List.of("Rita", "Sam", "Tom"), names);
    }

    /** The joined users screen shows a failed load with its retry, which loads them once the matching is found again. */
    @Test
    public void joinedUsersScreenShowsAFailedLoadAndRetriesIt() {
        long ada = AppLauncher.registerAndStoreSession("Ada", "ada-joined@example.org", "secret12").getUser().getId();
        // Created only for its id and creator; it is removed at once.
        Store.Matching m = matching(ada, "Chess evening", "other", 2, 4);
        // The matching is missing when the screen first loads, so that load fails.
        server.store().matchings.remove(m.id);

        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        android.os.Bundle args = new android.os.Bundle();
        args.putLong("matchingId", m.id);
        ((androidx.navigation.fragment.NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main))
                .getNavController().navigate(R.id.joined_users, args);
        // Waits for the screen's error view after the failed load.
        assertTrue(AppLauncher.idleUntil(() -> tab(main).getView() != null && tab(main).requireView().findViewById(R.id.error_view).getVisibility() == View.VISIBLE, 5000));

        // Puts the matching back, so the retry finds it.
        server.store().matchings.put(m.id, m);
        android.view.ViewGroup error = tab(main).requireView().findViewById(R.id.error_view);
        // The error view's second child is clicked as the retry.
        error.getChildAt(1).performClick();
        // The retry lists one joined user, the creator Ada.
        assertTrue(AppLauncher.idleUntil(() -> rows(main).size() == 1 && rows(main).get(0).startsWith("Ada"), 5000));
        // The error view hides once the users load.
        assertEquals(View.GONE, error.getVisibility());
    }

    /**
     * A matching's likes list, opened as the main graph registers it, shows who liked the
     * matching, the newest like first.
     */
    @Test
    public void matchingLikesListShowsWhoLikedIt() {
        long ugo = AppLauncher.registerAndStoreSession("Ugo", "ugo-likes@example.org", "secret12").getUser().getId();
        long vik = AppLauncher.registerAndStoreSession("Vik", "vik-likes@example.org", "secret12").getUser().getId();
        long wes = AppLauncher.registerAndStoreSession("Wes", "wes-likes@example.org", "secret12").getUser().getId();
        // 40 days ahead, so it sorts after the nearby matchings of other tests.
        Store.Matching m = matching(ugo, "Book swap", "other", 40, 4);
        // Each like maps a user to a value; Vik's 1 is the lower of the two.
        m.likes.put(vik, 1L);
        m.likes.put(wes, 2L);
        // Wes registers last and is the acting user, set to premium level 5 in the store before
        // launch.
        server.store().user(wes).premiumLevel = 5;

        // The screen is reached by navigating the main graph, not by a tap on a list.
        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        android.os.Bundle args = new android.os.Bundle();
        args.putLong("matchingId", m.id);
        ((androidx.navigation.fragment.NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main))
                .getNavController().navigate(R.id.matching_likes, args);
        // Two rows, one for each like.
        assertTrue(AppLauncher.idleUntil(() -> rows(main).size() == 2, 5000));
        // Wes, whose like value 2 is the higher, comes first.
        assertTrue(rows(main).get(0).startsWith("Wes") && rows(main).get(1).startsWith("Vik"));
    }

    /** Below premium level 5 a matching's visitors show without their names, under the premium banner. */
    @Test
    public void matchingVisitorsHideNamesBelowPremiumLevelFive() {
        // Xia creates the matching and is its only visitor.
        long xia = AppLauncher.registerAndStoreSession("Xia", "xia-visitors@example.org", "secret12").getUser().getId();
        // Yan registers last and is the acting user, below premium level 5.
        AppLauncher.registerAndStoreSession("Yan", "yan-visitors@example.org", "secret12");
        Store.Matching m = matching(xia, "Pottery class", "other", 40, 4);
        // The views map records Xia as a visitor.
        m.views.put(xia, 1L);

        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        android.os.Bundle args = new android.os.Bundle();
        args.putLong("matchingId", m.id);
        ((androidx.navigation.fragment.NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main))
                .getNavController().navigate(R.id.matching_visitors, args);
        // Two rows: the premium banner and the one visitor.
        assertTrue(AppLauncher.idleUntil(() -> rows(main).size() == 2, 5000));
        // The banner comes first in the list.
        assertEquals(main.getString(R.string.matching_user_visitors_premium_info_text), rows(main).get(0));
        // The visitor's row does not show the name.
        assertFalse(rows(main).get(1).contains("Xia"));
    }

    /** Clicks the item of the popup menu that the window manager shows last (a dialog may show above it). */
    static void choosePopupItem(int itemId) throws Exception {
        // Lets queued main-looper work run, so the popup window is showing before it is looked
        // for.
        AppLauncher.idleUntil(() -> true, 0);
        // Robolectric runs the platform's window manager; its mViews field lists the root view of
        // each window.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(windows);
        android.widget.ListView list = null;
        // Searches from the last added root back to the first and stops at the first list whose
        // first item is a menu item, passing over a dialog's list.
        for (int r = roots.size() - 1; r >= 0 && list == null; r--) {
            list = findList((View) roots.get(r));
            if (list != null && !(list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) instanceof android.view.MenuItem)) list = null;
        }
        // Clicks each item whose id matches, passing the id as the row id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) list.performItemClick(list, i, itemId);
        }
        // Lets the click's handlers run before the caller asserts.
        AppLauncher.idleUntil(() -> true, 0);
    }

    /**
     * Depth-first search returning the first ListView in the tree, or null.
     */
    static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the dialog that the answer to an action shows, and closes it before the next action. */
    static void closeAnswer() {
        // Waits for a showing dialog newer than the one last answered.
        assertTrue(AppLauncher.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != seen && ShadowAlertDialog.getLatestDialog().isShowing(), 5000));
        seen = ShadowAlertDialog.getLatestDialog();
        // Dismissed, so it covers nothing the next action needs.
        seen.dismiss();
    }

    /** Types the text into the field of the dialog that opens and answers it with its positive button. */
    static void answer(int fieldId, String text) {
        // Waits until a new showing dialog holds the field.
        assertTrue(AppLauncher.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != seen && ShadowAlertDialog.getLatestDialog().isShowing()
                && ShadowAlertDialog.getLatestDialog().findViewById(fieldId) != null, 5000));
        ((android.widget.EditText) ShadowAlertDialog.getLatestDialog().findViewById(fieldId)).setText(text);
        // Answers with the positive button and marks the dialog as seen.
        confirm();
    }

    /**
     * On an agreed one-to-one matching: navigate and export hand out their intents; come later,
     * sick, report and share reach the stand-in or the share sheet; leaving it takes a reason.
     */
    @Test
    // A phone's screen, on which every button of the matching screen is to be tapped.
    @Config(qualifiers = "w360dp-h640dp")
    public void acceptedMatchingIsNavigatedExportedReportedAndLeftWithAReason() throws Exception {
        // Pia creates, and Quinn is the acting user who joined the two-place matching.
        long pia = AppLauncher.registerAndStoreSession("Pia", "pia-single@example.org", "secret12").getUser().getId();
        long quinn = AppLauncher.registerAndStoreSession("Quinn", "quinn-single@example.org", "secret12").getUser().getId();
        Store.Matching m = matching(pia, "Dinner for two", "food_drink", 2, 2, quinn);
        // "single" makes it a one-to-one matching.
        m.type = "single";
        // The matching takes the first place in the store, so it has a place to navigate to.
        m.placeId = server.store().places.keySet().iterator().next();
        // A package record with only its name set is installed in Robolectric's package manager
        // before the screen is built.
        android.content.pm.PackageInfo maps = new android.content.pm.PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        maps.applicationInfo = new android.content.pm.ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);

        AppLauncher.launch(3000);
        // The app's user must be loaded before the matching's screen is built.
        MainApplication.reloadUser(null);
        assertTrue(AppLauncher.idleUntil(() -> MainApplication.getUser_2() != null, 5000));
        // Opened directly by id, without the nearby list.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ExtendedShowMatchActivity.class)
                .putExtra(ExtendedShowMatchActivity.EXTRA_MATCH_ID, m.id);
        Activity show = Robolectric.buildActivity(ExtendedShowMatchActivity.class, open).setup().get();
        // Waits until the screen has loaded.
        assertTrue(AppLauncher.idleUntil(() -> joinButton(show) != null, 5000));

        // After its confirmation, the action button starts a view intent with a geo: address.
        clickAndConfirm(show.findViewById(R.id.extended_show_match_action_button));
        Intent navigate = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        assertTrue(navigate.getData().toString().startsWith("geo:"));

        // Export starts an edit intent carrying calendar extras.
        clickAndConfirm(show.findViewById(R.id.extended_show_match_export_match_button));
        Intent calendar = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("Dinner for two", calendar.getStringExtra(android.provider.CalendarContract.Events.TITLE));
        // The event starts at the matching's due time.
        assertEquals(m.dateTime, calendar.getLongExtra(android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        // Come later, tapped, reaches the stand-in, and the app confirms it.
        seen = ShadowAlertDialog.getLatestDialog();
        // The tap opens a confirmation, answered by the next line.
        AppLauncher.tap(show.findViewById(R.id.extended_show_match_come_later_button));
        confirm();
        // Waits for the app's answering dialog and a "late" info in the store; each info is an
        // array of matching id, user id, kind and reason, compared as strings.
        assertTrue(AppLauncher.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != seen
                && server.store().matchingInfos.stream().anyMatch(i -> i[0].equals("" + m.id) && i[1].equals("" + quinn) && "late".equals(i[2])), 5000));
        // The sick button opens a dialog with a reason field.
        AppLauncher.tap(show.findViewById(R.id.extended_show_match_sick_button));
        answer(R.id.sick_reason, "Caught a cold");
        // The sick info carries the typed reason in its fourth slot.
        assertTrue(AppLauncher.idleUntil(() -> server.store().matchingInfos.stream()
                .anyMatch(i -> i[0].equals("" + m.id) && i[1].equals("" + quinn) && "sick".equals(i[2]) && "Caught a cold".equals(i[3])), 5000));
        // Closes the dialog that answered the sick report.
        closeAnswer();

        // The more button opens a popup menu, whose items choosePopupItem clicks.
        show.findViewById(R.id.extended_show_match_more_button).performClick();
        choosePopupItem(R.id.action_share_match);
        Intent share = shadowOf(show).getNextStartedActivity();
        // Share hands the app's share intent to a chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        // Noted before the report, so answer waits for the report dialog.
        seen = ShadowAlertDialog.getLatestDialog();
        show.findViewById(R.id.extended_show_match_more_button).performClick();
        choosePopupItem(R.id.action_report);
        answer(R.id.matching_report_reason, "Spam");
        // The report names its kind, the matching's id and the reason.
        assertTrue(AppLauncher.idleUntil(() -> server.store().reports.stream()
                .anyMatch(r -> "matching".equals(r.kind) && r.targetId == m.id && "Spam".equals(r.reason)), 5000));
        // Closes the dialog that answered the report.
        closeAnswer();

        // An agreed matching is not left silently: the reason dialog asks why, and the reason reaches the stand-in.
        seen = ShadowAlertDialog.getLatestDialog();
        // Leaving goes through the same popup menu.
        show.findViewById(R.id.extended_show_match_more_button).performClick();
        choosePopupItem(R.id.action_leave_match);
        // The leave dialog takes the reason in its own field.
        answer(R.id.user_leave_match_reason, "Plans changed");
        // Quinn is out of the joined users and the screen closes.
        assertTrue(AppLauncher.idleUntil(() -> !m.joined.contains(quinn) && show.isFinishing(), 5000));
        // The leave info records Quinn and the reason.
        assertTrue(server.store().matchingInfos.stream().anyMatch(i -> i[1].equals("" + quinn) && "leave".equals(i[2]) && "Plans changed".equals(i[3])));
    }

    /** The row of the rating list that shows the participant's name, with its check box. */
    static View ratingRow(android.widget.ListView users, String name) {
        // Only rows the list has laid out are its children, so a row off screen is not found.
        for (int i = 0; i < users.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            AppLauncher.collectTexts(users.getChildAt(i), texts);
            // A row matches when one of its texts begins with the name and a comma.
            if (texts.stream().anyMatch(t -> t.startsWith(name + ","))) return users.getChildAt(i);
        }
        // Null when no laid-out row matches.
        return null;
    }

    /** Taps the participant's row as a finger does, and tells whether the row is then ticked. */
    static boolean tapRatingRow(android.widget.ListView users, String name) {
        // Taps the row as a touch, not as a click call.
        AppLauncher.tap(ratingRow(users, name));
        // The list hands the click on once the row's pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The row is looked up again after the tap rather than kept from before it.
        return ((android.widget.CheckBox) ratingRow(users, name).findViewById(R.id.rating_match_check_box)).isChecked();
    }

    /**
     * A finished matching waiting for the user's rating opens the rating screen; stars are
     * sent for the participants left ticked (tapping a row unticks it, tapping again reticks it).
     */
    @Test
    public void finishedMatchingIsRated() {
        // Lea creates the matching, Nora joins, and Max registers last as the acting user.
        long lea = AppLauncher.registerAndStoreSession("Lea", "lea-rate@example.org", "secret12").getUser().getId();
        long nora = AppLauncher.registerAndStoreSession("Nora", "nora-rate@example.org", "secret12").getUser().getId();
        long max = AppLauncher.registerAndStoreSession("Max", "max-rate@example.org", "secret12").getUser().getId();
        Store.Matching m = matching(lea, "Past picnic", "outdoor", 3, 4, nora, max);
        // Due a day ago, so it waits for ratings.
        m.dateTime = System.currentTimeMillis() - 24L * 3600 * 1000;

        // The main screen is kept to read the intents it starts.
        Activity main = AppLauncher.launch(3000);
        // The main screen offers the rating a few seconds after its start.
        Intent[] next = new Intent[1];
        // Each poll advances the clock 500 ms and takes the next recorded intent, discarding any
        // other started activity, until the rating screen's intent appears.
        assertTrue(AppLauncher.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next[0] = shadowOf(main).getNextStartedActivity();
            return next[0] != null && RatingMatchActivity.class.getName().equals(next[0].getComponent().getClassName());
        }, 8000));
        // The intent carries the matching's id.
        assertEquals(m.id, next[0].getLongExtra(RatingMatchActivity.EXTRA_MATCH_ID, 0));
        Activity rating = Robolectric.buildActivity(RatingMatchActivity.class, next[0]).setup().get();
        // The participants are listed below the stars' header.
        android.widget.ListView users = rating.findViewById(R.id.rating_match_user_list);
        // Waits until the adapter holds four items.
        assertTrue(AppLauncher.idleUntil(() -> users.getAdapter().getCount() == 4, 5000));
        // Advances 20 ms so the rows are laid out before the taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Rows start ticked, so one tap unticks Nora.
        assertFalse(tapRatingRow(users, "Nora"));
        // Lea is unticked by a tap...
        assertFalse(tapRatingRow(users, "Lea"));
        // ...and ticked again by a second one.
        assertTrue(tapRatingRow(users, "Lea"));
        ((RatingBar) rating.findViewById(R.id.matching_rating_bar)).setRating(4);
        // Finish sends the stars for the ticked participants.
        shadowOf(rating).clickMenuItem(R.id.action_finish);
        // The matching's rating from Max is 4.
        assertTrue(AppLauncher.idleUntil(() -> Integer.valueOf(4).equals(m.ratings.get(max)), 5000));
        // The rated screen then asks Play for its in-app review (the review stand-in notes the screen).
        assertTrue(AppLauncher.idleUntil(() -> com.google.android.play.core.review.ReviewManagerFactory.launchedOn.contains(RatingMatchActivity.class.getName()), 5000));
        // The unticked participant is left out of the rating sent.
        assertEquals(java.util.Set.of(lea), server.store().user(max).ratingsGiven.keySet());
    }

    /** The search of the nearby tab finds matchings by title; no match shows the empty view. */
    @Test
    public void searchFindsMatchingsByTitle() {
        // Nia creates the matchings and Olli is the acting user.
        long nia = AppLauncher.registerAndStoreSession("Nia", "nia-search@example.org", "secret12").getUser().getId();
        matching(nia, "Yoga in the park", "outdoor", 2, 6);
        matching(nia, "Chess club", "other", 3, 6);
        AppLauncher.registerAndStoreSession("Olli", "olli-search@example.org", "secret12");

        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Chess club"), 5000));
        ((Toolbar) tab(main).requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // Waits for the search screen and its view.
        assertTrue(AppLauncher.idleUntil(() -> tab(main) instanceof co.solsatra.matchfilter.MatchingSearchFragment && tab(main).getView() != null, 3000));
        View search = tab(main).requireView();
        android.widget.EditText query = search.findViewById(R.id.edittext_search);

        query.setText("yoga");
        // Sends the field's editor action, as the keyboard's action key does, to start the search.
        query.onEditorAction(6);
        assertTrue(AppLauncher.idleUntil(() -> rows(main).contains("Yoga in the park"), 5000));
        // The search by title drops Chess club.
        assertFalse(rows(main).contains("Chess club"));

        query.setText("karaoke");
        query.onEditorAction(6);
        // A search with no match shows the no-result container.
        assertTrue(AppLauncher.idleUntil(() -> search.findViewById(R.id.search_matching_no_result_container).getVisibility() == View.VISIBLE, 5000));

        // A new search pages on past its first 25, though the searches before it reached their end.
        for (int i = 0; i < 30; i++) matching(nia, "Picnic " + i, "outdoor", 2, 6);
        // 30 new matchings share the title word picnic.
        query.setText("picnic");
        query.onEditorAction(6);
        androidx.recyclerview.widget.RecyclerView found = search.findViewById(R.id.recycler_view);
        // The first page brings in at least 25 rows.
        assertTrue(AppLauncher.idleUntil(() -> found.getAdapter().getItemCount() >= 25, 5000));
        // Scrolling to the 25th row asks for the next page.
        found.scrollToPosition(24);
        // The second page brings the total to exactly 30.
        assertTrue(AppLauncher.idleUntil(() -> found.getAdapter().getItemCount() == 30, 5000));
        // Removes all of Nia's matchings, the picnics among them.
        server.store().matchings.values().removeIf(m -> m.creatorId == nia);
    }
}
