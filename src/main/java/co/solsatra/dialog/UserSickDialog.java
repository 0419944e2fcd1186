/*
 * Lets the user report being sick for a match by entering a reason, sends it with the match id in
 * a background task, and then shows a success or error dialog. The constructor builds and shows
 * the dialog itself. Once the dialog is shown, the positive button is rewired so nothing is sent
 * until the reason is non-empty and the match id is above 0.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class UserSickDialog extends MaterialAlertDialogBuilder {

    private static final String TAG = UserSickDialog.class.getSimpleName();

    Context mContext;
    AlertDialog mDialog;
    long mMatchId;
    /**
     * The reason field from dialog_user_sick, read through getSickReason on the UI thread.
     */
    EditText mSickReason;

    public UserSickDialog(Context context, long matchId) {
        super(context);
        mContext = context;
        mMatchId = matchId;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View layout = layoutInflater.inflate(R.layout.dialog_user_sick, null);
        mSickReason = (EditText) layout.findViewById(R.id.sick_reason);
        setView(layout);
        setTitle(mContext.getResources().getString(R.string.matching_sick_alert_title));
        setMessage(mContext.getResources().getString(R.string.matching_sick_alert_text));
        // The null listener only creates the button; its real handler is attached in onShow, once
        // getButton can return it.
        setPositiveButton(mContext.getResources().getString(R.string.matching_sick_alert_yes), null);
        setNegativeButton(mContext.getResources().getString(R.string.general_cancel), null);
        mDialog = create();
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // Setting the button's own OnClickListener skips AlertDialog's automatic dismiss,
                // so a tap with an empty reason or a match id of 0 or less leaves the dialog open.
                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // matchId is the constructor argument captured by this listener; it has
                        // the same value as mMatchId, which is the value that gets sent.
                        if(!getSickReason().isEmpty() && matchId > 0) {
                            // The reason is read here on the UI thread and passed to the task's
                            // constructor, so doInBackground never touches the EditText.
                            UserSickTask userSickTask = new UserSickTask(getSickReason());
                            userSickTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatchId);
                            mDialog.dismiss();
                        }
                    }
                });
            }
        });
        mDialog.show();
    }

    public String getSickReason() {
        return mSickReason.getText().toString();
    }

    private class UserSickTask extends AsyncTask<Long, Void, Object> {

        String mStickReason;

        public UserSickTask(String stickReason) {
            mStickReason = stickReason;
        }

        @Override
        protected Object doInBackground(Long... params) {
            Object result = null;
            try {
                // The boxed Long is unboxed and sent as its decimal string, so 17 becomes "17".
                long matchId  = params[0];
                result = new EndpointConnector().userSick(BaseActivity.getSessionKey(mContext), String.valueOf(matchId), mStickReason);
            } catch (Exception e) {
                // An exception leaves result null.
                Log.d(TAG, "UserSickTask error: " + e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(final Object result) {
            // Only a non-null result shows a dialog: an EndpointError shows the error dialog, any
            // other value shows the success dialog, and null shows nothing.
            if (result != null) {
                try {
                    if(result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "UserSickTask error: " + endpointError.getMessage());
                        UserSickErrorDialog userSickErrorDialog = new UserSickErrorDialog(getContext());
                        userSickErrorDialog.create().show();
                    } else {
                        UserSickSuccessfullyDialog userSickSuccessfullyDialog = new UserSickSuccessfullyDialog(getContext());
                        userSickSuccessfullyDialog.create().show();
                    }
                }catch(Exception e) {
                }
            }
        }

    }

}
