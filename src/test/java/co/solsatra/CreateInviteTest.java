/*
 * Drives the forms for creating, editing and duplicating group matchings, for one-to-one
 * proposals, and for inviting users, all against StandInServer. Each test first shapes its data
 * straight in the server's Store: profile fields, location, existing matchings, likes, and the app
 * config's feature list. It then builds the activity the app would start, with the same extras,
 * fills the form through its views and pickers, and checks what the Store holds afterwards.
 * Screens started for a result are built separately and their answer is handed back through
 * receiveResult, which is how searchPlace and the title chooser feed the forms. The Store outlives
 * each test, so tests use their own emails and find their records by creator.
 */
package co.solsatra;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import co.solsatra.cleanarch.feature.selectMatchingPlace.presentation.SelectMatchingPlaceActivity;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Repository;
import co.solsatra.cleanarch.domain.model.Template;
import co.solsatra.endpoint.objects.Category;
import co.solsatra.endpoint.objects.Place;
import co.solsatra.endpoint.objects.Session;
import co.solsatra.invite.MatchUserInviteActivity;
import co.solsatra.match.ChooseMatchTitleActivity;
import co.solsatra.match.CreateSingleMatchActivity;
import co.solsatra.matching.CreateEditMatchingActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.StandInServer;
import server.Store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create, edit and duplicate a group matching; a one-to-one proposal and its counter-proposal; inviting users. */
@RunWith(RobolectricTestRunner.class)
public class CreateInviteTest {

    /**
     * One server for the whole class; matchings, invites and users from earlier tests stay in its
     * Store.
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
        AppLauncher.clearSession();
    }

    /** A signed-in user with a complete profile in Berlin, on the main screen: the create button opens the form. */
    private CreateEditMatchingActivity openCreateScreen(String email) {
        AppLauncher.registerAndStoreSession("Dana", email, "secret12");
        Store.User user = server.store().userByEmail(email);
        // Gender, birthday and a location are written straight into the Store after registering,
        // so the profile counts as complete when the main screen loads the user.
        user.gender = "female";
        user.birthday = 0L;
        user.lat = 52.52;
        user.lng = 13.405;
        // MainActivity is built directly rather than through launch, so the test starts on the
        // main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_create_match_fab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateEditMatchingActivity.class.getName(), intent.getComponent().getClassName());
        CreateEditMatchingActivity activity = Robolectric.buildActivity(CreateEditMatchingActivity.class, intent).setup().get();
        // The form's first fragment appears only after setup has finished; the create button
        // showing up means it is attached.
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.button_create) != null, 5000));
        return activity;
    }

    private static Fragment current(FragmentActivity activity) {
        // The activity's primary navigation fragment hosts the form's graph; the primary fragment
        // of its child manager is the destination on screen.
        FragmentManager fm = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager();
        return fm.getPrimaryNavigationFragment();
    }

    @Test
    public void aMatchingWithoutTitleIsRefusedWithTheMissingTitleDialog() {
        CreateEditMatchingActivity activity = openCreateScreen("refused@example.org");
        // The matching count before the tap, to prove that the refusal saved nothing.
        int before = server.store().matchings.size();

        activity.findViewById(R.id.button_create).performClick();

        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        // textShown compares whole texts, so the dialog must show exactly the string resource.
        assertTrue(AppLauncher.idleUntil(() -> textShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.create_edit_missing_title)), 2000));
        assertEquals(before, server.store().matchings.size());
    }

    @Test
    public void theFirstMissingFieldInTheFormsOrderIsRefusedWithItsDialog() {
        // A matching titled Darts is put in the Store so that the title suggestions can offer it
        // for the typed Dart.
        Store.Matching other = new Store.Matching();
        other.id = server.store().nextId();
        other.title = "Darts";
        server.store().matchings.put(other.id, other);
        CreateEditMatchingActivity activity = openCreateScreen("incomplete@example.org");
        int before = server.store().matchings.size();

        // A title only: the category is missing first
        activity.findViewById(R.id.text_title).performClick();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.title_input) != null, 5000));
        ((TextView) activity.findViewById(R.id.title_input)).setText("Dart");
        // 600 ms of looper time lets the delayed suggestion request, if any, run before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView suggestions = activity.findViewById(R.id.suggestions_list);
        // Position 0 holds the typed text itself, as the creation test shows, so the Store's title
        // is expected at position 1.
        assertTrue(AppLauncher.idleUntil(() -> suggestions.findViewHolderForAdapterPosition(1) != null
                && textShown(suggestions.findViewHolderForAdapterPosition(1).itemView, "Darts"), 5000));
        suggestions.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.button_create) != null
                && ((TextView) activity.findViewById(R.id.text_title)).getText().toString().equals("Darts"), 5000));
        activity.findViewById(R.id.button_create).performClick();
        // With a title but no category, the category dialog comes first.
        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != null && textShown(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.create_edit_missing_category)), 5000));
        // Dismissed so that the next dialog asserted on is a new one.
        ShadowDialog.getLatestDialog().dismiss();

        // With a category, the date is missing before the place
        activity.findViewById(R.id.text_category).performClick();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.list_view) != null, 5000));
        ListView categories = activity.findViewById(R.id.list_view);
        // performItemClick needs a view, so the adapter builds one for position 1; the position is
        // passed as the id too.
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.button_create) != null, 5000));
        activity.findViewById(R.id.button_create).performClick();
        // With a category but neither date nor place, the date dialog comes before the place one,
        // which shows the form's checking order.
        assertTrue(AppLauncher.idleUntil(() -> textShown(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.create_edit_missing_date)), 5000));
        // None of the refused attempts added a matching.
        assertEquals(before, server.store().matchings.size());
    }

    @Test
    public void aMatchingIsCreatedWithATypedTitleCategoryPlaceDateAndSize() throws Exception {
        // Another user's matching whose title contains the typed one
        Store.Matching other = new Store.Matching();
        other.id = server.store().nextId();
        other.title = "Sunset kayak tour on the Spree";
        server.store().matchings.put(other.id, other);
        CreateEditMatchingActivity activity = openCreateScreen("creator@example.org");

        // Title: typed, then taken as the first suggestion, before the existing title
        activity.findViewById(R.id.text_title).performClick();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.title_input) != null, 5000));
        ((TextView) activity.findViewById(R.id.title_input)).setText("Sunset kayak tour");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView suggestions = activity.findViewById(R.id.suggestions_list);
        // Exactly two entries are expected: the typed text at 0 and the Store's longer title at 1;
        // taking 0 keeps exactly what was typed.
        assertTrue(AppLauncher.idleUntil(() -> suggestions.getAdapter().getItemCount() == 2
                && suggestions.findViewHolderForAdapterPosition(1) != null
                && textShown(suggestions.findViewHolderForAdapterPosition(1).itemView, "Sunset kayak tour on the Spree"), 5000));
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.button_create) != null
                && ((TextView) activity.findViewById(R.id.text_title)).getText().toString().equals("Sunset kayak tour"), 5000));

        // Category
        activity.findViewById(R.id.text_category).performClick();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.list_view) != null, 5000));
        ListView categories = activity.findViewById(R.id.list_view);
        // The third category; the assertions below expect it saved as culture.
        categories.performItemClick(categories.getAdapter().getView(2, null, categories), 2, 2);
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.button_create) != null, 5000));

        // Place: searched on the place screen
        activity.findViewById(R.id.text_location).performClick();
        // The place screen was started for a result; searchPlace builds it from that intent and
        // hands its answer back to the form.
        searchPlace(activity, shadowOf(activity).getNextStartedActivityForResult().intent);

        // Date and time: tomorrow, at the 20:00 the time picker offers, for a user west of UTC;
        // the picker hands back the day's UTC midnight
        TimeZone zone = TimeZone.getDefault();
        // The default zone is switched while the pickers run and restored once the time is
        // confirmed, so the app reads the pick as a user in New York would.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        activity.findViewById(R.id.text_date).performClick();
        FragmentManager fm = current(activity).getParentFragmentManager();
        assertTrue(AppLauncher.idleUntil(() -> fm.findFragmentByTag("DatePickerDialog") != null, 2000));
        MaterialDatePicker<?> datePicker = (MaterialDatePicker<?>) fm.findFragmentByTag("DatePickerDialog");
        // dateSelector is a private field of MaterialDatePicker, so the day is selected through
        // reflection instead of tapping the calendar.
        Field selector = MaterialDatePicker.class.getDeclaredField("dateSelector");
        selector.setAccessible(true);
        // Midnight UTC two calendar days on: if the UTC day is the 10th, the selection is the 12th
        // at 00:00 UTC, the form in which a MaterialDatePicker selection comes.
        Calendar tomorrow = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        tomorrow.add(Calendar.DATE, 2);
        tomorrow.set(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE), 0, 0, 0);
        // Milliseconds are cleared separately, since the six-argument set leaves them untouched.
        tomorrow.set(Calendar.MILLISECOND, 0);
        ((com.google.android.material.datepicker.DateSelector<?>) selector.get(datePicker)).select(tomorrow.getTimeInMillis());
        datePicker.requireView().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        // The time picker appears only after the date has been confirmed.
        assertTrue(AppLauncher.idleUntil(() -> fm.findFragmentByTag("TimePicker") != null, 2000));
        MaterialTimePicker timePicker = (MaterialTimePicker) fm.findFragmentByTag("TimePicker");
        // The time is accepted as offered; the assertions expect 20:00.
        timePicker.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        TimeZone.setDefault(zone);

        // Size 8, then create
        AppLauncher.idleUntil(() -> false, 200);
        // The medium size; the assertions expect it to give 8 users.
        activity.findViewById(R.id.button_size_m).performClick();
        activity.findViewById(R.id.button_create).performClick();

        // The form finishes only when saving succeeded, so finishing marks success.
        assertTrue(AppLauncher.idleUntil(activity::isFinishing, 5000));
        // Found by creator, because the Store still holds matchings from earlier tests.
        Store.Matching created = server.store().matchings.values().stream()
                .filter(m -> m.creatorId == server.store().userByEmail("creator@example.org").id).findFirst().orElse(null);
        assertNotNull(created);
        assertEquals("Sunset kayak tour", created.title);
        assertEquals("culture", created.category);
        assertEquals(8, created.maxUsers);
        // The place id the row picked by searchPlace carries.
        assertEquals(103, created.placeId);
        assertTrue(created.dateTime > System.currentTimeMillis());
        // The saved time is read in New York, where its day must equal the selected UTC day (the
        // 12th in the example above) and its hour must be 20.
        Calendar saved = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
        saved.setTimeInMillis(created.dateTime);
        assertEquals(tomorrow.get(Calendar.DATE), saved.get(Calendar.DATE));
        assertEquals(20, saved.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void aFreeUserTurningOnInviteOnlyGetsThePremiumPackagesAndBuyingGrantsNothing() {
        CreateEditMatchingActivity activity = openCreateScreen("free@example.org");

        // A free user taps the invite-only switch.
        activity.findViewById(R.id.switch_doorman).performClick();

        // The switch stays off for a free user.
        assertFalse(((android.widget.Checkable) activity.findViewById(R.id.switch_doorman)).isChecked());
        co.solsatra.premium.fullscreen.FullscreenPremiumActivity premium = PremiumTest.openPremium(PremiumTest.startedBy(activity));
        premium.findViewById(R.id.buy_button).performClick();
        AppLauncher.idleUntil(() -> false, 500);
        // The premium level is still 0 after the buy tap and half a second of waiting.
        assertEquals(0, server.store().userByEmail("free@example.org").premiumLevel);
    }

    /** A matching of the signed-in user, bowling in Berlin the day after tomorrow for 6. */
    private Store.Matching ownMatching(String email) {
        AppLauncher.registerAndStoreSession("Dana", email, "secret12");
        Store.User user = server.store().userByEmail(email);
        user.gender = "female";
        user.lat = 52.52;
        user.lng = 13.405;
        Store.Matching m = new Store.Matching();
        m.id = server.store().nextId();
        m.creatorId = user.id;
        m.title = "Chess evening";
        m.category = "culture";
        // Two days of 86400000 ms each, counted from now.
        m.dateTime = System.currentTimeMillis() + 2 * 86400000L;
        m.maxUsers = 6;
        m.placeId = 103;
        m.googlePlaceId = 9103;
        // The creator is put among the joined users.
        m.joined.add(user.id);
        server.store().matchings.put(m.id, m);
        return m;
    }

    /**
     * Builds the form the way a detail screen does, with the matching id under the given extra key
     * and a trigger string, then waits until the given button shows and the title has loaded from
     * the server, so the form holds the matching's data before any tap.
     */
    private CreateEditMatchingActivity startForm(String extra, long matchingId, String trigger, int button) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateEditMatchingActivity.class)
                .putExtra(extra, matchingId).putExtra("trigger", trigger);
        CreateEditMatchingActivity activity = Robolectric.buildActivity(CreateEditMatchingActivity.class, intent).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(button) != null
                && activity.findViewById(button).getVisibility() == View.VISIBLE
                && ((TextView) activity.findViewById(R.id.text_title)).getText().toString().equals("Chess evening"), 5000));
        return activity;
    }

    @Test
    public void aMatchingIsEditedAndDuplicatedWithTheDetailScreensExtras() {
        Store.Matching m = ownMatching("editor@example.org");

        CreateEditMatchingActivity edit = startForm("matchId", m.id, "edit", R.id.button_edit);
        // The extra-small size; the assertion expects 4 users.
        edit.findViewById(R.id.button_size_xs).performClick();
        edit.findViewById(R.id.button_edit).performClick();
        assertTrue(AppLauncher.idleUntil(edit::isFinishing, 5000));
        assertEquals(4, m.maxUsers);
        assertEquals("Chess evening", m.title);

        int before = server.store().matchings.size();
        // The duplicate key makes the form create a new matching from the existing one, which is
        // why it waits for the create button instead of the edit one.
        CreateEditMatchingActivity duplicate = startForm("duplicateMatchId", m.id, "duplicate", R.id.button_create);
        duplicate.findViewById(R.id.button_create).performClick();
        assertTrue(AppLauncher.idleUntil(duplicate::isFinishing, 5000));
        assertEquals(before + 1, server.store().matchings.size());
        // reduce((a, b) -> b) takes the last value in the map's iteration order, which the test
        // treats as the copy.
        Store.Matching copy = server.store().matchings.values().stream().reduce((a, b) -> b).get();
        assertEquals("Chess evening", copy.title);
        assertEquals(103, copy.placeId);
    }

    /** Where the config offers the group chat switch, a matching edited with its chat off and duplicates allowed reads back so. */
    @Test
    public void aMatchingEditedWithChatOffAndDuplicatesAllowedReadsBackSo() {
        // A feature entry is added to the Store's app config; the finally below removes it again,
        // so later tests see the config unchanged.
        com.google.gson.JsonArray features = server.store().appConfig.getAsJsonArray("features");
        com.google.gson.JsonObject chatSwitch = new com.google.gson.JsonObject();
        chatSwitch.addProperty("name", "disable_matching_chat");
        chatSwitch.addProperty("active", true);
        features.add(chatSwitch);
        try {
            Store.Matching m = ownMatching("chat-off@example.org");
            // launch runs the start flow first, so the app has read the config with the feature
            // before the form opens.
            AppLauncher.launch(3000);
            CreateEditMatchingActivity edit = startForm("matchId", m.id, "edit", R.id.button_edit);
            // isShown is true only when the switch and all its parents are visible.
            assertTrue(edit.findViewById(R.id.switch_group_chat).isShown());
            edit.findViewById(R.id.switch_group_chat).performClick();
            edit.findViewById(R.id.switch_duplicate_allowed).performClick();
            edit.findViewById(R.id.button_edit).performClick();
            assertTrue(AppLauncher.idleUntil(edit::isFinishing, 5000));

            // Reopening the form reads the matching back from the server, so these checks see what
            // was saved, not the old form's state.
            CreateEditMatchingActivity again = startForm("matchId", m.id, "edit", R.id.button_edit);
            assertFalse(((android.widget.Checkable) again.findViewById(R.id.switch_group_chat)).isChecked());
            assertTrue(((android.widget.Checkable) again.findViewById(R.id.switch_duplicate_allowed)).isChecked());
        } finally {
            features.remove(chatSwitch);
        }
    }

    /** The place screen the form started: searches "Bahn" and picks Bahn 9 Bowling; its result goes back to the form. */
    private static void searchPlace(Activity form, Intent placeIntent) {
        SelectMatchingPlaceActivity place = Robolectric.buildActivity(SelectMatchingPlaceActivity.class, placeIntent).setup().get();
        ListView places = place.findViewById(R.id.list);
        // A fixed pause of up to two seconds of wall time before typing; the condition is always
        // false.
        AppLauncher.idleUntil(() -> false, 500);
        ((com.google.android.material.textfield.TextInputLayout) place.findViewById(R.id.search_input)).getEditText().setText("Bahn");
        // 1100 ms of looper time lets the delayed search run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The row at position 1 is picked next, so at least two rows are needed.
        assertTrue(AppLauncher.idleUntil(() -> places.getAdapter().getCount() > 1, 5000));
        places.getAdapter().getView(1, null, places).performClick();
        // Picking a row finishes the place screen straight away, with its result already set.
        assertTrue(place.isFinishing());
        // The answer goes back as the response to the exact intent the form started.
        shadowOf(form).receiveResult(placeIntent, Activity.RESULT_OK, shadowOf(place).getResultIntent());
        AppLauncher.idleUntil(() -> false, 200);
    }

    /** Fills the one-to-one form's place and date (in two days, 20:00) and sends it through the confirmation. */
    private static void propose(CreateSingleMatchActivity activity) {
        activity.findViewById(R.id.create_single_match_choose_location).performClick();
        searchPlace(activity, shadowOf(activity).getNextStartedActivityForResult().intent);
        activity.findViewById(R.id.match_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        // DatePickerDialog months are zero-based like Calendar's, so get(MONTH) passes straight
        // through.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the date is confirmed and the looper has run, the newest dialog is the time
        // picker.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(20, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(activity).clickMenuItem(R.id.menuItemCreate);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sending shows a new dialog once the server has answered; waiting until the newest dialog
        // is no longer the confirmation catches that.
        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm, 5000));
        androidx.appcompat.app.AlertDialog sent = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(textShown(sent.getWindow().getDecorView(), activity.getString(R.string.create_matching_single_created_alert_title)));
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Acknowledging the created dialog closes the form.
        assertTrue(activity.isFinishing());
    }

    /** The form as a user's profile starts it (a counter-proposal: as the invites list does), over the main screen. */
    private static CreateSingleMatchActivity startSingle(long userId, boolean counterProposal, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateSingleMatchActivity.class);
        intent.putExtra("singleMatchUserId", userId);
        if (counterProposal) intent.putExtra("counterProposal", true);
        // The main screen is set up first, so the form runs with it already started.
        Robolectric.buildActivity(MainActivity.class).setup();
        CreateSingleMatchActivity activity = Robolectric.buildActivity(CreateSingleMatchActivity.class, intent).setup().get();
        // Waits until the form has loaded the other user and shows their name.
        assertTrue(AppLauncher.idleUntil(() -> ((TextView) activity.findViewById(R.id.user_name)).getText().toString().equals(name), 5000));
        return activity;
    }

    @Test
    public void aOneToOneProposalIsSentFromAProfileAndAnsweredWithACounterProposal() {
        Session bea = AppLauncher.registerAndStoreSession("Bea", "bea@example.org", "secret12");
        Session dana = AppLauncher.registerAndStoreSession("Dana", "dana@example.org", "secret12");
        for (Store.User u : new Store.User[] {server.store().userByEmail("bea@example.org"), server.store().userByEmail("dana@example.org")}) {
            // Both users get the same location.
            u.lat = 52.52;
            u.lng = 13.405;
        }
        // A matching titled Climbing is put in the Store so the title chooser can suggest it.
        Store.Matching other = new Store.Matching();
        other.id = server.store().nextId();
        other.title = "Climbing";
        server.store().matchings.put(other.id, other);

        // Dana proposes from Bea's profile: a title from the suggestions, a place, a date
        CreateSingleMatchActivity activity = startSingle(bea.getUser().getId(), false, "Bea");
        activity.findViewById(R.id.match_title).performClick();
        // The title chooser was started for a result; its intent routes the chosen title back.
        Intent titleIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChooseMatchTitleActivity titles = Robolectric.buildActivity(ChooseMatchTitleActivity.class, titleIntent).setup().get();
        ListView list = titles.findViewById(R.id.match_title_list);
        ((TextView) titles.findViewById(R.id.title_name)).setText("Climb");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // titleIndex compares the adapter's items with the title, so the suggestion has arrived
        // when it returns 0 or more.
        assertTrue(AppLauncher.idleUntil(() -> titleIndex(list, "Climbing") >= 0, 5000));
        list.performItemClick(null, titleIndex(list, "Climbing"), 0);
        shadowOf(activity).receiveResult(titleIntent, Activity.RESULT_OK, shadowOf(titles).getResultIntent());
        propose(activity);

        // The proposal is found as the single matching created by the proposing user.
        Store.Matching proposal = singleBy(dana.getUser().getId());
        assertEquals("Climbing", proposal.title);
        assertEquals(103, proposal.placeId);
        // Proposing also opens an invite for the other user.
        assertTrue(server.store().invites.values().stream().anyMatch(i -> i.matchingId == proposal.id
                && i.userId == bea.getUser().getId() && "open".equals(i.status)));

        // Bea answers with another time, as her invites list starts it
        Repository.setSessionKey(RuntimeEnvironment.getApplication(), bea.getToken());
        Repository.setUserId(RuntimeEnvironment.getApplication(), bea.getUser().getId());
        propose(startSingle(dana.getUser().getId(), true, "Dana"));

        Store.Matching counter = singleBy(bea.getUser().getId());
        // The counter-proposal points back to the first one through previousId, and the first one
        // is marked deleted.
        assertEquals(proposal.id, counter.previousId);
        assertTrue(proposal.deleted);
        assertTrue(server.store().invites.values().stream().anyMatch(i -> i.matchingId == counter.id
                && i.userId == dana.getUser().getId() && "open".equals(i.status)));

        // Once Dana has agreed, the meeting shows on Bea's joined page, with its place
        counter.joined.add(dana.getUser().getId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_my_matchings);
        assertTrue(AppLauncher.idleUntil(() -> main.findViewById(R.id.view_pager) != null, 5000));
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        java.util.List<String> shown = new java.util.ArrayList<>();
        // shown is cleared on every poll, since collectTexts only appends.
        assertTrue(AppLauncher.idleUntil(() -> { shown.clear(); AppLauncher.collectTexts(main.findViewById(R.id.view_pager), shown);
            return shown.stream().anyMatch(t -> t.contains(server.store().places.get(counter.placeId).name)); }, 5000));
    }

    @Test
    public void aProposalWithoutPlaceOrDateIsRefusedWithTheIncompleteDialog() {
        Session eva = AppLauncher.registerAndStoreSession("Eva", "eva@example.org", "secret12");
        Session dana = AppLauncher.registerAndStoreSession("Dana", "dana2@example.org", "secret12");
        CreateSingleMatchActivity activity = startSingle(eva.getUser().getId(), false, "Eva");

        // Create is tapped with neither place nor date filled in.
        shadowOf(activity).clickMenuItem(R.id.menuItemCreate);

        assertTrue(textShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.create_matching_single_fields_incomplete_alert_title)));
        // No single matching by this user reached the Store.
        assertEquals(null, singleBy(dana.getUser().getId()));
    }

    private static Store.Matching singleBy(long userId) {
        // The first single matching the user created; null when there is none.
        return server.store().matchings.values().stream()
                .filter(m -> "single".equals(m.type) && m.creatorId == userId).findFirst().orElse(null);
    }

    /** Taps the invite button of the row that shows the user's name. */
    private static void inviteRow(RecyclerView list, String name) {
        // The row must appear first; after the tap it must leave the list, which is how the screen
        // marks the invite as done.
        assertTrue(AppLauncher.idleUntil(() -> rowOf(list, name) != null, 5000));
        rowOf(list, name).findViewById(R.id.match_user_invite_user_button).performClick();
        assertTrue(AppLauncher.idleUntil(() -> rowOf(list, name) == null, 5000));
    }

    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView infos = list.getChildAt(i).findViewById(R.id.match_user_invite_user_infos);
            // Matching on the name followed by a comma keeps a short name from matching a longer
            // one: Lo matches a row starting with "Lo," but not one starting with "Lou,".
            if (infos.getText().toString().startsWith(name + ",")) return list.getChildAt(i);
        }
        return null;
    }

    private boolean invited(Store.Matching m, String email) {
        long id = server.store().userByEmail(email).id;
        // Only an open invite for this matching and this user counts.
        return server.store().invites.values().stream().anyMatch(i -> i.matchingId == m.id && i.userId == id && "open".equals(i.status));
    }

    @Test
    public void usersAreInvitedOneByOneBySearchAndAllTheLikedAtOnce() {
        for (String name : new String[] {"Ilse", "Kai", "Lou", "Mia"}) {
            AppLauncher.registerAndStoreSession(name, name.toLowerCase() + "@example.org", "secret12");
            Store.User u = server.store().userByEmail(name.toLowerCase() + "@example.org");
            // All four users get the same location.
            u.lat = 52.51;
            u.lng = 13.39;
        }
        Store.Matching m = ownMatching("host@example.org");
        Store.User host = server.store().userByEmail("host@example.org");
        // The host likes two of them, which fill the favorites tab.
        host.likes.put(server.store().userByEmail("lou@example.org").id, 1L);
        host.likes.put(server.store().userByEmail("mia@example.org").id, 1L);

        // As the matching's detail starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchUserInviteActivity.class)
                .putExtra("matchId", m.id).putExtra("startedFromCreateMatch", false);
        MatchUserInviteActivity activity = Robolectric.buildActivity(MatchUserInviteActivity.class, intent).setup().get();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.match_user_invite_viewpager);
        // The pager's first page holds the suggestions list.
        RecyclerView suggestions = pager.getChildAt(0).findViewById(R.id.recycler_view);

        // A suggested user, then one found by name
        inviteRow(suggestions, "Ilse");
        assertTrue(invited(m, "ilse@example.org"));
        ((com.google.android.material.textfield.TextInputLayout) activity.findViewById(R.id.text_input_layout)).getEditText().setText("Kai");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // After the search only the one user found is listed.
        assertTrue(AppLauncher.idleUntil(() -> suggestions.getAdapter().getItemCount() == 1, 5000));
        inviteRow(suggestions, "Kai");
        assertTrue(invited(m, "kai@example.org"));

        // The liked users, all at once
        pager.setCurrentItem(1);
        RecyclerView favorites = pager.getChildAt(1).findViewById(R.id.recycler_view);
        assertTrue(AppLauncher.idleUntil(() -> favorites.getAdapter().getItemCount() == 2, 5000));
        activity.findViewById(R.id.button_invite_all).performClick();
        // Inviting all empties the favorites list.
        assertTrue(AppLauncher.idleUntil(() -> favorites.getAdapter().getItemCount() == 0, 5000));
        assertTrue(invited(m, "lou@example.org"));
        assertTrue(invited(m, "mia@example.org"));
        assertTrue(textShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.matchinginvite_success_dialog_title)));
    }

    /** The create flow's invite screen for [m], on its known tab, with [known] in an earlier matching of its creator. */
    private CreateEditMatchingActivity openKnownTab(Store.Matching m, String... known) {
        // An earlier matching joined by the creator and the given users makes those users known to
        // the creator.
        Store.Matching earlier = new Store.Matching();
        earlier.id = server.store().nextId();
        earlier.joined.add(m.creatorId);
        for (String email : known) earlier.joined.add(server.store().userByEmail(email).id);
        server.store().matchings.put(earlier.id, earlier);
        CreateEditMatchingActivity activity = Robolectric.buildActivity(CreateEditMatchingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateEditMatchingActivity.class)).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.button_create) != null, 5000));

        // As the create flow's graph routes it
        androidx.navigation.fragment.NavHostFragment.findNavController(activity.getSupportFragmentManager().getPrimaryNavigationFragment())
                .navigate(R.id.action_invite_users, new n4.InviteUsersFragmentArgs(m.id).toBundle());
        // The invite screen has loaded once its swipe_refresh_layout exists.
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.swipe_refresh_layout) != null, 5000));
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        return activity;
    }

    @Test
    public void aKnownUserIsInvitedFromTheCreateFlowsInviteScreen() {
        AppLauncher.registerAndStoreSession("Nora", "nora@example.org", "secret12");
        Store.Matching m = ownMatching("knower@example.org");
        CreateEditMatchingActivity activity = openKnownTab(m, "nora@example.org");
        RecyclerView known = activity.findViewById(R.id.swipe_refresh_layout).findViewById(R.id.recycler_view);
        assertTrue(AppLauncher.idleUntil(() -> known.getChildCount() == 1, 5000));
        View invite = known.getChildAt(0).findViewById(R.id.match_user_invite_user_button);
        invite.performClick();

        assertTrue(AppLauncher.idleUntil(() -> invited(m, "nora@example.org"), 5000));
        // After inviting, the row's invite button is no longer visible.
        assertTrue(AppLauncher.idleUntil(() -> known.getChildAt(0).findViewById(R.id.match_user_invite_user_button).getVisibility() != View.VISIBLE, 5000));
    }

    @Test
    public void theInviteScreensSearchFindsKnownUsersByNameAndInvitesOneAndAllFound() {
        AppLauncher.registerAndStoreSession("Nora", "nora.search@example.org", "secret12");
        AppLauncher.registerAndStoreSession("Otto", "otto.search@example.org", "secret12");
        Store.Matching m = ownMatching("searcher@example.org");
        CreateEditMatchingActivity activity = openKnownTab(m, "nora.search@example.org", "otto.search@example.org");
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's search action opens the search bar.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.search_bar) != null, 5000));

        TextView query = activity.findViewById(R.id.search_bar).findViewById(R.id.edit_text);
        // Upper-case input; the test expects the search to find the matching user regardless of
        // case.
        query.setText("NOR");
        // The search runs on the IME search action, not on each typed letter.
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The results list sits beside the search description, under the same parent.
        RecyclerView found = ((View) activity.findViewById(R.id.view_search_description).getParent()).findViewById(R.id.recycler_view);
        assertTrue(AppLauncher.idleUntil(() -> rowOf(found, "Nora") != null, 5000));
        assertEquals(1, found.getChildCount());
        rowOf(found, "Nora").findViewById(R.id.match_user_invite_user_button).performClick();
        assertTrue(AppLauncher.idleUntil(() -> invited(m, "nora.search@example.org"), 5000));
        // the app confirms it (and its snackbar comes in before the test goes on)
        assertTrue(AppLauncher.idleUntil(() -> textShown(activity.getWindow().getDecorView(), "Nora has been invited"), 5000));

        // Invite all takes everyone the search finds, not yet invited
        query.setText("o");
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppLauncher.idleUntil(() -> rowOf(found, "Otto") != null && rowOf(found, "Nora") == null, 5000));
        ((View) found.getParent().getParent()).findViewById(R.id.button_invite_all).performClick();
        assertTrue(AppLauncher.idleUntil(() -> invited(m, "otto.search@example.org"), 5000));
    }

    @Test
    public void aMatchingIsStartedFromATemplate() {
        AppLauncher.registerAndStoreSession("Dana", "templater@example.org", "secret12");
        Store.User user = server.store().userByEmail("templater@example.org");
        user.gender = "female";
        user.lat = 52.52;
        user.lng = 13.405;
        // A template carrying title, description, category, size, a date three days on, and a
        // place.
        Template template = new Template(201, "Bowling after work", "Two lanes.", Category.Culture, 8,
                System.currentTimeMillis() + 3 * 86400000L, new Place(103, 9103, "Bahn 9 Bowling", "Berlin", "Hallenstraße 9", 52.512, 13.389, ""));
        // The form is started with the template as an extra, as when a matching is started from a
        // template.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateEditMatchingActivity.class).putExtra("template", template);
        CreateEditMatchingActivity activity = Robolectric.buildActivity(CreateEditMatchingActivity.class, intent).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.text_title) != null
                && ((TextView) activity.findViewById(R.id.text_title)).getText().toString().equals("Bowling after work"), 5000));

        activity.findViewById(R.id.button_create).performClick();

        assertTrue(AppLauncher.idleUntil(activity::isFinishing, 5000));
        // findFirst().get() throws when this user created no matching.
        Store.Matching created = server.store().matchings.values().stream().filter(m -> m.creatorId == user.id).findFirst().get();
        assertEquals("Bowling after work", created.title);
        assertEquals(8, created.maxUsers);
        assertEquals(103, created.placeId);
    }

    private static boolean textShown(View root, String text) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        AppLauncher.collectTexts(root, texts);
        // Whole-text match only: a text that merely contains the given one does not count.
        return texts.contains(text);
    }

    private static int titleIndex(ListView list, String title) {
        // The adapter is checked on every pass, so a list that is not yet filled gives -1 instead
        // of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i))) return i;
        }
        return -1;
    }
}
