/*
 * Checks which screen the launcher opens, depending on whether a session is stored. One server is
 * shared by the whole class and is started before the first test and stopped after the last. The
 * stored session is cleared before each test. The logged-out test therefore sees the welcome
 * screen. The logged-in test first registers a user and edits that user's record in the server's
 * store before launching.
 */
package co.solsatra;

import android.app.Activity;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import co.solsatra.start.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts from its launcher; logged out it shows the welcome screen, logged in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Static because JUnit's class-level hooks set and stop it, and every test talks to this one
     * server.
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
        // Without this, a session stored by an earlier test would send the launcher to the main
        // screen.
        AppLauncher.clearSession();
    }

    @Test
    public void withoutSessionTheWelcomeScreenShows() {
        Activity shown = AppLauncher.launch(5000);

        assertTrue(shown instanceof WelcomeActivity);
        assertTrue(shown.findViewById(R.id.welcome_login_email_button).isShown());
    }

    @Test
    public void withSessionTheMainScreenShowsItsBottomNavigationAndTheOwnPictureAndJob() {
        // Registration also stores Anna's session, so the launch below is logged in. Her record in
        // the store is then edited directly: the job is set, and a picture with a fresh id is
        // linked both ways, with the owner on the picture and the id on the user.
        Store.User anna = server.store().user(AppLauncher.registerAndStoreSession("Anna", "anna@example.org", "secret12").getUser().getId());
        anna.job = "Baker";
        Store.Picture picture = new Store.Picture();
        picture.id = server.store().nextId();
        picture.ownerId = anna.id;
        server.store().pictures.put(picture.id, picture);
        anna.pictureIds.add(picture.id);

        Activity shown = AppLauncher.launch(2000);

        assertTrue(shown instanceof MainActivity);
        BottomNavigationView navigation = shown.findViewById(R.id.bottom_navigation_view);
        // The bottom bar must hold exactly five items.
        assertEquals(5, navigation.getMenu().size());
        assertTrue(navigation.isShown());
        // the bar shows the own job and main picture
        assertTrue(AppLauncher.idleUntil(() -> "Baker".equals(((TextView) shown.findViewById(R.id.own_job)).getText().toString()), 5000));
        SimpleDraweeView ownPicture = shown.findViewById(R.id.own_user_picture);
        // The check reads the controller's string form, expecting it to include the picture path
        // with this picture's id once the image request is set.
        assertTrue(AppLauncher.idleUntil(() -> String.valueOf(ownPicture.getController()).contains("picture/get/" + picture.id + "/"), 5000));
    }
}
