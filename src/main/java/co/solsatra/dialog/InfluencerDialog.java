/*
 * Shows a dialog, from its constructor, where the user enters an influencer code to redeem in the
 * background. Once the dialog is shown, the positive button's click is taken over. An empty code
 * opens an error alert and leaves this dialog open, while a non-empty code starts InfluencerTask
 * and dismisses the dialog. The task shows an error alert for an EndpointError, a success alert
 * for any other result, and this same dialog again when the request failed.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class InfluencerDialog extends MaterialAlertDialogBuilder {

    private static final String TAG = "InfluencerDialog";

    Context mContext;

    EditText mInfluencerCode;

    /**
     * Kept so that the click handler can dismiss it and the task can show it again after a failed
     * request.
     */
    AlertDialog mDialog;


    public InfluencerDialog(Context context) {
        super(context);

        mContext = context;

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_influencer, null);

        mInfluencerCode = dialogView.findViewById(R.id.influencer_code);

        // add view to base
        setView(dialogView);

        // title
        setTitle(context.getResources().getString(R.string.settings_influencer_code_dialog_title));
        // text
        setMessage(context.getResources().getString(R.string.settings_influencer_code_dialog_text));
        // buttons **************
        setPositiveButton(context.getResources().getString(R.string.settings_influencer_code_dialog_redeem), null);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);

        // create and show dialog
        mDialog = this.create();
        // set on click listener for positive button (so the dialog does not close every time!)
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // The button exists only once the dialog is shown; each show sets a new click
                // listener that replaces the old one, so showing the dialog again after a failure
                // does not stack handlers.
                Button loginButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only an exactly empty string is rejected; a code made of spaces is sent
                        // as typed.
                        if(!getInfluencerCode().isEmpty()) {
                            // Runs on the thread pool instead of AsyncTask's default serial
                            // executor, so it does not wait behind other tasks.
                            new InfluencerTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getInfluencerCode());
                            mDialog.dismiss();
                        } else {
                            new EnterInfluencerErrorDialog(getContext()).create().show();
                        }
                    }
                });
            }
        });
        mDialog.show();
    }

    public String getInfluencerCode(){
        return mInfluencerCode.getText().toString();
    }

    /**
     * doInBackground returns the endpoint result or null, and onPostExecute, which runs on the
     * main thread, picks the follow-up dialog from that result.
     */
    private class InfluencerTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... params) {
            try {
                String code = params[0];
                EndpointConnector con = new EndpointConnector();
                // Any exception here, including one from reading the session key, is logged and
                // turned into null, which onPostExecute treats as a failed request.
                return con.redeemPromoCode(BaseActivity.getSessionKey(mContext), code);

            } catch (Exception e) {
                Log.d(TAG, "InfluencerTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object object) {
            if(object != null) {
                try {
                    // An EndpointError result means the redeem call reported an error; any other
                    // non-null object counts as success.
                    if (object instanceof EndpointError) {
                        // error
                        EndpointError error = (EndpointError) object;
                        Log.d(TAG, "InfluencerTask error: " + error.getMessage());
                        // The error alert's recommend button runs this listener, which opens a
                        // share chooser with the plain-text share message.
                        new InfluencerErrorDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // share
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, mContext.getResources().getString(R.string.general_share_text));
                                mContext.startActivity(Intent.createChooser(sharingIntent, mContext.getResources().getString(R.string.general_share_title)));
                            }
                        }).create().show();
                    } else {
                        // success
                        new InfluencerSuccessfullyDialog(mContext, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                    }
                } catch (Exception e) {
                    // Failures while building the follow-up dialogs are only logged, and the user
                    // then sees no dialog.
                    Log.d(TAG, "InfluencerTask error: " + e.getMessage());
                }
            } else {
                // The request failed; reopen the dialog with the entered code so it can be sent again.
                mDialog.show();
            }
        }
    }
}
