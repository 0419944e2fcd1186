package co.solsatra;

import androidx.lifecycle.ViewModelProvider;

import co.solsatra.cleanarch.feature.dataConsent.presentation.DataConsentAdjustViewModel;
import co.solsatra.cleanarch.feature.dataConsent.presentation.DataConsentSummaryViewModel;
import co.solsatra.cleanarch.feature.emailVerification.presentation.VerifyEmailReminderViewModel;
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

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J08: verify the email address, give and adjust the data consent, through their view models
 * (their screens are not in the first commit), as the app's Hilt creates them for a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailConsentTest {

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

    private static ViewModelProvider viewModels() {
        return new ViewModelProvider(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    @Test
    public void theReminderResendsTheMailAndItsTokenVerifiesTheEmail() {
        AppLauncher.registerAndStoreSession("Kim", "kim@example.org", "secret12");
        Store.User user = server.store().userByEmail("kim@example.org");
        VerifyEmailReminderViewModel reminder = viewModels().get(VerifyEmailReminderViewModel.class);

        reminder.resendVerificationEmail();
        assertTrue(AppLauncher.idleUntil(() -> user.verificationToken != null, 5000));
        reminder.verifyEmail(user.verificationToken);

        assertTrue(AppLauncher.idleUntil(() -> user.emailVerified, 5000));
    }

    @Test
    public void aTokenOfAnotherAccountDoesNotVerify() {
        AppLauncher.registerAndStoreSession("Lea", "lea@example.org", "secret12");
        String othersToken = "token-of-another";
        server.store().userByEmail("lea@example.org").verificationToken = othersToken;
        AppLauncher.registerAndStoreSession("Max", "max@example.org", "secret12");
        VerifyEmailReminderViewModel reminder = viewModels().get(VerifyEmailReminderViewModel.class);

        reminder.verifyEmail(othersToken);

        AppLauncher.idleUntil(() -> false, 1000);
        assertFalse(server.store().userByEmail("max@example.org").emailVerified);
        assertFalse(server.store().userByEmail("lea@example.org").emailVerified);
    }

    @Test
    public void consentIsGivenThenAdjustedAndStored() {
        viewModels().get(DataConsentSummaryViewModel.class).acceptAllConsents();
        DataConsentAdjustViewModel adjust = viewModels().get(DataConsentAdjustViewModel.class);
        assertTrue(adjust.getState().getValue().isAdvertisementChecked());

        adjust.setAdvertisementChecked(false);
        adjust.saveCustomConsent();

        DataConsentAdjustViewModel.UiState stored = viewModels().get(DataConsentAdjustViewModel.class).getState().getValue();
        assertNotNull(stored);
        assertFalse(stored.isAdvertisementChecked());
        assertTrue(stored.isStorageChecked() && stored.isDataCollectionChecked());
    }
}
