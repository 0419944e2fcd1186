package co.solsatra;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import co.solsatra.cleanarch.feature.selectMatchingPlace.presentation.SelectMatchingPlaceActivity;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.matching.CreateEditMatchingActivity;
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
import org.robolectric.shadows.ShadowDialog;
import server.StandInServer;
import server.Store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: create a group matching from the main screen; a missing field is refused with its dialog. */
@RunWith(RobolectricTestRunner.class)
public class CreateInviteTest {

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
        user.gender = "female";
        user.birthday = 0L;
        user.lat = 52.52;
        user.lng = 13.405;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_create_match_fab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateEditMatchingActivity.class.getName(), intent.getComponent().getClassName());
        CreateEditMatchingActivity activity = Robolectric.buildActivity(CreateEditMatchingActivity.class, intent).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.button_create) != null, 5000));
        return activity;
    }

    private static Fragment current(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager();
        return fm.getPrimaryNavigationFragment();
    }

    @Test
    public void aMatchingWithoutTitleIsRefusedWithTheMissingTitleDialog() {
        CreateEditMatchingActivity activity = openCreateScreen("refused@example.org");
        int before = server.store().matchings.size();

        activity.findViewById(R.id.button_create).performClick();

        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        assertTrue(AppLauncher.idleUntil(() -> textShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.create_edit_missing_title)), 2000));
        assertEquals(before, server.store().matchings.size());
    }

    @Test
    public void aMatchingIsCreatedWithATitleSuggestionCategoryPlaceDateAndSize() throws Exception {
        // Another user's matching gives the title suggestion
        Store.Matching other = new Store.Matching();
        other.id = server.store().nextId();
        other.title = "Bowling night";
        server.store().matchings.put(other.id, other);
        CreateEditMatchingActivity activity = openCreateScreen("creator@example.org");

        // Title: typed, then taken from the suggestions
        activity.findViewById(R.id.text_title).performClick();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.title_input) != null, 5000));
        ((TextView) activity.findViewById(R.id.title_input)).setText("Bowl");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView suggestions = activity.findViewById(R.id.suggestions_list);
        assertTrue(AppLauncher.idleUntil(() -> suggestions.getAdapter().getItemCount() > 0
                && suggestions.findViewHolderForAdapterPosition(0) != null, 5000));
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.button_create) != null
                && ((TextView) activity.findViewById(R.id.text_title)).getText().toString().equals("Bowling night"), 5000));

        // Category
        activity.findViewById(R.id.text_category).performClick();
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.list_view) != null, 5000));
        ListView categories = activity.findViewById(R.id.list_view);
        categories.performItemClick(categories.getAdapter().getView(2, null, categories), 2, 2);
        assertTrue(AppLauncher.idleUntil(() -> activity.findViewById(R.id.button_create) != null, 5000));

        // Place: searched on the place screen
        activity.findViewById(R.id.text_location).performClick();
        Intent placeIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectMatchingPlaceActivity place = Robolectric.buildActivity(SelectMatchingPlaceActivity.class, placeIntent).setup().get();
        ListView places = place.findViewById(R.id.list);
        AppLauncher.idleUntil(() -> false, 500);
        ((com.google.android.material.textfield.TextInputLayout) place.findViewById(R.id.search_input)).getEditText().setText("Bahn");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(AppLauncher.idleUntil(() -> places.getAdapter().getCount() > 1, 5000));
        places.getAdapter().getView(1, null, places).performClick();
        assertTrue(place.isFinishing());
        shadowOf(activity).receiveResult(placeIntent, Activity.RESULT_OK, shadowOf(place).getResultIntent());
        AppLauncher.idleUntil(() -> false, 200);

        // Date and time: tomorrow, at the 20:00 the time picker offers
        activity.findViewById(R.id.text_date).performClick();
        FragmentManager fm = current(activity).getParentFragmentManager();
        assertTrue(AppLauncher.idleUntil(() -> fm.findFragmentByTag("DatePickerDialog") != null, 2000));
        MaterialDatePicker<?> datePicker = (MaterialDatePicker<?>) fm.findFragmentByTag("DatePickerDialog");
        Field selector = MaterialDatePicker.class.getDeclaredField("dateSelector");
        selector.setAccessible(true);
        Calendar tomorrow = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        tomorrow.add(Calendar.DATE, 2);
        ((com.google.android.material.datepicker.DateSelector<?>) selector.get(datePicker)).select(tomorrow.getTimeInMillis());
        datePicker.requireView().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        assertTrue(AppLauncher.idleUntil(() -> fm.findFragmentByTag("TimePicker") != null, 2000));
        MaterialTimePicker timePicker = (MaterialTimePicker) fm.findFragmentByTag("TimePicker");
        timePicker.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();

        // Size 8, then create
        AppLauncher.idleUntil(() -> false, 200);
        activity.findViewById(R.id.button_size_m).performClick();
        activity.findViewById(R.id.button_create).performClick();

        assertTrue(AppLauncher.idleUntil(activity::isFinishing, 5000));
        Store.Matching created = server.store().matchings.values().stream()
                .filter(m -> m.creatorId == server.store().userByEmail("creator@example.org").id).findFirst().orElse(null);
        assertNotNull(created);
        assertEquals("Bowling night", created.title);
        assertEquals("culture", created.category);
        assertEquals(8, created.maxUsers);
        assertEquals(103, created.placeId);
        assertTrue(created.dateTime > System.currentTimeMillis());
    }

    private static boolean textShown(View root, String text) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        AppLauncher.collectTexts(root, texts);
        return texts.contains(text);
    }
}
