/*
 * Drives email verification and data consent through view models taken from a ViewModelProvider on
 * a newly set-up WelcomeActivity, and drives the register success screens through a real
 * RegisterActivity and then SetupActivity navigation. One server serves every test: it is started
 * before the first test and stopped after the last. The stored session is cleared before each
 * test. Outcomes are checked by reading users from the server's store, and asynchronous work is
 * awaited by polling a condition with a timeout.
 */
package co.solsatra;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import co.solsatra.cleanarch.feature.dataConsent.presentation.DataConsentAdjustViewModel;
import co.solsatra.cleanarch.feature.dataConsent.presentation.DataConsentSummaryViewModel;
import co.solsatra.cleanarch.feature.emailVerification.presentation.VerifyEmailReminderViewModel;
import co.solsatra.cleanarch.presentation.SetupActivity;
import co.solsatra.start.RegisterActivity;
import co.solsatra.start.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Verify the email address, give and adjust the data consent, through their view models
 * (their screens are not in the first commit), as the app's Hilt creates them for a screen; the
 * register success screens of the setup graph ask a new user to confirm the email.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailConsentTest {

    /**
     * Static, so one server and its store last for the whole class; each test registers its own
     * email address, so a lookup by email finds the user that test made.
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
        // Runs before every test so a session stored by an earlier test does not carry over; the
        // consent test registers nobody and runs with no session.
        AppLauncher.clearSession();
    }

    private static ViewModelProvider viewModels() {
        // Each call sets up a new activity and so a new ViewModelStore, giving fresh view model
        // instances; a second instance only sees state that was stored outside the first one.
        return new ViewModelProvider(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    @Test
    public void theReminderResendsTheMailAndItsTokenVerifiesTheEmail() {
        AppLauncher.registerAndStoreSession("Kim", "kim@example.org", "secret12");
        Store.User user = server.store().userByEmail("kim@example.org");
        VerifyEmailReminderViewModel reminder = viewModels().get(VerifyEmailReminderViewModel.class);

        String sent = user.verificationToken;
        reminder.resendVerificationEmail();
        // Waiting until the stored token differs from the one read before the resend shows that
        // the resend reached the server; Objects.equals also copes with a null token.
        assertTrue(AppLauncher.idleUntil(() -> !java.util.Objects.equals(user.verificationToken, sent), 5000));
        // The token is read again after the wait, so this is the resent one.
        reminder.verifyEmail(user.verificationToken);

        assertTrue(AppLauncher.idleUntil(() -> user.emailVerified, 5000));
    }

    @Test
    public void aTokenOfAnotherAccountDoesNotVerify() {
        AppLauncher.registerAndStoreSession("Lea", "lea@example.org", "secret12");
        String othersToken = "token-of-another";
        // Lea's token is set to a known value, so another account can present a token that belongs
        // to her.
        server.store().userByEmail("lea@example.org").verificationToken = othersToken;
        // Max registers last, so the verify call below is made with his stored session.
        AppLauncher.registerAndStoreSession("Max", "max@example.org", "secret12");
        VerifyEmailReminderViewModel reminder = viewModels().get(VerifyEmailReminderViewModel.class);

        reminder.verifyEmail(othersToken);

        // The condition never holds, so this only lets up to 1000 ms pass for any verify request
        // to finish before the negative checks; the result is ignored.
        AppLauncher.idleUntil(() -> false, 1000);
        // Neither account may end up verified: not Max, whose session made the call, and not Lea,
        // whose token was used.
        assertFalse(server.store().userByEmail("max@example.org").emailVerified);
        assertFalse(server.store().userByEmail("lea@example.org").emailVerified);
    }

    @Test
    public void consentIsGivenThenAdjustedAndStored() {
        viewModels().get(DataConsentSummaryViewModel.class).acceptAllConsents();
        DataConsentAdjustViewModel adjust = viewModels().get(DataConsentAdjustViewModel.class);
        // A separate instance reads back every consent as accepted after the summary screen's
        // accept-all.
        assertTrue(adjust.getState().getValue().isAdvertisementChecked());

        adjust.setAdvertisementChecked(false);
        // Only advertisement is switched off; storage and data collection stay on from the
        // accept-all step.
        adjust.saveCustomConsent();

        // A third, new instance, so its state comes from what saveCustomConsent stored rather than
        // from the adjust instance.
        DataConsentAdjustViewModel.UiState stored = viewModels().get(DataConsentAdjustViewModel.class).getState().getValue();
        assertNotNull(stored);
        assertFalse(stored.isAdvertisementChecked());
        assertTrue(stored.isStorageChecked() && stored.isDataCollectionChecked());
    }

    /** Registers through the register screen, as a new user does, and opens [destination] of the setup graph. */
    private static SetupActivity registerAndOpen(String email, int destination) {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.name)).setText("Nia");
        ((EditText) register.findViewById(R.id.email)).setText(email);
        ((EditText) register.findViewById(R.id.password)).setText("secret12");
        ((EditText) register.findViewById(R.id.password_confirm)).setText("secret12");
        register.findViewById(R.id.register_button).performClick();
        // Registration finishes asynchronously, so the test waits until the register activity has
        // set RESULT_REGISTERED.
        assertTrue(framesUntil(() -> shadowOf(register).getResultCode() == RegisterActivity.RESULT_REGISTERED));
        // The nav host is found by its container id and navigated straight to destination,
        // skipping the graph's earlier screens.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        ((NavHostFragment) setup.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_setup))
                .getNavController().navigate(destination);
        return setup;
    }

    /** Runs the main looper, moving its clock on for the frames, until the condition holds. */
    private static boolean framesUntil(java.util.function.BooleanSupplier condition) {
        return AppLauncher.idleUntil(() -> {
            // Each poll moves the main looper's clock on by 20 ms and runs what falls due, so
            // posted frames and delays make progress; polling gives up after 5000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, 5000);
    }

    private static void assertStartsMain(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // If no activity was started, next is null and the test fails here.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theRegisterSuccessScreenAsksToConfirmTheEmailAndGoesOnToTheMainScreen() {
        SetupActivity setup = registerAndOpen("nia@example.org", R.id.navigation_register_successful);
        String ask = setup.getString(R.string.register_success_email_verification_dialog_text);
        List<String> texts = new ArrayList<>();
        assertTrue(framesUntil(() -> {
            // The list is refilled on every poll, so text from an earlier frame does not count.
            texts.clear();
            AppLauncher.collectTexts(setup.getWindow().getDecorView(), texts);
            return texts.contains(ask);
        }));

        setup.findViewById(R.id.continue_button).performClick();

        assertStartsMain(setup);
        // Continue must both start MainActivity and finish the setup activity.
        assertTrue(setup.isFinishing());
        // The mail that registering sent verifies the email, with no resend.
        Store.User user = server.store().userByEmail("nia@example.org");
        // The token stored at registration is used as is, with no resend before it.
        viewModels().get(VerifyEmailReminderViewModel.class).verifyEmail(user.verificationToken);
        assertTrue(AppLauncher.idleUntil(() -> user.emailVerified, 5000));
    }

    /** The semantics nodes of the Compose content under [view]. */
    private static void composeNodes(View view, List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest) {
            List<SemanticsNode> open = new ArrayList<>();
            // Uses the unmerged tree, so a node's own text stays on that node instead of being
            // merged into an ancestor.
            open.add(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
            while (!open.isEmpty()) {
                // Taking nodes from the front of the list makes this a breadth-first walk of every
                // node under the root.
                SemanticsNode node = open.remove(0);
                out.add(node);
                open.addAll(node.getChildren());
            }
        } else if (view instanceof ViewGroup) {
            // Other view groups are searched recursively; plain views add no nodes.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) composeNodes(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static SemanticsNode composeNode(Activity activity, String text) {
        List<SemanticsNode> nodes = new ArrayList<>();
        composeNodes(activity.getWindow().getDecorView(), nodes);
        for (SemanticsNode node : nodes) {
            SemanticsConfiguration config = node.getConfig();
            if (config.contains(SemanticsProperties.INSTANCE.getText())) {
                // The Text property holds a list of strings, and any entry that matches exactly
                // selects the node.
                for (AnnotatedString shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                    if (shown.getText().equals(text)) return node;
                }
            }
        }
        // Null when no node shows the text; callers poll until it appears.
        return null;
    }

    @Test
    public void theComposeRegisterSuccessScreenAsksToConfirmTheEmailAndContinuesToTheMainScreen() {
        SetupActivity setup = registerAndOpen("ole@example.org", R.id.navigation_new_register_success);
        String ask = setup.getString(R.string.register_success_email_verification_dialog_text);
        assertTrue(framesUntil(() -> composeNode(setup, ask) != null));

        // Runs the node's click action directly, as a tap would; a node without an onClick action
        // throws here.
        composeNode(setup, setup.getString(R.string.general_next)).getConfig()
                .get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();

        // Only the start of MainActivity is checked for the Compose screen.
        assertStartsMain(setup);
    }
}
