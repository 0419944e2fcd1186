/*
 * Lists device contacts under a single invite-contacts header and lets the user invite each
 * contact by SMS, email or both through the server endpoint. It plugs into a sectioned list:
 * numberOfRows, getRowItem and the view-type methods describe one section of contact rows, while
 * getSectionHeaderView and getRowView build and recycle the header and row views. The caller adds
 * or clears contacts. Tapping Invite marks the contact invited, refreshes the list and starts
 * background tasks that send the invitation with the stored session key.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.MobileContact;
import co.solsatra.headerlistview.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindFriendsContactsHeaderListAdapter extends SectionAdapter {

    private static final String TAG = FindFriendsContactsHeaderListAdapter.class.getSimpleName();

    public static final int ROW_TYPE_CONTACTS = 1;

    public static final int SECTION_CONTACTS = 0;

    Context mContext;

    ArrayList<MobileContact> mMobileContacts;

    public FindFriendsContactsHeaderListAdapter(final Context context) {
        mContext = context;
        mMobileContacts = new ArrayList<MobileContact>();
    }

    /**
     * Appends without refreshing and without filtering duplicates; the caller must call
     * notifyDataSetChanged for new rows to appear.
     */
    public void addMobileContacts(List<MobileContact> mobileContactList) {
        mMobileContacts.addAll(mobileContactList);
    }

    public void clearMobileContacts() {
        mMobileContacts.clear();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it alter what the
     * adapter shows.
     */
    public ArrayList<MobileContact> getAllmMobileContacts() {
        return mMobileContacts;
    }

    @Override
    public int numberOfSections() {
        return 1;
    }

    @Override
    public int numberOfRows(int section) {
        // Any section other than SECTION_CONTACTS has zero rows.
        int numberOfRows = 0;

        switch (section) {
            case SECTION_CONTACTS:
                numberOfRows = mMobileContacts.size();
                break;
        }

        return numberOfRows;
    }

    @Override
    public Object getRowItem(int section, int row) {
        Object rowItem = null;
        switch (section) {
            case SECTION_CONTACTS:
                // An out-of-range row is swallowed and yields null, which getRowView renders as a
                // row with an empty name.
                try {
                    rowItem = mMobileContacts.get(row);
                } catch (Exception e) {}
                break;
        }
        return rowItem;
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    public String getSectionHeaderString(int section) {

        switch (section) {

            case SECTION_CONTACTS:
                return mContext.getResources().getString(R.string.findcontacts_invite_contacts_title);

        }

        return null;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

        final HeaderHolder holder;

        // A recycled view is reused only if it carries a HeaderHolder; any other view, such as a
        // contact row, is replaced by a fresh inflate so the cast below cannot fail.
        if (convertView == null || !(convertView.getTag() instanceof HeaderHolder)) {
            holder = new HeaderHolder();
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.listview_header, parent, false);
            holder.headerName = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        final String headerName = getSectionHeaderString(section);
        holder.headerName.setText(headerName);

        return convertView;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        // Headers report type 1 and contact rows report ROW_TYPE_CONTACTS, which is also 1, so
        // each group declares two types but uses only index 1.
        return 2;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return 1;
    }

    @Override
    public int getRowViewTypeCount() {
        return 2;
    }

    @Override
    public int getRowItemViewType(int section, int row) {

        int rowType = 0;

        switch (section) {
            case SECTION_CONTACTS:
                rowType = ROW_TYPE_CONTACTS;
                break;
        }
        return rowType;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {

        int rowType = getRowItemViewType(section, row);
        final Holder holder;

        // Same guard as for headers: only a view tagged with a row Holder is reused.
        if (convertView == null || !(convertView.getTag() instanceof Holder)) {
            holder = new Holder();
            convertView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(rowType), parent, false);
            holder.contactName = (TextView) convertView.findViewById(R.id.contact_name);
            holder.contactInviteButton = (Button) convertView.findViewById(R.id.contact_invite_button);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (rowType == ROW_TYPE_CONTACTS) {
            final MobileContact mobileContact = (MobileContact) getRowItem(section, row);

            holder.contactName.setText("");

            if (mobileContact != null) {
                holder.contactName.setText(mobileContact.getName());
                // Both branches set the text and the color, so a recycled row cannot mix the green
                // success label with the invite label.
                if (mobileContact.isAlreadyInvited()) {
                    holder.contactInviteButton.setText(mContext.getResources().getString(R.string.findcontacts_invite_successful));
                    holder.contactInviteButton.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                } else {
                    holder.contactInviteButton.setText(mContext.getResources().getString(R.string.findcontacts_invite_invite));
                    holder.contactInviteButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_light));
                }
            }


            holder.contactInviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mobileContact != null) {
                        // The contact is marked invited and the list is redrawn before any request
                        // is sent, so the button switches to the success label at once. Request
                        // failures are only logged and do not reset this flag.
                        mobileContact.setAlreadyInvited(true);
                        notifyDataSetChanged();

                        // A contact with both a phone number and an email gets both invitations.
                        // THREAD_POOL_EXECUTOR lets the two tasks run in parallel instead of
                        // queueing on AsyncTask's default serial executor.
                        if (mobileContact.getPhone() != null && !mobileContact.getPhone().isEmpty()) {
                            InviteContactSMSTask inviteContactSMSTask = new InviteContactSMSTask();
                            inviteContactSMSTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{mobileContact.getPhone()});
                        }
                        if (mobileContact.getEmail() != null && !mobileContact.getEmail().isEmpty()) {
                            InviteContactsEmailTask inviteContactsEmailTask = new InviteContactsEmailTask();
                            inviteContactsEmailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{mobileContact.getEmail()});

                        }

                    }
                }
            });

        }
        return convertView;
    }

    private int getLayoutRes(int viewType) {

        switch (viewType) {
            case ROW_TYPE_CONTACTS:
                return R.layout.listview_find_friends_contacts_row;
        }

        return R.layout.listview_default;
    }

    static class Holder {
        TextView contactName;
        Button contactInviteButton;

    }

    static class HeaderHolder {
        TextView headerName;
    }

    /**
     * Sends one email invitation off the main thread. doInBackground calls the endpoint with the
     * session key and the address in strings[0], and returns the endpoint's result, or null on an
     * exception. onPostExecute then logs the result if it is an EndpointError.
     */
    private class InviteContactsEmailTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... strings) {
            try {
                String userEmail = strings[0];

                return new EndpointConnector().inviteContactsEmail(BaseActivity.getSessionKey(mContext), userEmail);
            } catch (Exception e) {
                Log.d(TAG, "InviteContactsTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                if (object != null && object instanceof EndpointError) {
                    EndpointError endpointError = (EndpointError) object;
                    Log.d(TAG, "InviteContactsTask error: " + endpointError.getMessage());
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Same flow as the email task, but sends the phone number in strings[0] to the contact-invite
     * endpoint.
     */
    private class InviteContactSMSTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... strings) {
            try {
                String userPhoneNumber = strings[0];

                return new EndpointConnector().inviteContact(BaseActivity.getSessionKey(mContext), userPhoneNumber);
            } catch (Exception e) {
                Log.d(TAG, "InviteContactsTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                if (object != null && object instanceof EndpointError) {
                    EndpointError endpointError = (EndpointError) object;
                    Log.d(TAG, "InviteContactsTask error: " + endpointError.getMessage());
                }
            } catch (Exception e) {}

        }
    }
}
