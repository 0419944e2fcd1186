package co.solsatra;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Repository;
import co.solsatra.start.LoginActivity;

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

/** Log in with email and password; wrong credentials show the invalid-credentials dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Shared by both tests; accounts registered in one test remain in the store for the other.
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
        // Each login starts with no stored session key, so the last test's check for an empty key
        // is meaningful.
        AppLauncher.clearSession();
    }

    /**
     * Builds a fresh login screen, types both fields and fires the login menu action. It returns
     * right after the click without idling, so callers must poll for the server's answer.
     */
    private static LoginActivity logIn(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.email)).setText(email);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
        // The login runs from the action bar's menu item rather than a button.
        shadowOf(activity).clickMenuItem(R.id.action_login);
        return activity;
    }

    @Test
    public void rightCredentialsLogInAndFinishWithTheLoginResult() {
        new EndpointConnector().userRegister("Bea", "bea@example.org", "secret12");
        // A complete profile: the login goes straight on to the main screen
        Store.User user = server.store().userByEmail("bea@example.org");
        // Gender and birthday make the profile complete on the server; a birthday of 0 counts as
        // set.
        user.gender = "female";
        user.birthday = 0L;

        LoginActivity activity = logIn("bea@example.org", "secret12");

        // Finishing is asynchronous, so the test polls for it for up to 5 seconds.
        assertTrue(AppLauncher.idleUntil(activity::isFinishing, 5000));
        // The exact result code the screen finishes with on success.
        assertEquals(5464, shadowOf(activity).getResultCode());
        // A successful login stores the session key in the Repository.
        assertNotNull(Repository.getSessionKey(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aWrongPasswordShowsTheInvalidCredentialsDialog() {
        new EndpointConnector().userRegister("Carl", "carl@example.org", "secret12");

        // The account exists, so only the password is wrong.
        LoginActivity activity = logIn("carl@example.org", "wrong123");

        // Waits for any dialog to appear, then reads its title from the shared dialog layout.
        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.login_email_or_password_wrong_dialog_title),
                ((TextView) dialog.findViewById(R.id.dialog_base_title)).getText().toString());
        // The screen stays open, and no session key was stored.
        assertFalse(activity.isFinishing());
        assertTrue(TextUtils.isEmpty(Repository.getSessionKey(RuntimeEnvironment.getApplication())));
    }
}
