/*
 * Shows one match (type "group", "activity" or "single") under a custom top bar that starts
 * transparent over a two-column list, and lets the user join, request, leave, like, invite,
 * navigate and export it to a calendar. onCreate reads the match id from the intent or a deep
 * link, wires views and listeners and starts a view-tracking request; the displayed match is
 * fetched by GetMatchTask on the first onResume, stored in mMatch and handed to initViews, which
 * sets button icons and click behavior from the match's type, status and join flags. Server calls
 * run in AsyncTask subclasses on the thread pool, and their onPostExecute callbacks update mMatch,
 * the adapter and dialogs on the main thread. Scrolling drives the top bar's fade and the paged
 * loading of invited users.
 */
package co.solsatra.match;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.matching.CreateEditMatchingActivity;
import co.solsatra.adapter.ExtendedHeaderShowMatchAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.ComeLaterDialog;
import co.solsatra.dialog.ComeLaterSuccessfullyDialog;
import co.solsatra.dialog.DoormanCantInviteUserErrorDialog;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.dialog.ExportMatchDateToCalenderDialog;
import co.solsatra.dialog.JoinAcceptedMatchSuccessfullyDialog;
import co.solsatra.dialog.JoinErrorDialog;
import co.solsatra.dialog.JoinMatchDialog;
import co.solsatra.dialog.JoinMatchSuccessfullyDialog;
import co.solsatra.dialog.JoinMatchSuccessfullyWithInviteFriendsDialog;
import co.solsatra.dialog.LeaveMatchDialog;
import co.solsatra.dialog.LeaveMatchWithReasonDialog;
import co.solsatra.dialog.MatchAlreadyRequestedDialog;
import co.solsatra.dialog.MatchLateNotPossibleErrorDialog;
import co.solsatra.dialog.MatchSickNotPossibleErrorDialog;
import co.solsatra.dialog.MatchingLikedFullDuplicateDialog;
import co.solsatra.dialog.MatchingReportDialog;
import co.solsatra.dialog.NoProfilePictureErrorDialog;
import co.solsatra.dialog.NobodyIsInMatchDialog;
import co.solsatra.dialog.NotParticipateErrorDialog;
import co.solsatra.dialog.OpenMatchPlaceInMapsDialog;
import co.solsatra.dialog.RequestClosedGroupMatchSuccessfullyDialog;
import co.solsatra.dialog.RequestJoinMatchDialog;
import co.solsatra.dialog.UserSickDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.fragments.FeedFragment;
import co.solsatra.fragments.main.mymatching.MyMatchingFragment;
import co.solsatra.invite.MatchUserInviteActivity;
import co.solsatra.listener.AnimationEndListener;
import co.solsatra.listener.MatchLeaveListener;
import co.solsatra.listener.MatchingActionListener;
import co.solsatra.listener.RefreshListener;
import co.solsatra.messenger.MessengerActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.profile.PreviewProfilePicturesActivity;
import co.solsatra.start.WelcomeActivity;
import co.solsatra.utils.RecyclerViewLoadMore;

import com.google.android.gms.maps.SupportMapFragment;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ExtendedShowMatchActivity extends BaseActivity {
    public static final String TAG = ExtendedShowMatchActivity.class.getSimpleName();
    /**
     * Key for the long match id read in onCreate; a missing extra yields 0, and every fetch that
     * checks mMatchId > 0 then stays idle unless a deep link supplies an id.
     */
    public static final String EXTRA_MATCH_ID = "matchId";
    /**
     * The EXTRA_TRIGGER_* values name where the screen was opened from; the chosen one travels
     * under EXTRA_TRIGGER and ends up in mTrigger, which the view and join tracking events copy
     * into their "trigger" field when it is not empty.
     */
    public static final String EXTRA_TRIGGER_MAIN = "main";
    public static final String EXTRA_TRIGGER_NOTIFICATIONS = "notifications";
    public static final String EXTRA_TRIGGER_CHAT = "chat";
    public static final String EXTRA_TRIGGER_MATCHING_INVITE = "matching_invite";
    public static final String EXTRA_TRIGGER_MATCHING = "matching";
    public static final String EXTRA_TRIGGER_MATCHINGS_JOINED = "matchings_joined";
    public static final String EXTRA_TRIGGER_MATCHINGS_LIKED = "matchings_liked";
    public static final String EXTRA_TRIGGER_MATCHINGS_FINISHED = "matchings_finished";
    public static final String EXTRA_TRIGGER_UNKNOWN = "unknown";
    public static final String EXTRA_TRIGGER_DEEP_LINK = "deep_link";
    /**
     * When the intent sets this true, GetMatchTask skips the prompt that asks to invite friends
     * into a joined group that has no invited users.
     */
    public static final String EXTRA_STARTED_FROM_INVITE_FRIENDS = "startedFromInviteFriends";

    /**
     * Key for the trigger string; when absent mTrigger is null and no trigger field is tracked.
     */
    public static final String EXTRA_TRIGGER = "trigger";

    /**
     * Adapter for the header with the match and the grid of invited users; it reports join and
     * invite taps through mMatchingActionListener and refresh requests through the RefreshListener
     * set in initViews.
     */
    ExtendedHeaderShowMatchAdapter mExtendedHeaderShowMatchAdapter;
    /**
     * The action, sick and come-later buttons take their fill from the match's colors in
     * initViews; the close and export buttons get white round backgrounds in onCreate, which
     * changeActionBarColor then fades.
     */
    ImageButton mExtendedShowMatchActionButton, mExtendedShowMatchSickButton, mExtendedShowMatchComeLaterButton, mExtendedShowMatchCloseButton, mExtendedShowMatchExportMatchButton;
    TextView mExtendedShowMatchActionbarTitle, mExtendedShowMatchMoreButton;
    TextView mExtendedShowMatchActionbarSubtitle;
    /**
     * List with its own paging state: it holds the offset and limit the invited-users tasks send
     * to the server, a running flag, and the load-more callback.
     */
    RecyclerViewLoadMore mExtendedShowMatchRecyclerList;
    RelativeLayout mExtendedShowMatchActionbarLayout;

    /**
     * Date and time formats used only to build the top bar subtitle in initViews.
     */
    SimpleDateFormat mSdfDate;
    SimpleDateFormat mSdfTime;

    MatchingActionListener mMatchingActionListener;
    /**
     * Latest match from the server, shared by menu handlers and tasks; GetMatchTask,
     * GetMatchForChangeColorTask, ReloadMatchingTask and JoinMatchTask all replace it, so code
     * that reads it at tap time sees the newest copy, while handlers built in initViews keep the
     * copy they were given.
     */
    Match mMatch;
    ProgressBar mLoadingProgressBar;

    /**
     * Id for every fetch; taken from EXTRA_MATCH_ID and replaced by a positive deep-link id.
     */
    long mMatchId;
    String mTrigger;

    boolean mStartedFromInviteFriends;
    /**
     * Becomes true in GetInvitedUsersTask.onPreExecute, so only the first downward scroll loads
     * the first page; further pages come from LoadMoreInvitedUsersTask.
     */
    boolean mAlreadyLoadInvitedUsers;

    /**
     * Starts true so the first onResume, which always follows onCreate, fetches the match;
     * onResume clears it and the edit menu item sets it again so returning from the edit screen
     * reloads.
     */
    boolean mShouldReloadOnResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draw the content behind the system bars
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Transparent system bars on API 27 and above let the content drawn behind them show;
        // changeActionBarColor later tints the status bar along with the top bar.
        if (Build.VERSION.SDK_INT >= 27) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        setContentView(R.layout.activity_extended_show_match);

        // The support action bar is hidden; the layout's own top bar with title, subtitle and
        // buttons is shown in its place.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        mMatchId = getIntent().getLongExtra(EXTRA_MATCH_ID, 0);
        mStartedFromInviteFriends = getIntent().getBooleanExtra(EXTRA_STARTED_FROM_INVITE_FRIENDS, false);
        mTrigger = getIntent().getStringExtra(EXTRA_TRIGGER);
        //Check if user is logged in
        String sessionKey = getSessionKey(getContext());
        // Without a session key the screen is closed and the welcome screen opened; finish() does
        // not end onCreate, so the setup below still runs for this instance.
        if (sessionKey == null || sessionKey.isEmpty()) {
            finish();
            Intent intent = new Intent(getContext(), WelcomeActivity.class);
            startActivity(intent);
        }
        // A numeric last path segment of the intent's data URI overrides the extra;
        // getMatchingIdFromDeepLink returns 0 when there is no URI, so the extra id is kept in
        // that case.
        if (getMatchingIdFromDeepLink() > 0) {
            mMatchId = getMatchingIdFromDeepLink();
        }

        //Init RecyclerList
        mExtendedShowMatchRecyclerList = (RecyclerViewLoadMore) findViewById(R.id.extended_show_match_recycler_list);
        // The adapter gets the fragment manager because its header can host fragments; it stays
        // empty until initViews passes it a match.
        mExtendedHeaderShowMatchAdapter = new ExtendedHeaderShowMatchAdapter(getContext(), getSupportFragmentManager());

        mExtendedShowMatchActionButton = (ImageButton) findViewById(R.id.extended_show_match_action_button);
        mExtendedShowMatchSickButton = (ImageButton) findViewById(R.id.extended_show_match_sick_button);
        mExtendedShowMatchComeLaterButton = (ImageButton) findViewById(R.id.extended_show_match_come_later_button);

        mExtendedShowMatchActionbarLayout = (RelativeLayout) findViewById(R.id.extended_show_match_actionbar_layout);
        // With the window no longer fitting system windows the top bar would sit under the status
        // bar, so the platform's status_bar_height dimension is looked up and applied as its top
        // margin.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mExtendedShowMatchActionbarLayout.getLayoutParams();
        int resourceIdStatusBar = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceIdStatusBar);
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mExtendedShowMatchActionbarLayout.setLayoutParams(layoutParams);

        mExtendedShowMatchMoreButton = (TextView) findViewById(R.id.extended_show_match_more_button);
        mExtendedShowMatchCloseButton = (ImageButton) findViewById(R.id.extended_show_match_close_button);
        mExtendedShowMatchExportMatchButton = (ImageButton) findViewById(R.id.extended_show_match_export_match_button);

        mExtendedShowMatchActionbarTitle = (TextView) findViewById(R.id.extended_show_match_actionbar_title);
        mExtendedShowMatchActionbarSubtitle = (TextView) findViewById(R.id.extended_show_match_actionbar_subtitle);

        mLoadingProgressBar = (ProgressBar) findViewById(R.id.extended_show_match_loading);

        // "EE dd. MMMM" and "HH:mm" follow the device locale, for example "Mon 05. June" and
        // "18:30" in English; both are filled into the matching_title_date string for the
        // subtitle.
        mSdfDate = new SimpleDateFormat("EE dd. MMMM", Locale.getDefault());
        mSdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());

        //Set up RecyclerView and LayoutManager
        mExtendedShowMatchRecyclerList.setLoadMoreListener(() -> {
            // Load-more only fetches once the adapter already holds invited users, so the first
            // page always comes from GetInvitedUsersTask started by scrolling.
            if (mExtendedHeaderShowMatchAdapter.getInvitedUsers().size() > 0) {
                new LoadMoreInvitedUsersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatchId);
            }
        });

        mExtendedShowMatchRecyclerList.setAdapter(mExtendedHeaderShowMatchAdapter);
        // Two columns per row: a span size of 2 fills a whole row and a span size of 1 puts two
        // items side by side.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 11 takes a single column, all others the full row
                return mExtendedHeaderShowMatchAdapter.getItemViewType(position) == 11 ? 1 : 2;
            }
        });

        mExtendedShowMatchRecyclerList.setLayoutManager(gridLayoutManager);
        mExtendedShowMatchRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first downward scroll with a valid id starts loading invited users;
                // GetInvitedUsersTask sets mAlreadyLoadInvitedUsers on the main thread before
                // running, so later scroll events do not start it again.
                if (mMatchId > 0 && !mAlreadyLoadInvitedUsers && dy > 0) {
                    new GetInvitedUsersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatchId);
                }
                try {
                    // While item 0 or 1 is first on screen, the bar fades in proportion to how far
                    // the first visible child has scrolled out: a top of -150 px and a height of
                    // 600 px give 150 / 600 = 0.25. Past those items the bar is fully opaque (1);
                    // a missing child or zero height resets it to 0, which also avoids dividing by
                    // zero.
                    if (gridLayoutManager.findFirstVisibleItemPosition() == 0 || gridLayoutManager.findFirstVisibleItemPosition() == 1) {
                        View v = recyclerView.getChildAt(0);
                        if (v != null && v.getHeight() > 0) {
                            int offsetOfColor = -1 * v.getTop();
                            int heightOfColorChange = v.getHeight();
                            float colorFraction = (float) offsetOfColor / (float) heightOfColorChange;
                            changeActionBarColor(colorFraction);
                        } else {
                            changeActionBarColor(0);
                        }
                    } else {
                        changeActionBarColor(1);
                    }
                } catch (Exception e){

                }

            }
        });

        // The close and more buttons get a white background whose tint changeActionBarColor
        // multiplies toward transparent as the bar turns opaque.
        mExtendedShowMatchCloseButton.setBackground(createGradientDrawable(Color.parseColor("#E6FFFFFF")));

        mExtendedShowMatchMoreButton.setBackground(createGradientRetangleDrawable(Color.parseColor("#E6FFFFFF")));

        mExtendedShowMatchExportMatchButton.setBackground(createGradientDrawable(Color.parseColor("#FFFFFF")));

        // Handles taps from the adapter's header. Only users who have not joined and while spots
        // remain get a dialog: open matches and closed matches the user may join go to the join
        // flow, closed matches they may not join go to the request flow; joined users and full
        // matches get nothing.
        mMatchingActionListener = new MatchingActionListener() {
            @Override
            public void onJoinOrRequestAction(final Match match) {
                Log.d(TAG, "mMatchJoinListener onJoinOrRequestAction");
                Log.d(TAG, "mMatchJoinListener onJoinOrRequestAction match isClosed: " + match.isClosed());
                Log.d(TAG, "mMatchJoinListener onJoinOrRequestAction match isDoorman: " + match.isDoorman());
                Log.d(TAG, "mMatchJoinListener onJoinOrRequestAction match getRemainingUsers: " + match.getRemainingUsers());
                if (match.isClosed()) {
                    if (!match.isJoined()) {
                        if (match.isAllowedToJoin()) {
                            //Join Match
                            if (match.getRemainingUsers() > 0) {
                                showJoinOrWaitingDialog(match);
                            }
                        } else {
                            //Request
                            if (match.getRemainingUsers() > 0) {
                                showRequestOrWaitingDialog(match);
                            }
                        }
                    }
                } else {
                    if (!match.isJoined()) {
                        //Join Match
                        if (match.getRemainingUsers() > 0) {
                            showJoinOrWaitingDialog(match);
                        }
                    }
                }
            }

            @Override
            public void onInviteAction(Match match) {
                openInviteUserActivity(true, match);
            }
        };

        mExtendedHeaderShowMatchAdapter.setMatchingActionListener(mMatchingActionListener);

        //Show the loading indicator until the match is loaded
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        mExtendedShowMatchRecyclerList.setVisibility(View.GONE);
        // MatchViewTask only logs a view event; the match shown on screen comes from GetMatchTask
        // started in onResume.
        new MatchViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatchId);
    }

    /**
     * Reloads the match through GetMatchTask when the id is valid; callFromJoinTask true, used
     * right after a successful join, suppresses the empty-group invite prompt.
     */
    private void refresh(boolean callFromJoinTask){
        if (mMatchId > 0) {
            new GetMatchTask(callFromJoinTask).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatchId);
        }
    }

    /**
     * Fills the top bar and the round buttons from a fetched match and re-registers all click
     * handlers, so it can run again on every reload. Handlers for the action, sick and come-later
     * buttons close over this call's match, while popup and export handlers read mMatch at tap
     * time. Callers assign mMatch before calling, which the export-button block at the end reads
     * without a null check.
     */
    private void initViews(final Match match) {
        if (match != null) {
            mExtendedShowMatchActionbarTitle.setText(match.getTitle());
            // The subtitle fills the matching_title_date string with the formatted date and the
            // formatted time of the same timestamp.
            mExtendedShowMatchActionbarSubtitle.setText(stringFormatter(getResources().getString(R.string.matching_title_date), mSdfDate.format(match.getDateTime()), mSdfTime.format(match.getDateTime())));

            // With a palette, the three round buttons use its primary color as fill and its
            // primary text color as icon tint; without one the match's single color fills them and
            // no tint is set here.
            if (match.getColorPalette() != null) {
                mExtendedShowMatchActionButton.setBackground(createGradientDrawable(Color.parseColor(match.getColorPalette().getPrimaryColor())));
                mExtendedShowMatchSickButton.setBackground(createGradientDrawable(Color.parseColor(match.getColorPalette().getPrimaryColor())));
                mExtendedShowMatchComeLaterButton.setBackground(createGradientDrawable(Color.parseColor(match.getColorPalette().getPrimaryColor())));
                mExtendedShowMatchActionButton.setColorFilter(Color.parseColor(match.getColorPalette().getPrimaryTextColor()));
                mExtendedShowMatchSickButton.setColorFilter(Color.parseColor(match.getColorPalette().getPrimaryTextColor()));
                mExtendedShowMatchComeLaterButton.setColorFilter(Color.parseColor(match.getColorPalette().getPrimaryTextColor()));
            } else {
                mExtendedShowMatchActionButton.setBackground(createGradientDrawable(Color.parseColor(match.getColor())));
                mExtendedShowMatchSickButton.setBackground(createGradientDrawable(Color.parseColor(match.getColor())));
                mExtendedShowMatchComeLaterButton.setBackground(createGradientDrawable(Color.parseColor(match.getColor())));
            }
            // Alpha is reset to full before the branches because only some branches dim the icon
            // to 50 of 255; without this a dimmed state from an earlier reload would remain.
            mExtendedShowMatchActionButton.setImageAlpha(255);

            //Check for matching type
            if (match.getType().equals("group") || match.getType().equals("activity")) {
                if (match.getStatus().equals("open") && !match.isClosed()) {
                    //open group
                    if (match.isJoined()) {
                        //Joined Match
                        int padding10 = convertDpToPixel(15, getContext());
                        mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_group_add_black_36);
                        mExtendedShowMatchActionButton.setPadding(padding10, padding10, padding10, padding10);
                    } else {
                        //Join Match
                        if (match.getRemainingUsers() > 0) {
                            //Join Match
                            mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_add_black_36);
                        } else {
                            mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_add_black_36);
                            mExtendedShowMatchActionButton.setImageAlpha(50);
                        }
                    }
                } else if (match.getStatus().equals("open") && match.isClosed()) {
                    //closed group
                    if (match.isJoined()) {
                        //Joined Match
                        int padding10 = convertDpToPixel(15, getContext());
                        mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_group_add_black_36);
                        mExtendedShowMatchActionButton.setPadding(padding10, padding10, padding10, padding10);
                    } else {
                        if (match.isAllowedToJoin()) {
                            //Join Match
                            if (match.getRemainingUsers() > 0) {
                                //Join Match
                                mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_add_black_36);
                            } else {
                                mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_add_black_36);
                                mExtendedShowMatchActionButton.setImageAlpha(50);
                            }
                        } else {
                            //Request Match
                            if (match.getRemainingUsers() > 0) {
                                mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_add_black_36);
                            } else {
                                mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_add_black_36);
                                mExtendedShowMatchActionButton.setImageAlpha(50);
                            }
                        }
                    }
                } else if (match.getStatus().equals("requested")) {
                    //Requested closed group
                    if (match.isJoined()) {
                        if (match.getPlace() != null) {
                            mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_navigation_black_36);
                        } else {
                            mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_navigation_black_36);
                            mExtendedShowMatchActionButton.setImageAlpha(50);
                        }
                    } else {
                        //Join Match
                        if (match.isAllowedToJoin() && match.getRemainingUsers() > 0) {
                            //Join Match
                            mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_add_black_36);
                        } else if (!match.isAllowedToJoin() && match.getRemainingUsers() > 0 && match.isClosed()){
                            //RequestMatch
                            mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_add_black_36);
                        } else {
                            mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_navigation_black_36);
                            mExtendedShowMatchActionButton.setImageAlpha(50);
                        }
                    }
                } else if (match.getStatus().equals("accepted")) {
                    //accepted closed group
                    if (match.isJoined()) {
                        mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_navigation_black_36);
                    } else {
                        //Join Match
                        if (match.isAllowedToJoin() && match.getRemainingUsers() > 0) {
                            //Join Match
                            mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_add_black_36);
                        } else if (!match.isAllowedToJoin() && match.getRemainingUsers() > 0 && match.isClosed()){
                            //RequestMatch
                            mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_add_black_36);
                        } else {
                            mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_navigation_black_36);
                            mExtendedShowMatchActionButton.setImageAlpha(50);
                        }
                    }
                }
            } else if (match.getType().equals("single")) {
                //if status = open
                if (match.getStatus().equals("open")) {
                    //if is joined
                    if (match.isJoined()) {
                        if (match.getCreator().getId() == getUserId_2()) {
                            mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_navigation_black_36);
                            mExtendedShowMatchActionButton.setImageAlpha(50);
                        } else {
                            mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_navigation_black_36);
                            mExtendedShowMatchActionButton.setImageAlpha(50);
                        }
                    } else {
                        mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_check_black_24);
                    }
                } else if (match.getStatus().equals("requested")) {
                    //if is joined
                    if (match.isJoined()) {
                        mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_navigation_black_36);
                        mExtendedShowMatchActionButton.setImageAlpha(50);
                    }
                } else if (match.getStatus().equals("accepted")) {
                    //if is joined
                    if (match.isJoined()) {
                        mExtendedShowMatchActionButton.setImageResource(R.mipmap.ic_round_navigation_black_36);
                    }
                }
            }

            // The click handler walks the same type and status branches as the icon choice. Some
            // join paths pass mMatch, the latest copy, while others pass this call's match.
            mExtendedShowMatchActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (match.getType().equals("group") || match.getType().equals("activity")) {
                        if (match.getStatus().equals("open") && !match.isClosed()) {
                            //open group
                            if (match.isJoined()) {
                                //Joined Match: invite users
                                openInviteUserActivity(true, match);
                            } else {
                                //Join Match
                                if (match.getRemainingUsers() > 0) {
                                    showJoinOrWaitingDialog(mMatch);
                                }
                            }
                        } else if (match.getStatus().equals("open") && match.isClosed()) {
                            //closed group
                            if (match.isJoined()) {
                                //Joined Match: invite users
                                openInviteUserActivity(true, match);
                            } else {
                                if (match.isAllowedToJoin()) {
                                    //Join Match
                                    if (match.getRemainingUsers() > 0) {
                                        //Join Match
                                        showJoinOrWaitingDialog(mMatch);
                                    }
                                } else {
                                    //Request Match
                                    if (match.getRemainingUsers() > 0) {
                                        showRequestOrWaitingDialog(match);
                                    }
                                }
                            }
                        } else if (match.getStatus().equals("requested")) {
                            //Requested closed group
                            if (match.isJoined()) {
                                // For a joined requested match the maps dialog appears only when a
                                // place is set; its button opens the location only if the maps app
                                // is installed, and otherwise does nothing.
                                if (match.getPlace() != null) {
                                    OpenMatchPlaceInMapsDialog openMatchPlaceInMapsDialog = new OpenMatchPlaceInMapsDialog(getContext(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (isGoogleMapsInstalled(getContext())) {
                                                if (match.getPlace() != null) {
                                                    openGoogleMapsWithLocation(getContext(), match.getPlace().getLatitude(), match.getPlace().getLongitude(), match);
                                                }
                                            }
                                        }
                                    });
                                    openMatchPlaceInMapsDialog.create().show();
                                }
                            } else {
                                //Join Match closed group
                                if (!match.isAllowedToJoin() && match.getRemainingUsers() > 0 && match.isClosed()) {
                                    //Request Match
                                    showRequestOrWaitingDialog(match);
                                } else if (match.isAllowedToJoin() && match.getRemainingUsers() > 0) {
                                    //Join Match
                                    showJoinOrWaitingDialog(mMatch);
                                } else {
                                    NotParticipateErrorDialog notParticipateErrorDialog = new NotParticipateErrorDialog(getContext());
                                    notParticipateErrorDialog.create().show();
                                }
                            }
                        } else if (match.getStatus().equals("accepted")) {
                            //accepted closed group
                            if (match.isJoined()) {
                                // Joined users of an accepted match always get the maps dialog;
                                // the place is checked only when its button is pressed.
                                OpenMatchPlaceInMapsDialog openMatchPlaceInMapsDialog = new OpenMatchPlaceInMapsDialog(getContext(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (isGoogleMapsInstalled(getContext())) {
                                            if (match.getPlace() != null) {
                                                openGoogleMapsWithLocation(getContext(), match.getPlace().getLatitude(), match.getPlace().getLongitude(), match);
                                            }
                                        }
                                    }
                                });
                                openMatchPlaceInMapsDialog.create().show();
                            } else {
                                //Join Match closed group
                                if (!match.isAllowedToJoin() && match.getRemainingUsers() > 0 && match.isClosed()) {
                                    //Request Match
                                    showRequestOrWaitingDialog(match);
                                } else if (match.isAllowedToJoin() && match.getRemainingUsers() > 0) {
                                    //Join Match
                                    showJoinOrWaitingDialog(mMatch);
                                } else {
                                    NotParticipateErrorDialog notParticipateErrorDialog = new NotParticipateErrorDialog(getContext());
                                    notParticipateErrorDialog.create().show();
                                }
                            }
                        }
                    } else if (match.getType().equals("single")) {
                        //if status = open
                        if (match.getStatus().equals("open")) {
                            //if is not joined
                            if (!match.isJoined()) {
                                // In a single open match the creator's own tap does nothing; other
                                // users who have not joined get the join flow.
                                if (match.getCreator().getId() != getUserId_2()) {
                                    showJoinOrWaitingDialog(mMatch);
                                }
                            }
                        } else if (match.getStatus().equals("accepted")) {
                            //if is joined
                            if (match.isJoined()) {
                                OpenMatchPlaceInMapsDialog openMatchPlaceInMapsDialog = new OpenMatchPlaceInMapsDialog(getContext(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (isGoogleMapsInstalled(getContext())) {
                                            if (match.getPlace() != null) {
                                                openGoogleMapsWithLocation(getContext(), match.getPlace().getLatitude(), match.getPlace().getLongitude(), match);
                                            }
                                        }
                                    }
                                });
                                openMatchPlaceInMapsDialog.create().show();
                            }
                        }
                    }
                }
            });

            // The sick button acts only for joined users of an accepted match by building
            // UserSickDialog with the match id; everyone else gets the not-possible dialog.
            mExtendedShowMatchSickButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (match != null) {
                        if (match.isJoined() && match.getStatus().equals("accepted")) {
                            UserSickDialog userSickDialog = new UserSickDialog(getContext(), match.getId());
                        } else {
                            MatchSickNotPossibleErrorDialog matchSickNotPossibleErrorDialog = new MatchSickNotPossibleErrorDialog(getContext());
                            matchSickNotPossibleErrorDialog.create().show();
                        }
                    }
                }
            });

            // The come-later button follows the same joined-and-accepted rule; confirming its
            // dialog sends ComeLaterTask for a positive id.
            mExtendedShowMatchComeLaterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (match != null) {
                        if (match.isJoined() && match.getStatus().equals("accepted")) {
                            new ComeLaterDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (match.getId() > 0) {
                                        new ComeLaterTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, match.getId());
                                    }
                                }
                            }).create().show();
                        } else {
                            MatchLateNotPossibleErrorDialog matchLateNotPossibleErrorDialog = new MatchLateNotPossibleErrorDialog(getContext());
                            matchLateNotPossibleErrorDialog.create().show();
                        }
                    }
                }
            });

            // The adapter receives the palette and the new match, then redraws the whole list.
            mExtendedHeaderShowMatchAdapter.setMatchColorPalette(match.getColorPalette());
            mExtendedHeaderShowMatchAdapter.setMatch(match);
            mExtendedHeaderShowMatchAdapter.notifyDataSetChanged();

            // Adapter-triggered refreshes pass false, so the empty-group invite prompt can show
            // after them.
            mExtendedHeaderShowMatchAdapter.setmRefreshListener(new RefreshListener() {
                @Override
                public void onRefresh() {
                    refresh(false);
                }
            });
        }
        // The popup is rebuilt on every tap so its items reflect mMatch at that moment; with no
        // match every item keeps the visibility set in the menu resource.
        mExtendedShowMatchMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), mExtendedShowMatchMoreButton);
                popupMenu.getMenuInflater().inflate(R.menu.menu_extended_show_match_popup, popupMenu.getMenu());
                Menu mMenu = popupMenu.getMenu();

                if (mMatch != null) {

                    // Joined users can chat, invite and export; leave is hidden once the status is
                    // "finished" in any letter case, and edit shows only when the signed-in user
                    // created the match.
                    if (mMatch.isJoined()) {
                        //joined
                        mMenu.findItem(R.id.action_like_match).setVisible(false);
                        mMenu.findItem(R.id.action_unlike_match).setVisible(false);
                        mMenu.findItem(R.id.action_leave_match).setVisible(!"finished".equalsIgnoreCase(mMatch.getStatus()));
                        mMenu.findItem(R.id.action_join_match).setVisible(false);
                        mMenu.findItem(R.id.action_start_group_chat).setVisible(true);
                        mMenu.findItem(R.id.action_navigate).setVisible(false);
                        mMenu.findItem(R.id.action_invite_users).setVisible(true);
                        mMenu.findItem(R.id.action_edit_match).setVisible(mMatch.getCreator() != null && mMatch.getCreator().getId() == MainApplication.getUser_2().getId());
                        mMenu.findItem(R.id.action_export_match).setVisible(true);
                    } else {
                        //not joined
                        if (mMatch.isLiked()) {
                            mMenu.findItem(R.id.action_like_match).setVisible(false);
                            mMenu.findItem(R.id.action_unlike_match).setVisible(true);
                        } else {
                            mMenu.findItem(R.id.action_like_match).setVisible(true);
                            mMenu.findItem(R.id.action_unlike_match).setVisible(false);
                        }
                        mMenu.findItem(R.id.action_leave_match).setVisible(false);
                        mMenu.findItem(R.id.action_join_match).setVisible(mMatch.getJoinedUsers().size() < mMatch.getMaxUsers());
                        mMenu.findItem(R.id.action_start_group_chat).setVisible(false);
                        mMenu.findItem(R.id.action_navigate).setVisible(false);
                        mMenu.findItem(R.id.action_invite_users).setVisible(false);
                        mMenu.findItem(R.id.action_edit_match).setVisible(false);
                        mMenu.findItem(R.id.action_export_match).setVisible(false);
                    }
                    mMenu.findItem(R.id.action_duplicate).setVisible(true);
                }

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each id is tested in its own if block; a tap carries one id, so one
                        // block runs, and returning true marks the click as handled.
                        int id = item.getItemId();
                        if (id == R.id.action_join_match) {
                            if (mMatch != null) {
                                // The menu join chooses join or request by isAllowedToJoin alone;
                                // spots were checked when the item's visibility was set.
                                if (mMatch.isAllowedToJoin()) {
                                    showJoinOrWaitingDialog(mMatch);
                                } else {
                                    showRequestOrWaitingDialog(mMatch);
                                }
                            }
                        }
                        if (id == R.id.action_export_match) {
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
                        if (id == R.id.action_duplicate) {
                            if (mMatch != null) {
                                Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                                // Duplicate opens the create screen with this match's id under
                                // "duplicateMatchId" and trigger "duplicate".
                                intent.putExtra("duplicateMatchId", mMatch.getId());
                                intent.putExtra("trigger", "duplicate");
                                startActivity(intent);
                            }
                        }
                        if (id == R.id.action_report) {
                            if (mMatch != null) {
                                MatchingReportDialog matchingReportDialog = new MatchingReportDialog(getContext(), mMatch.getId());
                            }
                        }
                        if (id == R.id.action_faq) {
                            if (mMatch != null) {
                                openFaqsInWebBrowser(getContext(), "matching");
                            }
                        }
                        if (id == R.id.action_share_match) {
                            if (mMatch != null) {
                                shareMatchingWithUrl(mMatch, getContext());
                            }
                        }
                        if (id == R.id.action_leave_match) {
                            if (mMatch != null) {
                                // Matches that allow leaving get a confirmation and
                                // LeaveMatchTask; other matches go to the reason dialog, whose
                                // onLeave flags the feed and my-matchings lists to reload and
                                // closes this screen.
                                if (mMatch.isAllowedToLeave()) {
                                    LeaveMatchDialog leaveMatchDialog = new LeaveMatchDialog(getContext(), mMatch, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            new LeaveMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatch);
                                        }
                                    });
                                    leaveMatchDialog.create().show();
                                } else {
                                    LeaveMatchWithReasonDialog leaveMatchWithReasonDialog = new LeaveMatchWithReasonDialog(getContext(), mMatch, new MatchLeaveListener() {
                                        @Override
                                        public void onLeave() {
                                            FeedFragment.setRefreshOnResume(true);
                                            MyMatchingFragment.setRefreshOnResume(true);
                                            ExtendedShowMatchActivity.this.finish();
                                        }
                                    });
                                }
                            }
                        }
                        if (id == R.id.action_start_group_chat) {
                            MessengerActivity.startMessengerActivity(getContext(), mMatch);
                        }
                        if (id == R.id.action_navigate) {
                            // Navigate uses the match captured by this initViews call, not mMatch.
                            OpenMatchPlaceInMapsDialog openMatchPlaceInMapsDialog = new OpenMatchPlaceInMapsDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (isGoogleMapsInstalled(getContext())) {
                                        if (match.getPlace() != null) {
                                            openGoogleMapsWithLocation(getContext(), match.getPlace().getLatitude(), match.getPlace().getLongitude(), match);
                                        }
                                    }
                                }
                            });
                            openMatchPlaceInMapsDialog.create().show();
                        }
                        if (id == R.id.action_invite_users) {
                            if (mMatch != null) {
                                openInviteUserActivity(true, mMatch);
                            }
                        }
                        if (id == R.id.action_edit_match) {
                            if (mMatch != null) {
                                // The flag is set before the edit screen starts so onResume
                                // reloads the match when the user returns; the result arrives
                                // under request code 1.
                                mShouldReloadOnResume = true;
                                Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                                intent.putExtra("matchId", mMatch.getId());
                                intent.putExtra("trigger", "edit");
                                startActivityForResult(intent, 1);
                            }
                        }
                        if (id == R.id.action_like_match) {
                            if (mMatch != null && mMatch.getId() > 0) {
                                new LikeMatchingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatch.getId());
                            }
                        }
                        if (id == R.id.action_unlike_match) {
                            if (mMatch != null && mMatch.getId() > 0) {
                                new UnlikeMatchingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatch.getId());
                            }
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        mExtendedShowMatchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // Export shows only for joined users of an accepted match; this reads mMatch, so it must
        // already be set when initViews runs.
        if (mMatch.isJoined()) {
            if (mMatch.getStatus().equals("accepted")) {
                mExtendedShowMatchExportMatchButton.setVisibility(View.VISIBLE);
            } else {
                mExtendedShowMatchExportMatchButton.setVisibility(View.GONE);
            }
        } else {
            mExtendedShowMatchExportMatchButton.setVisibility(View.GONE);
        }

        mExtendedShowMatchExportMatchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        });
    }

    /**
     * Users without a real profile picture, null or a placeholder, are sent to the picture screen
     * instead. Otherwise the list is dimmed and the spinner shown while ReloadMatchingTask stores
     * a fresh copy in mMatch; its onReload, called only when a Match arrives, restores the list
     * and shows either the waiting-period dialog or the join confirmation.
     */
    public void showJoinOrWaitingDialog(final Match match) {
        Log.d(TAG, "showJoinOrWaitingDialog");
        if (MainApplication.getUser_2() != null && MainApplication.getUser_2().getPicture() != null && !MainApplication.getUser_2().getPicture().isPlaceholder()) {
            mExtendedShowMatchRecyclerList.setAlpha(0.5f);
            mLoadingProgressBar.setVisibility(View.VISIBLE);
            mLoadingProgressBar.setAlpha(1);
            new ReloadMatchingTask(mMatchId, new ReloadMatchingListener() {
                @Override
                public void onReload() {
                    mExtendedShowMatchRecyclerList.setAlpha(1f);
                    mLoadingProgressBar.setAlpha(0);
                    mLoadingProgressBar.setVisibility(View.GONE);
                    // The waiting period applies only to users at premium level 0 and reads
                    // waitingPeriodMillis from the match passed in, not the reloaded copy; its
                    // button opens the fullscreen premium purchase with "waiting_period" as
                    // source.
                    if (match.getWaitingPeriodMillis() > 0 && MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() == 0) {
                        //show waiting period
                        PremiumWaitingPeriodDialog premiumWaitingPeriodDialog = new PremiumWaitingPeriodDialog(getContext(), match.getWaitingPeriodMillis(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m",
                                        "waiting_period");
                            }
                        });
                        premiumWaitingPeriodDialog.create().show();
                    } else {
                        //show join modal
                        JoinMatchDialog joinMatchDialog = new JoinMatchDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (match != null) {
                                    // JoinMatchTask takes the Match passed in and sends only its
                                    // id to the server.
                                    new JoinMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, match);
                                }
                            }
                        });
                        joinMatchDialog.create().show();
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            //error show modal
            NoProfilePictureErrorDialog noProfilePictureErrorDialog = new NoProfilePictureErrorDialog(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getContext(), PreviewProfilePicturesActivity.class);
                    startActivity(intent);
                }
            });
            noProfilePictureErrorDialog.create().show();
        }
    }

    /**
     * Same picture check, dimming and reload as the join flow, but with no waiting-period check:
     * onReload always shows the request dialog, whose confirmation sends RequestJoinMatchTask with
     * the match id.
     */
    public void showRequestOrWaitingDialog(final Match match) {
        Log.d(TAG, "showRequestOrWaitingDialog");
        if (MainApplication.getUser_2() != null && MainApplication.getUser_2().getPicture() != null && !MainApplication.getUser_2().getPicture().isPlaceholder()) {
            mExtendedShowMatchRecyclerList.setAlpha(0.5f);
            mLoadingProgressBar.setVisibility(View.VISIBLE);
            mLoadingProgressBar.setAlpha(1);
            new ReloadMatchingTask(mMatchId, new ReloadMatchingListener() {
                @Override
                public void onReload() {
                    mExtendedShowMatchRecyclerList.setAlpha(1f);
                    mLoadingProgressBar.setAlpha(0);
                    mLoadingProgressBar.setVisibility(View.GONE);
                    //show request modal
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
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            //error show modal
            NoProfilePictureErrorDialog noProfilePictureErrorDialog = new NoProfilePictureErrorDialog(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getContext(), PreviewProfilePicturesActivity.class);
                    startActivity(intent);
                }
            });
            noProfilePictureErrorDialog.create().show();
        }
    }

    /**
     * Runs only while the action button is not visible: it slides in from the bottom, and when
     * that animation ends the come-later and sick buttons slide out to the left and right. Each
     * setVisibility follows its startAnimation so the button is shown while its animation plays.
     */
    private void animateActionButtons() {
        if (mExtendedShowMatchActionButton != null && mExtendedShowMatchActionButton.getVisibility() != View.VISIBLE) {
            final Animation slideFromBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_bottom_in_overshoot);
            final Animation slideFromMiddleToLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_middle_to_left_overshoot);
            final Animation slideFromMiddleToRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_middle_to_right_overshoot);
            slideFromBottom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mExtendedShowMatchComeLaterButton.startAnimation(slideFromMiddleToLeft);
                    mExtendedShowMatchComeLaterButton.setVisibility(View.VISIBLE);

                    mExtendedShowMatchSickButton.startAnimation(slideFromMiddleToRight);
                    mExtendedShowMatchSickButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mExtendedShowMatchActionButton.startAnimation(slideFromBottom);
            mExtendedShowMatchActionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_extended_show_match, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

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
                openFaqsInWebBrowser(getContext(), "matching");
            }
        }

        if (id == R.id.action_leave_match) {
            // Leave from the action bar always uses the simple confirmation followed by
            // LeaveMatchTask with mMatch.
            LeaveMatchDialog leaveMatchDialog = new LeaveMatchDialog(getContext(), mMatch, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new LeaveMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatch);
                }
            });
            leaveMatchDialog.create().show();
        }

        if (id == R.id.action_invite_users) {
            if (mMatch != null ) {
                openInviteUserActivity(true, mMatch);
            }
        }

        if (id == R.id.action_like_match) {
            if (mMatch != null && mMatch.getId() > 0) {
                new LikeMatchingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatch.getId());
            }
        }

        if (id == R.id.action_unlike_match) {
            if (mMatch != null && mMatch.getId() > 0) {
                new UnlikeMatchingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatch.getId());
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mMatch != null) {
            if (mMatch.isLiked()) {
                menu.findItem(R.id.action_like_match).setVisible(false);
                menu.findItem(R.id.action_unlike_match).setVisible(true);
            } else {
                menu.findItem(R.id.action_like_match).setVisible(true);
                menu.findItem(R.id.action_unlike_match).setVisible(false);
            }

            menu.findItem(R.id.action_export_matcht).setVisible(mMatch.isJoined() && mMatch.getStatus().equals("accepted"));

            if (mMatch.isJoined()) {
                menu.findItem(R.id.action_leave_match).setVisible(!mMatch.getStatus().equals("accepted"));
            } else {
                menu.findItem(R.id.action_leave_match).setVisible(false);
            }

            menu.findItem(R.id.action_invite_users).setVisible(mMatch.isJoined() && !mMatch.getType().equals("single"));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Detects the maps app by asking the package manager for its application info;
     * NameNotFoundException means it is not installed.
     */
    public boolean isGoogleMapsInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the calendar's insert screen prefilled, rather than writing an event itself. The end
     * is the start plus 2 × 60 × 60 × 1000 = 7,200,000 ms, so an 18:00 start ends at 20:00; the
     * location is added only when a place exists. Any failure, such as no app handling the intent,
     * is logged and ignored.
     */
    private void createDateToCalendar(Match match) {
        if (match == null) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setData(CalendarContract.Events.CONTENT_URI);
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, match.getDateTime());
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, match.getDateTime() + 2 * 60 * 60 * 1000); // 2 hours
            intent.putExtra(CalendarContract.Events.TITLE, match.getTitle());
            if (match.getPlace() != null) {
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, match.getPlace().getAddressFormatted());
            }

            startActivity(intent);
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume loads the match; later resumes reload only after the edit item set the
        // flag again.
        if (mShouldReloadOnResume) {
            mShouldReloadOnResume = false;
            if (mMatchId > 0) {
                new GetMatchTask(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatchId);
            }
        }
    }

    /**
     * Sets the map view's height to a percentage of the display height with integer math: 1920 px
     * at 40 gives 1920 / 100 = 19, then 19 × 40 = 760 px. Any failure, for example a fragment
     * without a view yet, is ignored.
     */
    private void setGoogleMapsLayoutParams(SupportMapFragment mapFragment, int heightPercent) {
        if (mapFragment != null) {
            try {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                ViewGroup.LayoutParams params = mapFragment.getView().getLayoutParams();
                params.height = height / 100 * heightPercent;
                mapFragment.getView().setLayoutParams(params);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens a geo URI centered on the coordinates, with a pin labeled by the place name and zoom
     * 16: 10.5, 20.25 and "Park" give geo:10.5,20.25?q=10.5%2C20.25(Park)&z=16, since Uri.encode
     * escapes the comma but leaves the parentheses. A null name becomes the text "null"; the
     * match's place must be set, which every caller checks first.
     */
    private void openGoogleMapsWithLocation(Context context, double latitude, double longitude, Match match) {
        if (match != null) {
            String label = "" + match.getPlace().getName();
            String uriBegin = "geo:" + latitude + "," + longitude;
            String query = latitude + "," + longitude + "(" + label + ")";
            Uri uri = Uri.parse(uriBegin + "?q=" + Uri.encode(query) + "&z=16");
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Oval fill for the round buttons; changeActionBarColor later tints these drawables through
     * getBackground().
     */
    public GradientDrawable createGradientDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        return gradientDrawable;
    }

    /**
     * Rounded rectangle with a 20 dp corner radius, used for the text-based more button.
     */
    public GradientDrawable createGradientRetangleDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(convertDpToPixel(20, getContext()));
        return gradientDrawable;
    }

    /**
     * Sends a come-later for the match id. Any response that is not an EndpointError shows the
     * success dialog; an EndpointError is only logged, and null, meaning the request threw, shows
     * nothing.
     */
    private class ComeLaterTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long matchId = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                Object response = endpointConnector.comeLater(getSessionKey(), String.valueOf(matchId));
                return response;
            } catch (Exception e) {
                Log.d(TAG, "ComeLaterTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            try {
                if (response != null) {
                    if (response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "ComeLaterTask error: " + endpointError.getMessage());
                    } else {
                        //success
                        ComeLaterSuccessfullyDialog comeLaterSuccessfullyDialog = new ComeLaterSuccessfullyDialog(getContext());
                        comeLaterSuccessfullyDialog.create().show();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Leaves the given match. A Match response logs "matching_leave" with its gender ratio and max
     * users, tells MyMatchingFragment to reload and closes the screen; an EndpointError is only
     * logged, and null shows the generic error dialog.
     */
    private class LeaveMatchTask extends AsyncTask<Match, Integer, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Match... params) {
            try {
                Match match = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                Object response = endpointConnector.leaveMatch(getSessionKey(), String.valueOf(match.getId()));
                return response;
            } catch (Exception e) {
                Log.d(TAG, "LeaveMatchTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            try {
                if (response != null) {
                    if (response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "LeaveMatchTask error: " + endpointError.getMessage());
                    } else {
                        //success
                        if (response instanceof Match) {
                            Match match = (Match) response;
                            //track event
                            Bundle bundle = new Bundle();
                            bundle.putString("gender_ratio", match.getGenderRatio());
                            bundle.putString("max_users", String.valueOf(match.getMaxUsers()));
                            getAppTracking().logEvent("matching_leave", bundle);

                            MyMatchingFragment.setRefreshOnResume(true);
                            finish();
                        }
                    }
                } else {
                    //error
                    ErrorDialog errorDialog = new ErrorDialog(getContext());
                    errorDialog.create().show();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Unlikes by id. On a Match response it logs "matching_unlike" with fields read from mMatch,
     * not from the response, then clears the liked flag locally and redraws the adapter; an
     * EndpointError is only logged and null does nothing.
     */
    private class UnlikeMatchingTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long matchingId = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                Object response = endpointConnector.matchingUnlike(getSessionKey(getContext()), String.valueOf(matchingId));
                return response;
            } catch (Exception e) {
                Log.d(TAG, "UnlikeMatchingTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object response) {
            if (response != null) {
                try {
                    if (response instanceof Match) {
                        Match matching = (Match) response;
                        //track event
                        Bundle bundle = new Bundle();
                        bundle.putString("trigger", "matching");
                        if (mMatch != null) {
                            if (mMatch.getId() > 0) {
                                bundle.putString("id", String.valueOf(mMatch.getId()));
                            }
                            if (mMatch.getTitle() != null && !mMatch.getTitle().isEmpty()) {
                                bundle.putString("title", mMatch.getTitle());
                            }
                            if (mMatch.getGenderRatio() != null && !mMatch.getGenderRatio().isEmpty()) {
                                bundle.putString("gender_ratio", mMatch.getGenderRatio());
                            }
                            if (mMatch.getMaxUsers() > 0) {
                                bundle.putString("max_users", String.valueOf(mMatch.getMaxUsers()));
                            }
                            if (mMatch.getCategory() != null && !mMatch.getCategory().isEmpty()) {
                                bundle.putString("category", mMatch.getCategory());
                            }

                            // Booleans are tracked as the strings "true" and "false"; the "closed"
                            // test is written inverted but gives the same mapping.
                            bundle.putString("doorman", mMatch.isDoorman() ? "true" : "false");
                            bundle.putString("closed", !mMatch.isClosed() ? "false" : "true");

                            if (mMatch.getDateTimeFormattedEn() != null && !mMatch.getDateTimeFormattedEn().isEmpty()) {
                                bundle.putString("date_time", mMatch.getDateTimeFormattedEn());
                            }
                            if (mMatch.getCity() != null && mMatch.getCity().getNameId() != null && !mMatch.getCity().getNameId().isEmpty()) {
                                bundle.putString("city_id", mMatch.getCity().getNameId());
                            }
                            if (mMatch.getCity() != null && mMatch.getCity().getAreaId() != null && !mMatch.getCity().getAreaId().isEmpty()) {
                                bundle.putString("area_id", mMatch.getCity().getAreaId());
                            }
                            if (mMatch.getJoinedUsers() != null) {
                                bundle.putString("joined_users", String.valueOf(mMatch.getJoinedUsers().size()));
                            }
                            bundle.putString("invited_users", String.valueOf(mMatch.getTotalInvitedUsersCount()));
                        }
                        getAppTracking().logEvent("matching_unlike", bundle);

                        mMatch.setLiked(false);
                        mExtendedHeaderShowMatchAdapter.notifyDataSetChanged();
                    }
                    if (response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "UnlikeMatchingTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Likes by id and mirrors UnlikeMatchingTask: it logs "matching_like" from mMatch's fields,
     * sets the liked flag and redraws, then may offer duplication.
     */
    private class LikeMatchingTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long matchingId = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                Object response = endpointConnector.matchingLike(getSessionKey(getContext()), String.valueOf(matchingId));
                return response;
            } catch (Exception e) {
                Log.d(TAG, "LikeMatchingTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object response) {
            if (response != null) {
                try {
                    if (response instanceof Match) {
                        Match matching = (Match) response;
                        if (matching != null) {
                            //track event
                            Bundle bundle = new Bundle();
                            bundle.putString("trigger", "matching");
                            if (mMatch != null) {
                                if (mMatch.getId() > 0) {
                                    bundle.putString("id", String.valueOf(mMatch.getId()));
                                }
                                if (mMatch.getTitle() != null && !mMatch.getTitle().isEmpty()) {
                                    bundle.putString("title", mMatch.getTitle());
                                }
                                if (mMatch.getGenderRatio() != null && !mMatch.getGenderRatio().isEmpty()) {
                                    bundle.putString("gender_ratio", mMatch.getGenderRatio());
                                }
                                if (mMatch.getMaxUsers() > 0) {
                                    bundle.putString("max_users", String.valueOf(mMatch.getMaxUsers()));
                                }
                                if (mMatch.getCategory() != null && !mMatch.getCategory().isEmpty()) {
                                    bundle.putString("category", mMatch.getCategory());
                                }

                                bundle.putString("doorman", mMatch.isDoorman() ? "true" : "false");
                                bundle.putString("closed", !mMatch.isClosed() ? "false" : "true");

                                if (mMatch.getDateTimeFormattedEn() != null && !mMatch.getDateTimeFormattedEn().isEmpty()) {
                                    bundle.putString("date_time", mMatch.getDateTimeFormattedEn());
                                }
                                if (mMatch.getCity() != null && mMatch.getCity().getNameId() != null && !mMatch.getCity().getNameId().isEmpty()) {
                                    bundle.putString("city_id", mMatch.getCity().getNameId());
                                }
                                if (mMatch.getCity() != null && mMatch.getCity().getAreaId() != null && !mMatch.getCity().getAreaId().isEmpty()) {
                                    bundle.putString("area_id", mMatch.getCity().getAreaId());
                                }
                                if (mMatch.getJoinedUsers() != null) {
                                    bundle.putString("joined_users", String.valueOf(mMatch.getJoinedUsers().size()));
                                }
                                bundle.putString("invited_users", String.valueOf(mMatch.getTotalInvitedUsersCount()));
                            }
                            getAppTracking().logEvent("matching_like", bundle);

                            mMatch.setLiked(true);
                            mExtendedHeaderShowMatchAdapter.notifyDataSetChanged();

                            // When the liked match is full or finished, a dialog offers to
                            // duplicate it or create a new one: max 6 with 6 joined users, or a
                            // status of "finished" in any case, triggers it. A null joined-users
                            // list skips the dialog.
                            if (mMatch != null && mMatch.getJoinedUsers() != null && (mMatch.getMaxUsers() == mMatch.getJoinedUsers().size() || ("finished".equalsIgnoreCase(mMatch.getStatus())))) {
                                new MatchingLikedFullDuplicateDialog(getContext(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //duplicate
                                        Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                                        intent.putExtra("duplicateMatchId", mMatch.getId());
                                        intent.putExtra("trigger", "duplicate");
                                        startActivity(intent);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //create new
                                        Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                                        intent.putExtra("trigger", "matching");
                                        startActivity(intent);
                                    }
                                }).create().show();
                            }
                        }
                    }
                    if (response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "LikeMatchingTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Sends a join request for a closed match by id and shows the outcome in a dialog.
     */
    private class RequestJoinMatchTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long matchId = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                Object response = endpointConnector.requestJoinMatch(getSessionKey(), String.valueOf(matchId));
                return response;
            } catch (Exception e) {
                Log.d(TAG, "RequestJoinMatchTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            try {
                if (response != null) {
                    if (response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "RequestJoinMatchTask error: " + endpointError.getMessage() + "     " +
                                "    error code: " + endpointError.getCode());

                        //already requested
                        if (endpointError.getCode() == 450) {
                            MatchAlreadyRequestedDialog matchAlreadyRequestedDialog = new MatchAlreadyRequestedDialog(getContext());
                            matchAlreadyRequestedDialog.create().show();
                        }

                        if (endpointError.getCode() == 486) {
                            //show error
                            NoProfilePictureErrorDialog noProfilePictureErrorDialog = new NoProfilePictureErrorDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getContext(), PreviewProfilePicturesActivity.class);
                                    startActivity(intent);
                                }
                            });
                            noProfilePictureErrorDialog.create().show();
                        }
                    } else {
                        //success
                        if (response instanceof Match) {
                            RequestClosedGroupMatchSuccessfullyDialog requestClosedGroupMatchSuccessfullyDialog = new RequestClosedGroupMatchSuccessfullyDialog(getContext());
                            requestClosedGroupMatchSuccessfullyDialog.create().show();
                        }
                    }
                } else {
                    //error
                    ErrorDialog errorDialog = new ErrorDialog(getContext());
                    errorDialog.create().show();
                }
            } catch (Exception e) {
                Log.d(TAG, "RequestJoinMatchTask error: " + e.getMessage());
                //error
                ErrorDialog errorDialog = new ErrorDialog(getContext());
                errorDialog.create().show();
            }
        }
    }

    /**
     * Joins the given match by id; on success it replaces mMatch, tracks the join, reloads the
     * screen and picks a success dialog.
     */
    private class JoinMatchTask extends AsyncTask<Match, Integer, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Match... params) {
            try {
                Match match = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                Object response = endpointConnector.joinMatch(getSessionKey(), String.valueOf(match.getId()));
                return response;
            } catch (Exception e) {
                Log.d(TAG, "JoinMatchTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            try {
                if (response != null) {
                    if (response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "JoinMatchTask error: " + endpointError.getMessage());
                        // Code 486 sends the user to the profile-picture screen; any other code
                        // shows JoinErrorDialog with that code, whose button opens an email to
                        // support.
                        if (endpointError.getCode() == 486) {
                            //show error
                            NoProfilePictureErrorDialog noProfilePictureErrorDialog = new NoProfilePictureErrorDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getContext(), PreviewProfilePicturesActivity.class);
                                    startActivity(intent);
                                }
                            });
                            noProfilePictureErrorDialog.create().show();
                        } else {
                            JoinErrorDialog joinErrorDialog = new JoinErrorDialog(getContext(), endpointError.getCode(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MainApplication.sendEmailToSupport(getContext());
                                }
                            });
                            joinErrorDialog.create().show();
                        }
                    } else {
                        //success
                        if (response instanceof Match) {
                            Match match = (Match) response;
                            // The joined match from the server replaces mMatch, so the tracking
                            // and the dialogs below use its updated spots and status.
                            mMatch = match;

                            //track event
                            Bundle bundle = new Bundle();
                            if (mMatch != null) {
                                if (mMatch.getId() > 0) {
                                    bundle.putString("id", String.valueOf(mMatch.getId()));
                                }
                                if (mMatch.getTitle() != null && !mMatch.getTitle().isEmpty()) {
                                    bundle.putString("title", mMatch.getTitle());
                                }
                                if (mMatch.getGenderRatio() != null && !mMatch.getGenderRatio().isEmpty()) {
                                    bundle.putString("gender_ratio", mMatch.getGenderRatio());
                                }
                                if (mMatch.getMaxUsers() > 0) {
                                    bundle.putString("max_users", String.valueOf(mMatch.getMaxUsers()));
                                }
                                if (mMatch.getCategory() != null && !mMatch.getCategory().isEmpty()) {
                                    bundle.putString("category", mMatch.getCategory());
                                }

                                bundle.putString("doorman", mMatch.isDoorman() ? "true" : "false");
                                bundle.putString("closed", !mMatch.isClosed() ? "false" : "true");

                                if (mMatch.getDateTimeFormattedEn() != null && !mMatch.getDateTimeFormattedEn().isEmpty()) {
                                    bundle.putString("date_time", mMatch.getDateTimeFormattedEn());
                                }
                                if (mMatch.getCity() != null && mMatch.getCity().getNameId() != null && !mMatch.getCity().getNameId().isEmpty()) {
                                    bundle.putString("city_id", mMatch.getCity().getNameId());
                                }
                                if (mMatch.getCity() != null && mMatch.getCity().getAreaId() != null && !mMatch.getCity().getAreaId().isEmpty()) {
                                    bundle.putString("area_id", mMatch.getCity().getAreaId());
                                }
                                if (mMatch.getJoinedUsers() != null) {
                                    bundle.putString("joined_users", String.valueOf(mMatch.getJoinedUsers().size()));
                                }
                                bundle.putString("invited_users", String.valueOf(mMatch.getTotalInvitedUsersCount()));

                                if (mTrigger != null && !mTrigger.isEmpty()) {
                                    bundle.putString("trigger", mTrigger);
                                }
                            }
                            getAppTracking().logEvent("matching_join", bundle);
                            // Besides the app's own event with the bundle, two further tracking
                            // calls log standard event names.
                            getAppTracking().logFacebookEvent("Subscribe");
                            getAppTracking().logFirebaseEvent("join_group");

                            // The reload passes true so GetMatchTask does not also show the
                            // empty-group prompt; the success dialog below already offers invites.
                            refresh(true);

                            MyMatchingFragment.setRefreshOnResume(true);

                            // Groups and activities with free spots after joining, such as 3 of 5,
                            // get a dialog offering invites, which passes showError false so a
                            // doorman match does nothing for non-creators. Full groups get the
                            // accepted or plain success dialog by status; single matches get no
                            // dialog.
                            if (mMatch.getType().equals("group") || mMatch.getType().equals("activity")) {
                                if (mMatch.getJoinedUsers() != null && mMatch.getJoinedUsers().size() < mMatch.getMaxUsers()) {
                                    //invite friends
                                    JoinMatchSuccessfullyWithInviteFriendsDialog joinMatchSuccessfullyWithInviteFriendsDialog = new JoinMatchSuccessfullyWithInviteFriendsDialog(getContext(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //invite friends
                                            openInviteUserActivity(false, mMatch);
                                        }
                                    });
                                    joinMatchSuccessfullyWithInviteFriendsDialog.create().show();

                                } else {
                                    if (!mMatch.getStatus().equals("accepted")) {
                                        JoinMatchSuccessfullyDialog joinMatchSuccessfullyDialog = new JoinMatchSuccessfullyDialog(getContext());
                                        joinMatchSuccessfullyDialog.create().show();
                                    } else {
                                        JoinAcceptedMatchSuccessfullyDialog joinAcceptedMatchSuccessfullyDialog = new JoinAcceptedMatchSuccessfullyDialog(getContext());
                                        joinAcceptedMatchSuccessfullyDialog.create().show();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //error
                    ErrorDialog errorDialog = new ErrorDialog(getContext());
                    errorDialog.create().show();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Fetches the match, stores it in mMatch, redraws through initViews and refreshes the options
     * menu; the flag from the constructor controls the empty-group prompt.
     */
    private class GetMatchTask extends AsyncTask<Long, Void, Object> {
        boolean mCallFromJoinTask;

        public GetMatchTask(boolean callFromJoinTask) {
            mCallFromJoinTask = callFromJoinTask;
        }

        @Override
        protected Object doInBackground(Long... params) {
            long matchId = params[0];

            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                Object response = endpointConnector.getMatch(getSessionKey(), String.valueOf(matchId));
                return response;
            } catch (Exception e) {
                Log.d(TAG, "GetMatchTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            try {
                if (response != null) {
                    if (response instanceof Match) {
                        final Match match = (Match) response;
                        mMatch = match;
                        initViews(match);
                        invalidateOptionsMenu();
                        // The prompt shows for a joined group or activity with no invited users
                        // that is not deleted, finished or not taking place, unless the screen
                        // came from inviting friends or the fetch follows a join: for example a
                        // joined "open" group with 0 invited users opened from the feed.
                        if (match.getTotalInvitedUsersCount() == 0 && match.isJoined() && (match.getType().equals("group") || match.getType().equals("activity"))
                                && !mStartedFromInviteFriends
                                && !match.getStatus().equals("deleted") && !match.getStatus().equals("finished")
                                && !match.getStatus().equals("not_take_place") && !mCallFromJoinTask) {
                            //show empty group error and invite friends
                            NobodyIsInMatchDialog nobodyIsInMatchDialog = new NobodyIsInMatchDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openInviteUserActivity(false, match);
                                }
                            });
                            nobodyIsInMatchDialog.create().show();
                        }

                        // The cross-fade runs only while the spinner is still visible, which is
                        // the first load; later reloads leave the views as they are. The list's
                        // visibility is set when its fade ends.
                        if (mLoadingProgressBar.getVisibility() == View.VISIBLE) {
                            BaseActivity.animateAlpha(mExtendedShowMatchRecyclerList, 0f, 1f, 250, 0, new AnimationEndListener() {
                                @Override
                                public void onAnimationEnd() {
                                    mExtendedShowMatchRecyclerList.setVisibility(View.VISIBLE);
                                }
                            });

                            animateAlpha(mLoadingProgressBar, 1f, 0f, 250, 0, new AnimationEndListener() {
                                @Override
                                public void onAnimationEnd() {
                                    mLoadingProgressBar.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                    if (response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "GetMatchTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Fetches the match and redraws like GetMatchTask, but without the empty-group prompt and the
     * first-load fade.
     */
    private class GetMatchForChangeColorTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected Object doInBackground(Long... params) {
            long matchId = params[0];

            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                Object response = endpointConnector.getMatch(getSessionKey(), String.valueOf(matchId));
                return response;
            } catch (Exception e) {
                Log.d(TAG, "GetMatchForChangeColorTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            try {
                if (response != null) {
                    if (response instanceof Match) {
                        Match match = (Match) response;
                        mMatch = match;
                        initViews(match);
                        invalidateOptionsMenu();
                    }
                    if (response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "GetMatchForChangeColorTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Fetches through the view endpoint only to log "matching_view" with the match's fields and
     * trigger plus two standard events; it does not touch mMatch or the views.
     */
    private class MatchViewTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long matchingId = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                Object response = endpointConnector.getMatchView(getSessionKey(), String.valueOf(matchingId));
                return response;
            } catch (Exception e) {
                Log.d(TAG, "MatchViewTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            if (response != null) {
                try {
                    if (response instanceof Match) {
                        Match match = (Match) response;

                        Bundle bundle = new Bundle();
                        if (match != null) {
                            if (match.getId() > 0) {
                                bundle.putString("id", String.valueOf(match.getId()));
                            }
                            if (match.getTitle() != null && !match.getTitle().isEmpty()) {
                                bundle.putString("title", match.getTitle());
                            }
                            if (match.getGenderRatio() != null && !match.getGenderRatio().isEmpty()) {
                                bundle.putString("gender_ratio", match.getGenderRatio());
                            }
                            if (match.getMaxUsers() > 0) {
                                bundle.putString("max_users", String.valueOf(match.getMaxUsers()));
                            }
                            if (match.getCategory() != null && !match.getCategory().isEmpty()) {
                                bundle.putString("category", match.getCategory());
                            }

                            bundle.putString("doorman", match.isDoorman() ? "true" : "false");
                            bundle.putString("closed", !match.isClosed() ? "false" : "true");

                            if (match.getDateTimeFormattedEn() != null && !match.getDateTimeFormattedEn().isEmpty()) {
                                bundle.putString("date_time", match.getDateTimeFormattedEn());
                            }
                            if (match.getCity() != null && match.getCity().getNameId() != null && !match.getCity().getNameId().isEmpty()) {
                                bundle.putString("city_id", match.getCity().getNameId());
                            }
                            if (match.getCity() != null && match.getCity().getAreaId() != null && !match.getCity().getAreaId().isEmpty()) {
                                bundle.putString("area_id", match.getCity().getAreaId());
                            }
                            if (match.getJoinedUsers() != null) {
                                bundle.putString("joined_users", String.valueOf(match.getJoinedUsers().size()));
                            }
                            bundle.putString("invited_users", String.valueOf(match.getTotalInvitedUsersCount()));

                            if (mTrigger != null && !mTrigger.isEmpty()) {
                                bundle.putString("trigger", mTrigger);
                            }
                        }
                        getAppTracking().logEvent("matching_view", bundle);

                        getAppTracking().logFacebookEvent("Schedule");
                        getAppTracking().logFirebaseEvent("select_content");
                        Log.d(TAG, "MatchViewTask logged matching_view");
                    }
                    if (response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "MatchViewTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Loads the first page of invited users. Before the request it resets the list's offset, marks
     * loading, sets mAlreadyLoadInvitedUsers and shows one placeholder user flagged as loading; a
     * Users response replaces the placeholder with the page and advances the offset by its size,
     * so 20 users give offset 20.
     */
    private class GetInvitedUsersTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mExtendedShowMatchRecyclerList.resetOffset();

            mExtendedShowMatchRecyclerList.setIsLoadingMoreTaskIsRunning(true);
            mAlreadyLoadInvitedUsers = true;

            User user = new User();
            user.setLodingPlaceholder(true);
            mExtendedHeaderShowMatchAdapter.clearInvitedUsers();
            mExtendedHeaderShowMatchAdapter.addInvitedUser(user);
            mExtendedHeaderShowMatchAdapter.notifyDataSetChanged();
        }

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long matchId = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                // Offset and limit are read from the list on the background thread; after the
                // reset in onPreExecute the offset is 0.
                Object response = endpointConnector.getMatchUserInvited(getSessionKey(), String.valueOf(matchId), String.valueOf(mExtendedShowMatchRecyclerList.getOffset()),
                        String.valueOf(mExtendedShowMatchRecyclerList.getLimit()));
                return response;
            } catch (Exception e) {
                Log.d(TAG, "GetInvitedUsersTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            // The running flag is cleared before the response is checked, so a failed page still
            // lets load-more run again; on failure the placeholder stays.
            mExtendedShowMatchRecyclerList.setIsLoadingMoreTaskIsRunning(false);
            if (response != null) {
                try {
                    if (response instanceof Users) {
                        Users users = (Users) response;
                        mExtendedHeaderShowMatchAdapter.clearInvitedUsers();
                        mExtendedHeaderShowMatchAdapter.addInvitedUsers(users);
                        mExtendedHeaderShowMatchAdapter.notifyDataSetChanged();

                        mExtendedShowMatchRecyclerList.increaseOffset(users.size());
                    }
                    if (response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "GetInvitedUsersTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {
                    Log.d("devTest", "error: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Appends the next page at the current offset: with offset 20 and limit 20 it asks for the
     * next 20, and if 15 come back the offset becomes 35. An empty page leaves the offset
     * unchanged.
     */
    private class LoadMoreInvitedUsersTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mExtendedShowMatchRecyclerList.setIsLoadingMoreTaskIsRunning(true);
        }

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long matchId = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                Object response = endpointConnector.getMatchUserInvited(getSessionKey(), String.valueOf(matchId), String.valueOf(mExtendedShowMatchRecyclerList.getOffset()),
                        String.valueOf(mExtendedShowMatchRecyclerList.getLimit()));
                return response;
            } catch (Exception e) {
                Log.d(TAG, "GetInvitedUsersTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            mExtendedShowMatchRecyclerList.setIsLoadingMoreTaskIsRunning(false);
            if (response != null) {
                try {
                    if (response instanceof Users) {
                        Users users = (Users) response;
                        mExtendedHeaderShowMatchAdapter.addInvitedUsers(users);
                        mExtendedHeaderShowMatchAdapter.notifyDataSetChanged();

                        mExtendedShowMatchRecyclerList.increaseOffset(users.size());
                    }
                    if (response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "GetInvitedUsersTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {
                    Log.d("devTest", "error: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Fetches the match for the id given to its constructor, stores it in the activity's mMatch
     * and calls the listener. Its own mMatchId hides the activity's field, and the execute
     * parameters are not read; the listener runs only for a Match response, so errors, null and
     * exceptions skip it.
     */
    private class ReloadMatchingTask extends AsyncTask<Long, Void, Object> {
        long mMatchId;
        ReloadMatchingListener mListener;

        public ReloadMatchingTask(long matchId, ReloadMatchingListener listener) {
            mMatchId = matchId;
            mListener = listener;
        }

        @Override
        protected Object doInBackground(Long... params) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                Object response = endpointConnector.getMatch(getSessionKey(), String.valueOf(mMatchId));
                return response;
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            try {
                if (response != null) {
                    if (response instanceof Match) {
                        Match match = (Match) response;
                        mMatch = match;
                        if (mListener != null) {
                            mListener.onReload();
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Parses the last path segment of the intent's data URI as a long: a path /matching/123 gives
     * 123. A missing URI, no segments or a non-numeric segment all throw and return 0.
     */
    public long getMatchingIdFromDeepLink() {
        try {
            Uri data = getIntent().getData();
            List<String> segments = data.getPathSegments();
            String matchingId = segments.get(segments.size() - 1);
            if (matchingId != null && !matchingId.isEmpty()) {
                return Long.valueOf(matchingId);
            }
        } catch (Exception e) {

        }

        return 0;
    }

    //animate color of background color actionbar
    public void changeActionBarColor(float f) {
        //fromColor, toColor
        int colorPrimary = evaluateColor(f, Color.parseColor("#00ffffff"), ContextCompat.getColor(getContext(), android.R.color.white));
        mExtendedShowMatchActionbarLayout.setBackgroundColor(colorPrimary);
        if (Build.VERSION.SDK_INT >= 27) {
            getWindow().setStatusBarColor(colorPrimary);
        }
        mExtendedShowMatchActionbarTitle.setTextColor(evaluateColor(f, Color.parseColor("#00ffffff"), ContextCompat.getColor(getContext(), R.color.primary_text)));

        mExtendedShowMatchActionbarSubtitle.setTextColor(evaluateColor(f, Color.parseColor("#00ffffff"), ContextCompat.getColor(getContext(), R.color.secondary_text)));

        mExtendedShowMatchCloseButton.getBackground().setColorFilter(evaluateColor(f, Color.parseColor("#FFFFFF"), Color.parseColor("#00ffffff")), PorterDuff.Mode.MULTIPLY);
        mExtendedShowMatchMoreButton.getBackground().setColorFilter(evaluateColor(f, Color.parseColor("#FFFFFF"), Color.parseColor("#00ffffff")), PorterDuff.Mode.MULTIPLY);

        // The export button's background is tinted only while it is shown.
        if (mExtendedShowMatchExportMatchButton.getVisibility() == View.VISIBLE) {
            mExtendedShowMatchExportMatchButton.getBackground().setColorFilter(evaluateColor(f, Color.parseColor("#FFFFFF"), Color.parseColor("#00ffffff")), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Colors the whole support action bar title with the color between transparent and the primary
     * text color at the fraction; any failure, such as no action bar or a null title, is ignored.
     */
    private void setSpannableTitle(float fraction) {
        try {
            int spanTextColor = ContextCompat.getColor(getContext(), R.color.primary_text);
            Spannable spannableText = new SpannableString(getSupportActionBar().getTitle());
            int evaluate = (Integer) new ArgbEvaluator().evaluate(fraction, Color.parseColor("#00ffffff"), spanTextColor);

            spannableText.setSpan(new ForegroundColorSpan(evaluate), 0, spannableText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setTitle(spannableText);
        } catch (Exception e) {

        }
    }

    /**
     * Same as setSpannableTitle for the subtitle, ending at the secondary text color.
     */
    private void setSpannableSubTitle(float fraction) {
        try {
            int spanTextColor = ContextCompat.getColor(getContext(), R.color.secondary_text);
            Spannable spannableText = new SpannableString(getSupportActionBar().getSubtitle());
            int evaluate = (Integer) new ArgbEvaluator().evaluate(fraction, Color.parseColor("#00ffffff"), spanTextColor);

            spannableText.setSpan(new ForegroundColorSpan(evaluate), 0, spannableText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setSubtitle(spannableText);
        } catch (Exception e) {

        }
    }

    //animate colors
    private int evaluateColor(float fraction, int startValue, int endValue) {
        return (Integer) new ArgbEvaluator().evaluate(fraction, startValue, endValue);
    }

    /**
     * Users without a real profile picture get the picture dialog. For a doorman match whose
     * creator is someone else, invites are refused, with an error dialog only when showError is
     * true; every other case opens the invite screen with the match id and startedFromCreateMatch
     * false.
     */
    public void openInviteUserActivity(boolean showError, Match match) {
         if (MainApplication.getUser_2() != null && MainApplication.getUser_2().getPicture() != null && !MainApplication.getUser_2().getPicture().isPlaceholder()) {
                if ((match.getCreator() != null && MainApplication.getUser_2() != null) && (match.isDoorman() && match.getCreator().getId() != MainApplication.getUser_2().getId())) {
                    if (showError) {
                        DoormanCantInviteUserErrorDialog doormanCantInviteUserErrorDialog = new DoormanCantInviteUserErrorDialog(getContext());
                        doormanCantInviteUserErrorDialog.create().show();
                    }
                } else {
                    Intent intent = new Intent(getContext(), MatchUserInviteActivity.class);
                    intent.putExtra("matchId", match.getId());
                    intent.putExtra("startedFromCreateMatch", false);
                    getContext().startActivity(intent);
                }
            } else {
                //error show modal
                NoProfilePictureErrorDialog noProfilePictureErrorDialog = new NoProfilePictureErrorDialog(getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getContext(), PreviewProfilePicturesActivity.class);
                        startActivity(intent);
                    }
                });
                noProfilePictureErrorDialog.create().show();
            }
    }

    /**
     * The context is cast to Activity to call startActivityForResult, so it must be an Activity;
     * the result comes back to that activity with the given request code.
     */
    public static void startExtendedShowMatchActivityForResult(Context context, long matchingId, int requestCode, String trigger) {
        Intent intent = new Intent(context, ExtendedShowMatchActivity.class);
        intent.putExtra(EXTRA_MATCH_ID, matchingId);
        intent.putExtra(ExtendedShowMatchActivity.EXTRA_TRIGGER, trigger);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen for a match id with a trigger that ends up in the tracking events.
     */
    public static void startExtendedShowMatchActivity(Context context, long matchingId, String trigger) {
        Intent intent = new Intent(context, ExtendedShowMatchActivity.class);
        intent.putExtra(EXTRA_MATCH_ID, matchingId);
        intent.putExtra(ExtendedShowMatchActivity.EXTRA_TRIGGER, trigger);
        context.startActivity(intent);
    }

    /**
     * Callback for ReloadMatchingTask; onReload runs on the main thread after the fresh match has
     * been stored in mMatch.
     */
    public static abstract class ReloadMatchingListener {
        public abstract void onReload();
    }
}
