/*
 * Drives the app's user screens under Robolectric against one StandInServer shared by the whole
 * class. The tests seed its Store directly, tap through the real views and then check both the
 * screens and the store's records. other() adds users placed a given distance north of a fixed
 * point, and me() registers and signs in the user the app acts for at that point. The remaining
 * helpers open screens, search view trees and windows, and answer dialogs and popups. The store
 * outlives each test, so the @Before hook marks every earlier user deleted and resets static
 * refresh flags, and a class-wide counter keeps emails unique. The app's requests and UI updates
 * finish later, so nearly every check polls with AppLauncher.idleUntil for up to 5 seconds.
 */
package co.solsatra;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import co.solsatra.application.MainApplication;
import co.solsatra.cleanarch.feature.userDetail.presentation.UserDetailViewModel;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Repository;
import co.solsatra.endpoint.objects.Session;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover, profiles, visitors and likes, favourites, blocked users, from the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    /**
     * LAT/LNG is the point every user is placed from. accounts counts registrations over the whole
     * class, so a name reused by several tests still gets a fresh email while earlier users remain
     * in the store.
     */
    private static final double LAT = 52.52, LNG = 13.40;
    private static StandInServer server;
    private static int accounts;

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
        // The session left by the previous test is dropped, so each test signs in only the user
        // its me() call registers.
        AppLauncher.clearSession();
        // the users of earlier tests leave the lists
        for (Store.User u : server.store().users.values()) u.deleted = true;
        // and so do the reloads they asked of the discover screens (static flags)
        co.solsatra.fragments.main.discover.DiscoverFragment.setRefreshOnResume(false);
        co.solsatra.fragments.main.discover.DiscoverUsersFragment.setRefreshOnResume(false);
        co.solsatra.fragments.main.discover.DiscoverUsersFragment.setRefreshPremiumUserExploreWithRefreshLayoutFragment(false);
    }

    /** Another user of the stand-in, near or far, of the given gender and age. */
    private static Store.User other(String name, String gender, int age, double km) {
        // other() registers through a fresh EndpointConnector and stores no session, so the
        // signed-in user stays whoever me() registers. The counter is raised before use, so the
        // first call for Ada gets the number 1 in its address, and the lookup on the next line
        // rebuilds that same address.
        new EndpointConnector().userRegister(name, name.toLowerCase() + (++accounts) + "@example.org", "secret12");
        Store.User u = server.store().userByEmail(name.toLowerCase() + accounts + "@example.org");
        u.gender = gender;
        // The birthday is set half a year past the age. For 30 it goes back 30.5 × 365.25 days,
        // which puts it midway between two birthdays, so an age worked out from it reads 30 and
        // not 29 or 31.
        u.birthday = System.currentTimeMillis() - (long) ((age + 0.5) * 365.25 * 24 * 3600 * 1000);
        // About 111 km per degree of latitude, moving north only. For example, 0.5 km adds 0.0045°
        // and 40 km adds 0.36°, while the longitude stays the same.
        u.lat = LAT + km / 111.0;
        u.lng = LNG;
        return u;
    }

    /** Registers the signed-in user at the test's point and returns the stand-in's record. */
    private static Store.User me(String name) {
        // Unlike other(), this stores the session, so the app launched next acts as this user. The
        // store's record is then set to a man at the test point.
        Session session = AppLauncher.registerAndStoreSession(name, name.toLowerCase() + (++accounts) + "@example.org", "secret12");
        Store.User me = server.store().user(session.getUser().getId());
        me.gender = "male";
        me.birthday = 0L;
        me.lat = LAT;
        me.lng = LNG;
        Location location = new Location("test");
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        // The app's own location is set to the same point, so distances between the app and the
        // users are measured from where the users were placed.
        Repository.setLocation(RuntimeEnvironment.getApplication(), location);
        return me;
    }

    /** The discover filter and radius as the app stores them. */
    private static void storeFilter(String filterJson, int radiusKm) {
        // commit() writes at once, so the values are in place before the next launch reads them. A
        // null filter removes the stored filter, as putString with null does.
        RuntimeEnvironment.getApplication().getSharedPreferences("base_activity", Context.MODE_PRIVATE).edit()
                .putString("userExploreFilter", filterJson).putInt("selectedRadius", radiusKm).commit();
    }

    private static Activity openDiscover() {
        // The discover tab is selected through the bottom bar, as a tap on it would. The method
        // returns the main activity for later searches.
        Activity main = AppLauncher.launch(3000);
        assertTrue(main instanceof MainActivity);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_discover);
        return main;
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        // This gathers the texts of the activity's whole window. Tests check the result with
        // contains, so a name must match a shown text exactly.
        AppLauncher.collectTexts(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The shown list row (a card) that holds the given name. */
    private static View row(View view, int listId, String name) {
        // The search is depth first. Only when the RecyclerView with the given id is reached are
        // its direct children checked, and each child is one bound row. A row matches when any
        // text inside it equals the name. The method returns null when no shown row holds the
        // name, which tests poll on to wait for a row to appear or to vanish.
        if (view.getId() == listId && view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> t = new ArrayList<>();
                AppLauncher.collectTexts(list.getChildAt(i), t);
                if (t.contains(name)) return list.getChildAt(i);
            }
        }
        // Children are searched in order and the first match wins, so with two rows of the same
        // name the earlier one is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), listId, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void j20DiscoverListsNearbyUsersByFilterAndLikesAndUnlikesOne() {
        // Within the stored 10 km radius, Ada (0.5 km), Bob (2 km) and Bea (3 km) are listed, but
        // Fay at 40 km is not. The filter for women aged 25 to 40 set later then leaves only Ada,
        // since Bea is 50 and Bob is male.
        Store.User ada = other("Ada", "female", 30, 0.5);
        other("Bea", "female", 50, 3);
        other("Bob", "male", 30, 2);
        other("Fay", "female", 30, 40);
        Store.User me = me("Max");
        storeFilter(null, 10);

        Activity first = openDiscover();
        // Bob showing proves that this first list is limited by the radius alone, with no gender
        // filter yet.
        assertTrue(AppLauncher.idleUntil(() -> texts(first).contains("Bob"), 5000));
        androidx.appcompat.widget.Toolbar bar = toolbarWith(first.getWindow().getDecorView(), R.id.action_filter);
        // performIdentifierAction runs the filter item's action as a tap would, without opening
        // the menu.
        bar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        // The filter screen is built from the intent the discover screen started. Its values are
        // set directly on its views, and nothing else on it is tapped before discover is opened
        // again.
        Activity filter = next(first, "co.solsatra.premium.PremiumUserExploreFilterActivity");
        filter.findViewById(R.id.premium_user_explore_filter_gender_female_radiobutton).performClick();
        ((com.google.android.material.slider.RangeSlider) filter.findViewById(R.id.premium_user_explore_filter_age_filter_range_seekbar)).setValues(25f, 40f);

        // After a filter change the list loads twice on its next resume, both loads reading one offset
        // (a late one can fetch the next, empty page, or rebind the rows); opened once more, it loads once.
        Activity second = openDiscover();
        assertTrue(AppLauncher.idleUntil(() -> second.findViewById(R.id.discover_users_recycler_view) != null, 5000));
        Activity main = openDiscover();
        assertTrue(AppLauncher.idleUntil(() -> texts(main).contains("Ada"), 5000));
        List<String> shown = texts(main);
        assertFalse(shown.contains("Bea"));
        assertFalse(shown.contains("Bob"));
        assertFalse(shown.contains("Fay"));

        // The star on Ada's card toggles the like. The first click must add Ada to Max's likes in
        // the store, and the second must take her out again. The test waits for the store to
        // change before clicking the second time.
        View star = row(main.getWindow().getDecorView(), R.id.discover_users_recycler_view, "Ada").findViewById(R.id.button_user_action);
        star.performClick();
        assertTrue(AppLauncher.idleUntil(() -> me.likes.containsKey(ada.id), 5000));
        star.performClick();
        assertTrue(AppLauncher.idleUntil(() -> !me.likes.containsKey(ada.id), 5000));
    }

    /**
     * Returns the first Toolbar, in depth-first order, whose menu holds the item, or null if none
     * does.
     */
    private static androidx.appcompat.widget.Toolbar toolbarWith(View view, int itemId) {
        if (view instanceof androidx.appcompat.widget.Toolbar && ((androidx.appcompat.widget.Toolbar) view).getMenu().findItem(itemId) != null) {
            return (androidx.appcompat.widget.Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.appcompat.widget.Toolbar found = toolbarWith(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity the given one started last, created from its intent. */
    private static Activity next(Activity from, String className) {
        // The one-element array carries the intent out of the lambda. getNextStartedActivity
        // removes the intent from the shadow's queue, so each started activity is seen once.
        Intent[] started = new Intent[1];
        assertTrue(AppLauncher.idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 5000));
        // Only the target class is compared. Any extras travel on into the activity built next.
        assertEquals(className, started[0].getComponent().getClassName());
        // Robolectric does not start the activity on its own, so a new instance is built from the
        // captured intent and taken through setup(), which creates, starts, resumes and shows it.
        return Robolectric.buildActivity(activityClass(className), started[0]).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            // A missing class becomes an IllegalStateException, which fails the test.
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Dialog clickPositive() {
        // The method waits until the latest dialog is showing, then presses its positive button.
        // The cast requires that dialog to be an androidx AlertDialog.
        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void j21AProfileRefusesChatWithThePremiumScreenThenOpensItAndIsReportedAndBlocked() {
        Store.User ada = other("Cleo", "female", 30, 0.5);
        Store.User me = me("Max");
        storeFilter(null, 0);
        Activity main = openDiscover();
        // MainApplication's user is static and outlives earlier tests. This wait ensures the
        // screens below act for the Max registered in this test.
        assertTrue(AppLauncher.idleUntil(() -> MainApplication.getUser_2() != null && MainApplication.getUser_2().getId() == me.id, 5000));
        // The window's texts are given as the failure message, to show what appeared instead of
        // Cleo.
        assertTrue(texts(main).toString(), AppLauncher.idleUntil(() -> texts(main).contains("Cleo"), 5000));

        row(main.getWindow().getDecorView(), R.id.discover_users_recycler_view, "Cleo").findViewById(R.id.card_view).performClick();
        Activity profile = next(main, "co.solsatra.profile.ExtendedUserProfileActivity");
        // The profile heading joins name and age, so Cleo at 30 shows as "Cleo, 30".
        assertTrue(AppLauncher.idleUntil(() -> texts(profile).contains("Cleo, 30"), 5000));

        // no premium, no mutual like: the stand-in answers 478 and the premium screen opens
        View chat = profile.findViewById(R.id.extended_header_user_profile_pictures_start_chat_button);
        chat.performClick();
        Intent[] started = new Intent[1];
        assertTrue(AppLauncher.idleUntil(() -> (started[0] = shadowOf(profile).getNextStartedActivity()) != null, 5000));
        assertEquals("co.solsatra.premium.fullscreen.FullscreenPremiumActivity", started[0].getComponent().getClassName());
        // a mutual like lets the stand-in open the chat
        me.likes.put(ada.id, 1L);
        ada.likes.put(me.id, 1L);
        // This pause lets late starts caused by the first click arrive before the queue is
        // emptied.
        AppLauncher.idleUntil(() -> false, 300);
        // Emptying the started-activity queue means the next check sees only what the second click
        // starts.
        while (shadowOf(profile).getNextStartedActivity() != null) {
            // the premium screen may be asked for more than once
        }
        chat.performClick();
        assertTrue(AppLauncher.idleUntil(() -> (started[0] = shadowOf(profile).getNextStartedActivity()) != null, 5000));
        assertEquals("co.solsatra.messenger.MessengerActivity", started[0].getComponent().getClassName());

        // shared from the more menu through the share sheet
        profile.findViewById(R.id.extended_user_more_button).performClick();
        clickPopupItem("Share profile");
        Intent share = shadowOf(profile).getNextStartedActivity();
        // The share sheet comes as a chooser intent that wraps the actual send intent. The wrapped
        // intent's text must name Cleo and carry her id in the link.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String shared = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Cleo") && shared.contains("https://share.example/u/" + ada.id));

        // onOptionsItemSelected with a RoboMenuItem calls the handler directly, without the menu
        // ever being shown. The reason is typed into the report dialog before its positive button
        // is pressed.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.report_user));
        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.user_report_reason)).setText("spam");
        clickPositive();
        // Finding the record in the store's report list proves the report reached the server with
        // the typed reason.
        assertTrue(AppLauncher.idleUntil(() -> server.store().reports.stream().anyMatch(r -> r.targetId == ada.id && "spam".equals(r.reason)), 5000));

        // the report's success dialog comes first
        AppLauncher.idleUntil(() -> false, 500);
        // clickPositive presses the latest dialog. The pause above lets the success dialog open
        // first, so the latest one is the block dialog opened here.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.block_user));
        clickPositive();
        assertTrue(AppLauncher.idleUntil(() -> me.blocked.contains(ada.id), 5000));
    }

    private androidx.activity.ComponentActivity viewModelHost;

    /** The view models of a test end with it, as when their screen closes; their work stops. */
    @After
    public void clearViewModels() {
        // clear() clears each stored model and cancels its viewModelScope, which also ends the
        // collector started by events().
        if (viewModelHost != null) viewModelHost.getViewModelStore().clear();
    }

    /** The newer profile's view model, created as its screen creates it: Hilt's factory with the user's id. */
    private UserDetailViewModel userDetail(long userId) {
        // The model lives in the main activity's store rather than on a screen of its own. The
        // creation callback hands Hilt's factory the user id. get() keeps one model per class in a
        // store, so a second call in the same test would return the first model.
        androidx.activity.ComponentActivity main = (androidx.activity.ComponentActivity) AppLauncher.launch(3000);
        viewModelHost = main;
        androidx.lifecycle.viewmodel.CreationExtras extras = dagger.hilt.android.lifecycle.HiltViewModelExtensions.withCreationCallback(
                main.getDefaultViewModelCreationExtras(),
                (viewmodel.UserDetailViewModelFactory factory) -> factory.create(userId, Trigger.USER));
        UserDetailViewModel model = new androidx.lifecycle.ViewModelProvider(main.getViewModelStore(), main.getDefaultViewModelProviderFactory(), extras)
                .get(UserDetailViewModel.class);
        // The method returns only after the first load has finished, whether it succeeded or
        // failed, as the failing-load test relies on.
        assertTrue(AppLauncher.idleUntil(() -> model.getUiState().getValue().isLoadingFinished(), 5000));
        return model;
    }

    /** Collects the view model's events, as its screen does while shown. */
    private static List<Object> events(UserDetailViewModel model) {
        List<Object> events = new ArrayList<>();
        // A coroutine in the model's own scope collects getFetchEvents for as long as that scope
        // lives. Each event is appended as it arrives, so the returned list keeps growing after
        // this method returns and callers poll it. The lambda is the collector's emit and must
        // return Unit.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> model.getFetchEvents().collect((event, c) -> {
                    events.add(event);
                    return kotlin.Unit.INSTANCE;
                }, continuation));
        return events;
    }

    @Test
    public void j21TheNewerProfileOpensFromTheMutedListAndUnmutesMutesAndReportsThroughItsMenu() {
        Store.User jo = other("Jona", "female", 30, 2);
        Store.User me = me("Max");
        // Jona is muted in the store before launch, so the muted list shows her.
        me.muted.add(jo.id);
        Activity main = openFromProfileTab(R.id.muted_users_button);
        assertTrue(AppLauncher.idleUntil(() -> row(main.getWindow().getDecorView(), R.id.recycler_view, "Jona") != null, 5000));
        row(main.getWindow().getDecorView(), R.id.recycler_view, "Jona").performClick();

        // The detail opens as a destination in the main screen's nav host, not as a new activity.
        androidx.navigation.NavController nav = androidx.navigation.Navigation.findNavController(main, R.id.nav_host_fragment_activity_main);
        assertTrue(AppLauncher.idleUntil(() -> nav.getCurrentDestination().getId() == R.id.user_detail_fragment, 5000));
        // A provider on the navigation_user_detail back-stack entry returns the model already
        // stored under that entry instead of creating one. The wait below needs that model to
        // report a finished load with Jona muted.
        UserDetailViewModel model = new androidx.lifecycle.ViewModelProvider(nav.getBackStackEntry(R.id.navigation_user_detail)).get(UserDetailViewModel.class);
        assertTrue(AppLauncher.idleUntil(() -> model.getUiState().getValue().isLoadingFinished()
                && model.getUiState().getValue().getUserDetail().isMuted() && texts(main).contains("Jona"), 5000));

        // Each action goes through a popup item and then a confirmation. The checks read both the
        // store and the model's state, so the model must follow the server's change.
        main.findViewById(R.id.menu_button).performClick();
        clickPopupItem("Unmute");
        clickPositive();
        assertTrue(AppLauncher.idleUntil(() -> !me.muted.contains(jo.id) && !model.getUiState().getValue().getUserDetail().isMuted(), 5000));

        main.findViewById(R.id.menu_button).performClick();
        clickPopupItem("Mute");
        clickPositive();
        assertTrue(AppLauncher.idleUntil(() -> me.muted.contains(jo.id), 5000));

        // A report sent with its reason field as it opens sends no reason
        main.findViewById(R.id.menu_button).performClick();
        clickPopupItem("Report");
        // The save button is pressed with the reason field left as it opened. The stored reason
        // must then be the empty string.
        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_save) != null, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_save).performClick();
        assertTrue(AppLauncher.idleUntil(() -> server.store().reports.stream().anyMatch(r -> r.targetId == jo.id), 5000));
        assertEquals("", server.store().reports.stream().filter(r -> r.targetId == jo.id).findFirst().get().reason);
    }

    @Test
    public void j21TheNewerProfileOpensTheChatOfAMutualLikeAndTheMessageReachesTheOtherUser() {
        Store.User jo = other("Jona", "female", 30, 2);
        Store.User me = me("Max");
        // Jona is muted only so she appears in the muted list the detail opens from. The two likes
        // make the match mutual.
        me.muted.add(jo.id);
        me.likes.put(jo.id, 1L);
        jo.likes.put(me.id, 1L);
        Activity main = openFromProfileTab(R.id.muted_users_button);
        assertTrue(AppLauncher.idleUntil(() -> row(main.getWindow().getDecorView(), R.id.recycler_view, "Jona") != null, 5000));
        row(main.getWindow().getDecorView(), R.id.recycler_view, "Jona").performClick();
        // The chat button and Jona's name showing mean the detail has loaded.
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(R.id.chat_button) != null && texts(main).contains("Jona"), 5000));

        main.findViewById(R.id.chat_button).performClick();
        Activity chat = next(main, "co.solsatra.messenger.MessengerActivity");
        ((EditText) chat.findViewById(R.id.message_text_input)).setText("Hello Jona");
        chat.findViewById(R.id.send_message).performClick();
        // The message must be stored from Max to Jona with the exact typed text.
        assertTrue(AppLauncher.idleUntil(() -> server.store().messages.stream()
                .anyMatch(m -> m.fromId == me.id && m.toUserId == jo.id && "Hello Jona".equals(m.text)), 5000));
    }

    @Test
    public void j21MutingAMutedUserAndUnmutingAnUnmutedOneAreToldApartFromFailures() {
        Store.User dora = other("Dora", "female", 30, 0.5);
        Store.User me = me("Max");
        // The model is built outside any screen, and its events are collected before any action,
        // so none are missed.
        UserDetailViewModel model = userDetail(dora.id);
        List<Object> events = events(model);
        // The store is changed behind the model after its load. Dora is muted only in the store,
        // so muteUser meets a user who is already muted. Clearing the list then makes unmuteUser
        // meet one who is already unmuted. The final checks require that neither case came out as
        // the generic failure event.
        me.muted.add(dora.id);
        model.muteUser();
        assertTrue(AppLauncher.idleUntil(() -> events.contains(UserDetailViewModel.Event.UserAlreadyMutedErrorEvent.INSTANCE), 5000));
        me.muted.clear();
        model.unmuteUser();
        assertTrue(AppLauncher.idleUntil(() -> events.contains(UserDetailViewModel.Event.UserAlreadyUnmutedEvent.INSTANCE), 5000));
        assertFalse(events.contains(UserDetailViewModel.Event.MuteUserErrorEvent.INSTANCE));
        assertFalse(events.contains(UserDetailViewModel.Event.UnmuteUserErrorEvent.INSTANCE));
    }

    @Test
    public void j21AProfileThatFailsToLoadOffersToTryAgain() {
        me("Max");
        // The test registered no user with this id, so the load fails. The state then carries an
        // error with the generic message and a try-again action.
        UserDetailViewModel model = userDetail(424242L);
        w7.UiError error = model.getUiState().getValue().getError();
        assertNotNull(error);
        assertEquals(new w7.UiText.Resource(R.string.common_unknown_error), error.getMessage());
        assertEquals(new w7.UiText.Resource(R.string.action_try_again), error.getAction().getTitle());
    }

    /** A tab of the discover hub (users, visitors, likes), once the hub shows. */
    private static com.google.android.material.tabs.TabLayout.Tab discoverTab(Activity main, int position) {
        com.google.android.material.tabs.TabLayout[] tabs = new com.google.android.material.tabs.TabLayout[1];
        // The array carries the found TabLayout out of the lambda. The wait lasts until the hub is
        // in the view tree.
        assertTrue(AppLauncher.idleUntil(() -> (tabs[0] = hubTabs(main.getWindow().getDecorView())) != null, 5000));
        return tabs[0].getTabAt(position);
    }

    private static com.google.android.material.tabs.TabLayout hubTabs(View view) {
        // The hub's TabLayout is recognised only by having exactly three tabs. The first such
        // layout in depth-first order is taken, so another three-tab layout earlier in the tree
        // would be picked instead.
        if (view instanceof com.google.android.material.tabs.TabLayout && ((com.google.android.material.tabs.TabLayout) view).getTabCount() == 3) {
            return (com.google.android.material.tabs.TabLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                com.google.android.material.tabs.TabLayout found = hubTabs(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void j22VisitorsAreBlurredBelowPremiumLevelTenAndOpenTheirProfileFromIt() {
        Store.User ada = other("Dora", "female", 30, 2);
        Store.User me = me("Max");
        Store.Visit visit = new Store.Visit();
        visit.fromId = ada.id;
        visit.toId = me.id;
        server.store().visits.add(visit);
        Activity main = openDiscover();
        // Tab 1 is the visitors tab, following the hub's order of users, visitors and likes.
        assertTrue(AppLauncher.idleUntil(() -> MainApplication.getUser_2() != null && MainApplication.getUser_2().getId() == me.id, 5000));
        discoverTab(main, 1).select();

        assertTrue(AppLauncher.idleUntil(() -> row(main.getWindow().getDecorView(), R.id.profile_visitors_recycler_view, "Dora") != null, 5000));
        View blurred = row(main.getWindow().getDecorView(), R.id.profile_visitors_recycler_view, "Dora");
        // Max has no premium level here, so the lock icon shows on Dora's card. Tapping the card
        // starts the premium screen instead of her profile.
        assertEquals(View.VISIBLE, blurred.findViewById(R.id.image_lock).getVisibility());
        blurred.findViewById(R.id.card_view).performClick();
        Intent[] started = new Intent[1];
        assertTrue(AppLauncher.idleUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null, 5000));
        assertEquals("co.solsatra.premium.fullscreen.FullscreenPremiumActivity", started[0].getComponent().getClassName());
    }

    @Test
    public void j22TheVisitorsTabShowsABadgeForANewVisitUntilItIsOpened() {
        Store.User ada = other("Lena", "female", 30, 2);
        Store.User me = me("Max");
        Store.Visit visit = new Store.Visit();
        visit.fromId = ada.id;
        visit.toId = me.id;
        // Unlike the other visitor tests, this visit is stamped with the current time.
        visit.timestamp = System.currentTimeMillis();
        server.store().visits.add(visit);
        Activity main = openDiscover();
        com.google.android.material.tabs.TabLayout.Tab visitors = discoverTab(main, 1);

        // The badge must appear on the tab before it is selected, and selecting the tab must
        // remove it.
        assertTrue(AppLauncher.idleUntil(() -> visitors.getBadge() != null, 5000));
        visitors.select();
        assertTrue(AppLauncher.idleUntil(() -> visitors.getBadge() == null, 5000));
    }

    @Test
    public void j22AtPremiumLevelTenVisitorsShowPlainAndOpenTheirProfile() {
        Store.User ada = other("Eva", "female", 30, 2);
        Store.User me = me("Max");
        // Level ten is set in the store before launch. The lock must then be gone and the card
        // must open the profile.
        server.store().setPremiumLevel(me.id, 10);
        Store.Visit visit = new Store.Visit();
        visit.fromId = ada.id;
        visit.toId = me.id;
        server.store().visits.add(visit);
        Activity main = openDiscover();
        assertTrue(AppLauncher.idleUntil(() -> MainApplication.getUser_2() != null && MainApplication.getUser_2().getId() == me.id, 5000));
        discoverTab(main, 1).select();

        assertTrue(AppLauncher.idleUntil(() -> row(main.getWindow().getDecorView(), R.id.profile_visitors_recycler_view, "Eva") != null, 5000));
        View plain = row(main.getWindow().getDecorView(), R.id.profile_visitors_recycler_view, "Eva");
        assertEquals(View.GONE, plain.findViewById(R.id.image_lock).getVisibility());
        plain.findViewById(R.id.card_view).performClick();
        next(main, "co.solsatra.profile.ExtendedUserProfileActivity");
    }

    @Test
    public void j23FavouritesOpenFromTheLikeDialogAreSearchedAndRemoved() {
        Store.User ada = other("Gina", "female", 30, 0.5);
        Store.User bea = other("Hana", "female", 31, 2);
        Store.User me = me("Max");
        // Max already likes Hana, so after the star tap on Gina the favourites list holds both of
        // them.
        me.likes.put(bea.id, 1L);
        storeFilter(null, 0);
        Activity main = openDiscover();
        assertTrue(AppLauncher.idleUntil(() -> texts(main).contains("Gina"), 5000));

        // The star on Gina's card brings up a dialog, and its positive button leads to the
        // favourites screen.
        row(main.getWindow().getDecorView(), R.id.discover_users_recycler_view, "Gina").findViewById(R.id.button_user_action).performClick();
        clickPositive();
        Activity favorites = next(main, "co.solsatra.favorites.FavoritesActivity");
        assertTrue(AppLauncher.idleUntil(() -> texts(favorites).contains("Gina") && texts(favorites).contains("Hana"), 5000));

        ((com.google.android.material.textfield.TextInputLayout) favorites.findViewById(R.id.text_input_layout)).getEditText().setText("gi");
        // There is no condition to poll, so a 200 ms pause lets the search apply. The lowercase
        // query "gi" must keep Gina and drop Hana.
        AppLauncher.idleUntil(() -> false, 200);
        assertTrue(texts(favorites).contains("Gina"));
        assertFalse(texts(favorites).contains("Hana"));

        // Removing Gina from favourites must take away her like only. Hana's like must stay.
        row(favorites.getWindow().getDecorView(), R.id.my_favorites_recycleview, "Gina").findViewById(R.id.button_user_action).performClick();
        assertTrue(AppLauncher.idleUntil(() -> !me.likes.containsKey(ada.id), 5000));
        assertTrue(me.likes.containsKey(bea.id));
    }

    @Test
    public void j24ABlockedUserIsListedAndUnblocked() {
        Store.User ada = other("Ivy", "female", 30, 2);
        Store.User me = me("Max");
        me.blocked.add(ada.id);

        // Unlike the muted list, the blocked-users button starts an activity of its own, so next()
        // builds it from the intent the main activity started.
        Activity blocked = next(openFromProfileTab(R.id.blocked_users_button), "co.solsatra.blockedusers.BlockedUsersActivity");
        assertTrue(AppLauncher.idleUntil(() -> row(blocked.getWindow().getDecorView(), R.id.blocked_users_recycleview, "Ivy") != null, 5000));
        row(blocked.getWindow().getDecorView(), R.id.blocked_users_recycleview, "Ivy").findViewById(R.id.blocked_user_button).performClick();
        clickPositive();
        assertTrue(AppLauncher.idleUntil(() -> !me.blocked.contains(ada.id), 5000));
    }

    /** The my-profile tab's list button opens its screen in the main screen's nav host. */
    private static Activity openFromProfileTab(int buttonId) {
        // The method selects the profile tab, waits up to 5 s for the button to be in the tree,
        // then clicks it. It returns the main activity, which hosts whatever the button opens or
        // started.
        Activity main = AppLauncher.launch(3000);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_profile);
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(buttonId) != null, 5000));
        main.findViewById(buttonId).performClick();
        return main;
    }

    /** Clicks the item with the given title in the popup menu that shows (its own window). */
    private static void clickPopupItem(String title) {
        // A popup menu sits in its own window, outside the activity's decor view. So every root
        // view known to WindowManagerGlobal is searched for a view whose text is exactly the
        // title.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        View[] item = new View[1];
        assertTrue(AppLauncher.idleUntil(() -> {
            for (String name : windows.getViewRootNames()) {
                if ((item[0] = withText(windows.getRootView(name), title)) != null) return true;
            }
            return false;
        }, 5000));
        View row = item[0];
        while (!(row.getParent() instanceof android.widget.AbsListView)) row = (View) row.getParent();
        android.widget.AbsListView list = (android.widget.AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static View withText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches too.
        // The first match in depth-first order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void j24AMutedUserIsListedFromTheProfileTabAndUnmuted() {
        Store.User jo = other("Jona", "female", 30, 2);
        Store.User me = me("Max");
        me.muted.add(jo.id);

        Activity main = openFromProfileTab(R.id.muted_users_button);
        assertTrue(AppLauncher.idleUntil(() -> row(main.getWindow().getDecorView(), R.id.recycler_view, "Jona") != null, 5000));
        // The action button on Jona's row is followed by a confirmation. Afterwards the store must
        // drop the mute and the row must leave the list.
        row(main.getWindow().getDecorView(), R.id.recycler_view, "Jona").findViewById(R.id.button_user_action).performClick();
        clickPositive();
        assertTrue(AppLauncher.idleUntil(() -> !me.muted.contains(jo.id), 5000));
        assertTrue(AppLauncher.idleUntil(() -> row(main.getWindow().getDecorView(), R.id.recycler_view, "Jona") == null, 5000));
    }

    @Test
    public void j24ABlockedMatchingIsListedFromTheProfileTabAndUnblocked() {
        Store.User me = me("Max");
        // Kira creates a matching two days ahead (2 × 86,400,000 ms) at the test point, and Max
        // hides it. It is therefore listed among Max's blocked matchings.
        Store.Matching m = new Store.Matching();
        m.id = server.store().nextId();
        m.creatorId = other("Kira", "female", 30, 1).id;
        m.title = "Chess evening";
        m.category = "culture";
        m.dateTime = System.currentTimeMillis() + 2 * 86400000L;
        m.lat = LAT;
        m.lng = LNG;
        server.store().matchings.put(m.id, m);
        me.hiddenMatchings.add(m.id);

        Activity main = openFromProfileTab(R.id.blocked_matchings_button);
        assertTrue(AppLauncher.idleUntil(() -> row(main.getWindow().getDecorView(), R.id.recycler_view, "Chess evening") != null, 5000));
        // The row's more button opens a popup with Unblock, which is then confirmed. The matching
        // must leave both the hidden set and the list.
        row(main.getWindow().getDecorView(), R.id.recycler_view, "Chess evening").findViewById(R.id.button_more).performClick();
        clickPopupItem("Unblock");
        clickPositive();
        assertTrue(AppLauncher.idleUntil(() -> !me.hiddenMatchings.contains(m.id), 5000));
        assertTrue(AppLauncher.idleUntil(() -> row(main.getWindow().getDecorView(), R.id.recycler_view, "Chess evening") == null, 5000));
    }

    @Test
    public void j22ABlurredVisitorIsUnlockedByLikingThreeUsers() {
        Store.User dora = other("Dora", "female", 30, 500);
        Store.User ada = other("Ada", "female", 30, 1);
        Store.User bea = other("Bea", "female", 31, 2);
        Store.User cleo = other("Cleo", "female", 32, 3);
        Store.User me = me("Max");
        Store.Visit visit = new Store.Visit();
        visit.fromId = dora.id;
        visit.toId = me.id;
        server.store().visits.add(visit);
        // the blurred visitor as the visitors tab's Redeem adapter hands it on
        Object visitor = ((co.solsatra.endpoint.Objects.Users) new EndpointConnector().getProfileVisitors(
                co.solsatra.BaseActivity.getSessionKey(RuntimeEnvironment.getApplication()), "0", "20")).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), co.solsatra.unlocking.UnlockingProfileVisitorActivity.class);
        intent.putExtra("cacheListKey", MainApplication.setCacheListObject(visitor));
        // The unlocking screen is built straight from that intent, with no tap on the visitors
        // tab.
        Activity unlock = Robolectric.buildActivity(co.solsatra.unlocking.UnlockingProfileVisitorActivity.class, intent).setup().get();

        for (String name : new String[] {"Ada", "Bea", "Cleo"}) {
            // Each of the three nearby users is liked from their row, after waiting for the row to
            // show.
            assertTrue(AppLauncher.idleUntil(() -> row(unlock.getWindow().getDecorView(), R.id.unlocking_profile_visitors_recycleview, name) != null, 5000));
            row(unlock.getWindow().getDecorView(), R.id.unlocking_profile_visitors_recycleview, name)
                    .findViewById(R.id.unlocking_profile_visitors_favorite_user_button).performClick();
        }
        assertTrue(AppLauncher.idleUntil(() -> me.likes.keySet().containsAll(List.of(ada.id, bea.id, cleo.id)), 5000));
        // After three likes, the remaining-users view is clicked to redeem the unlock, and Dora
        // must then be in Max's unlocked visitors.
        unlock.findViewById(R.id.unlocking_profile_visitors_unlocked_unlocking_users_remaining).performClick();
        assertTrue(AppLauncher.idleUntil(() -> me.unlockedVisitors.contains(dora.id), 5000));
    }

    @Test
    public void j22ABlurredLikeIsUnlockedByMessagingThreeUsers() {
        Store.User dora = other("Dora", "female", 30, 500);
        for (String name : new String[] {"Ada", "Bea", "Cleo"}) other(name, "female", 30, 1);
        Store.User me = me("Max");
        // Dora liking Max makes her the one blurred liker to unlock.
        dora.likes.put(me.id, System.currentTimeMillis());
        // the blurred like as the likes tab's Redeem adapter hands it on
        Object liker = ((co.solsatra.endpoint.Objects.Users) new EndpointConnector().getUserFavored(
                co.solsatra.BaseActivity.getSessionKey(RuntimeEnvironment.getApplication()), "0", "20")).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), co.solsatra.unlocking.UnlockingFavoredActivity.class);
        intent.putExtra("cacheListKey", MainApplication.setCacheListObject(liker));
        Activity unlock = Robolectric.buildActivity(co.solsatra.unlocking.UnlockingFavoredActivity.class, intent).setup().get();

        for (String name : new String[] {"Ada", "Bea", "Cleo"}) {
            assertTrue(AppLauncher.idleUntil(() -> row(unlock.getWindow().getDecorView(), R.id.unlocking_favored_recycleview, name) != null, 5000));
            row(unlock.getWindow().getDecorView(), R.id.unlocking_favored_recycleview, name).findViewById(R.id.unlocking_favored_start_chat_button).performClick();
            // The dialog is read right after the click, without waiting, so the start-chat tap
            // must show it at once.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.send_message_unlocking_favored_message)).setText("Hi " + name);
            dialog.findViewById(R.id.send_message_unlocking_favored_send_button).performClick();
        }
        assertTrue(AppLauncher.idleUntil(() -> {
            // The count is taken while holding the store's monitor, so code that synchronizes on
            // the store cannot change the list mid-count. Exactly three messages must come from
            // Max.
            synchronized (server.store()) {
                return server.store().messages.stream().filter(m -> m.fromId == me.id).count() == 3;
            }
        }, 5000));
        unlock.findViewById(R.id.unlocking_favored_unlocked_unlocking_users_remaining).performClick();
        assertTrue(AppLauncher.idleUntil(() -> me.unlockedLikers.contains(dora.id), 5000));
    }

    @Test
    public void j20TheRatingScreenShowsAUserMetInAFinishedMatchingAndSendsTheRating() {
        Store.User ada = other("Ada", "female", 30, 1);
        Store.User bea = other("Bea", "female", 31, 2);
        Store.User me = me("Max");
        Store.Matching m = new Store.Matching();
        m.id = server.store().nextId();
        m.creatorId = me.id;
        m.title = "Past picnic";
        // A matching created by Max a day ago (86,400,000 ms back), joined by Max, Ada and Bea,
        // leaves Ada and Bea to be rated.
        m.dateTime = System.currentTimeMillis() - 86400000L;
        m.joined.addAll(List.of(me.id, ada.id, bea.id));
        server.store().matchings.put(m.id, m);

        Activity rating = Robolectric.buildActivity(co.solsatra.rating.UserRatingActivity.class).setup().get();
        TextView shown = rating.findViewById(R.id.rating_user_data);
        // The screen shows one person at a time as "name, age": Ada first, then Bea once Ada's
        // like is stored as 1.
        assertTrue(AppLauncher.idleUntil(() -> "Ada, 30".contentEquals(shown.getText()), 5000));
        rating.findViewById(R.id.rating_like).performClick();
        assertTrue(AppLauncher.idleUntil(() -> Integer.valueOf(1).equals(me.ratingsGiven.get(ada.id)) && "Bea, 31".contentEquals(shown.getText()), 5000));
        // once nobody is left, the screen stops asking the server who is (the stand-in looks each one up)
        int[] lookups = new int[1];
        // Max's ratings map is swapped for a copy that counts its containsKey calls. The copy
        // keeps Ada's rating.
        me.ratingsGiven = new java.util.HashMap<>(me.ratingsGiven) {
            @Override
            public boolean containsKey(Object userId) {
                lookups[0]++;
                return super.containsKey(userId);
            }
        };
        rating.findViewById(R.id.rating_like).performClick();
        assertTrue(AppLauncher.idleUntil(() -> me.ratingsGiven.get(bea.id) != null, 5000));
        // The first pause lets Bea's rating and its follow-up work finish. The count is then
        // reset, and the second pause must see no further lookups.
        AppLauncher.idleUntil(() -> false, 500);
        lookups[0] = 0;
        AppLauncher.idleUntil(() -> false, 500);
        assertEquals(0, lookups[0]);
    }

    @Test
    public void j20TheUserFeedListsNearbyUsersAndASwipeUpSkipsTheFirst() {
        List<Store.User> shown = new ArrayList<>();
        for (String name : new String[] {"Ada", "Bea", "Cleo", "Dana"}) {
            // The users stand at 1, 2, 3 and 4 km, from the list's size plus one, and each is
            // given a picture in the store.
            Store.User u = other(name, "female", 30, shown.size() + 1);
            server.store().addPicture(u.id, "user", new byte[] {1}, "image/png");
            shown.add(u);
        }
        Store.User me = me("Max");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // A bare FragmentActivity hosts the feed. commitNow adds the fragment at once, so the list
        // can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new co.solsatra.fragments.UserFeedFragment()).commitNow();
        android.widget.ListView feed = host.findViewById(R.id.user_feed_list);
        assertTrue(AppLauncher.idleUntil(() -> feed.getCount() == 4 && texts(host).contains("Ada, 30"), 5000));

        // a slow drag up by a third of a row; the feed snaps to the next user and skips the first
        float x = feed.getWidth() / 2f, y = feed.getHeight() * 0.8f, up = feed.getHeight() / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        feed.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            feed.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50 * i, android.view.MotionEvent.ACTION_MOVE, x, y - up * i / 10, 0));
        }
        feed.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, x, y - up, 0));
        assertTrue(AppLauncher.idleUntil(() -> {
            // Each check moves the main looper 100 ms ahead, so the snap's delayed work can run
            // while polling.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return me.swiped.contains(shown.get(0).id);
        }, 5000));
        // Only the first user may be marked swiped. The second, now on screen, must not be.
        assertFalse(me.swiped.contains(shown.get(1).id));
    }
}
