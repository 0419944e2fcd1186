/*
 * Collects a typed reason for reporting a matching and sends it in the background. The constructor
 * inflates the layout, builds the dialog and shows it at once, so callers only construct it. Once
 * the dialog is shown, the positive button gets its own handler. That handler starts
 * ReportMatchingTask and dismisses only when a reason was typed and the id is positive. The task's
 * result then picks the follow-up dialog.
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
import co.solsatra.endpoint.Objects.Match;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class MatchingReportDialog extends MaterialAlertDialogBuilder {
    private static final String TAG = MatchingReportDialog.class.getSimpleName();

    Context mContext;
    long mMatchingId;
    EditText mSickReason;
    /**
     * The dialog created in the constructor, kept so the click handler can dismiss it.
     */
    AlertDialog mDialog;

    public MatchingReportDialog(final Context context, long matchingId) {
        super(context);

        mContext = context;

        mMatchingId = matchingId;

        View view  = LayoutInflater.from(context).inflate(R.layout.dialog_matching_report, null);
        mSickReason = view.findViewById(R.id.matching_report_reason);

        setView(view);
        setTitle          (context.getResources().getString(R.string.matching_report_dialog_title));
        setMessage        (context.getResources().getString(R.string.matching_report_dialog_text));
        // No listener is set here because the click handler is replaced once the dialog is shown;
        // a builder listener would close the dialog even with an empty reason.
        setPositiveButton (context.getResources().getString(R.string.matching_report_dialog_report), null);
        setNegativeButton (context.getResources().getString(R.string.general_cancel), null);

        // The dialog is created once here; calling create or show on this builder again would
        // produce a second, separate dialog.
        mDialog = create();
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // getButton is only usable after show, which is why the lookup happens inside the
                // show listener.
                Button dialogButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty reason or a non-positive id leaves the dialog open and does
                        // nothing. Whitespace alone counts as a reason because the text is not
                        // trimmed.
                        if (!getReportReason().isEmpty() && mMatchingId > 0) {
                            // The thread pool executor runs this in parallel with other AsyncTasks
                            // rather than in the serial queue.
                            new ReportMatchingTask().executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR,
                                    String.valueOf(mMatchingId),
                                    getReportReason()
                            );

                            mDialog.dismiss();
                        }
                    }
                });
            }
        });

        mDialog.show();
    }

    public String getReportReason() {
        return mSickReason.getText().toString();
    }

    /**
     * doInBackground returns the endpoint's result, or null when anything throws, such as a bad id
     * string. onPostExecute maps that result to a dialog on the main thread.
     */
    private class ReportMatchingTask extends AsyncTask<String, Void, Object> {
        @Override
        protected Object doInBackground(String... params) {
            try {
                String matchingIdText = params[0];
                String reason = params[1];

                EndpointConnector connector = new EndpointConnector();
                return connector.reportMatching(BaseActivity.getSessionKey(mContext), Long.parseLong(matchingIdText), reason);
            } catch (Exception e) {
                Log.d(TAG, "ReportUserTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object obj) {
            // Any exception while building the follow-up dialogs is swallowed, so a failure here
            // shows nothing.
            try {
                // Only a Match result, an EndpointError or null leads to a dialog; any other
                // returned type shows nothing.
                if (obj != null) {
                    if (obj instanceof Match) {
                        Match result = (Match) obj;

                        // The success dialog receives an empty listener, so its OK button just
                        // closes it.
                        MatchingReportSuccessfullyDialog userInviteSuccessfullyDialog = new MatchingReportSuccessfullyDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        userInviteSuccessfullyDialog.create().show();
                    }

                    if (obj instanceof EndpointError) {
                        EndpointError error = (EndpointError) obj;

                        Log.d(TAG, "ReportMatchingTask error: " + error.getMessage());

                        MatchingReportErrorDialog matchingReportErrorDialog = new MatchingReportErrorDialog(getContext());
                        matchingReportErrorDialog.create().show();
                    }
                } else {
                    MatchingReportErrorDialog matchingReportErrorDialog = new MatchingReportErrorDialog(getContext());
                    matchingReportErrorDialog.create().show();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
