/*
 * Lists the device's contacts so the user can invite them, then moves on to
 * FindFriendsHighFivesActivity. When READ_CONTACTS is already granted, onCreate starts GetContacts
 * on a thread pool. It reads each contact's first email and first phone number, rewrites the phone
 * into a "+" prefixed form using the SIM country's dialing code, drops contacts with no phone or a
 * repeated phone, and hands the result to the header list adapter. The floating button then shows
 * the contact count. Tapping it joins the adapter's phones and emails into comma-separated strings
 * and sends them through two independent endpoint tasks.
 */
package co.solsatra.findFriends;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.FindFriendsContactsHeaderListAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.MobileContact;
import co.solsatra.endpoint.objects.MobileContacts;
import co.solsatra.headerlistview.HeaderListView;

import java.util.ArrayList;

public class FindFriendsContactsActivity extends BaseActivity {

    public static final String TAG = "FindFriendsContactsActivity";
    /**
     * Accent colour taken from the current user; mUserColorDark is used for the status bar and
     * mUserColor for the action bar and button.
     */
    int mUserColor;
    int mUserColorDark;

    HeaderListView mHeaderListView;
    FindFriendsContactsHeaderListAdapter mFindFriendsContactsHeaderListAdapter;

    GradientDrawable mActionButtonShape;
    Button mInviteActionFloatingButton;

    /**
     * Last successfully loaded contact set, assigned only in GetContacts.onPostExecute.
     */
    MobileContacts mMobileContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friends_contacts);

        // getUser_2 takes precedence over sUser; Color.parseColor throws IllegalArgumentException
        // if the stored colour string is not a valid colour.
        if (MainApplication.getUser_2() != null) {
            mUserColor = Color.parseColor(MainApplication.getUser_2().getColor());
            mUserColorDark = darker(mUserColor, 0.8f);
        } else if (MainApplication.sUser != null) {
            mUserColor = Color.parseColor(MainApplication.sUser.getColor());
            mUserColorDark = darker(mUserColor, 0.8f);
        } else {
            mUserColor = ContextCompat.getColor(getContext(), R.color.orange);
            mUserColorDark = ContextCompat.getColor(getContext(), R.color.orangeDark);
        }
        setStatusBarColor(mUserColorDark, this.getWindow());
        setActionBarColor(mUserColor, getSupportActionBar());

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.findcontacts_invite_title));
            getSupportActionBar().setElevation(0);
        }

        mHeaderListView = (HeaderListView) findViewById(R.id.find_friends_contacts_list);
        mFindFriendsContactsHeaderListAdapter = new FindFriendsContactsHeaderListAdapter(getContext());
        mHeaderListView.setAdapter(mFindFriendsContactsHeaderListAdapter);

        // Pill-shaped background for the floating button, filled with the user colour; the large
        // corner radius rounds the ends at typical button heights.
        mActionButtonShape = new GradientDrawable();
        mActionButtonShape.setCornerRadius(100.0f);
        mActionButtonShape.setColor(mUserColor);

        mInviteActionFloatingButton = (Button) findViewById(R.id.invite_action_floating_button);
        mInviteActionFloatingButton.setBackground(mActionButtonShape);
        mInviteActionFloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both strings are built from the adapter's current list, so they reflect whatever
                // GetContacts last loaded.
                String phonenumbers = getPhonenumbers(mFindFriendsContactsHeaderListAdapter.getAllmMobileContacts());
                String emails = getEmails(mFindFriendsContactsHeaderListAdapter.getAllmMobileContacts());
                // The tap does nothing unless at least one contact has a phone number; otherwise
                // both invites are fired, neither result is awaited, and the screen is replaced.
                if (!phonenumbers.isEmpty()) {
                    for (MobileContact mobileContact : mFindFriendsContactsHeaderListAdapter.getAllmMobileContacts()) {
                        if (mobileContact.getEmail() != null && !mobileContact.getEmail().isEmpty()) {
                            // mobilecontact has emailadress
                        }
                    }
                    new InviteContactsSMSTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, phonenumbers);
                    new InviteContactsEmailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, emails);
                    startActivity(new Intent(FindFriendsContactsActivity.this.getContext(), FindFriendsHighFivesActivity.class));
                    finish();
                }
            }
        });

        // Without the permission no contacts are loaded and the adapter stays empty; permission is
        // not requested here.
        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)== PackageManager.PERMISSION_GRANTED) {
            new GetContacts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_find_friends_contacts, menu);
        return true;
    }

    /**
     * The skip item leads to the same next screen as inviting, but sends no invites; the call
     * still falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            startActivity(new Intent(getContext(), FindFriendsHighFivesActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns RESULT_OK with an empty intent to the caller and closes the screen.
     */
    @Override
    public boolean goBack() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    /**
     * Runs the contacts query off the main thread while a non-cancelable-by-outside-touch progress
     * dialog is shown. It returns the filtered list, or null if anything throws.
     */
    private class GetContacts extends AsyncTask<Void, Void, MobileContacts> {

        ProgressDialog mDialog;
        /**
         * DISPLAY_NAME_PRIMARY is used on Honeycomb and later, the older column otherwise.
         */
        private final String DISPLAY_NAME = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                ? ContactsContract.Contacts.DISPLAY_NAME_PRIMARY : ContactsContract.Contacts.DISPLAY_NAME;

        /**
         * Excludes contacts whose display name contains "@".
         */
        private final String FILTER = DISPLAY_NAME + " NOT LIKE '%@%'";

        /**
         * Produces "<display name column> COLLATE NOCASE", so rows come sorted by name ignoring
         * case; this order decides which of two contacts with the same phone is kept.
         */
        private final String ORDER = String.format("%1$s COLLATE NOCASE", DISPLAY_NAME);

        private final String[] PROJECTION =
                {
                        ContactsContract.Contacts._ID,
                        DISPLAY_NAME,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER
                };

        @Override
        protected void onPreExecute() {
            mDialog = new ProgressDialog(FindFriendsContactsActivity.this.getContext());
            mDialog.setMessage(getResources().getString(R.string.invitecontacts_load_contacts_progress_dialog_text));
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }

        @Override
        protected MobileContacts doInBackground(Void... params) {
            try {
                MobileContacts mobileContacts = new MobileContacts();
                ContentResolver cr = getContentResolver();
                Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, PROJECTION, FILTER, null, ORDER);

                if (cur != null && cur.moveToFirst()) {

                    do {
                        MobileContact mobileContact = new MobileContact();
                        // Holds the dialing code returned by GetCountryZipCode, not an ISO code;
                        // it is looked up again for every contact row.
                        String countryISO = GetCountryZipCode();
                        String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cur.getString(cur.getColumnIndex(DISPLAY_NAME));
                        Integer hasPhone = cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        mobileContact.setId(id);
                        mobileContact.setName(name);

                        // Second query per contact for its email rows, keyed by the contact id.
                        Cursor cursor = cr.query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                new String[]{id}, null);

                        // Only the first email row of the contact is used. The cursor is closed
                        // whenever it is non-null, even when it is empty.
                        if (cursor != null && cursor.moveToFirst()) {
                            String email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            if (email != null) {
                                mobileContact.setEmail(email);
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        // HAS_PHONE_NUMBER is 0 or 1, so the phone query runs only for contacts
                        // that have a number.
                        if (hasPhone > 0) {
                            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            if (phone != null && phone.moveToFirst()) {
                                String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA));
                                phone.close();
                                if (phoneNumber != null) {
                                    // Normalisation example with dialing code "99": "0612 34"
                                    // loses whitespace to "061234", the leading 0 is dropped to
                                    // "61234", and the result is "+9961234". A number already
                                    // starting with "+" is kept as is.
                                    phoneNumber = phoneNumber.replaceAll("\\s+", "");
                                    phoneNumber.replaceAll("regex", "");
                                    if (!phoneNumber.startsWith("+") && !phoneNumber.startsWith("00")) {
                                        if(phoneNumber.startsWith("0")) {
                                            phoneNumber = phoneNumber.substring(1);
                                        }
                                        phoneNumber = "+"+ countryISO + phoneNumber;
                                    }
                                    // An international "00" prefix becomes "+", e.g. "0044123"
                                    // becomes "+44123"; the branch above skipped it because it
                                    // starts with "00".
                                    if (phoneNumber.startsWith("00")) {
                                        phoneNumber = "+"+ phoneNumber.substring(2);
                                    }
                                    mobileContact.setPhone(phoneNumber);
                                }
                            }
                        }

                        // A contact is kept only if it has a non-empty phone and no earlier
                        // contact has the identical normalised phone string; email alone does not
                        // qualify a contact.
                        if ((mobileContact.getPhone() != null && !mobileContact.getPhone().isEmpty() ||
                                mobileContact.getPhone() != null && !mobileContact.getPhone().isEmpty()) &&
                                        !checkIfContactAlreadyInList(mobileContacts, mobileContact)) {
                            mobileContacts.add(mobileContact);
                        }
                    } while (cur.moveToNext());

                    cur.close();
                }

                return mobileContacts;

            } catch (Exception ex) {
                // Any failure during the query discards all partial results; onPostExecute then
                // dismisses the dialog and leaves the list unchanged.
                return null;
            }
        }

        @Override
        protected void onPostExecute(MobileContacts mobileContacts) {
            try {
                // The dialog is dismissed first so it closes even when loading failed.
                mDialog.dismiss();
                if (mobileContacts != null) {
                    mMobileContacts = mobileContacts;
                    // Replaces rather than appends, so a repeated load does not duplicate rows.
                    mFindFriendsContactsHeaderListAdapter.clearMobileContacts();
                    mFindFriendsContactsHeaderListAdapter.addMobileContacts(mobileContacts);
                    mFindFriendsContactsHeaderListAdapter.notifyDataSetChanged();

                    final Animation animationBottomSlide = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
                    // After the slide-in finishes, the button starts the pulse animation.
                    animationBottomSlide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            setPulsAnimation(mInviteActionFloatingButton);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // The invite-all string is formatted with the number of loaded contacts.
                    mInviteActionFloatingButton.setText(BaseActivity.stringFormatter(getResources().getString(R.string.findcontacts_invite_all), mobileContacts.size()));
                    // The slide-in plays only when the button is not already visible, so a second
                    // successful load does not replay it.
                    if(mInviteActionFloatingButton.getVisibility() != View.VISIBLE) {
                        mInviteActionFloatingButton.startAnimation(animationBottomSlide);
                        mInviteActionFloatingButton.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception ex) {
                // Errors while updating the UI are only logged.
                Log.d(TAG, "Error: " + ex.getMessage());
            }
        }
    }

    /**
     * Maps the SIM's country ISO code to a dialing code using the CountryCodes string array. Each
     * entry is split on commas, and field 1 is compared to the upper-cased ISO code. Field 0 of
     * the first match is returned, or "" if none matches, in which case numbers get a bare "+"
     * prefix.
     */
    public String GetCountryZipCode(){
        String CountryID;
        String CountryZipCode = "";
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        CountryID= manager.getSimCountryIso().toUpperCase();
        String[] rl=this.getResources().getStringArray(R.array.CountryCodes);
        for(int i=0; i<rl.length; i++){
            String[] g=rl[i].split(",");
            if(g[1].trim().equals(CountryID.trim())){
                CountryZipCode=g[0];
                break;
            }
        }
        return CountryZipCode;
    }

    /**
     * Joins the non-null, non-empty phones with commas and no spaces, skipping blanks without
     * leaving gaps. For example, phones "+1", null and "+2" give "+1,+2". Returns "" when no
     * contact has a phone.
     */
    public String getPhonenumbers(ArrayList<MobileContact> mobileContacts) {
        String allNumbers = "";
        for (MobileContact mobileContact : mobileContacts) {
            if (allNumbers.isEmpty()) {
                if (mobileContact.getPhone() != null && !mobileContact.getPhone().isEmpty()) {
                    allNumbers += mobileContact.getPhone();
                }
            } else {
                if (mobileContact.getPhone() != null && !mobileContact.getPhone().isEmpty()) {
                    allNumbers += "," + mobileContact.getPhone();
                }
            }
        }
        return allNumbers;
    }

    /**
     * Same joining rule as getPhonenumbers, applied to emails; "" when no contact has an email.
     */
    public String getEmails(ArrayList<MobileContact> mobileContacts) {
        String allEmails = "";
        for (MobileContact mobileContact : mobileContacts) {
            if (allEmails.isEmpty()) {
                if (mobileContact.getEmail() != null && !mobileContact.getEmail().isEmpty()) {
                    allEmails += mobileContact.getEmail();
                }
            } else {
                if (mobileContact.getEmail() != null && !mobileContact.getEmail().isEmpty()) {
                    allEmails += "," + mobileContact.getEmail();
                }
            }
        }
        return allEmails;
    }

    /**
     * Exact string comparison of normalised phones against every contact already kept, so the cost
     * grows with the list. Any exception during the scan counts as not found.
     */
    private boolean checkIfContactAlreadyInList(MobileContacts contacts, MobileContact mobileContact) {
        try {
            for (MobileContact mContacts : contacts) {
                if (mContacts.getPhone().equals(mobileContact.getPhone())) {
                    return true;
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Plays the pulse animation once on the given view.
     */
    public void setPulsAnimation(View v) {
        Animation pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);
        v.startAnimation(pulseAnimation);
    }

    /**
     * Sends the comma-joined phone numbers to the endpoint's inviteContacts with the current
     * session key. An exception yields null, and an EndpointError result is only logged; no other
     * result is acted on.
     */
    private class InviteContactsSMSTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... strings) {
            try {
                // The single argument passed by executeOnExecutor, the joined numbers string.
                String numbers = strings[0];
                EndpointConnector conn = new EndpointConnector();
                return conn.inviteContacts(getSessionKey(), numbers);
            } catch (Exception ex) {
                Log.d(TAG, "InviteContactsTask error: " + ex.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object obj) {
            try {
                if (obj != null) {
                    if (obj instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) obj;
                        Log.d(TAG, "InviteContactsTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Email counterpart of InviteContactsSMSTask, calling inviteContactsEmail with the joined
     * emails. It runs even when the string is empty, and its errors are likewise only logged.
     */
    private class InviteContactsEmailTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... strings) {
            try {
                String emails = strings[0];
                EndpointConnector conn = new EndpointConnector();
                return conn.inviteContactsEmail(getSessionKey(), emails);
            } catch (Exception ex) {
                Log.d(TAG, "InviteContactsTask error: " + ex.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object obj) {
            try {
                if (obj != null) {
                    if (obj instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) obj;
                        Log.d(TAG, "InviteContactsTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception ex) {

            }
        }
    }
}
