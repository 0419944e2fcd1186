/*
 * Reads the phone's mobile numbers in the background once READ_CONTACTS is granted. It fills the
 * adapter with every contact, plus up to five random contacts not yet invited as suggestions. Taps
 * toggle a contact's selection, and the invite button sends the selected numbers to the server in
 * one request. On success each selected number is stored locally as invited, so later loads mark
 * it and leave it out of the suggestions. The activity then finishes, answering RESULT_OK when
 * asked to.
 */
package co.solsatra.invite;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.InviteContactsHeaderListAdapter;
import co.solsatra.databinding.ActivityInviteContactsBinding;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.objects.MobileContact;
import co.solsatra.endpoint.objects.MobileContacts;
import helpers.Common;

/**
 * The contacts with a mobile number, a few suggested on top, to invite by SMS. Opened from the
 * unlock screen ("CallFromUnlockInviteActivity") it answers RESULT_OK once invitations were sent.
 */
public class InviteContactsActivity extends BaseActivity {

    public static final String TAG = "InviteContactsActivity";
    public static final String EXTRA_CALL_FROM_UNLOCK = "CallFromUnlockInviteActivity";
    /**
     * Matched in onRequestPermissionsResult, so that only this request starts the loading.
     */
    private static final int REQUEST_READ_CONTACTS = 37747;
    /**
     * An upper bound: fewer suggestions appear when fewer contacts remain uninvited.
     */
    private static final int RANDOM_CONTACTS = 5;

    ActivityInviteContactsBinding binding;
    InviteContactsHeaderListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInviteContactsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.inviteContactsToolbar.setTitle(getResources().getString(R.string.findcontacts_invite_title));

        mAdapter = new InviteContactsHeaderListAdapter(getContext());
        mAdapter.setOnRowItemClickListener((view, section, row) -> {
            // The selection flag lives on the MobileContact itself, so notifyDataSetChanged is
            // enough to redraw the check state.
            MobileContact contact = (MobileContact) mAdapter.getRowItem(section, row);
            if (contact != null) {
                contact.setSelected(!contact.isSelected());
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setmSelectAllListener(selectAll -> {
            // Select all sets the flag only on the contacts that getAllmMobileContacts returns.
            for (MobileContact contact : mAdapter.getAllmMobileContacts()) {
                contact.setSelected(selectAll);
            }
            mAdapter.notifyDataSetChanged();
        });
        binding.inviteContactsList.setAdapter(mAdapter);
        binding.inviteSelectedMobileContacts.setOnClickListener(view -> inviteSelected());

        // Loading starts either here or after the grant; if the permission is refused, nothing
        // loads and the list stays empty.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            new LoadContactsTask().execute();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the dialog is cancelled, also leaves the list unloaded.
        if (requestCode == REQUEST_READ_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new LoadContactsTask().execute();
        }
    }

    /** The selected numbers, each once, comma separated, as the server takes them. */
    String getSelectedPhoneNumbers() {
        List<String> numbers = new ArrayList<>();
        // Suggestions are read first, then the full list; the contains check keeps a number
        // selected in both lists to one entry. For example, selected 0611, 0622 and 0611 give
        // "0611,0622", and nothing selected gives "".
        List<MobileContact> all = new ArrayList<>(mAdapter.getAllRandomeMobileContacts());
        all.addAll(mAdapter.getAllmMobileContacts());
        for (MobileContact contact : all) {
            if (contact.isSelected() && !numbers.contains(contact.getPhone())) {
                numbers.add(contact.getPhone());
            }
        }
        return String.join(",", numbers);
    }

    private void inviteSelected() {
        String phoneNumbers = getSelectedPhoneNumbers();
        // With nothing selected no request is sent and the button does nothing.
        if (!phoneNumbers.isEmpty()) {
            new InviteContactsTask().execute(phoneNumbers);
        }
    }

    private class LoadContactsTask extends AsyncTask<Void, Void, MobileContacts> {
        @Override
        protected MobileContacts doInBackground(Void... voids) {
            MobileContacts contacts = new MobileContacts();
            ContentResolver cr = getContentResolver();
            // Reads Phone data rows of the mobile type only, sorted by display name. There is one
            // row per number, so a contact with two mobile numbers appears twice.
            try (Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.TYPE + "=?",
                    new String[]{String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)},
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
                // A null cursor skips the loop and yields an empty list.
                while (cur != null && cur.moveToNext()) {
                    MobileContact contact = new MobileContact();
                    contact.setId(cur.getString(cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)));
                    contact.setName(cur.getString(cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                    // Whitespace is stripped, so "06 11 22" becomes "061122"; this stripped number
                    // is the key for the invited lookup here and for the record written after
                    // inviting.
                    contact.setPhone(cur.getString(cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("\\s+", ""));
                    // A contact counts as already invited when Common returns a non-empty value
                    // for its number.
                    contact.setAlreadyInvited(!Common.getInvitedContactId(getContext(), contact.getPhone()).isEmpty());
                    contacts.add(contact);
                }
            } catch (Exception exception) {
                // Any exception ends the loop; the contacts read so far are still returned and
                // shown.
                Log.d(TAG, "load contacts: " + exception.getMessage());
            }
            return contacts;
        }

        @Override
        protected void onPostExecute(MobileContacts contacts) {
            List<MobileContact> notInvited = new ArrayList<>();
            for (MobileContact contact : contacts) {
                if (!contact.isAlreadyInvited()) {
                    notInvited.add(contact);
                }
            }
            // Shuffling before taking the head picks a different random set on each load.
            Collections.shuffle(notInvited);
            mAdapter.clearRandomeMobileContacts();
            // Example: 3 uninvited contacts give all 3 as suggestions, and 12 give a random 5.
            mAdapter.addRandomeMobileContacts(notInvited.subList(0, Math.min(RANDOM_CONTACTS, notInvited.size())));
            mAdapter.clearMobileContacts();
            // The full list keeps the already invited contacts too.
            mAdapter.addMobileContacts(contacts);
            mAdapter.notifyDataSetChanged();
        }
    }

    private class InviteContactsTask extends AsyncTask<String, Void, Object> {
        String phoneNumbers;

        @Override
        protected Object doInBackground(String... params) {
            phoneNumbers = params[0];
            // Success is a User result; any other result shows the error dialog and keeps the
            // activity open.
            return new EndpointConnector().inviteContacts(getSessionKey(), phoneNumbers);
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof User) {
                List<MobileContact> all = new ArrayList<>(mAdapter.getAllRandomeMobileContacts());
                all.addAll(mAdapter.getAllmMobileContacts());
                for (MobileContact contact : all) {
                    if (contact.isSelected()) {
                        // The number is stored as both key and value, which makes the lookup at
                        // load time non-empty for it.
                        Common.setInvitedContactId(getContext(), contact.getPhone(), contact.getPhone());
                    }
                }
                if (getIntent().getBooleanExtra(EXTRA_CALL_FROM_UNLOCK, false)) {
                    // UnlockInviteActivity waits for this RESULT_OK before unlocking the profile.
                    setResult(RESULT_OK);
                }
                finish();
            } else {
                new ErrorDialog(getContext()).show();
            }
        }
    }
}
