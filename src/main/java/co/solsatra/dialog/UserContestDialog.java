/*
 * Collects a contest code in a custom layout, sends it to the endpoint in a background task, and
 * then shows an error dialog or a success dialog. The constructor builds and shows the dialog
 * immediately, so callers only need to construct it. The positive button is rewired after the
 * dialog is shown, so it does nothing while the code is empty; a non-empty code starts
 * UserContestTask and dismisses the dialog.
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

public class UserContestDialog extends MaterialAlertDialogBuilder {

    private static final String TAG = UserContestDialog.class.getSimpleName();

    Context mContext;
    /**
     * Created once in the constructor and kept so UserContestTask can show the same dialog again,
     * with its EditText still filled in.
     */
    AlertDialog mDialog;
    EditText mContestCode;

    public UserContestDialog(Context context) {
        super(context);
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View layout = layoutInflater.inflate(R.layout.dialog_user_contest, null);
        mContestCode = (EditText) layout.findViewById(R.id.contest_code);
        setView(layout);
        setTitle(mContext.getResources().getString(R.string.settings_winning_contest_dialog_title));
        setMessage(mContext.getResources().getString(R.string.settings_winning_contest_dialog_text));
        // The null listener only creates the button; the click handler that is actually used is
        // attached in onShow.
        setPositiveButton(mContext.getResources().getString(R.string.settings_winning_contest_dialog_attend), null);
        setNegativeButton(mContext.getResources().getString(R.string.general_cancel), null);
        mDialog = create();
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // getButton returns null until the dialog is shown, so the handler has to be set
                // here. Replacing the button's own click listener skips AlertDialog's automatic
                // dismiss, so the dialog stays open while the code field is empty.
                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(!getContestCode().isEmpty()) {
                            UserContestTask userContestTask = new UserContestTask();
                            // The code is read on the UI thread and passed in as the task's
                            // parameter, so the background thread never touches the EditText.
                            userContestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getContestCode());
                            mDialog.dismiss();
                        }
                    }
                });
            }
        });
        mDialog.show();
    }

    public String getContestCode() {
        return mContestCode.getText().toString();
    }

    private class UserContestTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... params) {
            Object result = null;
            try {
                // Any exception leaves result null, and onPostExecute treats a null result as a
                // failed request.
                String contestCode  = params[0];
                result = new EndpointConnector().redeemContestCode(BaseActivity.getSessionKey(mContext), contestCode);
            } catch (Exception e) {
                Log.d(TAG, "UserContestTask error: " + e.getMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(final Object result) {
            if (result != null) {
                try {
                    // An EndpointError answer shows the generic error dialog, and any other
                    // non-null result counts as success.
                    if(result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "UserContestTask error: " + endpointError.getMessage());
                        ErrorDialog errorDialog = new ErrorDialog(getContext());
                        errorDialog.create().show();
                    } else {
                        UserContestSuccessfullyDialog userContestSuccessfullyDialog = new UserContestSuccessfullyDialog(mContext);
                        userContestSuccessfullyDialog.create().show();
                    }
                }catch(Exception e) {
                    Log.d(TAG, "UserContestTask error: " + e.getMessage());
                }
            } else {
                // The request failed; reopen the dialog with the entered code so it can be sent again.
                mDialog.show();
            }
        }

    }
}
