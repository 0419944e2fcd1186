/*
 * Shows a single match loaded by id and lets the user join it, leave it, request access, report
 * being sick or late, navigate to its place, or export it to the calendar. onCreate reads the
 * intent extras and wires the views and listeners. When the id is positive it starts GetMatchTask
 * and GetMatchViewTask on the thread pool. GetMatchTask stores the result in mMatch, fetches
 * nearby places for the match city, and then redraws the list, the toolbar, the buttons and the
 * menu. The button handlers read mMatch when clicked, show a confirmation dialog, and start
 * another AsyncTask whose onPostExecute either redraws the screen or closes it. Scroll and fling
 * listeners snap the list between item 1 and item 2, and swap a swipe-up hint for the action
 * buttons as the list moves.
 */
package co.solsatra.match;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.ShowMatchHeaderListAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.ComeLaterDialog;
import co.solsatra.dialog.ComeLaterSuccessfullyDialog;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.dialog.ExportMatchDateToCalenderDialog;
import co.solsatra.dialog.JoinAcceptedMatchSuccessfullyDialog;
import co.solsatra.dialog.JoinErrorDialog;
import co.solsatra.dialog.JoinMatchDialog;
import co.solsatra.dialog.JoinMatchSuccessfullyDialog;
import co.solsatra.dialog.JoinMatchSuccessfullyWithInviteFriendsDialog;
import co.solsatra.dialog.LeaveMatchDialog;
import co.solsatra.dialog.MatchAlreadyRequestedDialog;
import co.solsatra.dialog.NobodyIsInMatchDialog;
import co.solsatra.dialog.OpenMatchPlaceInMapsDialog;
import co.solsatra.dialog.RequestClosedGroupMatchSuccessfullyDialog;
import co.solsatra.dialog.RequestJoinMatchDialog;
import co.solsatra.dialog.UserSickDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.City;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.Places;
import co.solsatra.headerlistview.HeaderListView;
import co.solsatra.invite.MatchUserInviteActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is its own gesture listener. Only onFling acts; the other callbacks return false,
 * so GestureDetector never reports a touch as consumed and the list still scrolls by itself.
 */
public class ShowMatchActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    public static final String TAG = "ShowMatchActivity";

    /**
     * Intent extra keys. The id defaults to 0 when absent, and onCreate then skips loading. The
     * other values are copied into fields when the activity is created.
     */
    public static final String EXTRA_MATCH_ID = "matchId";
    public static final String EXTRA_MATCH_STATUS = "matchStatus";
    public static final String EXTRA_MATCH_TYPE = "matchType";
    public static final String EXTRA_MATCH_MAX_USERS = "matchMaxUsers";
    public static final String EXTRA_MATCH_PLACE_IS_NULL = "matchPlaceISNull";
    public static final String EXTRA_STARTED_FROM_INVITE_FRIENDS = "startedFromInviteFriends";

    HeaderListView mShowMatchHeaderList;
    ShowMatchHeaderListAdapter mShowMatchHeaderListAdapter;

    RelativeLayout mShowMatchActionButtons, mShowMatchSwipeUpInfoButtonLayout;

    /**
     * The latest match from the server. It is null until GetMatchTask or
     * GetMatchForColorUpdateTask delivers a Match, and JoinMatchTask replaces it with its own
     * result. Click handlers read it when they run, not when they are registered.
     */
    Match mMatch;
    long mMatchId;
    String mMatchStatus, mMatchType;
    int mMatchMaxUser;
    boolean mMatchPlaceIsNull, mStartedFromInviteFriends;
    /**
     * Set by onFling when the vertical speed passes ±5000. onScrollStateChanged skips its
     * half-height snap while the flag is set, then clears it.
     */
    boolean mOnFling;

    /**
     * Created in onCreate with this activity as the listener. It receives every touch event of the
     * inner ListView.
     */
    GestureDetector gestureScanner;

    ImageButton mUserSick, mComeLater;

    /**
     * Fade-in and fade-out alpha animations of 500 ms each. onScroll uses them for both the
     * action-button layout and the swipe-up hint, with each layout getting the opposite one.
     */
    Animation mInAnimation, mOutAnimation;

    /**
     * Subtitle formats in the device locale. The date pattern gives the short weekday, the day
     * with a dot, and the full month name; the time is 24-hour hours and minutes.
     */
    SimpleDateFormat mSdfDate, mSdfTime;

    /**
     * initViews gives all eight buttons the same actionButtonShape background and white text.
     * initButtons decides which of them, or which of their layouts, are visible.
     */
    Button mNavigateToMatchPlaceButton, mJoinMatch, mLeaveMatch, mCancelSingleMatch, mAcceptSingleMatch, mLeaveSingleMatch, mRequestJoinPermission, mNoAction;

    /**
     * Holds the UserSickDialog built by the most recent tap on the sick button.
     */
    UserSickDialog mUserSickDialog;

    /**
     * One GradientDrawable is the background of every action button, so recolouring it in
     * initViews recolours all of them at once.
     */
    GradientDrawable actionButtonShape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handle Toolbar
        setContentView(R.layout.activity_show_match);
        // The toolbar starts with an empty title and subtitle; initViews fills them once the match
        // has loaded.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setSubtitle("");
        if (getSupportActionBar() != null) getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_baseline_arrow_back_black_24);
        //Handle start intent
        mMatchId = getIntent().getLongExtra(EXTRA_MATCH_ID, 0);
        mMatchStatus = getIntent().getStringExtra(EXTRA_MATCH_STATUS);
        mMatchType = getIntent().getStringExtra(EXTRA_MATCH_TYPE);
        mMatchMaxUser = getIntent().getIntExtra(EXTRA_MATCH_MAX_USERS, 0);
        // Defaults to true when the extra is absent. The other two defaults are 0 and false.
        mMatchPlaceIsNull = getIntent().getBooleanExtra(EXTRA_MATCH_PLACE_IS_NULL, true);
        // Later checked by GetMatchTask, which shows the "nobody is in this match" prompt only
        // when the screen was not opened from the invite-friends flow.
        mStartedFromInviteFriends = getIntent().getBooleanExtra(EXTRA_STARTED_FROM_INVITE_FRIENDS, false);

        mJoinMatch = (Button) findViewById(R.id.join_match);
        mLeaveMatch = (Button) findViewById(R.id.leave_match);
        mCancelSingleMatch = (Button) findViewById(R.id.cancel_single_match);
        mAcceptSingleMatch = (Button) findViewById(R.id.accept_single_match);
        mLeaveSingleMatch = (Button) findViewById(R.id.leavel_single_match);
        mRequestJoinPermission = (Button) findViewById(R.id.request_join_permission);
        mNoAction = (Button) findViewById(R.id.no_action);
        mNavigateToMatchPlaceButton = (Button) findViewById(R.id.navigate_to_match_place_button);

        actionButtonShape = new GradientDrawable();
        // The corner radius is in pixels; initViews sets the stroke and the fill.
        actionButtonShape.setCornerRadius(8);

        mSdfDate = new SimpleDateFormat("EE dd. MMMM", Locale.getDefault());
        mSdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());

        mUserSick = (ImageButton) findViewById(R.id.user_sick);
        mComeLater = (ImageButton) findViewById(R.id.come_later);

        //Init ListView
        mShowMatchHeaderList = (HeaderListView) findViewById(R.id.show_match_header_list);
        // The adapter starts empty. refresh fills its match section, and GetNearbyPlacesTask fills
        // its nearby-places section.
        mShowMatchHeaderListAdapter = new ShowMatchHeaderListAdapter(getContext(), getSupportFragmentManager());
        mShowMatchHeaderList.setAdapter(mShowMatchHeaderListAdapter);

        mShowMatchActionButtons = (RelativeLayout) findViewById(R.id.show_match_action_buttons);
        mShowMatchSwipeUpInfoButtonLayout = (RelativeLayout) findViewById(R.id.show_match_swipe_up_info_button_layout);

        //Create Animations
        mInAnimation = new AlphaAnimation(0f, 1f);
        mInAnimation.setDuration(500);
        mOutAnimation = new AlphaAnimation(1f, 0f);
        mOutAnimation.setDuration(500);

        //Create gestureScanner and listener
        gestureScanner = new GestureDetector(this);
        // Every list touch goes to the detector, and the detector's result is returned. Because
        // every listener callback returns false, the ListView keeps handling the event as usual.
        mShowMatchHeaderList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureScanner.onTouchEvent(event);
            }
        });

        // Snapping logic. Position 1 is treated as a resting point (item 1 at the top), as is
        // position 2 (item 2 at the top). Partial scrolls in between are pushed to the nearer one.
        mShowMatchHeaderList.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                try {
                    // The snap runs only when item 1 is the first visible row and no fling has
                    // just been handled. getTop() is negative for a row partly scrolled off the
                    // top, so multiplying by -1 gives the hidden pixels. Example: item 1 is 400 px
                    // tall. With top −250, 250 > 200, so the list snaps forward to item 2. With
                    // top −100, it snaps back to item 1. With top −20, 20 is not above 30, so
                    // nothing moves.
                    if (mShowMatchHeaderList.getListView().getFirstVisiblePosition() == 1 && !mOnFling) {
                        if (view.getChildAt(0).getTop() * -1 > view.getChildAt(0).getHeight() / 2) {
                            // Posting to the main looper starts the smooth scroll after the
                            // listener callback has returned, not from inside the list's own
                            // state-change dispatch.
                            new Handler(getContext().getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    mShowMatchHeaderList.getListView().smoothScrollToPositionFromTop(2, 0, 200);
                                }
                            });
                        } else {
                            if (view.getChildAt(0).getTop() * -1 > 30) {
                                new Handler(getContext().getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mShowMatchHeaderList.getListView().smoothScrollToPositionFromTop(1, 0, 200);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception ex) {

                }
                // The flag is cleared after every state change, so a fling suppresses the snap
                // check only once.
                mOnFling = false;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // The action buttons appear once item 1 or a later item is first visible and
                    // more than 50 px of the first child is hidden. The visibility check stops the
                    // fade from restarting on every scroll frame. Example: at position 1 with top
                    // −60, the buttons fade in and the hint fades out. Back at position 1 with top
                    // −40, the hint returns.
                    if (mShowMatchHeaderList.getListView().getFirstVisiblePosition() >= 1 && view.getChildAt(0).getTop() * -1 > 50) {
                        if (mShowMatchActionButtons.getVisibility() != View.VISIBLE) {
                            mShowMatchActionButtons.setVisibility(View.VISIBLE);
                            mShowMatchActionButtons.startAnimation(mInAnimation);
                            mShowMatchSwipeUpInfoButtonLayout.setVisibility(View.INVISIBLE);
                            mShowMatchSwipeUpInfoButtonLayout.startAnimation(mOutAnimation);
                        }
                    } else {
                        // The reverse swap happens only at position 1. At position 0, or at
                        // position 2 or later with 50 px or less hidden, neither layout changes.
                        if (mShowMatchHeaderList.getListView().getFirstVisiblePosition() == 1 && mShowMatchSwipeUpInfoButtonLayout.getVisibility() != View.VISIBLE) {
                            mShowMatchActionButtons.setVisibility(View.INVISIBLE);
                            mShowMatchActionButtons.startAnimation(mOutAnimation);
                            mShowMatchSwipeUpInfoButtonLayout.setVisibility(View.VISIBLE);
                            mShowMatchSwipeUpInfoButtonLayout.startAnimation(mInAnimation);
                        }
                    }
                } catch (Exception ex) {

                }
            }
        });

        mShowMatchSwipeUpInfoButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the hint scrolls to the same target as a completed upward swipe: item 2
                // at the top, over 200 ms.
                mShowMatchHeaderList.getListView().smoothScrollToPositionFromTop(2, 0, 200);
            }
        });

        mJoinMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Join and accept share one flow. showJoinOrWaitingDialog either shows the premium
                // waiting-period dialog or a join confirmation that starts JoinMatchTask.
                showJoinOrWaitingDialog(mMatch);
            }
        });
        mLeaveMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leave, cancel and leave-single all open the same confirmation dialog. Confirming
                // starts LeaveMatchTask only when mMatch has loaded by then. On success that task
                // closes the activity.
                LeaveMatchDialog leaveMatchDialog = new LeaveMatchDialog(getContext(), mMatch, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mMatch != null) {
                            new LeaveMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatch);
                        }
                    }
                });
                leaveMatchDialog.create().show();
            }
        });
        mAcceptSingleMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJoinOrWaitingDialog(mMatch);
            }
        });
        mCancelSingleMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaveMatchDialog leaveMatchDialog = new LeaveMatchDialog(getContext(), mMatch, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mMatch != null) {
                            new LeaveMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatch);
                        }
                    }
                });
                leaveMatchDialog.create().show();
            }
        });
        mLeaveSingleMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaveMatchDialog leaveMatchDialog = new LeaveMatchDialog(getContext(), mMatch, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mMatch != null) {
                            new LeaveMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatch);
                        }
                    }
                });
                leaveMatchDialog.create().show();
            }
        });
        mRequestJoinPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For closed matches the user can request access. This follows the same
                // waiting-period check as joining, but ends in RequestJoinMatchTask.
                showRequestOrWaitingDialog(mMatch);
            }
        });
        mNavigateToMatchPlaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless the maps app package is installed and the match has
                // loaded. The package check is repeated when the dialog is confirmed, and the
                // place coordinates are read from mMatch at that moment.
                if (isGoogleMapsInstalled()) {
                    if (mMatch != null) {
                        OpenMatchPlaceInMapsDialog alert = new OpenMatchPlaceInMapsDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isGoogleMapsInstalled()) {
                                    openGoogleMapsWithLocation(mMatch.getPlace().getLatitude(), mMatch.getPlace().getLongitude(), mMatch);
                                }
                            }
                        });
                        alert.create().show();
                    }
                }
            }
        });
        // Both requests run in parallel, so their results can arrive in either order. Only
        // GetMatchTask updates the screen; GetMatchViewTask's result is only logged.
        if (mMatchId > 0) {
            new GetMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatchId);
            new GetMatchViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatchId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds the calendar export and FAQ actions. onPrepareOptionsMenu controls
        // whether the export item is visible.
        getMenuInflater().inflate(R.menu.menu_show_match, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Export is handled only after the match has loaded. The dialog's confirm button adds the
        // match to the calendar through createDateToCalendar.
        if (id == R.id.action_export_matcht) {
            if (mMatch != null) {
                ExportMatchDateToCalenderDialog exportMatchDateToCalenderDialog = new ExportMatchDateToCalenderDialog(getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        createDateToCalendar(mMatch);
                    }
                });
                exportMatchDateToCalenderDialog.create().show();
            }
        }
        if (id == R.id.action_faq) {
            if (mMatch != null) {
                // Opens the FAQ section keyed "matching", again only once a match is present.
                openFaqsInWebBrowser(getContext(), "matching");
            }
        }
        // Every item, including the two handled above, is also passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mMatch != null) {
            // Export is visible only when the user has joined and the status is "accepted". Before
            // the match loads, the item keeps its inflated visibility. The tasks call
            // invalidateOptionsMenu after each load so this check runs again.
            menu.findItem(R.id.action_export_matcht).setVisible(mMatch.isJoined() && mMatch.getStatus().equals("accepted"));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Replaces the adapter's match with the given one and redraws the list. A null match is
     * ignored, so the previous content stays on screen.
     */
    public void refresh(Match match) {
        if (match != null) {
            mShowMatchHeaderListAdapter.clearMatch();
            mShowMatchHeaderListAdapter.addMatch(match);
            mShowMatchHeaderListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
        // A positive velocityY is a downward finger movement, which pulls the list back toward the
        // top. Above 5000 px/s at position 1, the list settles back on item 1. At a later
        // position, it settles on item 2. At position 0, nothing is posted.
        if (velocityY > 5000) {
            if (mShowMatchHeaderList.getListView().getFirstVisiblePosition() == 1) {
                new Handler(getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The duration shrinks with speed. Example: velocityY 6800 is above 6000
                        // and 6500 but not above 7000, so calculateAnimationDuration returns 100
                        // ms.
                        mShowMatchHeaderList.getListView().smoothScrollToPositionFromTop(1, 0, calculateAnimationDuration(velocityY));
                    }
                });
            } else {
                if (mShowMatchHeaderList.getListView().getFirstVisiblePosition() > 0) {
                    new Handler(getContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mShowMatchHeaderList.getListView().smoothScrollToPositionFromTop(2, 0, calculateAnimationDuration(velocityY));
                        }
                    });
                }
            }
            // The flag is set even when no snap was posted, such as at position 0. The next
            // scroll-state change therefore skips its half-height snap either way.
            mOnFling = true;
        }
        // An upward fling faster than 5000 px/s moves from item 1 to item 2. Upward flings at
        // other positions only set the flag.
        if (velocityY < -5000) {
            if (mShowMatchHeaderList.getListView().getFirstVisiblePosition() == 1) {
                new Handler(getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mShowMatchHeaderList.getListView().smoothScrollToPositionFromTop(2, 0, calculateAnimationDuration(velocityY));
                    }
                });
            }
            mOnFling = true;
        }
        // Returning false leaves the list's own fling handling in place.
        return false;
    }

    /**
     * The remaining gesture callbacks do nothing and report nothing as handled.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Styles the buttons in the match colour and sets the toolbar title and subtitle from the type
     * and status. A null colour leaves the shape as it is; Color.parseColor throws on a malformed
     * one. Within the tasks, that exception is caught by their catch blocks, which stops the rest
     * of the update.
     */
    public void initViews(final Match match) {
        // A null match leaves every view untouched.
        if (match != null) {
            if (match.getColor() != null) {
                actionButtonShape.setStroke(5, Color.parseColor(match.getColor()));
                actionButtonShape.setColor(Color.parseColor(match.getColor()));
            }
            // Backgrounds are assigned even without a match colour. In that case the shared shape
            // keeps whatever stroke and fill it already had.
            mNavigateToMatchPlaceButton.setBackground(actionButtonShape);
            mJoinMatch.setBackground(actionButtonShape);
            mLeaveMatch.setBackground(actionButtonShape);
            mCancelSingleMatch.setBackground(actionButtonShape);
            mAcceptSingleMatch.setBackground(actionButtonShape);
            mLeaveSingleMatch.setBackground(actionButtonShape);
            mRequestJoinPermission.setBackground(actionButtonShape);
            mNoAction.setBackground(actionButtonShape);
            mNavigateToMatchPlaceButton.setTextColor(Color.WHITE);
            mJoinMatch.setTextColor(Color.WHITE);
            mLeaveMatch.setTextColor(Color.WHITE);
            mCancelSingleMatch.setTextColor(Color.WHITE);
            mAcceptSingleMatch.setTextColor(Color.WHITE);
            mLeaveSingleMatch.setTextColor(Color.WHITE);
            mRequestJoinPermission.setTextColor(Color.WHITE);
            mNoAction.setTextColor(Color.WHITE);
            // The sick and come-later buttons are fully opaque and get listeners only for an
            // accepted match the user has joined. Otherwise they are dimmed to 0.3, and no
            // listener is set by this call.
            if (match.getStatus().equals("accepted") && match.isJoined()) {
                mUserSick.setAlpha(1f);
                mComeLater.setAlpha(1f);
                mUserSick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (match != null) {
                            // The dialog is built with the match id and stored in mUserSickDialog.
                            mUserSickDialog = new UserSickDialog(getContext(), match.getId());
                        }
                    }
                });
                mComeLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (match != null) {
                            ComeLaterDialog comeLaterDialog = new ComeLaterDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ComeLaterTask is started only for a positive match id. Its
                                    // result decides between a success dialog and a log line.
                                    if (match.getId() > 0) {
                                        new ComeLaterTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, match.getId());
                                    }
                                }
                            });
                            comeLaterDialog.create().show();
                        }
                    }
                });
            } else {
                mUserSick.setAlpha(0.3f);
                mComeLater.setAlpha(0.3f);
            }

            // Title rules for matches whose type is neither "group" nor "activity". "requested"
            // shows the place-requested text. "open" with exactly two joined users shows the
            // wait-for-place-request text. Any other "open" match names the first invited user.
            // Every other status shows the match title. In each case the subtitle is the date
            // template filled with the date and the time of the same timestamp.
            if (!match.getType().equals("group") && !match.getType().equals("activity")) {
                if (match.getStatus().equals("requested")) {
                    getSupportActionBar().setTitle(getResources().getString(R.string.matching_title_place_requested));
                    // getDateTime is used as epoch milliseconds. Both formatters take the same
                    // Date, so the date and the time always describe one instant.
                    getSupportActionBar().setSubtitle(stringFormatter(getResources().getString(R.string.matching_title_date), mSdfDate.format(new Date(match.getDateTime())), mSdfTime.format(new Date(match.getDateTime()))));
                } else if (match.getStatus().equals("open")) {
                    if (match.getJoinedUsers() != null && match.getJoinedUsers().size() == 2) {
                        getSupportActionBar().setTitle(getResources().getString(R.string.matching_title_wait_for_place_request));
                        getSupportActionBar().setSubtitle(stringFormatter(getResources().getString(R.string.matching_title_date), mSdfDate.format(new Date(match.getDateTime())), mSdfTime.format(new Date(match.getDateTime()))));
                    } else {
                        // With no invited users the title is not set here, so it keeps its
                        // previous value: empty on the first load, from onCreate.
                        if (match.getInvitedUsers() != null && match.getInvitedUsers().size() > 0) {
                            getSupportActionBar().setTitle(stringFormatter(getResources().getString(R.string.matching_title_wait_for_accept), match.getInvitedUsers().get(0).getName()));
                        }
                        getSupportActionBar().setSubtitle(stringFormatter(getResources().getString(R.string.matching_title_date), mSdfDate.format(new Date(match.getDateTime())), mSdfTime.format(new Date(match.getDateTime()))));
                    }
                } else if (match.getStatus().equals("accepted") && match.getPlace() != null) {
                    getSupportActionBar().setTitle(match.getTitle());
                    getSupportActionBar().setSubtitle(stringFormatter(getResources().getString(R.string.matching_title_date), mSdfDate.format(new Date(match.getDateTime())), mSdfTime.format(new Date(match.getDateTime()))));
                } else {
                    getSupportActionBar().setTitle(match.getTitle());
                    getSupportActionBar().setSubtitle(stringFormatter(getResources().getString(R.string.matching_title_date), mSdfDate.format(new Date(match.getDateTime())), mSdfTime.format(new Date(match.getDateTime()))));
                }
                // The title and subtitle are re-wrapped in black spans only when the match has a
                // colour. Any exception from that step is logged, and the plain text stays.
                if (match.getColor() != null) {
                    try {
                        setSpannableTitle();
                        setSpannableSubTitle();
                    } catch (Exception ex) {
                        Log.d(TAG, "Exception: " + ex.getMessage());
                    }
                }
            } else {
                // Group and activity matches differ only for "requested", which shows the
                // place-requested text. Every other status uses the match title with the same date
                // subtitle.
                if (match.getStatus().equals("requested")) {
                    getSupportActionBar().setTitle(getResources().getString(R.string.matching_title_place_requested));
                    getSupportActionBar().setSubtitle(stringFormatter(getResources().getString(R.string.matching_title_date), mSdfDate.format(new Date(match.getDateTime())), mSdfTime.format(new Date(match.getDateTime()))));
                } else if (match.getStatus().equals("open")) {
                    getSupportActionBar().setTitle(match.getTitle());
                    getSupportActionBar().setSubtitle(stringFormatter(getResources().getString(R.string.matching_title_date), mSdfDate.format(new Date(match.getDateTime())), mSdfTime.format(new Date(match.getDateTime()))));
                } else if (match.getStatus().equals("accepted") && match.getPlace() != null) {
                    getSupportActionBar().setTitle(match.getTitle());
                    getSupportActionBar().setSubtitle(stringFormatter(getResources().getString(R.string.matching_title_date), mSdfDate.format(new Date(match.getDateTime())), mSdfTime.format(new Date(match.getDateTime()))));
                } else {
                    getSupportActionBar().setTitle(match.getTitle());
                    getSupportActionBar().setSubtitle(stringFormatter(getResources().getString(R.string.matching_title_date), mSdfDate.format(new Date(match.getDateTime())), mSdfTime.format(new Date(match.getDateTime()))));
                }
                if (match.getColor() != null) {
                    try {
                        setSpannableTitle();
                        setSpannableSubTitle();
                    } catch (Exception ex) {
                        Log.d(TAG, "Exception: " + ex.getMessage());
                    }
                }
            }
        }
    }

    /**
     * The package manager throws NameNotFoundException when the named package is not installed, so
     * the method returns true only if it is present.
     */
    public boolean isGoogleMapsInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a geo: URI with a labelled query and zoom 16. Example: latitude 48.1, longitude 11.5
     * and place name "Park" give "geo:48.1,11.5?q=48.1%2C11.5(Park)&z=16". Uri.encode escapes the
     * comma but leaves the parentheses. A null place name becomes the text "null" through the
     * string concatenation.
     */
    private void openGoogleMapsWithLocation(double latitude, double longitude, Match selectedMatch) {
        if (selectedMatch != null) {
            String label = selectedMatch.getPlace().getName() + "";
            String uriBegin = "geo:" + latitude + "," + longitude;
            String query = latitude + "," + longitude + "(" + label + ")";
            String encodedQuery = Uri.encode(query);
            String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Fetches the match view for the same id. The result only produces a log line of its title or
     * its error message; no view changes.
     */
    private class GetMatchViewTask extends AsyncTask<Long, Void, Object> {

        protected Object doInBackground(Long... params) {

            try {
                long matchId = params[0];

                EndpointConnector endpointConnector = new EndpointConnector();

                // The connector returns either the requested object or an EndpointError. Any
                // exception, such as a network failure, becomes null, and onPostExecute then does
                // nothing.
                return endpointConnector.getMatchView(getSessionKey(), String.valueOf(matchId));

            } catch (Exception e) {

                Log.d(TAG, "GetMatchViewTask error: " + e.getMessage());

                return null;
            }
        }

        protected void onPostExecute(Object result) {

            if (result != null) {
                try {
                    if (result instanceof Match) {
                        Match match = (Match) result;
                        Log.d(TAG, "getTitle: " + match.getTitle());
                    } else if (result instanceof EndpointError) {
                        EndpointError errorObject = (EndpointError) result;
                        Log.d(TAG, "GetMatchViewTask error: " + errorObject.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * The main load. doInBackground returns a Match, an EndpointError, or null when an exception
     * was thrown. onPostExecute runs on the UI thread, so it can touch views.
     */
    private class GetMatchTask extends AsyncTask<Long, Void, Object> {

        protected Object doInBackground(Long... params) {

            long matchId = params[0];

            try {

                EndpointConnector endpointConnector = new EndpointConnector();

                return endpointConnector.getMatch(getSessionKey(), String.valueOf(matchId));

            } catch (Exception e) {

                Log.d(TAG, "GetMatchTask error: " + e.getMessage());

                return null;
            }
        }

        protected void onPostExecute(Object result) {

            if (result != null) {
                try {
                    if (result instanceof Match) {
                        Match match = (Match) result;
                        // mMatch is stored first, because the click handlers, initViews and
                        // onPrepareOptionsMenu all read it.
                        mMatch = match;
                        if (mMatch.getCity() != null) {
                            // Nearby places are fetched only when the match has a city; the
                            // adapter's places section stays empty otherwise.
                            new GetNearbyPlacesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatch.getCity());
                        }
                        refresh(mMatch);
                        initViews(mMatch);
                        initButtons(mMatch);
                        // Recomputes the export item's visibility now that mMatch is set.
                        invalidateOptionsMenu();
                        // Shown when the user is the only joined member of a group or activity
                        // match they have joined, and the screen was not opened from the
                        // invite-friends flow. Confirming opens the invite screen with
                        // startedFromCreateMatch set to false.
                        if (match.getJoinedUsers().size() == 1 && match.isJoined() && (match.getType().equals("group") || match.getType().equals("activity")) && !mStartedFromInviteFriends) {
                            NobodyIsInMatchDialog alert = new NobodyIsInMatchDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent matchUserInviteActivity = new Intent(getContext(), MatchUserInviteActivity.class);
                                    matchUserInviteActivity.putExtra("matchId", mMatch.getId());
                                    matchUserInviteActivity.putExtra("startedFromCreateMatch", false);
                                    startActivity(matchUserInviteActivity);
                                }
                            });
                            alert.create().show();
                        }
                    } else if (result instanceof EndpointError) {
                        EndpointError errorObject = (EndpointError) result;
                        Log.d(TAG, "GetMatchTask error: " + errorObject.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Reloads the match and redraws the list, toolbar, buttons and menu, like GetMatchTask. It
     * does not fetch nearby places or show the nobody-joined prompt.
     */
    private class GetMatchForColorUpdateTask extends AsyncTask<Long, Void, Object> {

        protected Object doInBackground(Long... params) {
            long matchId = params[0];
            try {
                EndpointConnector endpointConnector = new EndpointConnector();

                return endpointConnector.getMatch(getSessionKey(), String.valueOf(matchId));

            } catch (Exception e) {

                Log.d(TAG, "GetMatchTask error: " + e.getMessage());
                return null;
            }
        }

        protected void onPostExecute(Object result) {

            if (result != null) {
                try {
                    if (result instanceof Match) {
                        Match match = (Match) result;
                        mMatch = match;
                        refresh(mMatch);
                        initViews(mMatch);
                        initButtons(mMatch);
                        invalidateOptionsMenu();
                    } else if (result instanceof EndpointError) {
                        EndpointError errorObject = (EndpointError) result;
                        Log.d(TAG, "GetMatchTask error: " + errorObject.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Fetches places around the match city. The latitude, longitude and radius are turned into
     * strings with String.valueOf, and the session key is read through the context-taking
     * overload.
     */
    private class GetNearbyPlacesTask extends AsyncTask<City, Void, Object> {

        protected Object doInBackground(City... params) {

            try {

                City city = params[0];

                EndpointConnector endpointConnector = new EndpointConnector();

                return endpointConnector.getNearbyPlaces(getSessionKey(getContext()), String.valueOf(city.getLatitude()), String.valueOf(city.getLongitude()), String.valueOf(city.getRadius()));

            } catch (Exception e) {

                Log.d(TAG, "GetNearbyPlacesTask error: " + e.getMessage());

                return null;
            }
        }

        protected void onPostExecute(Object result) {

            if (result != null) {
                try {
                    // A Places result replaces the adapter's nearby-places section. An
                    // EndpointError is only logged, and the list keeps what it had.
                    if (result instanceof Places) {
                        Places places = (Places) result;
                        mShowMatchHeaderListAdapter.clearNearbyPlaces();
                        mShowMatchHeaderListAdapter.addNearbyPlaces(places);
                        mShowMatchHeaderListAdapter.notifyDataSetChanged();
                    }
                    if (result instanceof EndpointError) {
                        EndpointError errorObject = (EndpointError) result;
                        Log.d(TAG, "GetNearbyPlacesTask error: " + errorObject.getMessage());
                    }
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Leaves the match identified by the Match passed in. A Match result means success; an
     * EndpointError is only logged.
     */
    private class LeaveMatchTask extends AsyncTask<Match, Integer, Object> {

        protected Object doInBackground(Match... params) {

            try {

                Match match = params[0];

                EndpointConnector endpointConnector = new EndpointConnector();

                return endpointConnector.leaveMatch(getSessionKey(), String.valueOf(match.getId()));

            } catch (Exception e) {

                Log.d(TAG, "JoinMatchTask error: " + e.getMessage());

                return null;
            }
        }

        protected void onPostExecute(Object result) {

            try {

                if (result != null) {
                    if (result instanceof Match) {
                        Match resultMatch = (Match) result;
                        // The tracking event records the gender ratio and maximum user count of
                        // the returned match. finish() then closes the screen, so nothing is
                        // redrawn.
                        Bundle params = new Bundle();
                        params.putString("gender_ratio", resultMatch.getGenderRatio());
                        params.putString("max_users", String.valueOf(resultMatch.getMaxUsers()));
                        getAppTracking().logEvent("matching_leave", params);
                        finish();
                    } else if (result instanceof EndpointError) {
                        EndpointError errorObject = (EndpointError) result;
                        Log.d(TAG, "JoinMatchTask error: " + errorObject.getMessage());
                    }
                } else {
                    // A null result, meaning doInBackground threw, gets a generic error dialog. An
                    // EndpointError shows no dialog.
                    ErrorDialog alert = new ErrorDialog(getContext());
                    alert.create().show();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends an access request for a closed match by id. Success shows a confirmation dialog. Error
     * code 450 shows the already-requested dialog. Other error codes are only logged.
     */
    private class RequestJoinMatchTask extends AsyncTask<Long, Void, Object> {

        protected Object doInBackground(Long... params) {

            try {

                long matchId = params[0];

                EndpointConnector endpointConnector = new EndpointConnector();

                return endpointConnector.requestJoinMatch(getSessionKey(), String.valueOf(matchId));

            } catch (Exception e) {

                Log.d(TAG, "RequestJoinMatchTask error: " + e.getMessage());

                return null;
            }
        }

        protected void onPostExecute(Object result) {

            try {

                if (result != null) {
                    if (result instanceof Match) {
                        RequestClosedGroupMatchSuccessfullyDialog alert = new RequestClosedGroupMatchSuccessfullyDialog(getContext());
                        alert.create().show();
                    } else if (result instanceof EndpointError) {
                        EndpointError errorObject = (EndpointError) result;
                        Log.d(TAG, "RequestJoinMatchTask error: " + errorObject.getMessage() + "         error code: " + errorObject.getCode());
                        if (errorObject.getCode() == 450) {
                            MatchAlreadyRequestedDialog alert = new MatchAlreadyRequestedDialog(getContext());
                            alert.create().show();
                        }
                    }
                } else {
                    // A null result, or any exception while handling the result, shows the generic
                    // error dialog.
                    ErrorDialog alert = new ErrorDialog(getContext());
                    alert.create().show();
                }
            } catch (Exception e) {
                Log.d(TAG, "RequestJoinMatchTask error: " + e.getMessage());
                ErrorDialog alert = new ErrorDialog(getContext());
                alert.create().show();
            }
        }
    }

    /**
     * Tells the server the user will come late.
     */
    private class ComeLaterTask extends AsyncTask<Long, Void, Object> {

        protected Object doInBackground(Long... params) {

            try {

                long matchId = params[0];

                EndpointConnector endpointConnector = new EndpointConnector();

                return endpointConnector.comeLater(getSessionKey(), String.valueOf(matchId));

            } catch (Exception e) {

                Log.d(TAG, "ComeLaterTask error: " + e.getMessage());

                return null;
            }
        }

        protected void onPostExecute(Object result) {

            if (result != null) {
                try {
                    // Any non-null result that is not an EndpointError counts as success. A null
                    // result shows nothing to the user.
                    if (result instanceof EndpointError) {
                        EndpointError errorObject = (EndpointError) result;
                        Log.d(TAG, "ComeLaterTask error: " + errorObject.getMessage());
                    } else {
                        ComeLaterSuccessfullyDialog alert = new ComeLaterSuccessfullyDialog(getContext());
                        alert.create().show();
                    }
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Joins the given match. A Match result replaces mMatch and redraws the screen before a
     * follow-up dialog is chosen.
     */
    private class JoinMatchTask extends AsyncTask<Match, Integer, Object> {

        protected Object doInBackground(Match... params) {

            try {

                Match match = params[0];

                EndpointConnector endpointConnector = new EndpointConnector();

                return endpointConnector.joinMatch(getSessionKey(), String.valueOf(match.getId()));

            } catch (Exception e) {

                Log.d(TAG, "JoinMatchTask error: " + e.getMessage());

                return null;
            }
        }

        protected void onPostExecute(Object result) {

            try {

                if (result != null) {
                    if (result instanceof Match) {
                        Match resultMatch = (Match) result;
                        mMatch = resultMatch;
                        // Each tracking parameter is added only when it is set: a positive id or
                        // max users, and a non-empty title or gender ratio. Three tracking calls
                        // follow under different event names.
                        Bundle params = new Bundle();
                        if (mMatch != null) {
                            if (mMatch.getId() > 0) {
                                params.putString("id", String.valueOf(mMatch.getId()));
                            }
                            if (mMatch.getTitle() != null && !mMatch.getTitle().isEmpty()) {
                                params.putString("title", mMatch.getTitle());
                            }
                            if (mMatch.getGenderRatio() != null && !mMatch.getGenderRatio().isEmpty()) {
                                params.putString("gender_ratio", mMatch.getGenderRatio());
                            }
                            if (mMatch.getMaxUsers() > 0) {
                                params.putString("max_users", String.valueOf(mMatch.getMaxUsers()));
                            }
                        }
                        getAppTracking().logEvent("matching_join", params);
                        getAppTracking().logFacebookEvent("Subscribe");
                        getAppTracking().logFirebaseEvent("join_group");
                        refresh(mMatch);
                        initViews(mMatch);
                        initButtons(mMatch);
                        // Only group and activity matches get a follow-up dialog. Free seats
                        // (joined < max) lead to an invite prompt that opens the invite screen
                        // with startedFromCreateMatch set to true. Example: max 6 with 4 joined
                        // shows the invite prompt. With 6 joined, the dialog depends on whether
                        // the status is "accepted".
                        if (mMatch.getType().equals("group") || mMatch.getType().equals("activity")) {
                            if (mMatch.getJoinedUsers() != null && mMatch.getJoinedUsers().size() < mMatch.getMaxUsers()) {
                                JoinMatchSuccessfullyWithInviteFriendsDialog alert = new JoinMatchSuccessfullyWithInviteFriendsDialog(getContext(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent matchUserInviteActivity = new Intent(getContext(), MatchUserInviteActivity.class);
                                        matchUserInviteActivity.putExtra("matchId", mMatch.getId());
                                        matchUserInviteActivity.putExtra("startedFromCreateMatch", true);
                                        startActivity(matchUserInviteActivity);
                                    }
                                });
                                alert.create().show();
                            } else {
                                if (!mMatch.getStatus().equals("accepted")) {
                                    JoinMatchSuccessfullyDialog alert = new JoinMatchSuccessfullyDialog(getContext());
                                    alert.create().show();
                                } else {
                                    JoinAcceptedMatchSuccessfullyDialog alert = new JoinAcceptedMatchSuccessfullyDialog(getContext());
                                    alert.create().show();
                                }
                            }
                        }
                    } else if (result instanceof EndpointError) {
                        EndpointError errorObject = (EndpointError) result;
                        Log.d(TAG, "JoinMatchTask error: " + errorObject.getMessage());
                        // The join error dialog receives the server error code. Its button opens
                        // an email to support.
                        JoinErrorDialog alert = new JoinErrorDialog(getContext(), errorObject.getCode(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MainApplication.sendEmailToSupport(getContext());
                            }
                        });
                        alert.create().show();
                    }
                } else {
                    // A null result, meaning the request threw, shows the generic error dialog.
                    ErrorDialog errorDialog = new ErrorDialog(getContext());
                    errorDialog.create().show();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Re-sets the current title as a SpannableString with a black foreground span over its whole
     * length. Any exception, such as one from a null title, is swallowed and the title is left as
     * it was.
     */
    private void setSpannableTitle() {
        try {
            Spannable spannablePlaceTitle = new SpannableString(getSupportActionBar().getTitle());
            spannablePlaceTitle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannablePlaceTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setTitle(spannablePlaceTitle);
        } catch (Exception e) {

        }
    }

    /**
     * Does the same for the subtitle: the current subtitle text, black span, swallowed exceptions.
     */
    private void setSpannableSubTitle() {
        try {
            Spannable spannablePlaceTitle = new SpannableString(getSupportActionBar().getSubtitle());
            spannablePlaceTitle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannablePlaceTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setSubtitle(spannablePlaceTitle);
        } catch (Exception e) {

        }
    }

    /**
     * Opens the calendar app's edit screen for a new event, pre-filled from the match. The event
     * starts at getDateTime and ends two hours later: 2·60·60·1000 = 7,200,000 ms. That fits in an
     * int and is added to the long start time. Example: a start of 1,000,000 gives an end of
     * 7,201,000.
     */
    private void createDateToCalendar(Match match) {
        if (match != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(CalendarContract.Events.CONTENT_URI);
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, match.getDateTime());
                intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, match.getDateTime() + 2 * 60 * 60 * 1000);
                intent.putExtra(CalendarContract.Events.TITLE, match.getTitle());
                // The location is filled in only when the match has a place.
                if (match.getPlace() != null) {
                    intent.putExtra(CalendarContract.Events.EVENT_LOCATION, match.getPlace().getAddressFormatted());
                }
                startActivity(intent);
            } catch (Exception ex) {
                // A failure, for example when no app can handle the intent, is logged and nothing
                // else happens.
                Log.d(TAG, "" + ex.getMessage());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean goBack() {
        // Closes the screen and applies the fade animations to the exit transition, then returns
        // true.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        return true;
    }

    /**
     * Maps fling speed to snap duration. The thresholds are checked in ascending order, and each
     * later match overwrites the earlier one. Example: 7200 passes 6000, 6500 and 7000, so the
     * result is 50 ms. 5500 keeps the default 200 ms. The sign is ignored, so upward and downward
     * flings of equal speed get the same duration.
     */
    public int calculateAnimationDuration(float velocity) {
        int duration = 200;
        if (Math.abs(velocity) > 6000) {
            duration = 150;
        }
        if (Math.abs(velocity) > 6500) {
            duration = 100;
        }
        if (Math.abs(velocity) > 7000) {
            duration = 50;
        }
        if (Math.abs(velocity) > 7500) {
            duration = 10;
        }
        return duration;
    }

    /**
     * If the match has a positive waiting period and the loaded user has premium level 0, the
     * premium dialog is shown instead. Its confirm opens the premium purchase screen with source
     * "waiting_period". In every other case, including when no user is loaded, the join
     * confirmation is shown and starts JoinMatchTask.
     */
    public void showJoinOrWaitingDialog(final Match match) {
        if (match.getWaitingPeriodMillis() > 0 && MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() == 0) {
            PremiumWaitingPeriodDialog alert = new PremiumWaitingPeriodDialog(getContext(), match.getWaitingPeriodMillis(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "waiting_period");
                }
            });
            alert.create().show();
        } else {
            JoinMatchDialog joinMatchDialog = new JoinMatchDialog(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (match != null) {
                        new JoinMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, match);
                    }
                }
            });
            joinMatchDialog.create().show();
        }
    }

    /**
     * Uses the same waiting-period gate as joining. When it does not apply, confirming sends the
     * access request with the match id through RequestJoinMatchTask.
     */
    public void showRequestOrWaitingDialog(final Match match) {
        if (match.getWaitingPeriodMillis() > 0 && MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() == 0) {
            PremiumWaitingPeriodDialog alert = new PremiumWaitingPeriodDialog(getContext(), match.getWaitingPeriodMillis(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "waiting_period");
                }
            });
            alert.create().show();
        } else {
            RequestJoinMatchDialog requestJoinMatchDialog = new RequestJoinMatchDialog(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (match != null) {
                        new RequestJoinMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, match.getId());
                    }
                }
            });
            requestJoinMatchDialog.create().show();
        }
    }

    /**
     * Shows the action layouts that fit the match type, status and membership. Each branch sets
     * only the layouts it names. Layouts it leaves out, and any status it does not list, keep
     * their current visibility, which is the layout default on first load.
     */
    public void initButtons(Match match) {
        if (!match.getType().equals("group") && !match.getType().equals("activity")) {
            if (match.getStatus().equals("open")) {
                findViewById(R.id.single_match_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.navigate_to_match_place_layout).setVisibility(View.GONE);
                findViewById(R.id.no_action_layout).setVisibility(View.GONE);
                findViewById(R.id.request_join_permission_layout).setVisibility(View.GONE);
                // On an open single match, a user who has not joined sees accept. The creator sees
                // cancel, and any other joined user sees leave.
                if (!match.isJoined()) {
                    mAcceptSingleMatch.setVisibility(View.VISIBLE);
                    mCancelSingleMatch.setVisibility(View.GONE);
                    mLeaveSingleMatch.setVisibility(View.GONE);
                } else {
                    // Creator ownership is decided by comparing the creator's id with
                    // getUserId_2().
                    if (match.getCreator().getId() == getUserId_2()) {
                        mAcceptSingleMatch.setVisibility(View.GONE);
                        mCancelSingleMatch.setVisibility(View.VISIBLE);
                        mLeaveSingleMatch.setVisibility(View.GONE);
                    } else {
                        mAcceptSingleMatch.setVisibility(View.GONE);
                        mCancelSingleMatch.setVisibility(View.GONE);
                        mLeaveSingleMatch.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (match.getStatus().equals("requested")) {
                findViewById(R.id.single_match_layout).setVisibility(View.GONE);
                findViewById(R.id.navigate_to_match_place_layout).setVisibility(View.GONE);
                findViewById(R.id.no_action_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.request_join_permission_layout).setVisibility(View.GONE);
            }
            // For an accepted single match with a place, only joined users get the navigate
            // button; everyone else sees the no-action layout.
            if (match.getStatus().equals("accepted") && match.getPlace() != null) {
                findViewById(R.id.single_match_layout).setVisibility(View.GONE);
                if (!match.isJoined()) {
                    findViewById(R.id.no_action_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.navigate_to_match_place_layout).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.no_action_layout).setVisibility(View.GONE);
                    findViewById(R.id.navigate_to_match_place_layout).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.request_join_permission_layout).setVisibility(View.GONE);
            }
        } else {
            if (match.getStatus().equals("open")) {
                findViewById(R.id.navigate_to_match_place_layout).setVisibility(View.GONE);
                findViewById(R.id.no_action_layout).setVisibility(View.GONE);
                // For an open group or activity match that the user has not joined: joining
                // allowed shows join. Not allowed but closed shows the access request. Not allowed
                // and not closed shows no action. A user who has already joined always sees the
                // join/leave layout.
                if (!match.isJoined()) {
                    if (match.isAllowedToJoin()) {
                        findViewById(R.id.join_leave_layout).setVisibility(View.VISIBLE);
                        findViewById(R.id.request_join_permission_layout).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.join_leave_layout).setVisibility(View.GONE);
                        if (match.isClosed()) {
                            findViewById(R.id.request_join_permission_layout).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.no_action_layout).setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    findViewById(R.id.join_leave_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.request_join_permission_layout).setVisibility(View.GONE);
                }
                // Inside the join/leave layout, join shows for non-members and leave shows for
                // members.
                if (!match.isJoined()) {
                    mJoinMatch.setVisibility(View.VISIBLE);
                    mLeaveMatch.setVisibility(View.GONE);
                } else {
                    mJoinMatch.setVisibility(View.GONE);
                    mLeaveMatch.setVisibility(View.VISIBLE);
                }
            }
            if (match.getStatus().equals("requested")) {
                findViewById(R.id.join_leave_layout).setVisibility(View.GONE);
                findViewById(R.id.navigate_to_match_place_layout).setVisibility(View.GONE);
                findViewById(R.id.no_action_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.request_join_permission_layout).setVisibility(View.GONE);
            }
            // For an accepted group or activity match with a place, the checks run in order.
            // Joining allowed shows join or leave. Zero remaining seats shows navigate to members
            // and no action to others. Anything else shows the access request to non-members and
            // navigate to members.
            if (match.getStatus().equals("accepted") && match.getPlace() != null) {
                if (match.isAllowedToJoin()) {
                    findViewById(R.id.join_leave_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.no_action_layout).setVisibility(View.GONE);
                    findViewById(R.id.navigate_to_match_place_layout).setVisibility(View.GONE);
                    findViewById(R.id.request_join_permission_layout).setVisibility(View.GONE);
                    if (!match.isJoined()) {
                        mJoinMatch.setVisibility(View.VISIBLE);
                        mLeaveMatch.setVisibility(View.GONE);
                    } else {
                        mJoinMatch.setVisibility(View.GONE);
                        mLeaveMatch.setVisibility(View.VISIBLE);
                    }
                } else if (match.getRemainingUsers() == 0) {
                    findViewById(R.id.join_leave_layout).setVisibility(View.GONE);
                    if (!match.isJoined()) {
                        findViewById(R.id.no_action_layout).setVisibility(View.VISIBLE);
                        findViewById(R.id.navigate_to_match_place_layout).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.no_action_layout).setVisibility(View.GONE);
                        findViewById(R.id.navigate_to_match_place_layout).setVisibility(View.VISIBLE);
                    }
                    findViewById(R.id.request_join_permission_layout).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.join_leave_layout).setVisibility(View.GONE);
                    if (!match.isJoined()) {
                        findViewById(R.id.request_join_permission_layout).setVisibility(View.VISIBLE);
                        findViewById(R.id.no_action_layout).setVisibility(View.GONE);
                        findViewById(R.id.navigate_to_match_place_layout).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.request_join_permission_layout).setVisibility(View.GONE);
                        findViewById(R.id.no_action_layout).setVisibility(View.GONE);
                        findViewById(R.id.navigate_to_match_place_layout).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
