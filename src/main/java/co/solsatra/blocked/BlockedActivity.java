package co.solsatra.blocked;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.MobileContact;
import co.solsatra.endpoint.objects.MobileContacts;
import co.solsatra.endpoint.Objects.User;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import dialogs.ErrorNoticeDialog;
import dialogs.PermissionDialog;

import helpers.Common;
import co.solsatra.endpoint.EndpointConnector;

public class BlockedActivity extends BaseActivity {

    MobileContacts contacts;
    Random random;


    TextView inviteInfoText;
    ImageView warningPicture, closeButton;
    Button inviteContactButton;

    long timeBlocked;

    SimpleDateFormat dateFormat;
    SimpleDateFormat timeFormat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked);

        Intent intent = getIntent();
        // Without the extra, 0 is used, and the text shows the epoch start in the local time zone.
        timeBlocked = intent.getLongExtra("timeBlocked", 0);


        warningPicture = findViewById(R.id.warning_picture);
        inviteContactButton = findViewById(R.id.invite_contact_button);
        inviteInfoText = findViewById(R.id.invite_info_text);
        closeButton = findViewById(R.id.close_activity);

        dateFormat = new SimpleDateFormat("dd. MMMM yyyy", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        random = new Random();


        //check permission
        int contactsPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (contactsPermissionState != PackageManager.PERMISSION_GRANTED) {

            // Stays disabled until LoadContactsTask has delivered contacts. Clicking earlier would
            // find no contacts to send.
            inviteContactButton.setEnabled(false);

            // 37745 must match the case in onRequestPermissionsResult, which starts loading once
            // access is granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    37745);

        } else {

            new LoadContactsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }



        String infoDescr1 = getResources().getString(R.string.timeblocked_info_1);
        String infoDescr2 = getResources().getString(R.string.timeblocked_blocked_until);

        // The blocked-until string takes the date first and the time second, both taken from the
        // same timestamp.
        infoDescr2 = formatText(infoDescr2, dateFormat.format(timeBlocked), timeFormat.format(timeBlocked));

        String infoDescr = infoDescr1 + " " + infoDescr2;

        inviteInfoText.setText(infoDescr);



        inviteContactButton.setOnClickListener( view1 -> inviteContacts(view1));
        closeButton.setOnClickListener( view1 -> closeActivity(view1));


    }



    private void closeActivity(View rootView) {
        finish();
    }



    /**
     * Each CountryCodes entry is read as "<calling code>,<ISO country>". The method returns the
     * code of the first entry whose ISO part matches the SIM country, or "" if none does.
     */
    public String getSimCountryCallingCode() {

        TelephonyManager manager = (TelephonyManager)getSystemService(
                Context.TELEPHONY_SERVICE);
        String country = manager.getSimCountryIso().toUpperCase();
        String[] countryCode = getResources().getStringArray(R.array.CountryCodes);
        for (String s : countryCode) {
            String[] arr = s.split(",");
            if (arr[1].trim().equals(country.trim())) {
                return arr[0];
            }
        }
        return "";
    }


    public class LoadContactsTask extends AsyncTask<Void, Void, MobileContacts> {


        @Override
        protected void onPreExecute() {
            inviteContactButton.setEnabled(false);
        }


        @Override
        protected MobileContacts doInBackground(Void... voids) {

            MobileContacts results;

            try {
                results = new MobileContacts();
                String countryCode = getSimCountryCallingCode();

                ContentResolver cr = getContentResolver();
                Cursor cur = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        null,
                        null,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                );


                while (cur.moveToNext()) {
                    int phoneIndex = cur.getInt(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                    // 2 is Phone.TYPE_MOBILE, so only mobile numbers are offered for invitation.
                    if (phoneIndex == 2) {

                        MobileContact mobileContact =  new MobileContact();
                        mobileContact.setId(cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)));
                        mobileContact.setName(cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));

                        String phoneNumber = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        phoneNumber = phoneNumber.replaceAll("\\s+", "");
                        phoneNumber.replaceAll("regex","");
                        // Numbers are normalized to "+<calling code><number>" so that the
                        // duplicate check and the invite list compare one form. For example, with
                        // a calling code of "49", "0171 2345" becomes "1712345" and then
                        // "+491712345", while "0049171..." becomes "+49171...". If no calling code
                        // was found, the result is just "+" followed by the number without its
                        // leading 0.
                        if (!phoneNumber.startsWith("+") && !phoneNumber.startsWith("00")) {
                            if (phoneNumber.startsWith("0")) {
                                phoneNumber = phoneNumber.substring(1);
                            }
                            phoneNumber = "+" + countryCode + phoneNumber;
                        }

                        // Runs after the block above, which leaves "00" numbers untouched, so only
                        // the international "00" prefix is rewritten here.
                        if (phoneNumber.startsWith("00")) {
                            phoneNumber = "+" + phoneNumber.substring(2);
                        }

                        mobileContact.setPhone(phoneNumber);


                        // Rows are sorted by display name, so when two rows normalize to the same
                        // number, the first name wins and the later one is dropped. Later random
                        // selection relies on this uniqueness.
                        if (!containsContact(results, mobileContact)) {

                            String contactId = Common.Companion.getInvitedContactId(BlockedActivity.this, mobileContact.getPhone());

                            // A non-empty stored id for this phone marks the contact as already
                            // invited. The contact is still added to the list.
                            if (!contactId.isEmpty()) {
                                mobileContact.setAlreadyInvited(true);
                            }


                            results.add(mobileContact);
                        }
                    }
                }

                cur.close();

            } catch (Exception exception) {
                Log.d(TAG, "Error: " + exception.getMessage());
                // A null result makes onPostExecute do nothing, so the invite button stays
                // disabled.
                return null;
            }
            return results;
        }

        @Override
        protected void onPostExecute(MobileContacts results) {
            if (results != null) {

                contacts = results;

                // With an empty contact list, the button stays disabled and keeps its layout text.
                if (contacts != null && contacts.size() > 0) {

                    // The label shows at most 5, matching the number of contacts
                    // getRandomPhoneNumbers picks.
                    if (contacts.size() > 5) {
                        inviteContactButton.setText(formatText(getResources().getString(R.string.timeblocked_invite_contacts), 5));
                        inviteContactButton.setEnabled(true);
                    } else {
                        inviteContactButton.setText(formatText(getResources().getString(R.string.timeblocked_invite_contacts), contacts.size()));
                        inviteContactButton.setEnabled(true);
                    }

                }

            }
        }
    }



    /**
     * Matches by normalized phone only, so two names with the same number count as one. On an
     * exception, the contact is reported as not present.
     */
    private boolean containsContact(MobileContacts coll, MobileContact phonenumber) {
        try {
            for (MobileContact obj : coll) {
                if (obj.getPhone().equals(phonenumber.getPhone())) {
                    return true;
                }
            }
        } catch (Exception exception) {
            Log.e(TAG, "check if contact already exists", exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        return false;
    }



    /**
     * On an exception, the number is reported as absent, so it may be added again.
     */
    private boolean containsNumber(String phonenumber, ArrayList<String> numbers) {
        try {
            for (String number : numbers) {
                if (number.equals(phonenumber)) {
                    return true;
                }
            }
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            Log.e(TAG, "check if number already in list", exception);
        }
        return false;
    }



    private void inviteContacts(View rootView) {

        String phoneNumbers = getRandomPhoneNumbers();
        // An empty string means no contacts were available or selection failed, so no request is
        // sent.
        if (!phoneNumbers.isEmpty()) {
            new InviteContactsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, phoneNumbers);
        }
    }



    public String getRandomPhoneNumbers() {
        try {
            ArrayList<String> selectedPhoneNumbers = new ArrayList<>();
            StringBuilder result = new StringBuilder();


            if (contacts != null && contacts.size() > 0) {

                // the counter only advances when a new, not yet selected number was added
                int i = 0;
                // Below 5 contacts, every contact is taken, shuffled by the random draws. A
                // repeated draw skips the increment, so the loop runs until each number has been
                // hit once.
                if (contacts.size() < 5) {
                    while (i < contacts.size()) {
                        int htRand = random.nextInt(contacts.size());
                        MobileContact contact = contacts.get(htRand);

                        if (selectedPhoneNumbers.isEmpty()) {
                            selectedPhoneNumbers.add(contact.getPhone());
                        } else {
                            if (!containsNumber(contact.getPhone(), selectedPhoneNumbers)) {
                                selectedPhoneNumbers.add(contact.getPhone());
                            } else {
                                continue;
                            }
                        }
                        i++;
                    }
                } else {
                    // Draws random indices until 5 distinct numbers are picked. This ends only
                    // because the list holds at least 5 entries and LoadContactsTask keeps one
                    // entry per normalized number. With exactly 5 contacts, all of them are
                    // returned, in random order.
                    while (i < 5) {
                        int htRand = random.nextInt(contacts.size());
                        MobileContact contact = contacts.get(htRand);

                        if (selectedPhoneNumbers.isEmpty()) {
                            selectedPhoneNumbers.add(contact.getPhone());
                        } else {
                            if (!containsNumber(contact.getPhone(), selectedPhoneNumbers)) {
                                selectedPhoneNumbers.add(contact.getPhone());
                            } else {
                                continue;
                            }
                        }
                        i++;
                    }
                }


                // Numbers are joined with commas and no spaces, e.g. "+491,+492".
                for (String s : selectedPhoneNumbers) {
                    if (result.length() == 0) {
                        result.append(s);
                    }
                    else {
                        result.append(",").append(s);
                    }
                }
                Log.d(TAG, "phoneNumbers: " + result);

                return result.toString();
            }
        } catch (Exception exception) {

            FirebaseCrashlytics.getInstance().recordException(exception);
            Log.e(TAG, "get random contacts", exception);
        }
        return "";
    }


    public void playUnlockEffect() {

        warningPicture.setColorFilter(ContextCompat.getColor(BlockedActivity.this, R.color.colorUnlockt));
        MediaPlayer mp = MediaPlayer.create(BlockedActivity.this, R.raw.sound_unlock);
        mp.start();
    }



    private class InviteContactsTask extends AsyncTask<String, Void, Object> {

        @Override
        protected void onPreExecute() {

            // The unlock sound and tint play before the request is sent, whatever the server
            // answers.
            playUnlockEffect();
        }

        @Override
        protected Object doInBackground(String... params) {

            Object results = null;

            try {

                String phoneNumbers = params[0];

                results = new EndpointConnector().inviteContacts(Common.Companion.getAuthToken(BlockedActivity.this), phoneNumbers);

            } catch (Exception exception) {

                Log.d(TAG, "InviteContactsTask error: " + exception.getMessage());
            }

            return results;
        }

        @Override
        protected void onPostExecute(Object results) {

            // A null result, from an exception in doInBackground, shows no dialog, and the screen
            // stays open.
            if (results != null) {

                try {

                    // Only a User result counts as success. The unlock call is started first, and
                    // the screen closes 100 ms later, without waiting for the unlock to finish.
                    if (results instanceof User) {

                        new UnlockContactsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        Handler handler = new Handler();
                        handler.postDelayed(BlockedActivity.this::finish, 100);
                    }

                    if (results instanceof EndpointError) {

                        EndpointError endpointError = (EndpointError)results;
                        Log.d(TAG, "InviteContactsTask error: " + endpointError.getMessage());

                        new ErrorNoticeDialog(BlockedActivity.this)
                            .build().show();
                    }

                } catch (Exception exception) {

                    new ErrorNoticeDialog(BlockedActivity.this)
                        .build().show();
                }
            }
        }
    }



    private class UnlockContactsTask extends AsyncTask<Void, Void, Object> {


        @Override
        protected Object doInBackground(Void... voids) {

            Object results = null;

            try {

                results = new EndpointConnector().unlockBlocked(Common.Companion.getAuthToken(BlockedActivity.this));

            } catch (Exception exception) {
                Log.d(TAG, "UnlockblockedTask error: " + exception.getMessage());
            }

            return results;
        }

        @Override
        protected void onPostExecute(Object results) {

            try {
                if (results != null) {

                    // An error here is only logged; the activity may already be finishing.
                    if (results instanceof EndpointError) {

                        EndpointError endpointError = (EndpointError)results;
                        Log.d(TAG, "UnlockUserContactsTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
                Log.e(TAG, "unlock blocked task", exception);
            }
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 37745: {

                // An empty grantResults array is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    new LoadContactsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else {

                    new PermissionDialog(BlockedActivity.this,
                            (dialog, which) -> { openSettingsAfterDenial(dialog, which); },
                            (dialog, which) -> { ignoreContactsDenial(dialog, which); })
                            .build().show();
                }

            }
        }
    }



    private void openSettingsAfterDenial(DialogInterface dialog, int which) {

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // 17723 is checked in onActivityResult, which re-reads the permission on return from
        // settings.
        startActivityForResult(intent, 17723);
    }

    /**
     * Declining leaves the invite button disabled. Only closing remains possible.
     */
    private static void ignoreContactsDenial(DialogInterface dialog, int which) {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If access is still denied, the dialog is shown again, so the user can cycle through
        // settings until it is granted or dismissed.
        if (requestCode == 17723) {

            int contactsPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
            if (contactsPermissionState == PackageManager.PERMISSION_GRANTED) {

                new LoadContactsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else {

                new PermissionDialog(BlockedActivity.this,
                        (dialog, which) -> { openAppSettings(dialog, which); },
                        (dialog, which) -> { ignorePermissionDenial(dialog, which); })
                        .build().show();
            }
        }
    }


    private void openAppSettings(DialogInterface dialog, int which) {

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 17723);
    }

    /**
     * Same as ignoreContactsDenial: nothing happens, and the button stays disabled.
     */
    private static void ignorePermissionDenial(DialogInterface dialog, int which) {
    }

}
