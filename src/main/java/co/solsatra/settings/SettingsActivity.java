/*
 * Shows the settings screen. onCreate routes every entry container to onClick and starts loading
 * the server-side settings, whose result fills two switches. onClick dispatches by view id to
 * sub-screens, browser or share intents, or confirmation dialogs whose callbacks carry out the
 * account type change, logout and account deletion. Repository calls report through success and
 * error callbacks that switch to the UI thread with runOnUiThread before touching views, and
 * several of those callbacks ignore their result. Logout, cancelled deletion and completed
 * deletion all set result code 4275 before finishing.
 */
package co.solsatra.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import callback.VoidResult;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Setting;
import co.solsatra.endpoint.objects.User;
import co.solsatra.password.ChangePasswordActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;

import com.google.android.material.snackbar.Snackbar;

import data.AppRepository;

import dialogs.AccountTypeChangeConfirmDialog;
import dialogs.AccountTypeChangeErrorDialog;
import dialogs.AccountTypeChangeUnavailableDialog;
import dialogs.AccountTypeChangedDialog;
import dialogs.DeleteAccountConfirmDialog;
import dialogs.DeleteAccountSuccessDialog;
import dialogs.FacebookAccountDialog;
import dialogs.LogoutConfirmDialog;
import dialogs.WhatsAppNotInstalledDialog;

import java.util.List;

import co.solsatra.Trigger;

/**
 * This class opens an activity to allow the user to adjust important settings.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Switch to enable ghost mode
     */
    SwitchCompat ghostModeSwitch;

    /**
     * Switch to enable direct chat.
     */
    SwitchCompat directChatSwitch;

    /**
     * Called when this activity is first created.
     *
     * @param savedInstanceState last saved instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set the core view of this activity
        setContentView(R.layout.activity_settings);

        // Add up button to the toolbar for navigation
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.general_settings));
        }

        // Find switch elements
        ghostModeSwitch = (SwitchCompat) findViewById(R.id.ghost_mode_switch);
        directChatSwitch = (SwitchCompat) findViewById(R.id.direct_chat_switch);

        // find settings elements
        findViewById(R.id.settings_sorting_container).setOnClickListener(this);
        findViewById(R.id.settings_advanced_container).setOnClickListener(this);
        findViewById(R.id.password_change_container).setOnClickListener(this);
        findViewById(R.id.email_change_container).setOnClickListener(this);
        findViewById(R.id.change_account_type_container).setOnClickListener(this);
        findViewById(R.id.faq_container).setOnClickListener(this);
        findViewById(R.id.terms_of_use_container).setOnClickListener(this);
        findViewById(R.id.privacy_policy_container).setOnClickListener(this);
        findViewById(R.id.share_container).setOnClickListener(this);
        findViewById(R.id.whatsapp_share_container).setOnClickListener(this);
        findViewById(R.id.instagram_container).setOnClickListener(this);
        findViewById(R.id.facebook_container).setOnClickListener(this);
        findViewById(R.id.feedback_container).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
        findViewById(R.id.delete_account).setOnClickListener(this);
        findViewById(R.id.gdpr_export_container).setOnClickListener(this);
        findViewById(R.id.premium_info_container).setOnClickListener(this);
        findViewById(R.id.settings_push_container).setOnClickListener(this);
        findViewById(R.id.settings_email_container).setOnClickListener(this);

        // The load starts last, so both switch fields are already assigned by the time the result
        // reaches updateSwitches.
        loadSettings();
    }

    /**
     * This and the other ignore methods are no-op callbacks for requests whose result is not
     * needed. They return null only because the repository callbacks expect a value.
     */
    private static VoidResult ignoreUser(User user) {
        return null;
    }

    private static VoidResult ignoreError(co.solsatra.endpoint.objects.EndpointError error) {
        return null;
    }

    /**
     * Success callback of changeAccountType. The returned user is not used; the UI thread shows
     * the confirmation and starts a user reload.
     */
    private VoidResult handleAccountTypeChanged(User user) {
        final SettingsActivity activity = this;

        runOnUiThread(() -> activity.onAccountTypeChanged());
        return null;
    }

    private void showAccountTypeError() {
        new AccountTypeChangeErrorDialog(this).build().show();
    }

    /**
     * Switches to the UI thread before building the error dialog; no details from the error are
     * shown.
     */
    private VoidResult handleAccountTypeError(EndpointError error) {
        final SettingsActivity activity = this;

        runOnUiThread(() -> activity.showAccountTypeError());
        return null;
    }

    /**
     * Reached only through the confirmation dialog. onClick offers that dialog only when the
     * loaded user reports isFacebookUser or isAppleSignInUser.
     */
    private void changeAccountType() {
        final SettingsActivity activity = this;

        AppRepository.INSTANCE.changeAccountType(this,
                (user) -> activity.handleAccountTypeChanged(user),
                (error) -> activity.handleAccountTypeError(error)
        );
    }

    /**
     * Enables the switches, sets them from the loaded settings and attaches their listeners.
     *
     * @param settings loaded settings, may be null
     */
    public void updateSwitches(List<Setting> settings) {
        // With null settings, both switches keep their layout state and nothing is checked, but
        // the listeners below are still attached.
        if (settings != null) {
            ghostModeSwitch.setEnabled(true);
            directChatSwitch.setEnabled(true);

            // iterate over the settings
            for (Setting setting : settings) {
                if (setting.getKey().equals("ghost_mode")) {
                    ghostModeSwitch.setChecked(setting.getValueAsBoolean());
                }

                // if it is direct chat, set the switch accordingly
                if (setting.getKey().equals("direct_chat")) {
                    directChatSwitch.setChecked(setting.getValueAsBoolean());
                }
            }
        }

        // on switch changed for ghost mode
        ghostModeSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> SettingsActivity.this.onGhostModeToggled(buttonView, isChecked));

        // on switch changed for direct chat
        directChatSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> SettingsActivity.this.onDirectChatToggled(buttonView, isChecked));
    }

    private void onGhostModeToggled(CompoundButton buttonView, boolean isChecked) {
        // Users with a premium level of 5 or higher can toggle ghost mode either way. Missing user
        // data is handled the same as a lower level.
        if (AppRepository.INSTANCE.getUserData().getValue() != null && ((User) AppRepository.INSTANCE.getUserData().getValue()).getPremiumLevel() >= 5) {
            // update ghost mode on endpoint
            AppRepository.INSTANCE.updateSetting(this, "ghost_mode", isChecked ? "1" : "0",
                    settings -> ignoreGhostModeSetting(settings),
                    error -> ignoreGhostModeError(error));
        } else {
            // ghost mode is premium, and can't be enabled, ensure the toggle is off
            if (isChecked) {
                ghostModeSwitch.setChecked(false);

                // show a dialog to buy premium
                FullscreenPremiumActivity.startWithTrigger(this, Trigger.GHOST_MODE);
            }
        }
    }

    private static VoidResult ignoreGhostModeSetting(Setting setting) {
        return null;
    }

    private static VoidResult ignoreGhostModeError(EndpointError error) {
        return null;
    }

    /**
     * Direct chat has no premium check: every toggle is sent as "1" or "0" and the outcome is
     * ignored.
     */
    private void onDirectChatToggled(CompoundButton buttonView, boolean isChecked) {
        // update direct chat setting on the endpoint
        AppRepository.INSTANCE.updateSetting(this, "direct_chat", isChecked ? "1" : "0",
                (settings) -> { return ignoreDirectChatSetting(settings); },
                (error) -> { return ignoreDirectChatError(error); }
        );
    }

    private static VoidResult ignoreDirectChatSetting(Setting setting) {
        return null;
    }

    private static VoidResult ignoreDirectChatError(EndpointError error) {
        return null;
    }

    /**
     * Confirm callback of the account type dialog; the dialog and button arguments are not used.
     */
    private void confirmAccountTypeChange(DialogInterface dialog, int which) {
        changeAccountType();
    }

    /**
     * Runs on the UI thread. It shows the confirmation first and then reloads the user, ignoring
     * that reload's result here. The premium and account checks elsewhere in this class read
     * AppRepository.getUserData, not this callback.
     */
    private void onAccountTypeChanged() {
        new AccountTypeChangedDialog(this).build().show();

        // reload user from endpoint to pick up the changes
        AppRepository.INSTANCE.loadUser(this,
                (user) -> { return ignoreUser(user); },
                (error) -> { return ignoreError(error); }
        );
    }

    /**
     * Confirm callback of the delete dialog; it starts the deletion with no further checks.
     */
    private void confirmDeleteAccount(DialogInterface dialog, int which) {
        deleteAccount();
    }

    private static VoidResult ignoreLoadError(EndpointError error) {
        return null;
    }

    private void applySettingsOnUi(List<Setting> settings) {
        updateSwitches(settings);
    }

    /**
     * Called by the repository with the loaded list. The switch update is posted to the UI thread
     * because it changes views.
     */
    private VoidResult handleSettingsLoaded(List<Setting> settings) {
        final SettingsActivity activity = this;

        runOnUiThread(() -> activity.applySettingsOnUi(settings));
        return null;
    }

    /**
     * Cancelling the delete dialog also closes this screen, with the same 4275 result used for
     * logout and for completed deletion.
     */
    private void onDeleteAccountCancelled(DialogInterface dialog, int which) {
        setResult(4275);
        finish();
    }

    /**
     * Dismisses the progress dialog before showing the success dialog. Both of that dialog's
     * callbacks close the screen with result 4275, and only the first one also opens the feedback
     * mail.
     */
    private void showDeleteSuccessDialog(ProgressDialog progressDialog) {
        progressDialog.dismiss();

        final SettingsActivity activity = this;

        new DeleteAccountSuccessDialog(
            this,
            (dialog, which) -> activity.onDeleteSuccessOk(dialog, which),
            (dialog, which) -> activity.onDeleteSuccessDismissed(dialog, which))
        .build()
        .show();
    }

    /**
     * The returned user is not used; only the progress dialog captured in deleteAccount is passed
     * on.
     */
    private VoidResult handleDeleteAccountSuccess(ProgressDialog progressDialog, User user) {
        final SettingsActivity activity = this;

        runOnUiThread(() -> activity.showDeleteSuccessDialog(progressDialog));
        return null;
    }

    /**
     * On failure, the progress dialog is dismissed and nothing else happens: no message appears
     * and the screen stays open.
     */
    private VoidResult handleDeleteAccountError(ProgressDialog progressDialog, EndpointError error) {
        // must run on ui thread
        runOnUiThread(() -> {
            // clean up
            progressDialog.dismiss();
        });
        return null;
    }

    /**
     * finish() only schedules the close, so the feedback mail call after it still runs with this
     * activity as context.
     */
    private void onDeleteSuccessOk(DialogInterface dialog, int which) {
        setResult(4275);

        SettingsActivity.this.finish();

        // open feedback with the account deletion subject
        MainApplication.sendFeedbackMail(this, getResources().getString(R.string.settings_delete_account_success_dialog_feedback_subject));
    }

    private void onDeleteSuccessDismissed(DialogInterface dialog, int which) {
        setResult(4275);
        finish();
    }

    /**
     * Called once, from onCreate. Load errors are ignored, and in that case updateSwitches is not
     * called.
     */
    private void loadSettings() {
        final SettingsActivity activity = this;

        // load application settings
        AppRepository.INSTANCE.loadSettings(this,
                (settings) -> { return activity.handleSettingsLoaded(settings); },
                (error) -> { return ignoreLoadError(error); }
        );
    }

    // handle user logging out
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        // This handler only sets result 4275 and finishes; it makes no repository call itself.
        setResult(4275);
        finish();
    }

    private void deleteAccount() {
        // define a loading dialog while deleting the account
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        progressDialog.setMessage(getResources().getString(R.string.deleting_account_progress_dialog_text));
        // Because the dialog cannot be cancelled, back cannot dismiss it while deletion runs. Only
        // the success or error handler dismisses it.
        progressDialog.setCancelable(false);

        progressDialog.show();

        final SettingsActivity activity = this;

        // The account token is read from the repository at call time. Both callbacks share the
        // progress dialog so either one can dismiss it.
        AppRepository.INSTANCE.deleteAccount(this,
                AppRepository.INSTANCE.getAccountToken(this),
                (user) -> { return activity.handleDeleteAccountSuccess(progressDialog, user); },
                (error) -> { return activity.handleDeleteAccountError(progressDialog, error); }
        );
    }

    /**
     * Called when one of the settings entries is clicked
     *
     * @param view pressed view
     */
    @Override
    public void onClick(View view) {
        // The local reference is captured by the dialog lambdas below so their callbacks reach
        // this activity's private handlers. A click on an id not listed here does nothing.
        final SettingsActivity activity = this;

        if (view.getId() == R.id.settings_sorting_container) {
            // settings sorting, open it
            Intent intent = new Intent(SettingsActivity.this, SettingsMatchSortingActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.settings_advanced_container) {
            // Settings advanced.
            Intent intent = new Intent(SettingsActivity.this, SettingsAdvancedActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.password_change_container) {
            // password change, open it
            if (AppRepository.INSTANCE.getUserData().getValue() != null && ((User) AppRepository.INSTANCE.getUserData().getValue()).isFacebookUser()) {
                new FacebookAccountDialog(this).build().show();
            } else {
                Intent intent = new Intent(SettingsActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.email_change_container) {
            // email change, open it
            if (AppRepository.INSTANCE.getUserData().getValue() != null && ((User) AppRepository.INSTANCE.getUserData().getValue()).isFacebookUser()) {
                new FacebookAccountDialog(this).build().show();
            } else {
                Intent intent = new Intent(SettingsActivity.this, ChangeEmailActivity.class);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.change_account_type_container) {
            // open popup to confirm account type change
            if (AppRepository.INSTANCE.getUserData().getValue() != null && (((User) AppRepository.INSTANCE.getUserData().getValue()).isFacebookUser() || ((User) AppRepository.INSTANCE.getUserData().getValue()).isAppleSignInUser())) {
                new AccountTypeChangeConfirmDialog(this, (dialog, which) -> activity.confirmAccountTypeChange(dialog, which)).build().show();
            } else {
                new AccountTypeChangeUnavailableDialog(this).build().show();
            }
        } else if (view.getId() == R.id.faq_container) {
            // open the faq
            BaseActivity.openFaq(this, "settings");
        } else if (view.getId() == R.id.terms_of_use_container) {
            // open terms of use
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.url_terms)));
            startActivity(intent);
        } else if (view.getId() == R.id.privacy_policy_container) {
            // open privacy policy
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.url_privacy)));
            startActivity(intent);
        } else if (view.getId() == R.id.share_container) {
            // activity to send share text to another app
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.general_share_text));

            // rest is handled by Android.
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.general_share_title)));
        } else if (view.getId() == R.id.whatsapp_share_container) {
            // activity to send share text to WhatsApp app
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Setting the package limits the send to that one app. If it is not installed,
            // startActivity throws ActivityNotFoundException, which is caught below to show a
            // dialog instead.
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.general_whatsapp_share_text));

            // open WhatsApp directly, show a dialog if it's not installed
            try {
                startActivity(shareIntent);
            }
            catch (ActivityNotFoundException e) {
                new WhatsAppNotInstalledDialog(this).build().show();
            }
        } else if (view.getId() == R.id.instagram_container) {
            // open our instagram.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.instagram.com/exampleco/"));
            startActivity(intent);
        } else if (view.getId() == R.id.gdpr_export_container) {
            // export data for gdpr
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The export token is fetched at click time and appended as the last path segment of
            // the address.
            intent.setData(Uri.parse("https://api.exampleco.example/gdprdataexport/" + AppRepository.INSTANCE.getExportToken(this)));
            startActivity(intent);
        } else if (view.getId() == R.id.facebook_container) {
            // open our facebook page.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.facebook.com/exampleco/"));
            startActivity(intent);
        } else if (view.getId() == R.id.feedback_container) {
            MainApplication.sendFeedbackMail(this, getResources().getString(R.string.settings_feedback_subject));
        } else if (view.getId() == R.id.logout) {
            // logout
            new LogoutConfirmDialog(
                SettingsActivity.this,
                (dialog, which) -> activity.onLogoutConfirmed(dialog, which))
            .build()
            .show();
        } else if (view.getId() == R.id.delete_account) {
            // delete account
            new DeleteAccountConfirmDialog(
                    SettingsActivity.this,
                    (dialog, which) -> activity.confirmDeleteAccount(dialog, which),
                    (dialog, which) -> activity.onDeleteAccountCancelled(dialog, which))
            .build()
            .show();
        } else if (view.getId() == R.id.premium_info_container) {
            // open premium settings
            Intent intent = new Intent(SettingsActivity.this, SettingsPremiumActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.settings_push_container) {
            // open push notification settings
            Intent intent = new Intent(SettingsActivity.this, SettingsPushNotificationsActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.settings_email_container) {
            // open the email notification settings
            Intent intent = new Intent(SettingsActivity.this, SettingsEmailNotificationsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // a subscription was purchased, show a success snackbar.
        if (requestCode == 20
                && resultCode == Activity.RESULT_OK) {
            Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.inapppurchase_purchased_subscription_snackbar_text), Snackbar.LENGTH_LONG)
                    .setBackgroundTint(getResources().getColor(R.color.color_accent))
                    .show();
        }
    }
}
