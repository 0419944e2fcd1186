/*
 * Reads the email addresses of the phone contacts, sends them to the backend to find users, and
 * lists those users for liking. onCreate starts FindFriendsTask with the comma-joined addresses;
 * its result fills mAdapter, or an error dialog offers to retry or close. The floating button runs
 * AddAllFriendsTask. It walks the adapter's users off the main thread, likes each one not yet
 * selected and marks it selected, then shows a success dialog or offers a retry. Both tasks work
 * on the users held by mAdapter, so what one task marks is what the other and the rows see.
 */
package co.solsatra.findFriends;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.FindFriendsHighFivesHeaderListAdapter;
import co.solsatra.databinding.ActivityFindFriendsHighFivesBinding;
import co.solsatra.dialog.FindFriendsHighFivesAllSelectedSuccessfullyDialog;
import co.solsatra.dialog.FindFriendsHighFivesErrorDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;

/**
 * The users found among the email addresses of the contacts: each can be liked ("high five"), the
 * floating button likes all of them.
 */
public class FindFriendsHighFivesActivity extends BaseActivity {

    public static final String TAG = "FindFriendsHighFivesActivity";

    ActivityFindFriendsHighFivesBinding binding;
    FindFriendsHighFivesHeaderListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFindFriendsHighFivesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.findcontacts_add_users_title));
        }

        // The adapter exists before the button listener and the first task, both of which use it.
        mAdapter = new FindFriendsHighFivesHeaderListAdapter(getContext());
        binding.findFriendsAddFriendsList.setAdapter(mAdapter);
        binding.addActionFloatingButton.setOnClickListener(view -> new AddAllFriendsTask().execute());

        // The contacts are read here on the main thread; only the backend call runs in the task.
        new FindFriendsTask().execute(getContactEmails());
    }

    /** The email addresses of the contacts, comma separated; empty without access to them. */
    private String getContactEmails() {
        StringBuilder emails = new StringBuilder();
        // Without the permission the query would fail, so the method returns the empty string,
        // which the task still sends.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        ContentResolver cr = getContentResolver();
        // try-with-resources closes the cursor, also when reading a row throws.
        try (Cursor cur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS}, null, null, null)) {
            // query may return null; the loop then ends at once with no addresses.
            while (cur != null && cur.moveToNext()) {
                String email = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS));
                if (email != null && !email.isEmpty()) {
                    // A comma goes before every address but the first, so a, b and c give "a,b,c".
                    if (emails.length() > 0) {
                        emails.append(",");
                    }
                    emails.append(email.trim());
                }
            }
        } catch (Exception exception) {
            // A failure partway through is only logged; the addresses gathered before it are still
            // returned.
            Log.d(TAG, "read contact emails: " + exception.getMessage());
        }
        return emails.toString();
    }

    private class FindFriendsTask extends AsyncTask<String, Void, Object> {
        @Override
        protected Object doInBackground(String... emails) {
            // emails[0] is the single string given to execute. onPostExecute treats any result
            // that is not Users as a failure.
            return new EndpointConnector().findFriends(getSessionKey(), emails[0]);
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof Users) {
                // Clearing before adding makes a retry replace the list instead of appending to
                // it.
                mAdapter.clearFriends();
                mAdapter.addFriends((Users) result);
                mAdapter.notifyDataSetChanged();
            } else {
                // Retry reads the contacts again and starts a fresh task; the other button closes
                // the screen.
                new FindFriendsHighFivesErrorDialog(getContext(),
                        (dialog, which) -> new FindFriendsTask().execute(getContactEmails()),
                        (dialog, which) -> finish()).show();
            }
        }
    }

    /** Likes every found user not liked yet; done, it tells so and closes. */
    private class AddAllFriendsTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean allAdded = true;
            for (User user : mAdapter.getAllFriends()) {
                // Users already selected are skipped, so a retry after a partial failure only
                // likes the users still left.
                if (!user.isSelected()) {
                    Object result = new EndpointConnector().userLike(getSessionKey(), String.valueOf(user.getId()));
                    // A User answer counts as success. Anything else makes the run incomplete, but
                    // the loop goes on with the next user.
                    if (result instanceof User) {
                        user.setSelected(true);
                    } else {
                        allAdded = false;
                    }
                }
            }
            return allAdded;
        }

        @Override
        protected void onPostExecute(Boolean allAdded) {
            // The rows are refreshed first, so users marked during the run show as liked whether
            // or not every like succeeded.
            mAdapter.notifyDataSetChanged();
            if (allAdded) {
                // The dialog's button closes the screen.
                new FindFriendsHighFivesAllSelectedSuccessfullyDialog(getContext(), (dialog, which) -> finish()).show();
            } else {
                new FindFriendsHighFivesErrorDialog(getContext(),
                        (dialog, which) -> new AddAllFriendsTask().execute(),
                        (dialog, which) -> finish()).show();
            }
        }
    }
}
