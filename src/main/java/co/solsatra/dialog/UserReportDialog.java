/*
 * Lets the user report another user by typing a reason, sends the report in a background task, and
 * shows a success or error dialog based on the result. The constructor builds and shows the
 * dialog, and setCancelable(false) means it can only be left through its buttons. The report is
 * sent only when the reason is non-empty and mUserId is above 0.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class UserReportDialog extends MaterialAlertDialogBuilder {

    private static final String TAG = UserReportDialog.class.getSimpleName();

    Context mContext;
    /**
     * Assigned from show() at the end of the constructor; the positive listener reads it only when
     * clicked, which happens after it has been assigned.
     */
    AlertDialog mDialog;
    long mUserId;
    /**
     * The reason field inflated from dialog_user_report and read by getReportReason.
     */
    EditText mSickReason;

    public UserReportDialog(Context context, long userId) {
        super(context);
        mContext = context;
        mUserId = userId;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View layout = layoutInflater.inflate(R.layout.dialog_user_report, null);
        mSickReason = (EditText) layout.findViewById(R.id.user_report_reason);
        setView(layout);
        setTitle(mContext.getResources().getString(R.string.user_report_dialog_title));
        setMessage(mContext.getResources().getString(R.string.user_report_dialog_text));
        // This listener is given to the builder, so AlertDialog's own button handling closes the
        // dialog after every tap, whether or not a report was sent.
        setPositiveButton(mContext.getResources().getString(R.string.user_report_dialog_report), (dialog, which) -> {
            if(!getReportReason().isEmpty() && mUserId > 0) {
                ReportUserTask reportUserTask = new ReportUserTask();
                // Both values are passed as strings in the order the task reads them: params[0] is
                // the id (for example, 42 becomes "42") and params[1] is the reason.
                reportUserTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(mUserId), getReportReason());
                mDialog.dismiss();
            }
        });
        setNegativeButton(mContext.getResources().getString(R.string.general_cancel), null);
        setCancelable(false);
        mDialog = show();
    }

    public String getReportReason() {
        return mSickReason.getText().toString();
    }

    private class ReportUserTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... params) {
            Object result = null;
            try {
                String userId  = params[0];
                String reason = params[1];
                result = new EndpointConnector().reportUser(BaseActivity.getSessionKey(mContext), userId, reason);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.d(TAG, "ReportUserTask error: " + e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(final Object result) {
            // A User result shows the success dialog, an EndpointError or null shows the error
            // dialog, and any other non-null type shows nothing.
            try {
                if (result != null) {
                    if (result instanceof User) {
                        User user = (User) result;
                        UserReportSuccessfullyDialog userSickSuccessfullyDialog = new UserReportSuccessfullyDialog(getContext(), (dialog, which) -> {});
                        userSickSuccessfullyDialog.create().show();
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "ReportUserTask error: " + endpointError.getMessage());
                        UserReportErrorDialog userSickErrorDialog = new UserReportErrorDialog(getContext());
                        userSickErrorDialog.create().show();
                    }
                } else {
                    UserReportErrorDialog userSickErrorDialog = new UserReportErrorDialog(getContext());
                    userSickErrorDialog.create().show();
                }
            } catch(Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    }

}
