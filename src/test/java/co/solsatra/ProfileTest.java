package co.solsatra;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.chooseCity.ChooseCityActivity;
import co.solsatra.cleanarch.feature.editProfilePictures.presentation.EditProfilePicturesViewModel;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Repository;
import co.solsatra.headerlistview.HeaderListView;
import co.solsatra.location.ChooseUserLocationActivity;
import co.solsatra.match.ChooseWeekDaysActivity;
import co.solsatra.adapter.RecyclerPreviewProfilePicturesAdapter;
import co.solsatra.adapter.WeekDaysAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.objects.Session;
import co.solsatra.profile.ChangeProfilePictureActivity;
import co.solsatra.profile.EditProfileActivity;
import co.solsatra.profile.PreviewProfilePicturesActivity;
import co.solsatra.utils.photopicker.PictureHandler;
import co.solsatra.start.LoginActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.slider.Slider;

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

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The own profile, reached from the main screen's profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Shared by every test in the class; its store is written directly to set up data and read
     * directly to check what the app sent.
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
        // Runs before each test, so each test starts without the session stored by an earlier one
        // and registers or logs in its own user.
        AppLauncher.clearSession();
    }

    /**
     * The server store's record of the user under test, set by openProfileTab or by a test itself;
     * the picture helpers compare its pictureIds size against expected counts, so it must be set
     * before they run.
     */
    private Store.User user;
    /**
     * Kept so a test can pause and resume the main activity, after which the profile tab is
     * expected to show the edited values.
     */
    private ActivityController<MainActivity> main;

    /** A new user, logged in, on the profile tab. */
    private MainActivity openProfileTab(String name, String email) {
        // The store is looked up after registration, so user is the server's live record, and
        // later asserts read it as the app changes it.
        AppLauncher.registerAndStoreSession(name, email, "secret12");
        user = server.store().userByEmail(email);
        // setup() takes the activity through create, start and resume, so the bottom navigation
        // view exists before the tab is selected.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_profile);
        // The tab's name text matching the registered name shows the profile has loaded; 5000 is
        // the polling budget in milliseconds.
        assertTrue(AppLauncher.idleUntil(() -> name.equals(text(activity, R.id.user_name_text)), 5000));
        return activity;
    }

    /** Starts the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        // peekNextStartedActivity leaves the intent in the shadow's queue, so a test can still
        // take it later with getNextStartedActivity, for example to deliver a result back to the
        // caller.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        // The class comes from the intent's component; because generics are erased, the unchecked
        // cast is really checked at the caller's assignment, where a wrong type fails with
        // ClassCastException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // The started intent is passed on, so the new activity sees the extras its caller put
        // there.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Null when the view is absent; callers compare with a literal's equals, so a missing view
        // reads as not yet matching.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static boolean dialogSays(int stringId) {
        // The resource is resolved through the application, so the check matches the text of the
        // current configuration.
        return dialogSays(RuntimeEnvironment.getApplication().getString(stringId));
    }

    private static boolean dialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is examined; a dismissed one, or none at all, counts as not
        // saying the text.
        if (dialog == null || !dialog.isShowing()) return false;
        List<String> texts = new ArrayList<>();
        // Texts come from the whole window, so the wanted string must equal one collected text
        // exactly, whether title, message or button.
        AppLauncher.collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts.contains(text);
    }

    private static void pickBirthday(EditProfileActivity edit, int year, int month, int day) {
        // Tapping the birthday field opens a DatePickerDialog, which then is the latest shadow
        // dialog.
        edit.findViewById(R.id.birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based as in DatePicker, so a caller passing 4 means the fifth month.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field showing a non-empty date shows that the positive button's callback has run.
        assertTrue(AppLauncher.idleUntil(() -> !text(edit, R.id.birthday).isEmpty(), 5000));
    }

    @Test
    public void theProfileTabEditsTheProfileAndShowsItAgain() throws Exception {
        // Edits every field the edit screen offers, saves, and checks each value in the store and
        // then again on the tab.
        MainActivity activity = openProfileTab("Anna", "anna@example.org");
        // The picture goes into the store before the edit screen opens, so the screen finds it
        // when it loads the profile.
        addPicture(user);
        activity.findViewById(R.id.edit_profile_button).performClick();
        EditProfileActivity edit = next(activity);
        // The name field filling in shows the edit screen has loaded the profile before any field
        // is changed.
        assertTrue(AppLauncher.idleUntil(() -> "Anna".equals(text(edit, R.id.name)), 5000));
        // The own picture shows
        assertTrue(AppLauncher.idleUntil(() -> ((SimpleDraweeView) edit.findViewById(R.id.user_picture)).hasController(), 5000));

        ((TextView) edit.findViewById(R.id.name)).setText("Anne");
        ((TextView) edit.findViewById(R.id.job)).setText("Baker");
        ((TextView) edit.findViewById(R.id.description)).setText("Likes tea");
        // Choosing female is expected to be stored as the lower-case string female.
        edit.findViewById(R.id.female).performClick();
        pickBirthday(edit, 1990, 4, 17);
        edit.findViewById(R.id.relationship_status).performClick();
        // The single option sits in the relationship dialog; the field then shows the localized
        // label, while the store keeps the value single.
        ShadowDialog.getLatestDialog().findViewById(R.id.relationship_single).performClick();
        assertTrue(AppLauncher.idleUntil(() -> edit.getString(R.string.user_relationship_single).equals(text(edit, R.id.relationship_status)), 5000));

        // A tag from the tag chooser
        edit.findViewById(R.id.tags).performClick();
        // The tag chooser is started by the edit screen and built here from that intent.
        Activity tags = next(edit);
        ListView list = tags.findViewById(R.id.contentLV);
        assertTrue(AppLauncher.idleUntil(() -> list.getCount() > 0, 5000));
        // Clicks the first row, which the wait above guarantees exists.
        list.performItemClick(null, 0, 0);
        tags.findViewById(R.id.doneButton).performClick();
        // getNextStartedActivity takes the same intent that next only peeked, and the chooser's
        // result intent is delivered as the edit screen's activity result.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        // The chosen tag shows on the edit screen before it is saved with the rest.
        assertTrue(AppLauncher.idleUntil(() -> user.tagIds.size() == 1 && !text(edit, R.id.tags).isEmpty(), 5000));

        // Saving goes through the options menu item; the success dialog is awaited before the
        // store is read.
        shadowOf(edit).clickMenuItem(R.id.button_save);
        assertTrue(AppLauncher.idleUntil(() -> dialogSays(R.string.editprofile_success_dialog_title), 5000));
        assertEquals("Anne", user.name);
        assertEquals("Baker", user.job);
        assertEquals("female", user.gender);
        assertEquals("Likes tea", user.description);
        assertEquals("single", user.relationship);
        // Picked as year 1990, month index 4, day 17, the birthday is expected as 642902400000 ms,
        // which is exactly 7441 days of 86400000 ms after the epoch, so the day is kept as its
        // midnight in UTC.
        assertEquals(642902400000L, (long) user.birthday);
        assertEquals(1, user.tagIds.size());

        // Back on the tab, the new name shows
        main.pause().resume();
        // After pause and resume the tab reads the user again, and the new name and job replace
        // the old ones.
        assertTrue(AppLauncher.idleUntil(() -> "Anne".equals(text(activity, R.id.user_name_text)), 5000));
        assertEquals("Baker", text(activity, R.id.job_text));
    }

    @Test
    public void aProfileWithoutBirthdayOrGenderIsRefusedAndNotSent() {
        // No tab is opened; the edit screen is built directly for a fresh user.
        AppLauncher.registerAndStoreSession("Ben", "ben@example.org", "secret12");
        Store.User ben = server.store().userByEmail("ben@example.org");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> "Ben".equals(text(edit, R.id.name)), 5000));
        // A fresh user has no birthday, so the required-birthday hint is visible right after
        // loading.
        assertTrue(edit.findViewById(R.id.birthday_required_info).isShown());
        ((TextView) edit.findViewById(R.id.job)).setText("Cook");

        // The first save is refused because the birthday is missing.
        shadowOf(edit).clickMenuItem(R.id.button_save);
        assertTrue(AppLauncher.idleUntil(() -> dialogSays(R.string.editprofile_required_dialog_title), 5000));
        // Dismissed, the refusal dialog no longer counts as showing, so the later dialog check
        // can't match it.
        ShadowDialog.getLatestDialog().dismiss();

        // Advances the main looper's clock by 200 ms and runs what falls due, letting the
        // dismissal settle before the date picker opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        pickBirthday(edit, 1985, 0, 2);
        shadowOf(edit).clickMenuItem(R.id.button_save);
        // With a birthday but no gender, the second save is refused with the gender dialog
        // instead.
        assertTrue(AppLauncher.idleUntil(() -> dialogSays(R.string.editprofile_gender_required_dialog_title), 5000));
        // The job typed earlier is still empty in the store, so neither refused save reached the
        // server.
        assertEquals("", ben.job);
    }

    @Test
    public void aLoginWithAnIncompleteProfileOpensEditProfile() {
        // Registers through the connector without storing a session, so the login screen has to
        // log in by itself.
        new EndpointConnector().userRegister("Cleo", "cleo@example.org", "secret12");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.email)).setText("cleo@example.org");
        ((TextView) login.findViewById(R.id.password)).setText("secret12");
        // Login is a menu item, not a button.
        shadowOf(login).clickMenuItem(R.id.action_login);

        // Waits until login has started some activity, then checks that it is the edit screen,
        // since a bare registration leaves birthday and gender unset.
        assertTrue(AppLauncher.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 5000));
        assertEquals(EditProfileActivity.class.getName(), shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
    }

    /** Gives the user a profile picture, as an upload leaves it. */
    private static void addPicture(Store.User owner) {
        // Builds the store record an upload leaves, with no image data and no request, and links
        // it to the owner.
        Store.Picture picture = new Store.Picture();
        // This one id is both the map key and the entry added to the owner's pictureIds; the two
        // must agree for the picture to show.
        picture.id = server.store().nextId();
        picture.ownerId = owner.id;
        picture.kind = "profile";
        server.store().pictures.put(picture.id, picture);
        // Appending puts the picture last; the tests below treat index 0 of pictureIds as the main
        // picture.
        owner.pictureIds.add(picture.id);
    }

    /** The cell at a position of the pictures grid, bound as the grid binds it. */
    private static View cell(RecyclerView grid, int position) {
        // Creates and binds a fresh holder instead of reading a laid-out child, so the cell exists
        // even before layout and carries the listeners set while binding.
        RecyclerView.Adapter adapter = grid.getAdapter();
        // createViewHolder and bindViewHolder are the public adapter entry points that call
        // onCreateViewHolder and onBindViewHolder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private void pickPicture(Activity pictures, RecyclerView grid, Uri picked, int count) {
        // The grid shows one cell per picture plus a trailing add cell, so the add button is at
        // getItemCount() - 1; with one picture that is index 1 of two cells.
        cell(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.recyclerview_preview_profile_pictures_add_picture_button).performClick();
        // getNextStartedActivity removes the picker intent, so a later pick finds only its own.
        Intent picker = shadowOf(pictures).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The picked Uri comes back as the result's data, the way a gallery returns it.
        shadowOf(pictures).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // Done when the store holds count pictures and the grid count + 1 cells; an upload gets
        // 10000 ms.
        assertTrue(AppLauncher.idleUntil(() -> user.pictureIds.size() == count && grid.getAdapter().getItemCount() == count + 1, 10000));
    }

    @Test
    public void picturesAreUploadedMadeMainAndDeleted() throws Exception {
        // Opens the newer pictures screen from the tab's edit-pictures button.
        MainActivity activity = openProfileTab("Dora", "dora@example.org");
        activity.findViewById(R.id.edit_pictures_button).performClick();
        Activity pictures = next(activity);
        RecyclerView grid = pictures.findViewById(R.id.choose_profile_pictures_recycleview);
        // ViewModelProvider with the activity as owner returns the instance the screen already
        // uses, so its ui state can be polled here.
        EditProfilePicturesViewModel viewModel = new ViewModelProvider((ComponentActivity) pictures).get(EditProfilePicturesViewModel.class);
        // The screen's own first load ends before a picture is picked, as a user sees it.
        assertTrue(AppLauncher.idleUntil(() -> viewModel.getUiState().getValue().getPictures() != null && !viewModel.getUiState().getValue().isLoading(), 5000));
        // A plain 40 by 40 RGB JPEG in the cache dir serves as the picked image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);

        // The photopicker's choose dialog: "Choose from gallery" opens the picker when its word is tapped
        PictureHandler chooser = new PictureHandler(pictures) {
            // removePicture is overridden to do nothing; the chooser is used here only for its
            // choose dialog.
            @Override
            public void removePicture() {
            }
        };
        chooser.startChoosePicture();
        // Idling the main looper lets the dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the gallery word must start an ACTION_PICK intent, which the assert below also
        // takes off the queue.
        AppLauncher.tap(ShadowDialog.getLatestDialog().findViewById(R.id.choose_input_gallery));
        assertEquals(Intent.ACTION_PICK, shadowOf(pictures).getNextStartedActivity().getAction());

        // The first pick hands back a file Uri.
        pickPicture(pictures, grid, Uri.fromFile(file), 1);
        // a gallery may hand a content Uri with no file path behind it
        Uri picked = Uri.parse("content://media.gallery/picked/1");
        // The shadow content resolver serves the file's bytes for this Uri, so the app must read
        // the picture through the resolver's stream, as no file path exists behind it.
        shadowOf(pictures.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(file));
        pickPicture(pictures, grid, picked, 2);
        // The second upload is appended, so it is at index 1 of the user's pictures.
        long second = user.pictureIds.get(1);

        // Clicking the picture in cell 1 makes it the main one; the view model then lists it first
        // and the store moves it to index 0.
        cell(grid, 1).findViewById(R.id.recyclerview_preview_profile_pictures_user_picture).performClick();
        assertTrue(AppLauncher.idleUntil(() -> viewModel.getUiState().getValue().getPictures().get(0).getId() == second, 5000));
        assertEquals(second, (long) user.pictureIds.get(0));

        // After the swap cell 1 holds the former first picture, so deleting it leaves the second
        // as the only one and the grid at two cells.
        cell(grid, 1).findViewById(R.id.recyclerview_preview_profile_pictures_delete_picture_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppLauncher.idleUntil(() -> user.pictureIds.size() == 1 && grid.getAdapter().getItemCount() == 2, 5000));
        assertEquals(second, (long) user.pictureIds.get(0));
        // The kept picture's record is still present in the store's map.
        assertTrue(server.store().pictures.containsKey(second));

        // Its "Cancel" leaves the screen when its word is tapped
        chooser.startChoosePicture();
        // Idling shows the chooser dialog again before its cancel word is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppLauncher.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        // Cancel finishes the pictures activity itself, not just the dialog.
        assertTrue(pictures.isFinishing());
    }

    /** Adds the file as the user's picture number [count] through the older screen's empty cell, and returns there. */
    private void addOnTheOlderScreen(ActivityController<PreviewProfilePicturesActivity> controller, File file, int count) throws Exception {
        // The grid belongs to the controller's activity, so the pause and resume at the end reload
        // these same views.
        RecyclerView grid = controller.get().findViewById(R.id.choose_profile_pictures_recycleview);
        // count cells means count - 1 pictures plus the add cell, so the add cell is at count - 1;
        // for count 1 it is the only cell.
        assertTrue(AppLauncher.idleUntil(() -> grid.getAdapter().getItemCount() == count, 5000));
        cell(grid, count - 1).findViewById(R.id.recyclerview_preview_profile_pictures_add_picture_button).performClick();
        // The add cell starts the change-picture screen, built here from that intent.
        ChangeProfilePictureActivity change = next(controller.get());
        change.findViewById(R.id.choose_picture).performClick();
        // The picker intent is taken off the queue and answered with the file's Uri as if chosen
        // in a gallery.
        shadowOf(change).receiveResult(shadowOf(change).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The preview view gets a controller once the picked image is set on it.
        assertTrue(AppLauncher.idleUntil(() -> ((SimpleDraweeView) change.findViewById(R.id.user_picture)).hasController(), 5000));
        // The floating action button uploads; the store reaching count pictures together with the
        // success dialog confirms it.
        change.findViewById(R.id.floating_action_button).performClick();
        assertTrue(AppLauncher.idleUntil(() -> user.pictureIds.size() == count && dialogSays(R.string.imagepreview_success_dialog_title), 10000));
        // Its "Next" leaves the screen, so that no earlier upload's dialog stands for the next one's
        AppLauncher.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Next finishes the change screen; resuming the older screen then reloads its grid with
        // one more cell.
        assertTrue(change.isFinishing());
        controller.pause().resume();
        assertTrue(AppLauncher.idleUntil(() -> grid.getAdapter().getItemCount() == count + 1, 5000));
    }

    /** The older pictures screen, opened when a join lacks a picture: its empty cell adds one. */
    @Test
    public void theOlderPicturesScreenAddsAPictureMakesAnotherTheMainOneAndDeletes() throws Exception {
        // This screen opens directly, not from the tab, so user is set here because
        // addOnTheOlderScreen reads it.
        AppLauncher.registerAndStoreSession("Hanna", "hanna@example.org", "secret12");
        user = server.store().userByEmail("hanna@example.org");
        ActivityController<PreviewProfilePicturesActivity> controller = Robolectric.buildActivity(PreviewProfilePicturesActivity.class).setup();
        PreviewProfilePicturesActivity preview = controller.get();
        RecyclerView grid = preview.findViewById(R.id.choose_profile_pictures_recycleview);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hat.jpg");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);

        // Two uploads leave pictures at indexes 0 and 1, the newer one last.
        addOnTheOlderScreen(controller, file, 1);
        addOnTheOlderScreen(controller, file, 2);
        long second = user.pictureIds.get(1);

        // The second cell's star and word, as the grid shows them, make it the main picture.
        assertTrue(AppLauncher.idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null && grid.findViewHolderForAdapterPosition(1).itemView.getWidth() > 0, 5000));
        // Unlike cell(), this uses the holder the grid itself laid out, waiting until it has a
        // width, and taps its more-button layout.
        AppLauncher.tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerview_preview_profile_pictures_more_button_layout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming moves the second picture to the front in the store, and the dialog closes.
        assertTrue(AppLauncher.idleUntil(() -> user.pictureIds.get(0) == second && !ShadowDialog.getLatestDialog().isShowing(), 5000));
        // The grid has reloaded with the new main picture first
        assertTrue(AppLauncher.idleUntil(() -> ((RecyclerPreviewProfilePicturesAdapter) grid.getAdapter()).getUser().getPictures().get(0).getId() == second, 5000));

        // After the reload cell 1 holds the older picture; deleting it leaves the second alone and
        // the grid at two cells.
        cell(grid, 1).findViewById(R.id.recyclerview_preview_profile_pictures_delete_picture_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppLauncher.idleUntil(() -> user.pictureIds.size() == 1 && grid.getAdapter().getItemCount() == 2, 5000));
        assertEquals(second, (long) user.pictureIds.get(0));
    }

    /** A join refused for want of a picture leads to the pictures screen; with one added there, the join goes through. */
    @Test
    public void aUserRefusedAJoinForWantOfAPictureAddsOneAndJoins() throws Exception {
        // The creator registers through the connector; the returned Session gives the id to put on
        // the matching.
        long creator = ((Session) new EndpointConnector().userRegister("Olaf", "olaf@example.org", "secret12")).getUser().getId();
        Store.Matching m = new Store.Matching();
        // The matching goes straight into the store with the creator already joined and 4 places,
        // so Pia's join is the one under test.
        m.id = server.store().nextId();
        m.creatorId = creator;
        m.title = "Chess club";
        m.category = "other";
        // 3 * 24 * 3600_000L is 259200000 ms, three days after now, so the matching lies in the
        // future.
        m.dateTime = System.currentTimeMillis() + 3 * 24 * 3600_000L;
        m.maxUsers = 4;
        m.color = server.store().colors.get(0);
        m.joined.add(creator);
        server.store().matchings.put(m.id, m);
        AppLauncher.registerAndStoreSession("Pia", "pia@example.org", "secret12");
        user = server.store().userByEmail("pia@example.org");
        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        assertTrue(AppLauncher.idleUntil(() -> MatchingsTest.rows(main).contains("Chess club"), 5000));
        // Waits until MainApplication holds the loaded user before the matching is opened.
        assertTrue(AppLauncher.idleUntil(() -> MainApplication.getUser_2() != null, 5000));
        ((View) MatchingsTest.find(MatchingsTest.tab(main).requireView().findViewById(R.id.recycler_view), "Chess club").getParent()).performClick();
        // The detail screen started by clicking the matching's row.
        Activity show = next(main);
        assertTrue(AppLauncher.idleUntil(() -> MatchingsTest.joinButton(show) != null, 5000));

        MatchingsTest.joinButton(show).performClick();
        // Pia has no picture yet, so the join is refused with the no-picture dialog.
        assertTrue(AppLauncher.idleUntil(() -> dialogSays(R.string.main_no_profile_picture_error_dialog_title), 5000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's negative button starts the pictures screen; its intent is peeked here and
        // taken below to build that screen.
        assertTrue(AppLauncher.idleUntil(() -> shadowOf(show).peekNextStartedActivity() != null, 5000));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cap.jpg");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // The older pictures screen is built from the intent the detail screen started, and one
        // picture is added there.
        addOnTheOlderScreen(Robolectric.buildActivity(PreviewProfilePicturesActivity.class, shadowOf(show).getNextStartedActivity()).setup(), file, 1);

        // The join is tried again and confirmed; with a picture, Pia now lands in the matching's
        // joined set.
        MatchingsTest.clickAndConfirm(MatchingsTest.joinButton(show));
        assertTrue(AppLauncher.idleUntil(() -> m.joined.contains(user.id), 5000));
    }

    /** Picks Alexanderplatz on the location screen, saves it and waits for the city's dialog. */
    private static void saveAlexanderplatz(ChooseUserLocationActivity location, float radiusKm) {
        // The search fragment is found through the fragment manager by its container id.
        AutocompleteSupportFragment search = (AutocompleteSupportFragment) location.getSupportFragmentManager()
                .findFragmentById(R.id.choose_city_maps_autocomplete_fragment);
        // A place with only a name and coordinates is handed to the search fragment as the
        // selection.
        search.selectPlace(Place.builder().setName("Alexanderplatz").setLatLng(new LatLng(52.5219, 13.4132)).build());
        // The radius label starting with Berlin shows the point has been resolved to a city.
        assertTrue(AppLauncher.idleUntil(() -> text(location, R.id.selected_radius).startsWith("Berlin"), 5000));
        ((Slider) location.findViewById(R.id.select_radius_seekBar)).setValue(radiusKm);
        // The slider value is in kilometres; saving sends it, and the city dialog follows the
        // server's answer.
        shadowOf(location).clickMenuItem(R.id.action_save);
        assertTrue(AppLauncher.idleUntil(() -> dialogSays("Berlin selected"), 5000));
    }

    @Test
    public void aLocationWithItsRadiusIsSavedAndShownAgain() throws Exception {
        MainActivity activity = openProfileTab("Emil", "emil@example.org");
        activity.findViewById(R.id.location_button).performClick();
        ChooseUserLocationActivity location = next(activity);

        saveAlexanderplatz(location, 40f);
        // The 40 km from the slider is stored as 40000, so the server keeps the radius in metres.
        assertEquals(40000, user.radius);
        // The saved point resolves to city id 1 in the store.
        assertEquals(1, user.cityId);
        // Coordinates pass through unchanged within 1e-6 degrees.
        assertEquals(52.5219, user.lat, 1e-6);
        assertEquals(13.4132, user.lng, 1e-6);

        // A new instance reloads from the server; its label must name both the city and the radius
        // in km.
        ChooseUserLocationActivity again = Robolectric.buildActivity(ChooseUserLocationActivity.class).setup().get();
        assertTrue(AppLauncher.idleUntil(() -> text(again, R.id.selected_radius).startsWith("Berlin")
                && text(again, R.id.selected_radius).contains("40 km"), 5000));
    }

    /** A location saved from the nearby tab's location button names its city there at once. */
    @Test
    public void aNewLocationShowsItsCityOnTheNearbyTab() throws Exception {
        AppLauncher.registerAndStoreSession("Quirin", "quirin@example.org", "secret12");
        FragmentActivity main = (FragmentActivity) AppLauncher.launch(3000);
        View nearby = MatchingsTest.tab(main).requireView();
        nearby.findViewById(R.id.button).performClick();
        // Peeked before next, so the same intent can carry the location screen's result back to
        // main.
        Intent asked = shadowOf(main).peekNextStartedActivity();
        ChooseUserLocationActivity location = next(main);

        saveAlexanderplatz(location, 30f);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the city dialog finishes the location screen.
        assertTrue(AppLauncher.idleUntil(location::isFinishing, 5000));
        // The location screen's result code is handed to main with no data.
        shadowOf(main).receiveResult(asked, shadowOf(location).getResultCode(), null);

        // Read once without polling, so the tab must set the city name while it handles the
        // result.
        assertEquals("Berlin", ((TextView) nearby.findViewById(R.id.location_text)).getText().toString());
    }

    /** The older city screen lists the active cities; one chosen from the list replaces the location. */
    @Test
    public void aCityChosenFromTheListIsStoredInPlaceOfTheLocation() {
        AppLauncher.registerAndStoreSession("Ida", "ida@example.org", "secret12");
        // The older city screen is started directly.
        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        // A current location with radius 30 is saved first, so the chosen city has something to
        // replace.
        cities.saveCurrentLatLng(52.5, 13.4, 30);
        ListView list = ((HeaderListView) cities.findViewById(R.id.city_list)).getListView();
        // More than four rows must load, since row 4 is read next.
        assertTrue(AppLauncher.idleUntil(() -> list.getCount() > 4, 5000));
        // getView builds row 4 from the adapter, off-screen, to read its city name.
        assertEquals("Berlin", ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.city_name)).getText().toString());

        // Clicking position 4 with id 4 picks Berlin.
        list.performItemClick(null, 4, 4);
        assertTrue(AppLauncher.idleUntil(() -> dialogSays("Berlin selected"), 5000));
        // The session helper then holds city code 1, the same id the store gave Berlin in the
        // location test.
        assertEquals(1L, v1.SessionHelper.INSTANCE.getCityCode(cities));
        // The stored latitude is exactly 0.0, so the earlier 52.5 has been cleared rather than
        // kept.
        assertEquals(0.0, Repository.getLocation(cities).getLatitude(), 0.0);
    }

    @Test
    public void weekdaysAreChosenAndReadBack() throws Exception {
        MainActivity activity = openProfileTab("Finn", "finn@example.org");
        activity.findViewById(R.id.weekdays_button).performClick();
        ChooseWeekDaysActivity days = next(activity);
        ListView list = days.findViewById(R.id.week_days_list);
        // The condition never holds, so this just runs the looper for the full 300 ms while the
        // list loads.
        AppLauncher.idleUntil(() -> false, 300);

        // Rows 0 and 4 are stored as weekdays 1 and 5: each row's position plus one.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 4, 4);
        assertTrue(AppLauncher.idleUntil(() -> user.weekdays.equals(Set.of(1, 5)), 5000));

        // A new screen instance reads the days back from the server.
        ChooseWeekDaysActivity again = Robolectric.buildActivity(ChooseWeekDaysActivity.class).setup().get();
        WeekDaysAdapter adapter = (WeekDaysAdapter) ((ListView) again.findViewById(R.id.week_days_list)).getAdapter();
        assertTrue(AppLauncher.idleUntil(() -> adapter.getItem(0).isSelected() && adapter.getItem(4).isSelected(), 5000));
        // Row 1 was never chosen and stays unselected.
        assertTrue(!adapter.getItem(1).isSelected());

        // Without a network, unchoosing a day fails: the day shows chosen again and the user is told
        String endpoint = EndpointConnector.ENDPOINT_URL;
        // The static endpoint is swapped for one where requests fail; the finally block restores
        // it so later tests reach the server again.
        EndpointConnector.ENDPOINT_URL = "127.0.0.1:1";
        try {
            ((ListView) again.findViewById(R.id.week_days_list)).performItemClick(null, 0, 0);
            // Unchoosing row 0 fails, so the general error must show and the day must be marked
            // chosen again.
            assertTrue(AppLauncher.idleUntil(() -> dialogSays(R.string.general_error_text) && adapter.getItem(0).isSelected(), 5000));
        } finally {
            EndpointConnector.ENDPOINT_URL = endpoint;
        }
    }

    @Test
    public void aTimeslotIsChosenAndReadBack() {
        AppLauncher.registerAndStoreSession("Gina", "gina@example.org", "secret12");
        Store.User gina = server.store().userByEmail("gina@example.org");
        ChooseWeekDaysActivity days = Robolectric.buildActivity(ChooseWeekDaysActivity.class).setup().get();
        RecyclerView slots = days.findViewById(R.id.choose_timeslot_recyclerview);
        // The timeslot grid holds seven cells, one per weekday.
        assertTrue(AppLauncher.idleUntil(() -> slots.getAdapter().getItemCount() == 7, 5000));

        // Clicking the oval in cell 2 chooses that day, and the store then holds one timeslot.
        cell(slots, 2).findViewById(R.id.choose_timeslot_week_day_name_oval).performClick();
        assertTrue(AppLauncher.idleUntil(() -> gina.timeslots.size() == 1, 5000));

        ChooseWeekDaysActivity again = Robolectric.buildActivity(ChooseWeekDaysActivity.class).setup().get();
        RecyclerView slotsAgain = again.findViewById(R.id.choose_timeslot_recyclerview);
        assertTrue(AppLauncher.idleUntil(() -> slotsAgain.getAdapter().getItemCount() == 7, 5000));
        // The shadow's source resource id tells the drawables apart: the chosen cell uses the
        // choosed oval, and cell 1 keeps the plain one.
        assertEquals(R.drawable.stroke_oval_timeslot_choosed, shadowOf(cell(slotsAgain, 2).findViewById(R.id.choose_timeslot_week_day_name_oval).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.stroke_oval_timeslot, shadowOf(cell(slotsAgain, 1).findViewById(R.id.choose_timeslot_week_day_name_oval).getBackground()).getCreatedFromResId());

        // Without a network, removing the chosen day and choosing another both fail: each day
        // shows again what the server has, and the user is told
        String endpoint = EndpointConnector.ENDPOINT_URL;
        EndpointConnector.ENDPOINT_URL = "127.0.0.1:1";
        try {
            // Unchoosing day 2 and choosing day 3 both fail; cell() rebinds on each read, so the
            // check sees what the adapter holds after the failures.
            cell(slotsAgain, 2).findViewById(R.id.choose_timeslot_week_day_name_oval).performClick();
            cell(slotsAgain, 3).findViewById(R.id.choose_timeslot_week_day_name_oval).performClick();
            assertTrue(AppLauncher.idleUntil(() -> dialogSays(R.string.general_error_text)
                    && shadowOf(cell(slotsAgain, 2).findViewById(R.id.choose_timeslot_week_day_name_oval).getBackground()).getCreatedFromResId() == R.drawable.stroke_oval_timeslot_choosed
                    && shadowOf(cell(slotsAgain, 3).findViewById(R.id.choose_timeslot_week_day_name_oval).getBackground()).getCreatedFromResId() == R.drawable.stroke_oval_timeslot, 5000));
        } finally {
            EndpointConnector.ENDPOINT_URL = endpoint;
        }
    }
}
