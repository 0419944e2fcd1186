package co.solsatra;

import android.app.Activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import co.solsatra.start.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J01: the app starts from its launcher; logged out it shows the welcome screen, logged in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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

    @Test
    public void withoutSessionTheWelcomeScreenShows() {
        Activity shown = AppLauncher.launch(5000);

        assertTrue(shown instanceof WelcomeActivity);
        assertTrue(shown.findViewById(R.id.welcome_login_email_button).isShown());
    }

    @Test
    public void withSessionTheMainScreenShowsItsBottomNavigation() {
        AppLauncher.registerAndStoreSession("Anna", "anna@example.org", "secret12");

        Activity shown = AppLauncher.launch(2000);

        assertTrue(shown instanceof MainActivity);
        BottomNavigationView navigation = shown.findViewById(R.id.bottom_navigation_view);
        assertEquals(5, navigation.getMenu().size());
        assertTrue(navigation.isShown());
    }
}
