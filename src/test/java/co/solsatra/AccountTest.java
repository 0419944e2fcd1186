/*
 * Drives the account screens end to end under Robolectric against a server started once for the
 * whole class. Each test starts with no stored session, clicks through the real activities and
 * waits for the app's dialogs. It then checks both what the dialog says and what changed on the
 * server or in the stored session. Credential changes are verified by fresh logins through
 * EndpointConnector, so a change counts only if the server accepts the new credentials and refuses
 * the old ones. The helpers share one pattern: remember the latest dialog, act, then wait for a
 * different dialog.
 */
package co.solsatra;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;

import co.solsatra.cleanarch.presentation.SetupActivity;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Repository;
import co.solsatra.endpoint.objects.Session;
import co.solsatra.password.ChangePasswordActivity;
import co.solsatra.settings.ChangeEmailActivity;
import co.solsatra.settings.SettingsActivity;
import co.solsatra.start.LoginActivity;
import co.solsatra.start.ResetPasswordActivity;
import co.solsatra.start.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import data.AppRepository;
import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Social log-in, reset password, change password and email, log out and delete the account; the setup graph's login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Tests read its store to check server-side effects such as recorded resets and user flags.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, so all tests share one store, and each test uses its
        // own email.
        server = AppLauncher.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void forgetSession() {
        // Runs before every test, so no test starts with the previous test's session.
        AppLauncher.clearSession();
        AppLauncher.withoutCredentialService();
    }

    /** Waits for an app dialog (not a progress dialog) shown after [previous] and returns it. */
    private static Dialog awaitDialog(Dialog previous) {
        // Accepts only a showing dialog that has the app's title view and is not the same object
        // as previous. Comparing by identity lets a test wait for the next dialog in a chain, and
        // the assertion fails if none appears within 5000 ms.
        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_title) != null, 5000));
        return ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog dialog) {
        // Reads the title from the app's dialog layout, so this works only on dialogs that
        // awaitDialog accepted.
        return ((TextView) dialog.findViewById(R.id.dialog_base_title)).getText().toString();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_base_message)).getText().toString();
    }

    private static void clickPositive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition never holds, so this idles for the full 50 ms and lets the click's queued
        // work run before the test goes on.
        AppLauncher.idleUntil(() -> false, 50);
    }

    private static void assertStarts(Activity from, Class<?> expected) {
        // A one-element array is used because a Java lambda can capture only effectively final
        // locals; the lambda stores the started intent in it.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's queue, so the loop keeps the
        // first intent it finds.
        assertTrue(AppLauncher.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 5000));
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
    }

    private static boolean logsIn(String email, String password) {
        // A fresh login through the connector; only a Session result counts as success, so any
        // error answer reads as false.
        return new EndpointConnector().userLogin(email, password) instanceof Session;
    }

    /** Signs in with the button; the welcome greets the account by the name the sign-in gave. */
    private void socialLogInReachesTheMainScreen(int buttonId, String name) {
        Activity welcome = AppLauncher.launch(3000);
        assertTrue(welcome instanceof WelcomeActivity);
        // Taken before the click, so awaitDialog ignores any dialog that was already showing.
        Dialog before = ShadowDialog.getLatestDialog();

        welcome.findViewById(buttonId).performClick();

        Dialog signedIn = awaitDialog(before);
        assertEquals(welcome.getString(R.string.login_success_dialog_title, name), title(signedIn));
        assertEquals(welcome.getString(R.string.login_success_dialog_text), message(signedIn));
        // The sign-in must also leave a session key in storage.
        assertFalse(TextUtils.isEmpty(Repository.getSessionKey(RuntimeEnvironment.getApplication())));
        clickPositive(signedIn);
        assertStarts(welcome, MainActivity.class);
    }

    @Test
    public void facebookLogInGivesASessionAndReachesTheMainScreen() {
        socialLogInReachesTheMainScreen(R.id.welcome_facebook_button, "Facebook User");
    }

    @Test
    public void googleLogInGivesASessionAndReachesTheMainScreen() {
        socialLogInReachesTheMainScreen(R.id.welcome_google_button, "Google User");
    }

    private static ResetPasswordActivity resetPassword(String email) {
        // Builds the login screen directly, with no session, and follows its reset link into the
        // reset screen through the intent it started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.password_reset).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // Building the reset screen from that intent keeps any extras the login screen put in it.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        ((TextView) reset.findViewById(R.id.email)).setText(email);
        reset.findViewById(R.id.reset_password).performClick();
        return reset;
    }

    @Test
    public void resetPasswordIsSentForAKnownEmail() {
        // Registers the account straight through the connector, so the test exercises only the
        // reset screen.
        new EndpointConnector().userRegister("Dora", "dora@example.org", "secret12");
        Dialog before = ShadowDialog.getLatestDialog();

        ResetPasswordActivity reset = resetPassword("dora@example.org");

        assertEquals(reset.getString(R.string.login_reset_password_success_dialog_title), title(awaitDialog(before)));
        // The server store's list of reset emails shows that the reset was really sent.
        assertTrue(server.store().passwordResets.contains("dora@example.org"));
    }

    @Test
    public void resetPasswordIsRefusedForAnUnknownEmail() {
        Dialog before = ShadowDialog.getLatestDialog();

        ResetPasswordActivity reset = resetPassword("nobody@example.org");

        assertEquals(reset.getString(R.string.login_email_or_password_wrong_dialog_title), title(awaitDialog(before)));
        // The refusal must leave no reset recorded for the unknown email.
        assertFalse(server.store().passwordResets.contains("nobody@example.org"));
    }

    /** Opens settings as the profile tab does (request 213 from the main screen). */
    private static SettingsActivity openSettings(MainActivity main) {
        // Started for a result so that the logout tests can later hand settings' result code back
        // to this main screen.
        main.startActivityForResult(new Intent(main, SettingsActivity.class), 213);
        // Robolectric records the intent but starts no activity, so settings is built from the
        // captured intent.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Clicks a settings entry and starts the screen it opens. */
    private static <T extends Activity> T openFromSettings(int entryId, Class<T> screen) {
        // Built on its own, not from a main screen, because these tests need only the screen an
        // entry opens.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(entryId).performClick();
        return Robolectric.buildActivity(screen, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private static Dialog changePassword(String oldPassword, String newPassword) {
        ChangePasswordActivity activity = openFromSettings(R.id.password_change_container, ChangePasswordActivity.class);
        ((TextView) activity.findViewById(R.id.old_password)).setText(oldPassword);
        ((TextView) activity.findViewById(R.id.new_password)).setText(newPassword);
        ((TextView) activity.findViewById(R.id.new_password_repeat)).setText(newPassword);
        // The repeat field holds the same value as the new one, so only the old password decides
        // the outcome.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.change_password).performClick();
        // The change asks for confirmation first. Its positive button sends the request, and the
        // dialog after that one is the result.
        Dialog confirm = awaitDialog(before);
        clickPositive(confirm);
        return awaitDialog(confirm);
    }

    @Test
    public void changedPasswordTakesEffectOnTheNextLogIn() {
        // The change runs as a logged-in user, so the account is registered with a stored session.
        AppLauncher.registerAndStoreSession("Emil", "emil@example.org", "secret12");

        Dialog result = changePassword("secret12", "newsecret");

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.changepassword_success_dialog_title), title(result));
        // Both logins go to the server, so they pass only if the change really reached it.
        assertTrue(logsIn("emil@example.org", "newsecret"));
        assertFalse(logsIn("emil@example.org", "secret12"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        AppLauncher.registerAndStoreSession("Fritz", "fritz@example.org", "secret12");

        Dialog result = changePassword("wrong123", "newsecret");

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.changepassword_error_dialog_title), title(result));
        // The old password must still work, showing that the refused change left the account as it
        // was.
        assertTrue(logsIn("fritz@example.org", "secret12"));
    }

    @Test
    public void changedEmailTakesEffectOnTheNextLogIn() {
        AppLauncher.registerAndStoreSession("Gina", "gina@example.org", "secret12");
        // The form takes the current email and password next to the new email.
        ChangeEmailActivity activity = openFromSettings(R.id.email_change_container, ChangeEmailActivity.class);
        ((TextView) activity.findViewById(R.id.email)).setText("gina@example.org");
        ((TextView) activity.findViewById(R.id.password)).setText("secret12");
        ((TextView) activity.findViewById(R.id.new_email)).setText("gina@example.com");
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.change_email).performClick();
        Dialog confirm = awaitDialog(before);
        clickPositive(confirm);

        assertEquals(activity.getString(R.string.changeemail_success_dialog_title), title(awaitDialog(confirm)));
        // Logging in with the new email and the unchanged password shows that the server moved the
        // account.
        assertTrue(logsIn("gina@example.com", "secret12"));
        assertFalse(logsIn("gina@example.org", "secret12"));
    }

    @Test
    public void aFacebookAccountBecomesAnEmailAccount() {
        // Starts from a social sign-in, so the account on the server begins as a social account.
        socialLogInReachesTheMainScreen(R.id.welcome_facebook_button, "Facebook User");
        // The server's own record, looked up by the user id the app stored, is kept so its flags
        // can be checked after the change.
        Store.User user = server.store().users.get(Repository.getUserId(RuntimeEnvironment.getApplication()));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The entry is clicked only once the app's user data has loaded.
        assertTrue(AppLauncher.idleUntil(() -> AppRepository.INSTANCE.getUserData().getValue() != null, 5000));
        Dialog before = ShadowDialog.getLatestDialog();

        settings.findViewById(R.id.change_account_type_container).performClick();
        Dialog confirm = awaitDialog(before);
        clickPositive(confirm);

        assertEquals(settings.getString(R.string.settings_change_account_type_success_dialog_title), title(awaitDialog(confirm)));
        // The record fetched before the click is checked again; the change must clear its
        // facebookUser flag and record a password reset for its email.
        assertFalse(user.facebookUser);
        assertTrue(server.store().passwordResets.contains(user.email));
    }

    /** Settings closes with its result; the main screen acts on it and returns to the welcome screen. */
    private static void settingsClosedLogsOut(MainActivity main, SettingsActivity settings) {
        // Waits for settings to finish, then hands its result code to the main screen by hand,
        // since activities built here do not pass results to each other.
        assertTrue(AppLauncher.idleUntil(settings::isFinishing, 5000));
        shadowOf(main).receiveResult(new Intent(main, SettingsActivity.class), shadowOf(settings).getResultCode(), null);
        assertStarts(main, WelcomeActivity.class);
        assertTrue(TextUtils.isEmpty(Repository.getSessionKey(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void logOutReturnsToTheWelcomeScreen() {
        AppLauncher.registerAndStoreSession("Hans", "hans@example.org", "secret12");
        // With a stored session the app opens on the main screen, which the cast relies on.
        MainActivity main = (MainActivity) AppLauncher.launch(2000);
        SettingsActivity settings = openSettings(main);
        Dialog before = ShadowDialog.getLatestDialog();

        settings.findViewById(R.id.logout).performClick();
        clickPositive(awaitDialog(before));

        settingsClosedLogsOut(main, settings);
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() {
        AppLauncher.registerAndStoreSession("Ida", "ida@example.org", "secret12");
        MainActivity main = (MainActivity) AppLauncher.launch(2000);
        SettingsActivity settings = openSettings(main);
        Dialog before = ShadowDialog.getLatestDialog();

        settings.findViewById(R.id.delete_account).performClick();
        Dialog confirm = awaitDialog(before);
        clickPositive(confirm);
        // Deletion shows a second dialog after the confirmation, and the test leaves it by its
        // negative button.
        Dialog deleted = awaitDialog(confirm);
        ((AlertDialog) deleted).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        settingsClosedLogsOut(main, settings);
        assertFalse(logsIn("ida@example.org", "secret12"));
    }

    @Test
    public void theSetupGraphsLoginLogsIn() {
        // The account is created straight on the server, not through the setup screens.
        new EndpointConnector().userRegister("Jan", "jan@example.org", "secret12");
        Store.User user = server.store().userByEmail("jan@example.org");
        user.gender = "male";
        user.birthday = 0L;
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        // The setup screen hosts a navigation graph, and the test jumps straight to its login
        // destination.
        NavHostFragment host = (NavHostFragment) setup.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_setup);
        host.getNavController().navigate(R.id.navigation_login);
        // The login destination's views exist only after navigation has run, so the test idles
        // until the email field appears.
        AppLauncher.idleUntil(() -> setup.findViewById(R.id.email_layout) != null, 5000);
        ((TextInputLayout) setup.findViewById(R.id.email_layout)).getEditText().setText("jan@example.org");
        ((TextInputLayout) setup.findViewById(R.id.password_layout)).getEditText().setText("secret12");
        // The login below is triggered through the toolbar's menu item, as a tap on it would be,
        // rather than through a button.
        Dialog before = ShadowDialog.getLatestDialog();

        ((Toolbar) setup.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_login, 0);

        Dialog signedIn = awaitDialog(before);
        assertEquals(setup.getString(R.string.login_success_dialog_text), message(signedIn));
        clickPositive(signedIn);
        // A successful login ends the setup flow by starting the main screen.
        assertStarts(setup, MainActivity.class);
    }
}
