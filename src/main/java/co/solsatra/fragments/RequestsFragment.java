/*
 * Shows the current user's match invites in a two-section header list and lets the user clear
 * invites whose match can no longer be opened. refresh starts two background fetches, one per
 * section. Back on the UI thread, each fetch empties and refills only its own section of the
 * shared adapter, then notifies it. Tapping a row either opens the match or shows an error dialog
 * whose button starts a background delete. A successful delete calls refresh again, so both
 * sections reload. The adapter is created in onCreateView, and the tasks' result handlers rely on
 * that having run first.
 */
package co.solsatra.fragments;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.RequestsHeaderListAdapter;
import co.solsatra.dialog.GroupMatchNotExistErrorDialog;
import co.solsatra.dialog.SingleMatchNotExistErrorDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.MatchInvite;
import co.solsatra.endpoint.Objects.MatchInvites;
import co.solsatra.headerlistview.HeaderListView;
import co.solsatra.headerlistview.SectionAdapter;
import co.solsatra.match.ExtendedShowMatchActivity;

public class RequestsFragment extends Fragment {

    private static final String TAG = "RequestsFragment";

    /**
     * The list view found in onCreateView; it displays whatever mRequestsHeaderListAdapter holds.
     */
    HeaderListView mHeaderListView;
    /**
     * Shared by the click listener and all three task callbacks. Fetch results are written into it
     * section by section, and a tap reads rows back from it by section and position.
     */
    RequestsHeaderListAdapter mRequestsHeaderListAdapter;

    public static RequestsFragment newInstance() {
        return new RequestsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_requests, container, false);

        this.mHeaderListView = (HeaderListView)rootView.findViewById(R.id.requests_list);

        // The adapter must exist before the refresh call at the end of this method, because both
        // fetch tasks write their results into it.
        this.mRequestsHeaderListAdapter = new RequestsHeaderListAdapter(this.getContext());
        this.mHeaderListView.setAdapter(this.mRequestsHeaderListAdapter);
        this.mRequestsHeaderListAdapter.setOnRowItemClickListener(new SectionAdapter.OnRowItemClickListener() {
            @Override
            public void onRowItemClick(View v, int section, final int itemPosition) {
                // The row is cast to MatchInvite without a type check, so every row in both
                // sections is expected to be one. A null row does nothing.
                final MatchInvite matchInvite = (MatchInvite)RequestsFragment.this.mRequestsHeaderListAdapter.getRowItem(section, itemPosition);
                if(matchInvite != null) {
                    if(matchInvite.getMatch() != null) {
                        // Only a match whose status is exactly "open" (case-sensitive) is opened.
                        // Any other status falls through to the same error dialog as a missing
                        // match.
                        if(matchInvite.getMatch().getStatus().equals("open")) {
                            ExtendedShowMatchActivity.startExtendedShowMatchActivity(RequestsFragment.this.getContext(), matchInvite.getMatch().getId(), "unknown");
                        }
                        else {
                            // section 0 holds group match invites
                            if(section == 0) {
                                (new GroupMatchNotExistErrorDialog(RequestsFragment.this.getContext(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Ids of zero or below send no delete request, so pressing
                                        // the dialog button then only closes the dialog.
                                        if(matchInvite.getId() > 0) {
                                            (new DeleteUserInviteTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, matchInvite.getId());
                                        }
                                    }
                                })).create().show();
                            } else {
                                (new SingleMatchNotExistErrorDialog(RequestsFragment.this.getContext(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if(matchInvite.getId() > 0) {
                                            (new DeleteUserInviteTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, matchInvite.getId());
                                        }
                                    }
                                })).create().show();
                            }
                        }
                    }
                    else {
                        // A missing match is handled like a non-open one: the dialog type depends
                        // only on the section, and its button deletes the invite.
                        if(section == 0) {
                            (new GroupMatchNotExistErrorDialog(RequestsFragment.this.getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(matchInvite.getId() > 0) {
                                        (new DeleteUserInviteTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, matchInvite.getId());
                                    }
                                }
                            })).create().show();
                        } else {

                            (new SingleMatchNotExistErrorDialog(RequestsFragment.this.getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(matchInvite.getId() > 0) {
                                        (new DeleteUserInviteTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, matchInvite.getId());
                                    }
                                }
                            })).create().show();
                        }
                    }
                }
            }
        });

        // Starts loading both sections as soon as the view exists; the rows appear later, when
        // each task's onPostExecute runs.
        this.refresh();
        return rootView;
    }

    /**
     * Both tasks go to the thread pool executor, so the two requests can run in parallel rather
     * than one after the other on AsyncTask's serial default. They can finish in either order;
     * that is harmless because each one clears and fills only its own section.
     */
    public void refresh() {
        (new GetGroupMatchUserInvitesTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        (new GetSingleMatchUserInvitesTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches the group match invites for section 0. The result is typed as Object because it may
     * be a MatchInvites list or an EndpointError; null stands for a thrown exception.
     */
    private class GetGroupMatchUserInvitesTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void... voids) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                // The session key is read from the fragment's context here on the worker thread.
                // Any exception, including a network failure, is logged and turned into a null
                // result.
                return endpointConnector.getGroupMatchUserInvites(BaseActivity.getSessionKey(RequestsFragment.this.getContext()));
            }
            catch(Exception e) {
                Log.d(TAG, "GetGroupMatchUserInvitesTas error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object object) {
            // A null result leaves the current rows untouched, so a failed reload keeps showing
            // the previous list rather than an empty one.
            if(object != null) {
                try {
                    if(object instanceof MatchInvites) {
                        MatchInvites groupUserInvites = (MatchInvites)object;
                        // Clearing before adding makes each reload replace the section instead of
                        // appending duplicates of invites already shown.
                        RequestsFragment.this.mRequestsHeaderListAdapter.clearGroupMatchInvites();
                        RequestsFragment.this.mRequestsHeaderListAdapter.addGroupMatchInvites(groupUserInvites);
                        RequestsFragment.this.mRequestsHeaderListAdapter.notifyDataSetChanged();
                    }
                    // An EndpointError is only logged; the list keeps its old rows and the user
                    // sees no message.
                    if(object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError)object;
                        Log.d(TAG, "GetGroupMatchUserInvitesTas error: " + endpointError.getMessage());
                    }
                }
                catch(Exception e) {

                }
            }
        }
    }

    /**
     * Same flow as the group task, but fills the single match section through the adapter's
     * single-match methods.
     */
    private class GetSingleMatchUserInvitesTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void... voids) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.getSingleMatchUserInvites(BaseActivity.getSessionKey(RequestsFragment.this.getContext()));
            }
            catch(Exception e) {
                Log.d(TAG, "GetSingleMatchUserInvitesTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object object) {
            if(object != null) {
                try {
                    if(object instanceof MatchInvites) {
                        MatchInvites singleUserInvites = (MatchInvites)object;
                        RequestsFragment.this.mRequestsHeaderListAdapter.clearSingleMatchInvites();
                        RequestsFragment.this.mRequestsHeaderListAdapter.addSingleMatchInvites(singleUserInvites);
                        RequestsFragment.this.mRequestsHeaderListAdapter.notifyDataSetChanged();
                    }
                    if(object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError)object;
                        Log.d(TAG, "GetSingleMatchUserInvitesTask error: " + endpointError.getMessage());
                    }
                }
                catch(Exception e) {

                }
            }
        }
    }

    /**
     * Deletes one invite whose id is passed as the first varargs element. When the result is a
     * MatchInvite, both sections are reloaded.
     */
    private class DeleteUserInviteTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... ids) {
            try {
                long userInviteId = ids[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                // The numeric id is sent as its decimal string, so 42 becomes "42".
                return endpointConnector.deleteUserInvite(BaseActivity.getSessionKey(RequestsFragment.this.getContext()), String.valueOf(userInviteId));
            }
            catch(Exception e) {
                Log.d(TAG, "DeleteUserInviteTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object object) {
            if(object != null) {
                try {
                    if(object instanceof MatchInvite) {
                        MatchInvite groupMatchUserInvite = (MatchInvite)object;
                        // Reloads both sections from the server instead of removing the row
                        // locally, so the list shows the state after the delete.
                        RequestsFragment.this.refresh();
                    }
                    if(object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError)object;
                        Log.d(TAG, "DeleteUserInviteTask error: " + endpointError.getMessage());
                    }
                }
                catch(Exception e) {

                }
            }
        }
    }
}
