/*
 * Offers three ways to invite contacts: SMS through InviteContactsActivity, WhatsApp, and the
 * system share sheet. Only the SMS path returns a result. When it answers RESULT_OK and this
 * activity was opened with the unlock extra, UnlockProfileStarTask asks the server to unlock the
 * profile. On success the activity finishes; on failure it shows an error dialog and stays open.
 */
package co.solsatra.invite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.databinding.ActivityUnlockInviteBinding;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.dialog.WhatsappNotInstalledDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;

/**
 * Shown when the server answers that a profile can be unlocked by inviting contacts
 * ("unlockProfileStar"): inviting contacts by SMS (InviteContactsActivity) unlocks it on the
 * server; WhatsApp and the share sheet only pass the invitation on.
 */
public class UnlockInviteActivity extends BaseActivity {

    public static final String EXTRA_UNLOCK_PROFILE_STAR = "unlockProfileStar";
    /**
     * Matched in onActivityResult to recognise the answer from InviteContactsActivity.
     */
    private static final int REQUEST_INVITE_CONTACTS = 4711;

    ActivityUnlockInviteBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnlockInviteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.closeActivity.setOnClickListener(view -> finish());
        binding.inviteContactButton.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), InviteContactsActivity.class);
            // Without this extra, InviteContactsActivity would finish without RESULT_OK and
            // nothing would be unlocked.
            intent.putExtra(InviteContactsActivity.EXTRA_CALL_FROM_UNLOCK, true);
            startActivityForResult(intent, REQUEST_INVITE_CONTACTS);
        });
        binding.whatsAppInviteContactButton.setOnClickListener(view -> {
            Intent intent = shareIntent();
            // Limiting the intent to one package makes startActivity throw
            // ActivityNotFoundException when that app is missing, which the catch turns into a
            // dialog.
            intent.setPackage("com.whatsapp");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                new WhatsappNotInstalledDialog(getContext()).show();
            }
        });
        binding.otherInviteContactButton.setOnClickListener(view ->
                startActivity(Intent.createChooser(shareIntent(), getResources().getString(R.string.general_share_title))));
    }

    private Intent shareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.general_whatsapp_share_text));
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the contacts screen without sending gives no RESULT_OK, so nothing is unlocked.
        if (requestCode == REQUEST_INVITE_CONTACTS && resultCode == RESULT_OK
                && getIntent().getBooleanExtra(EXTRA_UNLOCK_PROFILE_STAR, false)) {
            new UnlockProfileStarTask().execute();
        }
    }

    private class UnlockProfileStarTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... voids) {
            return new EndpointConnector().unlockProfileStar(getSessionKey());
        }

        @Override
        protected void onPostExecute(Object result) {
            // A null result is treated as an error too, and the activity stays open so another
            // invite can be tried.
            if (result == null || result instanceof EndpointError) {
                new ErrorDialog(getContext()).show();
            } else {
                finish();
            }
        }
    }
}
