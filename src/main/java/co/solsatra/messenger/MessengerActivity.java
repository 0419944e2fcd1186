/*
 * Runs a chat screen for either one user or one group match, chosen by which id the launching
 * intent carries; that choice steers every load, send and analytics branch. History is loaded
 * once, from the static sMessageList cache when an entry exists or else from the endpoint. After
 * that, a handler reposts a poll every few seconds that asks only for messages newer than the last
 * one shown. Text and picture sends run as background tasks that disable the send button, call the
 * endpoint and append the returned message unless its id is already listed. For a user chat that
 * is not unlocked, the input, send and attach controls open the premium purchase screen instead.
 */
package co.solsatra.messenger;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.MessageAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.ChatOnlyTextMessagesErrorDialog;
import co.solsatra.dialog.ConversationReportDialog;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.dialog.SendMessageChatDeactivatedErrorDialog;
import co.solsatra.dialog.SendMessageForbiddenWordingErrorDialog;
import co.solsatra.dialog.SendMessageProfileNotCompleteErrorDialog;
import co.solsatra.dialog.VideoCallDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.Message;
import co.solsatra.endpoint.Objects.Messages;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.fragments.main.chat.ConversationsFragment;
import co.solsatra.matching.CreateEditMatchingActivity;
import co.solsatra.match.CreateSingleMatchActivity;
import co.solsatra.match.ExtendedShowMatchActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.profile.ShowProfilePictureActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Activity whose fields are shared with its inner AsyncTasks: onPreExecute and onPostExecute touch
 * them on the main thread, while doInBackground reads the ids, the cache and the adapter from pool
 * threads. mUserId and mMatchId are fixed in onCreate and decide which endpoint each task calls.
 */
public class MessengerActivity extends BaseActivity
{
    /**
     * Log tag used by every task's debug output.
     */
    protected static final String TAG = MessengerActivity.class.getSimpleName();
    /**
     * Sent as a string to the two history calls as the number of messages to fetch; the
     * newer-message polls pass a timestamp instead and do not use it.
     */
    public static final int MESSAGE_LIMIT = 250;
    /**
     * Poll period in seconds; GetMessagesTask multiplies it by 1000, so the value 5 becomes a
     * postDelayed of 5000 ms between the end of one poll and the start of the next.
     */
    public static final int UPDATER_INTERVAL = 5;
    /**
     * Process-wide cache of messages, keyed by user id or by the negated match id, so a user and a
     * match with the same numeric id keep entries of their own.
     */
    public static HashMap<Long, Messages> sMessageList = new HashMap<>();

    /**
     * Intent extra keys written by the two startMessengerActivity helpers and read back in
     * onCreate; writer and reader must use the same constant for a value to arrive.
     */
    public static final String PUT_EXTRA_CONVERSATION_ID = "conversationId";
    public static final String PUT_EXTRA_USER = "user";
    public static final String PUT_EXTRA_MATCHING = "matching";
    public static final String PUT_EXTRA_USER_ID = "userId";
    public static final String PUT_EXTRA_USER_NAME = "userName";
    public static final String PUT_EXTRA_USER_PICTURE_URL = "userPictureUrl";
    /**
     * Read into mVideoCallUrl; when it is missing or empty, onCreate greys out and disables the
     * video call entry in the attachment sheet.
     */
    public static final String PUT_EXTRA_VIDEO_CALL_URL = "videoCallUrl";
    public static final String PUT_EXTRA_MATCH_ID = "matchId";
    public static final String PUT_EXTRA_MATCH_TITLE = "matchTitle";
    /**
     * Defaults to false in onCreate when absent, which for a user chat routes input, send and
     * attach to the purchase screen.
     */
    public static final String PUT_EXTRA_UNLOCKED = "unlocked";
    /**
     * Passed to the adapter, and when true both send tasks hide the keyboard before the request
     * starts.
     */
    public static final String PUT_EXTRA_PREMIUM_INFO = "premiumInfo";

    /**
     * Request code for PictureUploadActivity; onActivityResult matches it to send the returned
     * picture id as a chat picture.
     */
    public static final int PICTURE_UPLOAD_REQUEST_CODE = 3353;

    /**
     * Zero means history has not been shown yet, so GetMessagesTask loads the full history; any
     * other value switches it to the newer-messages call. It is reset after each load from the
     * adapter's last message, so it stays 0 while the adapter is empty and each poll then repeats
     * the history load.
     */
    long mLastMessageTimestamp = 0;
    MessageAdapter mMessageAdapter;
    ListView mListView;
    /**
     * Set in onPause and cleared in onResume; a poll that finishes while it is true does not
     * repost itself, so a task still running at pause time cannot restart the cycle.
     */
    boolean mStopHandler = false;

    /**
     * Created in onCreate with the no-argument constructor, so it runs mRunnable on the main
     * thread's looper; mRunnable starts one polling GetMessagesTask per run.
     */
    Handler mHandler;
    Runnable mRunnable;

    ImageButton mSendMessage;
    ImageButton mAttachButton;

    RelativeLayout mNoContentContainerView;
    TextView mNoContentTitleTextView;
    TextView mNoContentTextTextView;

    EditText mMessageText;
    Button mCreateMatchButton;
    TextView mMessageTextInputCounter;
    /**
     * Copied from the intent; only matters for user chats, where false gates every input control
     * behind the purchase screen.
     */
    boolean mUnlocked;
    boolean mPremiumInfo;
    long mUserId;
    /**
     * Positive for a group chat, 0 otherwise. If both ids are positive, sends and loads use the
     * user id because they test it first, while the action bar and input hints apply the match
     * branch last.
     */
    long mMatchId;
    String mUserPictureUrl;
    String mUserName;
    String mMatchTitle;
    String mVideoCallUrl;

    /**
     * Zero until known. A match chat launched without it gets it from GetConversationTask; the
     * report menu item acts only when it is positive.
     */
    long mConversationId;
    /**
     * Null until GetUserTask returns a User; profile links, the single-meeting button, the
     * empty-chat overlay and user analytics fields all skip their work while it is null.
     */
    User mUser;
    /**
     * Null until GetMatchTask returns a Match; the match link and the match analytics fields are
     * skipped until then.
     */
    Match mMatch;
    /**
     * Turns true after the first non-null response from GetMessagesTask or a successful send;
     * until then the empty-chat overlay stays hidden so it does not flash before loading ends.
     */
    boolean mMessagesLoaded;

    /**
     * Attachment sheet built once in onCreate and shown again on each attach click.
     */
    BottomSheetDialog mBottomSheetDialog;

    /**
     * Opens a group chat for a match with unlocked forced to true and premium info forced to
     * false. No conversation id is passed, so onCreate fetches it by match id. A null match yields
     * an intent with neither id, and every id-gated branch in onCreate is then skipped.
     */
    public static void startMessengerActivity(final Context c, final Match match) {
        Intent i = new Intent(c, MessengerActivity.class);
        i.putExtra(PUT_EXTRA_UNLOCKED, true);
        i.putExtra(PUT_EXTRA_PREMIUM_INFO, false);

        if (match != null) {
            i.putExtra(PUT_EXTRA_MATCH_ID, match.getId());
            i.putExtra(PUT_EXTRA_MATCH_TITLE, match.getTitle());
        }

        c.startActivity(i);
    }

    /**
     * Copies the conversation's flags, recipient user or match, its id and its video call link
     * into the intent. The conversation's own methods are called without a null check, so a null
     * argument throws here. For the picture, only the small square URL is passed, and only when a
     * picture exists.
     */
    public static void startMessengerActivity(final Context c, final Conversation conversation) {
        Intent i = new Intent(c, MessengerActivity.class);
        i.putExtra(PUT_EXTRA_UNLOCKED, conversation.isUnlocked());
        i.putExtra(PUT_EXTRA_PREMIUM_INFO, conversation.hasPremiumInfo());
        if (conversation.getToUser() != null) {
            i.putExtra(MessengerActivity.PUT_EXTRA_USER_ID, conversation.getToUser().getId());
            i.putExtra(MessengerActivity.PUT_EXTRA_USER_NAME, conversation.getToUser().getName());
            if (conversation.getToUser().getPicture() != null) {
                i.putExtra(MessengerActivity.PUT_EXTRA_USER_PICTURE_URL, conversation.getToUser().getPicture().getUrlSmallSquare());
            }
        }
        if (conversation.getToMatching() != null) {
            i.putExtra(PUT_EXTRA_MATCH_ID, conversation.getToMatching().getId());
            i.putExtra(PUT_EXTRA_MATCH_TITLE, conversation.getToMatching().getTitle());
        }
        i.putExtra(PUT_EXTRA_CONVERSATION_ID, conversation.getId());
        // A null link reads back as null in onCreate, which disables the video call entry.
        i.putExtra(PUT_EXTRA_VIDEO_CALL_URL, conversation.getVideoCallLink());
        c.startActivity(i);
    }

    /**
     * Shows keyboard
     */
    private void showKeyboard() {
        // toggleSoftInput flips the current keyboard state rather than forcing it open, so if the
        // keyboard is already visible this call hides it. Any exception is swallowed.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } catch (Exception e) {
            // Ignore any errors
        }
    }

    /**
     * Hides keyboard
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = getCurrentFocus();
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                // Gives a non-null view, so getWindowToken can be called without a separate null
                // branch.
                view = new View(MessengerActivity.this);
            }
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            // Ignore any errors
        }
    }

    /**
     * Shows the empty-chat overlay only when the user has been fetched, loading has finished and
     * the adapter holds no rows; every other combination hides it. Group chats fetch no user, so
     * for them it stays hidden.
     */
    private void updateInfoOverlayView() {
        if (mUser != null) {
            if (mMessagesLoaded) {
                if (mMessageAdapter.getCount() == 0) {
                    mNoContentContainerView.setVisibility(View.VISIBLE);
                } else {
                    mNoContentContainerView.setVisibility(View.GONE);
                }
            } else {
                mNoContentContainerView.setVisibility(View.GONE);
            }
        } else {
            mNoContentContainerView.setVisibility(View.GONE);
        }
    }

    /*
     * ###############
     * Init Methods
     * ###############
     */

    private void initActionBar(View roomActionbarView) {
        // Fills the custom action bar from the intent values. The match branch runs second, so
        // when both ids are positive the match title wins and the picture is hidden. A null view
        // skips all setup, including the click handlers.
        if (roomActionbarView != null) {

            SimpleDraweeView conversationPicture = roomActionbarView.findViewById(R.id.actionbar_conversation_picture);
            TextView conversationTitle = roomActionbarView.findViewById(R.id.actionbar_title);

            if (mUserId > 0) {
                conversationPicture.setImageURI(mUserPictureUrl);
                conversationPicture.setVisibility(View.VISIBLE);
                conversationTitle.setText(mUserName);
            }
            if (mMatchId > 0) {
                conversationPicture.setImageResource(R.drawable.oval_conversation_group_chat_picture);
                conversationPicture.setVisibility(View.GONE);
                conversationTitle.setText(mMatchTitle);
            }

            // Reads mUser and mMatch at click time, so taps before the fetch tasks finish do
            // nothing; once loaded, it opens the profile or match page with the source label
            // "chat".
            View.OnClickListener roomTitleClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUser != null) {
                        ExtendedUserProfileActivity.startExtendedUserProfileActivity(getContext(), mUser.getId(), "chat");
                    }
                    if (mMatch != null) {
                        ExtendedShowMatchActivity.startExtendedShowMatchActivity(getContext(), mMatch.getId(), "chat");
                    }
                }
            };
            conversationTitle.setOnClickListener(roomTitleClick);
            conversationPicture.setOnClickListener(roomTitleClick);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_messenger, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messenger);

        // Missing extras give 0, null or false. An id of 0 turns that kind of chat off, because
        // every later branch tests for a value greater than 0.
        mUserId = getIntent().getLongExtra(MessengerActivity.PUT_EXTRA_USER_ID, 0);
        mMatchId = getIntent().getLongExtra(MessengerActivity.PUT_EXTRA_MATCH_ID, 0);
        mMatchTitle = getIntent().getStringExtra(MessengerActivity.PUT_EXTRA_MATCH_TITLE);
        mUserName = getIntent().getStringExtra(MessengerActivity.PUT_EXTRA_USER_NAME);
        mUserPictureUrl = getIntent().getStringExtra(MessengerActivity.PUT_EXTRA_USER_PICTURE_URL);
        mUnlocked = getIntent().getBooleanExtra(MessengerActivity.PUT_EXTRA_UNLOCKED, false);
        mPremiumInfo = getIntent().getBooleanExtra(MessengerActivity.PUT_EXTRA_PREMIUM_INFO, false);
        mVideoCallUrl = getIntent().getStringExtra(MessengerActivity.PUT_EXTRA_VIDEO_CALL_URL);
        mConversationId = getIntent().getLongExtra(MessengerActivity.PUT_EXTRA_CONVERSATION_ID, 0);

        // Only a match chat without a conversation id looks one up; a user chat launched without
        // it keeps 0, and its report item then does nothing.
        if (mConversationId == 0 && mMatchId != 0) {
            new GetConversationTask(mMatchId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // Inflated with a null parent because it becomes the action bar's custom view, not part of
        // the content layout.
        View lActionbarView = getLayoutInflater().inflate(R.layout.actionbar_messenger_view, null);

        if (lActionbarView != null) {
            // Assumes the theme supplies a support action bar; getSupportActionBar is dereferenced
            // without a check.
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(lActionbarView);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.initActionBar(lActionbarView);

        mNoContentContainerView = findViewById(R.id.messenger_no_content_container);
        mNoContentTitleTextView = findViewById(R.id.messenger_no_content_title);
        mNoContentTextTextView = findViewById(R.id.messenger_no_content_text);
        // Hidden at start; updateInfoOverlayView decides later, once the user and the messages are
        // loaded.
        mNoContentContainerView.setVisibility(View.GONE);

        if (mUserName != null) {
            // Fills the user's name into the overlay text; for group chats mUserName is null and
            // the layout's own text is kept.
            mNoContentTextTextView.setText(BaseActivity.stringFormatter(getString(R.string.chat_start_overlay_text), mUserName));
        }

        mListView = findViewById(R.id.messenges_list);
        // Starts empty; rows arrive only through GetMessagesTask and the send tasks, in
        // oldest-first display order.
        mMessageAdapter = new MessageAdapter(getContext(), new ArrayList<Message>());

        mMessageAdapter.setUserName(mUserName);
        mMessageAdapter.setUserPictureUrl(mUserPictureUrl);
        mMessageAdapter.setUnlocked(mUnlocked);
        mMessageAdapter.setPremiumInfo(mPremiumInfo);

        mListView.setAdapter(mMessageAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = mMessageAdapter.getItem(position);
                // Only picture messages that carry a picture open full screen; other taps are
                // ignored. Calling equalsIgnoreCase on the literal avoids a crash when the type is
                // null.
                if ("picture".equalsIgnoreCase(message.getType()) && message.getPicture() != null) {
                    Intent i = new Intent(getContext(), ShowProfilePictureActivity.class);
                    i.putExtra("url", message.getPicture().getUrl());
                    getContext().startActivity(i);
                }
            }
        });

        mSendMessage = findViewById(R.id.send_message);
        mAttachButton = findViewById(R.id.attachment_button);
        mMessageText = findViewById(R.id.message_text_input);
		mCreateMatchButton = findViewById(R.id.create_match_button);
        mMessageTextInputCounter = findViewById(R.id.message_text_input_counter);

        // In a locked user chat the input stays enabled, so focusing it fires the focus listener
        // below and opens the purchase screen. The send button shows a gold-tinted lock icon.
        if (mUserId > 0) {
            if (!mUnlocked) {
                mMessageText.setHint(getResources().getString(R.string.chat_text_input_premium_private_chat_placeholder));
                mMessageText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.premium_gold));
                mMessageText.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_gold));
                mMessageText.setEnabled(true);

                mSendMessage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.mipmap.ic_lock_96, null));
                mSendMessage.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold), PorterDuff.Mode.SRC_ATOP);
				mSendMessage.setEnabled(true);

                mAttachButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold), PorterDuff.Mode.SRC_ATOP);
				mAttachButton.setEnabled(true);
            } else {
                mMessageText.setHint(getResources().getString(R.string.chat_text_input_private_chat_placeholder));
				mMessageText.setEnabled(true);
                mSendMessage.setEnabled(true);
                mAttachButton.setEnabled(true);
            }
			// The meeting button label depends on the chat kind; the match branch below overwrites
			// it when both ids are set.
			mCreateMatchButton.setText(getResources().getString(R.string.chat_text_input_start_single_meeting));
        }
        // Group chats are never locked here: the hint changes and all three controls are enabled.
        if (mMatchId > 0) {
            mMessageText.setHint(getResources().getString(R.string.chat_text_input_group_chat_placeholder));
            mCreateMatchButton.setText(getResources().getString(R.string.chat_text_input_start_group_meeting));
			mMessageText.setEnabled(true);
            mSendMessage.setEnabled(true);
            mAttachButton.setEnabled(true);
        }

        mSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the attach button and the input focus: a locked user chat opens the
                // purchase screen instead of sending.
                if (mUserId > 0 && !mUnlocked) {
                    // Open shop
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_6m", "chat_message_received");
                } else {
                    // Just send message
                    if (!mMessageText.getText().toString().isEmpty()) {
                        // A one-off load runs alongside the send. Its false argument keeps it from
                        // rescheduling the poll. Both tasks run on the thread pool, so either may
                        // finish first; any overlap is dropped by the id checks before rows are
                        // added.
                        new GetMessagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, false);
                        // The text is read again here and only cleared after a Message comes back,
                        // so a failed or rejected send leaves the text in the field.
                        new SendMessagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMessageText.getText().toString());
                    }
                }
            }
        });

        // Built once per activity; the two rows below dismiss it before starting their own action.
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        View bottomSheetView = getActivity().getLayoutInflater().inflate(R.layout.fragment_messenger_bottom_sheet, null);
        mBottomSheetDialog.setContentView(bottomSheetView);

        LinearLayout bottomSheetForYouClick = bottomSheetView.findViewById(R.id.fragment_messenger_bottom_sheet_photo);
        bottomSheetForYouClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide bottom sheet
                mBottomSheetDialog.cancel();

                // The picked picture is uploaded by PictureUploadActivity; its id comes back
                // through onActivityResult under PICTURE_UPLOAD_REQUEST_CODE.
                Intent i = new Intent(getContext(), PictureUploadActivity.class);
                startActivityForResult(i, PICTURE_UPLOAD_REQUEST_CODE);
            }
        });

        LinearLayout bottomSheetLikedYouClick = bottomSheetView.findViewById(R.id.fragment_messenger_bottom_sheet_video_call);
        bottomSheetLikedYouClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide bottom sheet
                mBottomSheetDialog.cancel();

                // Confirming the dialog opens the call link with ACTION_VIEW, leaving the choice
                // of app to the system.
                VideoCallDialog dialog = new VideoCallDialog(getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Repeats the null check because the entry is disabled only when the URL
                        // was null or empty at creation time.
                        if (mVideoCallUrl != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mVideoCallUrl));
                            getContext().startActivity(intent);
                        }

                    }
                });
                dialog.create().show();

            }
        });

        // Disable video call button, if we do not have a call url yet
        if (mVideoCallUrl == null || mVideoCallUrl.isEmpty()) {
            // Disabling stops clicks, and the lowered alpha shows that the entry is unavailable.
            bottomSheetLikedYouClick.setEnabled(false);
            bottomSheetLikedYouClick.setAlpha(0.4f);
        }

        mAttachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked user chats go to the purchase screen, as the send button does; otherwise
                // the attachment sheet opens.
                if (mUserId > 0 && !mUnlocked) {
                    // Open shop
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_6m", "chat_message_received");
                } else {
                    // Show attachment options
                    mBottomSheetDialog.show();
                }
            }
        });

        mCreateMatchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A single meeting needs the fetched user, so the button does nothing until
				// GetUserTask has completed.
				if (mUserId > 0 && mUser != null) {
					Intent i = new Intent(getContext(), CreateSingleMatchActivity.class);
					i.putExtra("singleMatchUserId", mUser.getId());
					startActivity(i);
				}
				// A group meeting opens the match editor for this match, with the trigger "chat".
				// Request code 1 has no branch in onActivityResult, so that result only reaches
				// the superclass.
				if (mMatchId > 0) {
					Intent i = new Intent(getContext(), CreateEditMatchingActivity.class);
					// Passes the current user's gender only when the application already holds
					// that user.
					if (MainApplication.getUser_2() != null) {
						i.putExtra("userGender", MainApplication.getUser_2().getGender());
					}
					i.putExtra("matchId", mMatchId);
					i.putExtra("trigger", "chat");
					startActivityForResult(i, 1);
				}
			}
		});

        mMessageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so any deletion passes 0 and
                // blanks the counter even if text remains. For example, typing one character after
                // "hi" shows 3, and deleting one character then clears it.
                if (count > 0) {
                    mMessageTextInputCounter.setText(String.valueOf(mMessageText.getText().length()));
                } else {
                    mMessageTextInputCounter.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mMessageText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clearing focus right away stops the locked input from being used, and the
                // purchase screen opens instead.
                if (hasFocus && mUserId > 0 && !mUnlocked) {
                    // Hide keyboard
                    v.clearFocus();
                    // Open shop
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_6m", "chat_message_received");
                }
            }
        });

        // The handler and runnable exist before onResume posts them; each run starts a polling
        // load that reschedules itself.
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // true marks this load as part of the poll cycle, so when it finishes it posts the
                // next run.
                new GetMessagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, true);
            }
        };

        // Fetch the full match and user objects that later clicks and analytics need; neither
        // result redraws the screen.
        if (mMatchId > 0) {
            new GetMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatchId);
        }
        if (mUserId > 0) {
            new GetUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUserId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Same destinations as tapping the action bar title: profile for a user chat, match page
        // for a group chat, nothing before the fetch returns.
        if (id == R.id.action_info) {
            if (mUser != null) {
                ExtendedUserProfileActivity.startExtendedUserProfileActivity(getContext(), mUser.getId(), "chat");
            }
            if (mMatch != null) {
                ExtendedShowMatchActivity.startExtendedShowMatchActivity(getContext(), mMatch.getId(), "chat");
            }
        } else if (id == R.id.action_report) {
            // Reporting is offered only once a conversation id is known; the dialog receives that
            // id and this activity as context.
            if (mConversationId > 0) {
                ConversationReportDialog conversationReportDialog =new ConversationReportDialog(this, mConversationId);
            }
        } else {
            // Other items, including the home-up arrow enabled in onCreate, are left to the
            // superclass.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Reads the adapter's last row, which is the newest one because rows are appended oldest
     * first; an empty adapter gives 0, which GetMessagesTask treats as no history loaded.
     */
    private long getLastMessageTimestamp() {
        Message lastMessage = mMessageAdapter.getLastMessage();
        if (lastMessage != null) {
            return lastMessage.getTimestamp();
        } else {
            return 0;
        }
    }

    /**
     * Removing the runnable drops any pending poll. A task already running still finishes, but
     * mStopHandler keeps it from posting again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.mStopHandler = true;
        this.mHandler.removeCallbacks(this.mRunnable);
    }

    /**
     * Posts the runnable at once, so a poll starts as soon as the screen is visible. After
     * onCreate, mLastMessageTimestamp is still 0, so this first run loads the history.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.mStopHandler = false;
        if (this.mHandler != null) {
            this.mHandler.post(this.mRunnable);
        }
    }

    /**
     * Copies the adapter rows into a new Messages list and reverses it to newest first, the order
     * GetMessagesTask reverses again on a cache hit. For example, rows m1, m2, m3 are stored as
     * m3, m2, m1. An empty adapter leaves any earlier cache entry unchanged. The lock is the class
     * object, shared by every instance of this activity.
     */
    public void saveMessages() {
        synchronized (MessengerActivity.class) {
            Messages messages = new Messages();
            if (mMessageAdapter != null && mMessageAdapter.getCount() > 0) {
                for (int i = 0; i < mMessageAdapter.getCount(); i++) {
                    messages.add(mMessageAdapter.getItem(i));
                }
                if (!messages.isEmpty()) {
                    Collections.reverse(messages);
                    if (mUserId > 0) {
                        sMessageList.put(mUserId, messages);
                    }
                    if (mMatchId > 0) {
                        // Negating keeps group entries apart from user entries; match 42 is stored
                        // under -42, so it never replaces the entry for user 42.
                        sMessageList.put(-mMatchId, messages);
                    }
                }
            }
        }
    }

    /**
     * Linear scan comparing ids; it has no early exit, so each call visits every row.
     */
    public boolean checkMessageIsInAdapter(Message message) {
        boolean returnBoolean = false;
        for (int i = 0; i < mMessageAdapter.getCount(); i++) {
            if (message.getId() == mMessageAdapter.getItem(i).getId()) {
                returnBoolean = true;
            }
        }
        return returnBoolean;
    }

    /**
     * An empty adapter returns a copy of every input message. Otherwise each message is kept only
     * if its id is absent, which for n incoming and m shown rows costs n times m comparisons.
     * Repeats within the input are not removed, because the adapter is not changed during the
     * check.
     */
    public ArrayList<Message> checkMessagesIsInAdapter(List<Message> messages) {
        ArrayList<Message> returnMessages = new ArrayList<>();
        if (mMessageAdapter.getCount() == 0) {
            returnMessages.addAll(messages);
        } else {
            for (Message message : messages) {
                if (!this.checkMessageIsInAdapter(message)) {
                    returnMessages.add(message);
                }
            }
        }
        return returnMessages;
    }

    /**
     * Only recolors the input text and the send icon tint; the callers set the button's enabled
     * state themselves.
     */
    private void setIsChatEditTextEditable(EditText messageText, ImageButton buttonSendMessage, boolean enableButton) {
        if (enableButton) {
            messageText.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
			buttonSendMessage.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_accent));
        } else {
            messageText.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text));
            buttonSendMessage.setColorFilter(ContextCompat.getColor(getContext(), R.color.secondary_text));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICTURE_UPLOAD_REQUEST_CODE) {
            // Only a successful upload that returns data sends anything; a cancelled upload leaves
            // the chat unchanged.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // A missing extra gives 0, which is still sent as the string "0".
                    long pictureId = data.getLongExtra("pictureId", 0);
                    // Send the uploaded picture
                    new SendPictureTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(pictureId));
                }
            }
        }

	}

    /*
     * ###############
     * ASYNC METHODS
     * ###############
     */

    private class GetConversationTask extends AsyncTask<Long, Void, Object> {
        /**
         * The id comes from the constructor, so the task is started without varargs and params is
         * never read.
         */
        private final long matchId;

        public GetConversationTask(long matchId) {
            this.matchId = matchId;
        }

        @Override
        protected Object doInBackground(Long... params) {
            try {
                EndpointConnector conn = new EndpointConnector();
                // Any exception is reported to Crashlytics and turns into a null result, which
                // onPostExecute ignores.
                return conn.getConversationByMatchId(getSessionKey(), matchId);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.d(TAG, "GetConversationTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object response) {
            if (response != null) {
                try {
                    if (response instanceof Conversation) {
                        // Once set, the report menu item starts working for this group chat.
                        mConversationId = ((Conversation)response).getId();
                    }
                    if (response instanceof EndpointError) {
                        EndpointError error = (EndpointError) response;
                        Log.d(TAG, "GetConversationTask error: " + error.getMessage());
                    }
                } catch (Exception e) {
                    Log.d(TAG, "GetConversationTask error: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    private class GetUserTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected Object doInBackground(Long... arg0) {
            // The single vararg is the user id, converted to a string for the endpoint.
            long hostId = arg0[0];
            try {
                EndpointConnector conn = new EndpointConnector();
                return conn.getUser(getSessionKey(), String.valueOf(hostId));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.d(TAG, "GetUserTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object response) {
            if (response != null) {
                try {
                    if (response instanceof User) {
                        User user = (User)response;
                        // Only stored; nothing is redrawn here, and the click handlers and
                        // analytics read it when they next run.
                        mUser = user;
                    }
                    if (response instanceof EndpointError) {
                        EndpointError error = (EndpointError)response;
                        Log.d(TAG, "GetUserTask error: " + error.getMessage());
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    private class GetMatchTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected Object doInBackground(Long... arg0) {
            // The single vararg is the match id, converted to a string for the endpoint.
            long hostId = arg0[0];
            try {
                EndpointConnector conn = new EndpointConnector();
                return conn.getMatch(getSessionKey(), String.valueOf(hostId));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.d(TAG, "GetMatchTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object response) {
            if (response != null) {
                try {
                    if (response instanceof Match) {
                        Match match = (Match)response;
                        // Only stored; clicks and the send tasks' analytics read it later.
                        mMatch = match;
                    }
                    if (response instanceof EndpointError) {
                        EndpointError error = (EndpointError)response;
                        Log.d(TAG, "GetMatchTask error: " + error.getMessage());
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    /**
     * Sends an already uploaded picture, identified by the id string passed to execute, to the
     * user or the match. Its lifecycle matches SendMessagesTask: the send button is disabled
     * before the request and re-enabled after it, whatever the outcome.
     */
    private class SendPictureTask extends AsyncTask<String, Void, Object> {
        @Override
        protected void onPreExecute () {
            // Disabling the button while the request is in flight stops a second tap from sending
            // twice.
            mSendMessage.setEnabled(false);
            setIsChatEditTextEditable(mMessageText, mSendMessage, false);
            // Flags the conversations list to reload when it next resumes, so its preview reflects
            // this send.
            ConversationsFragment.setRefreshOnResume(true);
            if (mPremiumInfo) {
                hideKeyboard();
            }
        }

        @Override
        protected Object doInBackground(String... arg0) {
            try {
                String attachmentId = arg0[0];
                // The user id is tested first, so a chat with both ids sends to the user.
                if (mUserId > 0) {
                    EndpointConnector conn = new EndpointConnector();
                    return conn.sendPictureToUser(BaseActivity.getSessionKey(getContext()), attachmentId, String.valueOf(mUserId));
                } else if (mMatchId > 0) {
                    EndpointConnector conn = new EndpointConnector();
                    return conn.sendPictureToMatch(BaseActivity.getSessionKey(getContext()), attachmentId, String.valueOf(mMatchId));
                }
            } catch (Exception e) {
                Log.d(TAG, "SendMessagesTask error: " + e.getMessage());
            }
            // Reached on an exception, or when neither id is positive; onPostExecute then only
            // re-enables the button.
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            try {
                mSendMessage.setEnabled(true);
                setIsChatEditTextEditable(mMessageText, mSendMessage, true);
                if (response != null) {
                    // On success an analytics event is logged first, with fields added only when
                    // the fetched user or match provides them, and then the message is shown.
                    if (response instanceof Message) {
                        if (mUserId > 0) {
                            Bundle param = new Bundle();
                            param.putString("to", "user");
                            param.putString("type", "picture");
                            param.putString("unlocked", (mUnlocked) ? "true" : "false");
                            if (mUser != null) {
                                if (mUser.getId() > 0) {
                                    param.putString("to_user_id", String.valueOf(mUser.getId()));
                                }
                                if (mUser.getName() != null && !mUser.getName().isEmpty()) {
                                    param.putString("to_user_name", mUser.getName());
                                }
                                if (mUser.getGender() != null && !mUser.getGender().isEmpty()) {
                                    param.putString("to_user_gender", mUser.getGender());
                                }
                                if (mUser.getAge() > 0) {
                                    param.putString("to_user_age", String.valueOf(mUser.getAge()));
                                }
                            }
                            getAppTracking().logEvent("send_message", param);
                        }
                        if (mMatchId > 0) {
                            Bundle param = new Bundle();
                            param.putString("to", "matching");
                            param.putString("type", "picture");
                            param.putString("unlocked", (mUnlocked) ? "true" : "false");
                            if (mMatch != null) {
                                if (mMatch.getId() > 0) {
                                    param.putString("to_matching_id", String.valueOf(mMatch.getId()));
                                }
                                if (mMatch.getTitle() != null && !mMatch.getTitle().isEmpty()) {
                                    param.putString("to_matching_title", mMatch.getTitle());
                                }
                                if (mMatch.getGenderRatio() != null && !mMatch.getGenderRatio().isEmpty()) {
                                    param.putString("to_matching_gender_ratio", mMatch.getGenderRatio());
                                }
                                if (mMatch.getMaxUsers() > 0) {
                                    param.putString("to_matching_max_users", String.valueOf(mMatch.getMaxUsers()));
                                }
                                if (mMatch.getCategory() != null && !mMatch.getCategory().isEmpty()) {
                                    param.putString("to_matching_category", mMatch.getCategory());
                                }
                                param.putString("to_matching_doorman", (mMatch.isDoorman()) ? "true" : "false");
                                param.putString("to_matching_closed", (mMatch.isClosed()) ? "true" : "false");
                                if (mMatch.getDateTimeFormattedEn() != null && !mMatch.getDateTimeFormattedEn().isEmpty()) {
                                    param.putString("to_matching_date_time", mMatch.getDateTimeFormattedEn());
                                }
                                if (mMatch.getCity() != null && mMatch.getCity().getNameId() != null && !mMatch.getCity().getNameId().isEmpty()) {
                                    param.putString("to_matching_city_id", mMatch.getCity().getNameId());
                                }
                                if (mMatch.getCity() != null && mMatch.getCity().getAreaId() != null && !mMatch.getCity().getAreaId().isEmpty()) {
                                    param.putString("to_matching_area_id", mMatch.getCity().getAreaId());
                                }
                                if (mMatch.getJoinedUsers() != null) {
                                    param.putString("to_matching_joined_users", String.valueOf(mMatch.getJoinedUsers().size()));
                                }
                                param.putString("to_matching_invited_users", String.valueOf(mMatch.getTotalInvitedUsersCount()));
                            }
                            getAppTracking().logEvent("send_message", param);
                        }

                        Message message = (Message)response;
                        // The message may already be listed because a concurrent poll fetched it,
                        // so it is added only when its id is absent.
                        if (!checkMessageIsInAdapter(message)) {
                            mMessageAdapter.add(message);
                            mMessagesLoaded = true;
                            mMessageAdapter.notifyDataSetChanged();
                            updateInfoOverlayView();
                        }
                    }

                    if (response instanceof EndpointError) {
                        EndpointError error = (EndpointError)response;
                        Log.d(TAG, "SendMessagesTask error: " + error.getMessage());
                        // Error code 484 gets its own dialog; every other error object shows the
                        // generic error dialog.
                        if (error.getCode() == 484) {
                            // Only text messages are allowed
                            ChatOnlyTextMessagesErrorDialog chatOnlyTextMessagesErrorDialog =new ChatOnlyTextMessagesErrorDialog(getContext());
                            chatOnlyTextMessagesErrorDialog.create().show();
                        } else {
                            ErrorDialog errorDialog =new ErrorDialog(getContext());
                            errorDialog.create().show();
                        }
                    }
                }
            } catch (Exception e) {
              FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Sends the text passed to execute to the user or the match, then shows the returned message
     * or an error dialog. The button is re-enabled in onPostExecute, which runs even after a
     * failed request.
     */
    private class SendMessagesTask extends AsyncTask<String, Void, Object> {
        @Override
        protected void onPreExecute () {
            mSendMessage.setEnabled(false);
            setIsChatEditTextEditable(mMessageText, mSendMessage, false);
            ConversationsFragment.setRefreshOnResume(true);
            if (mPremiumInfo) {
                hideKeyboard();
            }
        }

        @Override
        protected Object doInBackground(String... arg0) {
            try {
                // The vararg is the text read from the input at click time.
                String message = arg0[0];
                if (mUserId > 0) {
                    EndpointConnector conn = new EndpointConnector();
                    // The user id is tested first, so a chat with both ids sends to the user.
                    return conn.sendMessageToUser(BaseActivity.getSessionKey(getContext()), message, String.valueOf(mUserId));
                } else if (mMatchId > 0) {
                    EndpointConnector conn = new EndpointConnector();
                    return conn.sendMessageToMatch(BaseActivity.getSessionKey(getContext()), message, String.valueOf(mMatchId));
                }
            } catch (Exception e) {
                Log.d(TAG, "SendMessagesTask error: " + e.getMessage());
            }
            // Reached on an exception or when no id is positive; the field keeps its text because
            // it is cleared only on success.
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            try {
                mSendMessage.setEnabled(true);
                setIsChatEditTextEditable(mMessageText, mSendMessage, true);
                if (response != null) {
                    if (response instanceof Message) {
                        if (mUserId > 0) {
                            Bundle param = new Bundle();
                            param.putString("to", "user");
                            param.putString("type", "picture");
                            param.putString("unlocked", (mUnlocked) ? "true" : "false");
                            if (mUser != null) {
                                if (mUser.getId() > 0) {
                                    param.putString("to_user_id", String.valueOf(mUser.getId()));
                                }
                                if (mUser.getName() != null && !mUser.getName().isEmpty()) {
                                    param.putString("to_user_name", mUser.getName());
                                }
                                if (mUser.getGender() != null && !mUser.getGender().isEmpty()) {
                                    param.putString("to_user_gender", mUser.getGender());
                                }
                                if (mUser.getAge() > 0) {
                                    param.putString("to_user_age", String.valueOf(mUser.getAge()));
                                }
                            }
                            getAppTracking().logEvent("send_message", param);
                        }
                        if (mMatchId > 0) {
                            Bundle param = new Bundle();
                            param.putString("to", "matching");
                            param.putString("type", "picture");
                            param.putString("unlocked", (mUnlocked) ? "true" : "false");
                            if (mMatch != null) {
                                if (mMatch.getId() > 0) {
                                    param.putString("to_matching_id", String.valueOf(mMatch.getId()));
                                }
                                if (mMatch.getTitle() != null && !mMatch.getTitle().isEmpty()) {
                                    param.putString("to_matching_title", mMatch.getTitle());
                                }
                                if (mMatch.getGenderRatio() != null && !mMatch.getGenderRatio().isEmpty()) {
                                    param.putString("to_matching_gender_ratio", mMatch.getGenderRatio());
                                }
                                if (mMatch.getMaxUsers() > 0) {
                                    param.putString("to_matching_max_users", String.valueOf(mMatch.getMaxUsers()));
                                }
                                if (mMatch.getCategory() != null && !mMatch.getCategory().isEmpty()) {
                                    param.putString("to_matching_category", mMatch.getCategory());
                                }
                                param.putString("to_matching_doorman", (mMatch.isDoorman()) ? "true" : "false");
                                param.putString("to_matching_closed", (mMatch.isClosed()) ? "true" : "false");
                                if (mMatch.getDateTimeFormattedEn() != null && !mMatch.getDateTimeFormattedEn().isEmpty()) {
                                    param.putString("to_matching_date_time", mMatch.getDateTimeFormattedEn());
                                }
                                if (mMatch.getCity() != null && mMatch.getCity().getNameId() != null && !mMatch.getCity().getNameId().isEmpty()) {
                                    param.putString("to_matching_city_id", mMatch.getCity().getNameId());
                                }
                                if (mMatch.getCity() != null && mMatch.getCity().getAreaId() != null && !mMatch.getCity().getAreaId().isEmpty()) {
                                    param.putString("to_matching_area_id", mMatch.getCity().getAreaId());
                                }
                                if (mMatch.getJoinedUsers() != null) {
                                    param.putString("to_matching_joined_users", String.valueOf(mMatch.getJoinedUsers().size()));
                                }
                                param.putString("to_matching_invited_users", String.valueOf(mMatch.getTotalInvitedUsersCount()));
                            }
                            getAppTracking().logEvent("send_message", param);
                        }

                        Message message = (Message)response;
                        // The input is cleared only after the server returns a Message, so the
                        // user keeps the text after any failure.
                        mMessageText.setText("");
                        // A concurrent poll may already have added this message, so the id check
                        // keeps it from appearing twice.
                        if (!checkMessageIsInAdapter(message)) {
                            mMessageAdapter.add(message);
                            mMessagesLoaded = true;
                            mMessageAdapter.notifyDataSetChanged();
                            updateInfoOverlayView();
                        }
                    }

                    if (response instanceof EndpointError) {
                        EndpointError error = (EndpointError)response;
                        Log.d(TAG, "SendMessagesTask error: " + error.getMessage());
                        // Only codes 483, 472 and 479 show a dialog; any other error object is
                        // just logged, and null responses show nothing.
                        if (error.getCode() == 483) {
                            // Forbidden wording in the message
                            SendMessageForbiddenWordingErrorDialog dialog =new SendMessageForbiddenWordingErrorDialog(getContext());
                            dialog.create().show();
                        }
                        if (error.getCode() == 472) {
                            // Profile not complete
                            SendMessageProfileNotCompleteErrorDialog dialog =new SendMessageProfileNotCompleteErrorDialog(getContext());
                            dialog.create().show();
                        }
                        if (error.getCode() == 479) {
                            // Chat deactivated
                            SendMessageChatDeactivatedErrorDialog dialog =new SendMessageChatDeactivatedErrorDialog(getContext());
                            dialog.create().show();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads messages once per instance. On the first load it uses the cache or the full history;
     * after that it fetches only messages newer than the last shown. The boolean argument says
     * whether this run belongs to the poll cycle and must schedule the next one.
     */
    private class GetMessagesTask extends AsyncTask<Boolean, Void, Object> {
        /**
         * Copied from the execute argument; only polling runs set it to true.
         */
        boolean callHandler = false;
        long start;

        @Override
        protected void onPreExecute () {
            // Refreshes the overlay from the current state before the request starts.
            updateInfoOverlayView();
        }

        @Override
        protected Object doInBackground(Boolean... arg0) {
            this.start = System.currentTimeMillis();

            this.callHandler = arg0[0];

            try {
                // The first load, or any load while the adapter is still empty, goes through the
                // history path.
                if (mLastMessageTimestamp == 0) {
                    if (mUserId > 0) {
                        // A cache hit skips the network and returns the stored list directly.
                        if (MessengerActivity.sMessageList.get(mUserId) == null) {
                            EndpointConnector conn = new EndpointConnector();
                            return conn.getMessageHistoryFromUser(BaseActivity.getSessionKey(getContext()), String.valueOf(mUserId), String.valueOf(MESSAGE_LIMIT));
                        } else {
                            return MessengerActivity.sMessageList.get(mUserId);
                        }
                    } else if (mMatchId > 0) {
                        if (MessengerActivity.sMessageList.get(-mMatchId) == null) {
                            EndpointConnector conn = new EndpointConnector();
                            return conn.getMessageHistoryFromMatch(BaseActivity.getSessionKey(getContext()), String.valueOf(mMatchId), String.valueOf(MESSAGE_LIMIT));
                        } else {
                            return MessengerActivity.sMessageList.get(-mMatchId);
                        }
                    }
                } else {
                    // Asks only for messages after the newest row's timestamp, read from the
                    // adapter when the request is built.
                    if (mUserId > 0) {
                        EndpointConnector conn = new EndpointConnector();
                        return conn.getNewMessagesFromUser(BaseActivity.getSessionKey(getContext()), String.valueOf(mUserId), String.valueOf(getLastMessageTimestamp()));
                    } else if (mMatchId > 0) {
                        EndpointConnector conn = new EndpointConnector();
                        return conn.getNewMessagesFromMatch(BaseActivity.getSessionKey(getContext()), String.valueOf(mMatchId), String.valueOf(getLastMessageTimestamp()));
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "GetMessagesTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            try {
                // The progress bar goes away after any result, including a null one.
                findViewById(R.id.messenger_progress_bar).setVisibility(View.GONE);
                if (response != null) {
                    if (response instanceof Messages) {
                        Messages responseMessages = (Messages)response;
                        // The server and the cache list newest first. Reversing puts them oldest
                        // first, so they are appended in display order. Messages already in the
                        // adapter are skipped.
                        if (responseMessages.size() > 0) {
                            Collections.reverse(responseMessages);
                            // Example: a response m5, m4, m3 where m3 is already shown becomes m3,
                            // m4, m5, and only m4 and m5 are appended.
                            for (Message message : checkMessagesIsInAdapter(responseMessages)) {
                                mMessageAdapter.add(message);
                            }
                            mMessageAdapter.notifyDataSetChanged();
                        }
                    }
                    // Set for any non-null response, including an error object, so the overlay can
                    // appear after a failed first load.
                    mMessagesLoaded = true;
                    updateInfoOverlayView();
                }

                if (this.callHandler && !mStopHandler) {
                    // Clearing every pending callback first keeps at most one queued poll, even
                    // when an onResume post and a finishing poll overlap.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(mRunnable, UPDATER_INTERVAL * 1000);
                }
                // Recomputed after every load; it stays 0 while the adapter has no rows.
                mLastMessageTimestamp = getLastMessageTimestamp();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Compares calendar dates only and ignores time of day: it returns true when c1's date is
     * strictly earlier. Each field is read in that calendar's own time zone. For example, equal
     * years with months 3 and 4 return true at the month step, and the same date gives false
     * because the final check is strictly less.
     */
    public static boolean before(Calendar c1, Calendar c2) {
        //Extract desired values from each Calendar instance.
        int y1 = c1.get(Calendar.YEAR);
        int m1 = c1.get(Calendar.MONTH);
        int d1 = c1.get(Calendar.DAY_OF_MONTH);
        int y2 = c2.get(Calendar.YEAR);
        int m2 = c2.get(Calendar.MONTH);
        int d2 = c2.get(Calendar.DAY_OF_MONTH);

        //Compare years.
        if (y1 < y2) {
            return true;
        } else if (y1 > y2) {
            return false;
        }

        //Years are equal, compare months.
        if (m1 > m2) {
            return false;
        } else if (m1 < m2) {
            return true;
        }

        //Years and months are equal, compare day of month.
        return d1 < d2;
    }
}
