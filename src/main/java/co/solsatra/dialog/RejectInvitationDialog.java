/*
 * Shows a Material dialog for one matching invite, offering four rejection reasons and a cancel
 * entry, and sends the chosen reason to the server on a background task. Constructing the object
 * shows the dialog at once and keeps the resulting AlertDialog so later steps can dismiss it. On
 * success the dialog is dismissed and, when a row view was given, that row slides out. After the
 * slide, the adapter drops the item at the given section and row and the refresh listener fires.
 * An EndpointError result opens an ErrorDialog and leaves this dialog open.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.NotificationHeaderListAdapter;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.listener.RefreshListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class RejectInvitationDialog extends MaterialAlertDialogBuilder implements View.OnClickListener {

    private static final String TAG = RejectInvitationDialog.class.getSimpleName();

    /**
     * Used to inflate the layout, look up strings, read the session key and load the slide
     * animation.
     */
    Context mContext;

    /**
     * Sent to rejectInvitation as a string.
     */
    long mMatchingInviteId;

    /**
     * List row that slides out on success. When it is null, no animation runs, and the adapter and
     * the refresh listener are never called.
     */
    View mRowView;

    /**
     * Adapter from which the row at mSection/mRow is removed once the animation ends; it may be
     * null.
     */
    NotificationHeaderListAdapter mNotificationHeaderListAdapter;

    /**
     * Together with mRow, passed unchanged to removeRowItem, so both must still point at this
     * invite when the animation ends.
     */
    int mSection;

    int mRow;

    /**
     * The reason entries come from the inflated layout, and each routes its clicks to onClick.
     */
    TextView mReasonNoTime;

    TextView mReasonOnlyGroups;

    TextView mReasonSick;

    TextView mReasonJustFriends;

    /**
     * Entry that only dismisses the dialog, without any server call.
     */
    TextView mCancel;

    /**
     * Notified last, after the row has been removed from the adapter.
     */
    RefreshListener mRefreshListener;

    /**
     * The AlertDialog returned by show(), used to dismiss on cancel and on success.
     */
    AlertDialog mDialog;

    public RejectInvitationDialog(Context context, long matchingInviteId, RefreshListener refreshListener, View rowView,
                                  NotificationHeaderListAdapter notificationHeaderListAdapter, int section, int row){

        super(context);
        mContext = context;
        mMatchingInviteId = matchingInviteId;
        mRefreshListener = refreshListener;
        mRowView = rowView;
        mNotificationHeaderListAdapter = notificationHeaderListAdapter;
        mSection = section;
        mRow = row;

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // A null parent is enough here because setView places the view inside the dialog.
        View dialog_view = inflater.inflate(R.layout.dialog_reject_invitation, null);

        mReasonNoTime = ( TextView ) dialog_view.findViewById( R.id.reason_no_time );
        mReasonOnlyGroups = ( TextView ) dialog_view.findViewById( R.id.reason_only_groups );
        mReasonSick = ( TextView ) dialog_view.findViewById( R.id.reason_sick );
        mReasonJustFriends = ( TextView ) dialog_view.findViewById( R.id.reason_just_friends );
        mCancel = ( TextView ) dialog_view.findViewById( R.id.cancel );

        // Clicks are handled by onClick below rather than by builder button listeners, so the
        // dialog stays open until code dismisses it.
        mReasonNoTime.setOnClickListener( this );
        mReasonOnlyGroups.setOnClickListener( this );
        mReasonSick.setOnClickListener( this );
        mReasonJustFriends.setOnClickListener( this );
        mCancel.setOnClickListener( this );

        setView(dialog_view);
        setTitle(mContext.getResources().getString(R.string.notifications_reject_invitation_dialog_title));
        setMessage(mContext.getResources().getString(R.string.notifications_reject_invitation_dialog_text));

        // show() both creates and displays the AlertDialog; calling show() again on this builder
        // would build a second one.
        mDialog = show();

    }

    /**
     * Maps each reason view id to the reason code sent to the server and starts a task for it on
     * the thread pool; the dialog stays open while the request runs.
     */
    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.reason_no_time){

            new RejectInvitationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    "no_time");

        }

        if(v.getId() == R.id.reason_only_groups){

            new RejectInvitationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    "only_groups");

        }

        if(v.getId() == R.id.reason_sick){

            new RejectInvitationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    "sick");

        }

        if(v.getId() == R.id.reason_just_friends){

            new RejectInvitationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    "just_friends");

        }

        // Cancel closes the dialog without contacting the server.
        if( v.getId() == R.id.cancel ){

            mDialog.dismiss();

        }

    }

    /**
     * Takes one reason code and returns whatever rejectInvitation returns, or null when it throws.
     */
    private class RejectInvitationTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... params) {

            try {

                // Only the first parameter is read; onClick always passes exactly one.
                String reason = params[0];

                Log.d(TAG, "reason: "+reason);

                EndpointConnector endpointConnector = new EndpointConnector();
                // Uses the stored session key and the invite id converted to a string.
                Object result = endpointConnector.rejectInvitation(BaseActivity.getSessionKey(mContext), String.valueOf(mMatchingInviteId), reason);

                return result;

            } catch (Exception e) {

                // Returning null makes onPostExecute skip all handling, so the dialog stays open
                // with no message.
                Log.d(TAG, "RejectInvitationTask error: " + e.getMessage());
                return null;

            }

        }

        @Override
        protected void onPostExecute(Object result) {

            // Runs on the main thread; a null result does nothing.
            if (result != null) {

                try {

                    // Any non-null result that is not an EndpointError counts as success.
                    if (result instanceof EndpointError) {

                        EndpointError errorResult = ( EndpointError )result;

                        Log.d(TAG, "RejectInvitationTask error: " + errorResult.getMessage());

                        // show error dialog
                        ErrorDialog errorDialog = new ErrorDialog( getContext() );
                        // getContext() is the builder's context, and this reject dialog stays open
                        // behind the error dialog.
                        errorDialog.create().show();

                    } else {

                        // Dismissed before the animation so the row can be seen sliding out.
                        mDialog.dismiss();

                        // start animation for View which shall be removed
                        if( mRowView != null ) {

                            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right);
                            // Replaces the platform animation's duration with 300 ms.
                            animation.setDuration(300);
                            mRowView.startAnimation(animation);

                            // The listener is attached right after startAnimation on the same
                            // main-thread pass, before any frame runs, so onAnimationEnd still
                            // fires.
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                    // remove row item from header list adapter
                                    if (mNotificationHeaderListAdapter != null) {

                                        // Removal waits until the slide finishes so the animating
                                        // view is not rebound midway; notifyDataSetChanged then
                                        // redraws the list.
                                        mNotificationHeaderListAdapter.removeRowItem(mSection, mRow);
                                        mNotificationHeaderListAdapter.notifyDataSetChanged();

                                    }

                                    if (mRefreshListener != null) {

                                        // The refresh comes after the local list already reflects
                                        // the removal.
                                        mRefreshListener.onRefresh();

                                    }

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                        }

                    }

                } catch (Exception e) {

                }

            }

        }

    }

}
