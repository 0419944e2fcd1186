/*
 * Lets the user decline an invite by tapping one of four reason rows in a custom view, then sends
 * the rejection to the server and removes the invite's row from a list. The constructor stores the
 * invite id and list details, wires each reason row and a cancel row to this object's onClick, and
 * shows the dialog at once. Each reason tap starts a RejectInvitationTask with a fixed reason key.
 * On success the dialog closes and the row slides out. When the animation ends, the adapter item
 * is removed, a refresh broadcast is sent and the RefreshListener is called.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.Intent;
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
import co.solsatra.adapter.MyMatchingRecyclerAdapter;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.listener.RefreshListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The builder itself handles clicks for its rows, so one onClick covers all five views by id.
 */
public class MatchFeedRejectInvitationDialog extends MaterialAlertDialogBuilder implements View.OnClickListener {

    private static final String TAG = MatchFeedRejectInvitationDialog.class.getSimpleName();
    Context                                             mContext;

    /**
     * Sent to rejectInvitation as its decimal string.
     */
    long                                                mMatchingInviteId;
    RefreshListener                                     mRefreshListener;
    /**
     * mRowView, mMyMatchingRecyclerAdapter and mPosition describe the list row to remove on
     * success; the success path checks the two references for null.
     */
    View                                                mRowView;
    MyMatchingRecyclerAdapter                           mMyMatchingRecyclerAdapter;
    /**
     * Index handed to removeItem after the slide-out; it is fixed at construction, so it must
     * still point at the same row when the task finishes.
     */
    int                                                 mPosition;

    TextView                                            mReasonNoTime;
    TextView                                            mReasonOnlyGroups;
    TextView                                            mReasonSick;
    TextView                                            mReasonJustFriends;
    TextView                                            mCancel;
    AlertDialog                                         mDialog;


    /**
     * rowView and myMatchingRecyclerAdapter may be null. Without a row view nothing is animated or
     * removed, and the refresh listener is not called either, since all of that runs in the
     * animation's end callback.
     */
    public MatchFeedRejectInvitationDialog(Context context, long matchingInviteId,
                                           RefreshListener refreshListener,
                                           View rowView,
                                           MyMatchingRecyclerAdapter myMatchingRecyclerAdapter,
                                           int position) {
        super(context);

        mContext = context;
        mMatchingInviteId = matchingInviteId;
        mRefreshListener = refreshListener;
        mRowView = rowView;
        mMyMatchingRecyclerAdapter = myMatchingRecyclerAdapter;
        mPosition = position;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent because setView attaches it to the dialog; the five ids below
        // must exist in this layout.
        View view = layoutInflater.inflate(R.layout.dialog_reject_invitation, null);
        mReasonNoTime = view.findViewById(R.id.reason_no_time);
        mReasonOnlyGroups = view.findViewById(R.id.reason_only_groups);
        mReasonSick = view.findViewById(R.id.reason_sick);
        mReasonJustFriends = view.findViewById(R.id.reason_just_friends);
        mCancel = view.findViewById(R.id.cancel);

        mReasonNoTime.setOnClickListener(this);
        mReasonOnlyGroups.setOnClickListener(this);
        mReasonSick.setOnClickListener(this);
        mReasonJustFriends.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        setView(view);

        setTitle(context.getResources().getString(R.string.notifications_reject_invitation_dialog_title));
        setMessage(context.getResources().getString(R.string.notifications_reject_invitation_dialog_text));

        // show() both creates and displays the dialog; its result is kept so onClick and the task
        // can dismiss it.
        mDialog = show();
    }


    @Override
    public void onClick(View v) {
        // Each reason row starts its own task with a fixed key: tapping the sick row sends "sick".
        // The ids are tested with separate ifs, and a view matches at most one of them.
        if (v.getId() == R.id.reason_no_time)
            new RejectInvitationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "no_time");
        if (v.getId() == R.id.reason_only_groups)
            new RejectInvitationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "only_groups");
        if (v.getId() == R.id.reason_sick)
            new RejectInvitationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "sick");
        if (v.getId() == R.id.reason_just_friends)
            new RejectInvitationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "just_friends");
        // Cancel only closes the dialog; no request is sent.
        if (v.getId() == R.id.cancel)
            mDialog.dismiss();
    }


    /***********************
     *  INNER CLASS        *
     * *********************/
    private class RejectInvitationTask extends AsyncTask<String, Void, Object> {


        @Override
        protected Object doInBackground(String... params) {
            try {
                // params[0] is the reason key chosen in onClick.
                String reason = params[0];
                Log.d(TAG, "reason: " + reason);

                EndpointConnector endpoint = new EndpointConnector();
                String sessionKey = BaseActivity.getSessionKey(mContext);

                // Returns whatever the connector gives back; a thrown exception is logged and
                // becomes null.
                Object object = endpoint.rejectInvitation(sessionKey, String.valueOf(mMatchingInviteId), reason);
                return object;
            } catch (Exception e) {
                Log.d(TAG, "RejectInvitationTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            // A null result leaves the dialog open and shows nothing, so the user can pick a
            // reason again.
            if (object != null) {
                try {
                    // Only an EndpointError counts as failure; any other non-null object is
                    // treated as success.
                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        // error

                        Log.d(TAG, "RejectInvitationTask error: " +  endpointError.getMessage());
                        new ErrorDialog(getContext()).create().show();
                    }
                    else  {
                        // success

                        mDialog.dismiss();

                        // All removal and refresh work happens in the animation's end callback, so
                        // it needs the row view.
                        if (mRowView != null) {
                            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right);
                            // The slide-out takes 300 ms, the same length
                            // LeaveMatchWithReasonDialog uses for its fade-in.
                            animation.setDuration(300L);
                            mRowView.startAnimation(animation);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Removing only after the animation ends keeps the row visible
                                    // until it has slid out; notifyDataSetChanged then rebinds the
                                    // whole list.
                                    if (mMyMatchingRecyclerAdapter != null) {
                                        mMyMatchingRecyclerAdapter.removeItem(mPosition);
                                        mMyMatchingRecyclerAdapter.notifyDataSetChanged();

                                        // The broadcast has action fcm_message_broadcast_receiver
                                        // and message refresh_active_view_on_push_notification; it
                                        // is sent only when an adapter was given.
                                        Intent notificationIntent = new Intent("fcm_message_broadcast_receiver");
                                        notificationIntent.putExtra("broadcast_message", "refresh_active_view_on_push_notification");
                                        mContext.sendBroadcast(notificationIntent);
                                    }
                                    // Called whether or not an adapter was given, but only after
                                    // the row animation has finished.
                                    if (mRefreshListener != null)
                                        mRefreshListener.onRefresh();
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
