/*
 * Drives RegisterActivity through Robolectric against a StandInServer started once for the class,
 * filling the form and clicking register as a user would. The success test confirms the success
 * dialog, then checks the result code, that the activity finishes and that a session key was
 * stored. The refusal test registers one account directly first so that the last of three form
 * attempts collides with it. dialogShows polls the latest dialog's title while advancing the main
 * looper's clock.
 */
package co.solsatra;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Repository;
import co.solsatra.start.RegisterActivity;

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

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with email and password; passwords differ, invalid email and email taken are refused with their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Shared by every test in the class; started before the first and stopped after the last.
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
        // Clears any stored session so each test starts logged out and its session assertions see
        // only what that test stored.
        AppLauncher.clearSession();
    }

    @Test
    public void registeringStoresTheSessionAndReturnsRegistered() {
        Activity activity = register("Clara", "clara@example.org", "secret12", "secret12");

        assertTrue(dialogShows(activity, R.string.register_success_dialog_title));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits up to 1000 ms for the positive click to finish the activity; the assertions below
        // check the outcome.
        AppLauncher.idleUntil(activity::isFinishing, 1000);

        assertEquals(5464, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // A successful registration must leave a non-empty session key in the Repository.
        assertFalse(Repository.getSessionKey(activity).isEmpty());
    }

    @Test
    public void refusalsShowTheirDialogs() {
        // Registers Dora directly through the connector, without storing a session, so the third
        // form attempt below hits an email that is already taken.
        new EndpointConnector().userRegister("Dora", "dora@example.org", "secret12");

        assertTrue(dialogShows(register("Dora", "dora2@example.org", "secret12", "secret13"),
                R.string.register_passwords_dont_match_dialog_title));
        assertTrue(dialogShows(register("Dora", "dora-at-example", "secret12", "secret12"),
                R.string.register_invalid_email_dialog_title));
        assertTrue(dialogShows(register("Dora", "dora@example.org", "secret12", "secret12"),
                R.string.register_email_already_taken_dialog_title));
        // None of the three refused attempts may have stored a session; the application context
        // reads the same store the activities wrote to.
        assertTrue(Repository.getSessionKey(RuntimeEnvironment.getApplication()).isEmpty());
    }

    private static Activity register(String name, String email, String password, String confirm) {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the fields are filled.
        Activity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ((EditText) activity.findViewById(R.id.password_confirm)).setText(confirm);
        activity.findViewById(R.id.register_button).performClick();
        return activity;
    }

    /** Waits until the latest dialog shows the title; the clock moves on for the ViewModel's short delay. */
    private static boolean dialogShows(Activity activity, int title) {
        return AppLauncher.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // No dialog, a hidden one or one without the base title view counts as not yet shown,
            // so polling goes on.
            TextView shown = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.dialog_base_title);
            return shown != null && shown.getText().toString().equals(activity.getString(title));
        }, 5000);
    }
}
