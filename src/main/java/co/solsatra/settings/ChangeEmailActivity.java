/*
 * Lets the user change their account email. A click on the change button opens a confirmation
 * dialog, and only its confirm callback starts the request. changeEmail shows a progress dialog,
 * disables the button and hands the current email, password and new email to AppRepository along
 * with a success callback and an error callback. Each callback moves to the UI thread, dismisses
 * that same progress dialog, enables the button again and shows a result dialog. Only the success
 * dialog's callback closes the activity.
 */
package co.solsatra.settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import callback.VoidResult;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.objects.EndpointError;

import data.AppRepository;

import dialogs.ChangeEmailConfirmDialog;
import dialogs.ChangeEmailErrorDialog;
import dialogs.ChangeEmailSuccessDialog;

public class ChangeEmailActivity extends BaseActivity {

    /**
     * The three fields are read only when the request starts, as plain strings with no local
     * checks, so an empty field is sent as an empty string.
     */
    EditText emailEditText;
    EditText passwordEditText;
    EditText newEmailEditText;
    TextView changeButton;

    /**
     * Changes the email through the endpoint. If successful, a dialog is shown that closes the activity.
     */
    private void changeEmail() {
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        progressDialog.setMessage(getResources().getString(R.string.changeemail_change_progress_dialog_text));

        progressDialog.show();

        // Disabling the button keeps a second request from starting while this one runs; both
        // result paths enable it again.
        changeButton.setEnabled(false);

        final ChangeEmailActivity activity = this;

        // Both callbacks capture the progress dialog created above, so whichever result arrives
        // dismisses the exact dialog shown here.
        AppRepository.INSTANCE.changeEmail(this, emailEditText.getText().toString(), passwordEditText.getText().toString(), newEmailEditText.getText().toString(),
                () -> { activity.handleChangeSuccess(progressDialog); return null; },
                (error) -> { activity.handleChangeError(progressDialog, error); return null; }
        );
    }

    private void showChangeSuccessDialog(ProgressDialog progressDialog) {
        changeButton.setEnabled(true);

        progressDialog.dismiss();

        final ChangeEmailActivity activity = this;

        // The success dialog's click callback finishes the activity, so the user sees the
        // confirmation before the screen closes.
        new ChangeEmailSuccessDialog(this, (dialog, which) -> activity.closeAfterSuccess(dialog, which)).build().show();
    }

    private void showChangeErrorDialog(ProgressDialog progressDialog) {
        progressDialog.dismiss();

        changeButton.setEnabled(true);

        // The error dialog carries no details from the EndpointError; the screen stays open with
        // the fields filled in, so the user can try again.
        new ChangeEmailErrorDialog(this).build().show();
    }





















    /**
     * Called when this activity is first created.
     *
     * @param savedInstanceState last saved instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set the core view of this activity
        setContentView(R.layout.activity_change_email);

        // Add up button to the toolbar for navigation
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.changeemail_title));
        }

        // find view elements
        emailEditText = (EditText) findViewById(R.id.email);
        passwordEditText = (EditText) findViewById(R.id.password);
        newEmailEditText = (EditText) findViewById(R.id.new_email);

        // find the change button and set a listener
        changeButton = (TextView) findViewById(R.id.change_email);

        final ChangeEmailActivity activity = this;

        changeButton.setOnClickListener((View view) -> activity.onChangeButtonClicked(view));
    }

    private void closeAfterSuccess(DialogInterface dialog, int which) {
        // Success. Close this activity.
        ChangeEmailActivity.this.finish();
    }

    private void confirmChangeEmail(DialogInterface dialog, int which) {
        changeEmail();
    }

    /**
     * Hands the result to runOnUiThread, which posts to the main thread or runs at once if already
     * on it, because dialogs and views must be touched there. It returns null because the
     * repository callback expects a value.
     */
    private VoidResult handleChangeSuccess(ProgressDialog progressDialog) {
        final ChangeEmailActivity activity = this;

        runOnUiThread(() -> { activity.showChangeSuccessDialog(progressDialog); });
        return null;
    }

    /**
     * Uses the same threading as handleChangeSuccess; the error object is not passed on.
     */
    private VoidResult handleChangeError(ProgressDialog progressDialog, EndpointError error) {
        final ChangeEmailActivity activity = this;

        // Show the error dialog on the ui thread.
        runOnUiThread(() -> { activity.showChangeErrorDialog(progressDialog); });

        return null;
    }

    private void onChangeButtonClicked(View view) {
        final ChangeEmailActivity activity = this;

        // Only the callback given here calls confirmChangeEmail, which is the one place the
        // request is started.
        new ChangeEmailConfirmDialog(this, (dialog, which) -> activity.confirmChangeEmail(dialog, which)).build().show();
    }























    /**
     * Called when the user returns to the UI.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
