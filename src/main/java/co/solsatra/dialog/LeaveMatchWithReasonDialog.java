/*
 * Shows a custom leave-match dialog that collects a free-text reason and, when one is given, sends
 * the leave request to the server in the background. The constructor inflates the layout, picks
 * the creator or plain wording, creates and shows the dialog itself, and wires the confirm button
 * once the dialog is visible. Confirming with an empty reason closes this dialog and opens
 * LeaveMatchNoReasonDialog. Otherwise the inner LeaveMatchTask calls EndpointConnector.leaveMatch
 * off the main thread. It then logs a tracking event and calls the MatchLeaveListener, or shows
 * ErrorDialog on failure.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.listener.MatchLeaveListener;
import co.solsatra.tracking.AppTracking;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Unlike the BaseDialog subclasses, it extends MaterialAlertDialogBuilder and supplies its own
 * view; the built dialog is kept in mDialog so the confirm handler can dismiss it.
 */
public class LeaveMatchWithReasonDialog extends MaterialAlertDialogBuilder {

    private final static String                     TAG = LeaveMatchWithReasonDialog.class.getSimpleName();
    /**
     * Fade-in length in milliseconds, set on mFadeIn after loading, so it overrides the duration
     * in the fade_in resource.
     */
    private final static long                       ANIMATION_DURATION = 300;
    Context                                         mContext;
    Match                                           mMatching;
    Animation                                       mFadeIn;
    RelativeLayout                                  mIconLayout;
    ImageView                                       mIcon;
    TextView                                        mTitle;
    TextView                                        mMessage;
    EditText                                        mReason;
    AlertDialog                                     mDialog;
    MatchLeaveListener                              mMatchLeaveListener;


    /**
     * Constructing this object immediately creates and shows the dialog; calling show() on the
     * builder again would create a second dialog. matchLeaveListener may be null, which the task
     * checks before calling it.
     */
    public LeaveMatchWithReasonDialog(Context context, Match matching, MatchLeaveListener matchLeaveListener) {
        super(context);
        mContext = context;
        mMatching = matching;
        mMatchLeaveListener = matchLeaveListener;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent because setView attaches it to the dialog; the lookups below
        // need these ids to exist in the layout.
        View view = layoutInflater.inflate(R.layout.dialog_user_leave_match, null);
        mIconLayout = view.findViewById(R.id.user_leave_match_icon_layout);
        mIcon = view.findViewById(R.id.user_leave_match_icon);
        mTitle = view.findViewById(R.id.user_leave_match_title);
        mMessage = view.findViewById(R.id.user_leave_match_message);
        mReason = view.findViewById(R.id.user_leave_match_reason);
        mFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mFadeIn.setDuration(ANIMATION_DURATION);

        setView(view);

        // Same creator check as LeaveMatchDialog: a null creator or a different user id selects
        // the plain wording.
        if (matching.getCreator() != null && matching.getCreator().getId() == MainApplication.getUser_2().getId()) {
            // Mein Matching verlassen

            mTitle.setText(context.getResources().getString(R.string.matching_creator_leave_alert_title));
            mMessage.setText(context.getResources().getString(R.string.matching_creator_leave_alert_text));
            // The buttons get null listeners here; the confirm action is attached in onShow so
            // that a tap does not dismiss the dialog automatically.
            setPositiveButton(context.getResources().getString(R.string.matching_creator_leave_alert_yes), null);
            setNegativeButton(context.getResources().getString(R.string.matching_creator_leave_alert_no), null);
        }
        else {
            // Matching verlassen

            mTitle.setText(context.getResources().getString(R.string.matching_leave_alert_title));
            mMessage.setText(context.getResources().getString(R.string.matching_leave_alert_text));
            setPositiveButton(context.getResources().getString(R.string.matching_leave_alert_yes), null);
            setNegativeButton(context.getResources().getString(R.string.matching_leave_alert_no), null);
        }

        // The dialog must be built before the show listener can be set; getButton is only called
        // inside onShow, once the button views exist.
        mDialog = create();
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The icon area is revealed and faded in each time the dialog is shown.
                mIconLayout.setVisibility(View.VISIBLE);
                mIcon.startAnimation(mFadeIn);

                // Replacing the button's own click listener bypasses AlertDialog's automatic
                // dismiss, so each branch below closes the dialog explicitly.
                final Button defaultButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                defaultButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Falls kein Grund angegeben oder keiner ausgewählt müsste beim submitten ein Hinweis kommen
                        if (getReason().isEmpty()) {
                            // Only a zero-length reason lands here; a reason made only of spaces
                            // counts as given and goes to the server.
                            mDialog.dismiss();
                            new LeaveMatchNoReasonDialog(getContext()).create().show();
                        }
                        else {
                            // The leave request runs in the background with the reason captured
                            // now; onLeave is called once the server has confirmed the leave.
                            new LeaveMatchWithReasonDialog.LeaveMatchTask(getReason()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, matching);
                            // The dialog closes without waiting; the task reports through
                            // getContext() and mMatchLeaveListener, not through this dialog's
                            // views.
                            mDialog.dismiss();
                        }
                    }
                });
            }
        });
        // Shown from the constructor, so the onShow setup above runs as soon as the object exists.
        mDialog.show();
    }


    /**
     * Reads the field's current text on each call; the confirm handler uses it both for the empty
     * check and as the task's argument.
     */
    public String getReason() {
        return mReason.getText().toString();
    }


    /**
     * ******************
     * *   INNER CLASS  *
     * ******************
     **/
    private class LeaveMatchTask extends AsyncTask<Match, Integer, Object> {
        /**
         * Reason captured when the task is created, so edits made after the tap are not sent.
         */
        String mLeaveReason;

        public LeaveMatchTask(String leaveReason) {
            mLeaveReason = leaveReason;
        }

        @Override
        protected Object doInBackground(Match... params) {
            // Any exception from the session lookup or the network call is logged at debug level
            // and turned into a null result.
            try {
                Match matching = params[0];

                EndpointConnector endpoint = new EndpointConnector();
                String sessionKey = BaseActivity.getSessionKey(getContext());

                // The match id is sent as its decimal string, and the connector's object is
                // returned unchanged; onPostExecute tells success from failure by its runtime
                // type.
                Object object = endpoint.leaveMatch(sessionKey, String.valueOf(matching.getId()), mLeaveReason);
                return object;
            } catch (Exception e) {
                Log.d(TAG, "LeaveMatchTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                // A Match logs the matching_leave event and notifies the listener, an
                // EndpointError or null shows ErrorDialog, and any other type does nothing.
                if (object != null) {
                    if (object instanceof Match) {
                        // send success tracking
                        Match myActiveActualMatch = (Match) object;
                        Bundle params = new Bundle();
                        // Tracking reads the Match from the server's reply, not mMatching;
                        // max_users is sent as a string, so 6 becomes "6".
                        params.putString("gender_ratio", myActiveActualMatch.getGenderRatio());
                        params.putString("max_users", String.valueOf(myActiveActualMatch.getMaxUsers()));
                        AppTracking.getInstanceFromBaseActivity(getContext()).logEvent("matching_leave", params);
                        if (mMatchLeaveListener != null)
                            mMatchLeaveListener.onLeave();
                    }
                    // A server error is logged and the user sees the error dialog.
                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        // error

                        Log.d(TAG, "LeaveMatchTask error: " + endpointError.getMessage());
                        new ErrorDialog(getContext()).create().show();
                    }
                } else {
                    new ErrorDialog(getContext()).create().show();
                }
            } catch (Exception e) {
            }
        }
    }

}
