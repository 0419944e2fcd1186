/*
 * Lets the user report a conversation with a typed reason and then shows the outcome. The
 * constructor shows the input dialog at once. The report button starts ReportConversationTask only
 * when the reason is non-empty and the id is positive. The task sends the report in the
 * background, then dismisses the input dialog on the main thread. It shows a success dialog for a
 * Conversation result, or an error dialog for an EndpointError or a null result. Only the task
 * uses the two nested result dialogs.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.objects.EndpointError;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ConversationReportDialog extends MaterialAlertDialogBuilder {

    /**
     * Kept so the task can dismiss the input dialog after the request finishes.
     */
    private final AlertDialog dialog;
    private final TextInputLayout textInputLayout;

    public ConversationReportDialog(final Context context, final long conversationId) {
        super(context);

        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_conversation_report, null);
        textInputLayout = view.findViewById(R.id.text_input_layout);
        setView(view);

        setTitle(context.getString(R.string.conversation_report_dialog_title));
        setMessage(context.getString(R.string.conversation_report_dialog_text));
        setPositiveButton(context.getString(R.string.conversation_report_dialog_report), (dialog, which) -> {
            // A blank reason or an id of zero or less sends nothing; for example, id 0 only closes
            // the dialog through the button's default dismissal.
            if (textInputLayout.getEditText() != null && textInputLayout.getEditText().getText().length() > 0 && conversationId > 0) {
                new ReportConversationTask(context, conversationId, textInputLayout.getEditText().getText().toString()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        setNegativeButton(context.getString(R.string.general_cancel), null);
        // Not cancelable, so only the report or cancel button closes the input dialog.
        setCancelable(false);

        dialog = show();
    }

    /**
     * Its OK button is given no listener, so it only closes the success message.
     */
    private static class ConversationReportSuccessfulDialog extends BaseDialog {
        public ConversationReportSuccessfulDialog(Context context, DialogInterface.OnClickListener yesOnclickListener) {
            super(context);
            setTitle(context.getResources().getString(R.string.conversation_report_dialog_successful_title));
            setMessage(context.getResources().getString(R.string.conversation_report_dialog_successful_text));
            setPositiveButton(context.getResources().getString(R.string.general_ok), null);
            setDialogType(1);
        }
    }

    private static class ConversationReportErrorDialog extends BaseDialog {
        public ConversationReportErrorDialog(Context context) {
            super(context);
            setTitle(context.getResources().getString(R.string.conversation_report_dialog_error_title));
            setMessage(context.getResources().getString(R.string.conversation_report_dialog_error_text));
            setPositiveButton(context.getResources().getString(R.string.general_ok), null);
            setDialogType(2);
        }
    }

    /**
     * A non-static inner class, so onPostExecute can reach the outer dialog field and the
     * builder's getContext().
     */
    private class ReportConversationTask extends AsyncTask<String, Void, Object> {
        private final String TAG = ReportConversationTask.class.getSimpleName();
        private final Context context;
        private final long conversationId;
        private final String reportReason;

        public ReportConversationTask(Context context, long conversationId, String reportReason) {
            this.context = context;
            this.conversationId = conversationId;
            this.reportReason = reportReason;
        }

        @Override
        protected Object doInBackground(String... strings) {
            try {
                // The id is sent as its decimal string; for example, 42 becomes "42". Failures are
                // recorded to Crashlytics and turned into a null result.
                return new EndpointConnector().reportConversation(BaseActivity.getSessionKey(context), String.valueOf(conversationId), reportReason);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.d(TAG, "ReportConversationTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                // Runs before any result dialog opens, so the input dialog is gone whatever the
                // outcome.
                if (ConversationReportDialog.this.dialog != null) {
                    ConversationReportDialog.this.dialog.dismiss();
                }

                // A non-null result of any other type shows nothing after the dismissal.
                if (result != null) {
                    if (result instanceof Conversation) {
                        // Result dialogs are built from the outer builder's getContext(), not from
                        // the task's stored context.
                        new ConversationReportSuccessfulDialog(getContext(), (dialog, which) -> {
                        }).create().show();
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "ReportConversationTask error: " + endpointError.getMessage());
                        new ConversationReportErrorDialog(getContext()).create().show();
                    }
                } else {
                    new ConversationReportErrorDialog(getContext()).create().show();
                }
            } catch (Exception e) {
                // Any failure while showing the result dialogs is recorded instead of crashing the
                // main thread.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
