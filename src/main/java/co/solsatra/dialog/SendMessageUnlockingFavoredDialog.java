/*
 * Lets the user type a message to a given user and sends it in the background through the
 * endpoint's sendIcebreaker call. The constructor inflates a custom layout, fills it from the
 * User, builds the AlertDialog and shows it at once, so callers only have to construct it.
 * Pressing Send with non-empty text first calls the SentMessageListener, then starts
 * SendMessagesTask with the text and closes the dialog. The task flags ConversationsFragment to
 * refresh, sends the message, and afterwards only logs a tracking event or the error.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Message;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.fragments.main.chat.ConversationsFragment;
import co.solsatra.listener.SentMessageListener;
import co.solsatra.tracking.AppTracking;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Dialog that allows to enter a message
 */
public class SendMessageUnlockingFavoredDialog extends MaterialAlertDialogBuilder
{
    /**
     * Log tag used for both thrown exceptions and endpoint errors in SendMessagesTask.
     */
    private static final String TAG = SendMessageUnlockingFavoredDialog.class.getSimpleName();

    Context                 mContext;
    /**
     * View references bound from the inflated layout in the constructor; the click listeners and
     * getMessage read them later.
     */
    SimpleDraweeView        mUserPicture;
    TextView                mTitle;
    TextView                mText;
    EditText                mMessage;
    Button                  mCancelButton;
    Button                  mSendMButton;

    /**
     * Built by create() in the constructor; both button listeners dismiss it.
     */
    AlertDialog             mDialog;
    /**
     * Recipient: its id is sent with the message and it is handed to the listener. When null, the
     * picture and text stay as the layout defines them and Send does nothing.
     */
    User                    mUser;
    /**
     * Optional callback; when null the message is still sent.
     */
    SentMessageListener     mSentMessageListener;


    public SendMessageUnlockingFavoredDialog(final Context context, User user, SentMessageListener listener)
    {
        super(context);

        //Set inflater view for dialog
        mContext = context;
        mUser = user;
        mSentMessageListener = listener;
        // Inflated without a parent because setView below attaches it to the dialog.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_send_message_unlocking_favored, null);
        mUserPicture = view.findViewById(R.id.unlocking_favored_unlocking_user_picture);
        mTitle = view.findViewById(R.id.unlocking_favored_unlocking_title);
        mText = view.findViewById(R.id.unlocking_favored_unlocking_text);
        mMessage = view.findViewById(R.id.send_message_unlocking_favored_message);
        mCancelButton = view.findViewById(R.id.send_message_unlocking_favored_cancel_button);
        mSendMButton = view.findViewById(R.id.send_message_unlocking_favored_send_button);
        // Must come before create(), which builds the dialog from the builder's settings.
        setView(view);

        //Set user data if exists
        if(mUser!= null)
        {
            if(mUser.getPicture () != null) mUserPicture.setImageURI(mUser.getPicture().getUrlMediumSquare());
            // The localized template is filled with the user's name by stringFormatter.
            mText.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.unlock_user_like_send_message_dialog_text), mUser.getName()));
        }

        //Create dialog
        mDialog = create();
        // getWindow() is only available once create() has run; the transparent window lets the
        // layout's own background show.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);      //set transparent background for dialog view

        //Set on click listener
        mCancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
            }
        });
        mSendMButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Whitespace-only text counts as non-empty. If the text is empty or no user is
                // set, the click is ignored and the dialog stays open.
                if (!getMessage().isEmpty() && mUser != null)
                {
                    //Send back the result
                    if(mSentMessageListener != null) mSentMessageListener.onSentMessage(mUser);

                    //Send message
                    new SendMessagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getMessage());
                    // Dismissed right after the task starts, so the listener has already been
                    // called before the outcome of the send is known.
                    mDialog.dismiss();
                }
            }
        });

        //Show dialog
        mDialog.show();
    }


    /**
     * Returns the text of the the message that the user enter
     *
     * @return  String: Entered message
     */
    public String getMessage()
    {
        // Returns the text untrimmed, so leading and trailing spaces are sent as typed.
        return mMessage.getText().toString();
    }


    // ---- Async tasks ----

    private class SendMessagesTask extends AsyncTask<String, Void, Object>
    {
        /**
         * Runs on the UI thread before the request, so the conversation list is flagged for
         * refresh even if the send later fails.
         */
        @Override
        protected void onPreExecute()
        {
            //Set conversation fragment must refresh on resume
            ConversationsFragment.setRefreshOnResume(true);
        }

        @Override
        protected Object doInBackground(String... params)
        {
            try
            {
                //Get message
                String message = params[0];

                // The session key is read through the builder's context and the user id is sent as
                // a string. onPostExecute acts on a Message or an EndpointError and ignores any
                // other result type.
                return new EndpointConnector().sendIcebreaker(BaseActivity.getSessionKey(SendMessageUnlockingFavoredDialog.this.getContext()), message, String.valueOf(mUser.getId()));
            }
            catch (Exception e)
            {
                Log.d(TAG, "SendMessagesTask error: " + e.getMessage());
                // Any exception becomes null, which onPostExecute skips without further action.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result)
        {
            if(result != null)
            {
                try
                {
                    if(result instanceof Message)
                    {
                        //Log tracking event
                        Bundle sendMessageBundle = new Bundle();
                        // The Bundle is empty, so the event carries no parameters.
                        AppTracking.getInstanceFromBaseActivity(SendMessageUnlockingFavoredDialog.this.getContext()).logEvent("send_message_to_user", sendMessageBundle);
                    }


                    if(result instanceof EndpointError)
                    {
                        //Error when sending a message
                        EndpointError error = (EndpointError) result;
                        // Errors are only logged; by this point the dialog has already been
                        // dismissed.
                        Log.d(TAG, "SendMessagesTask error: " + error.getMessage());
                    }
                }
                catch (Exception e)
                {
                    //Ignore
                }
            }
        }
    }
}
