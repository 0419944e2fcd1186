/*
 * Shows the users who joined or were invited to one match in a vertical list that snaps a single
 * row to the middle of the screen. onCreate reads the match id, wires the touch, scroll,
 * item-click and close listeners, and then calls refresh, which loads both user groups in the
 * background and merges them into the adapter. A finger release records the drag direction and
 * calls controllListViewItems to snap, and fast flings snap straight from onFling. When the scroll
 * state changes, the visible rows are compared with mCurrentUser; a row that leaves the centre is
 * sent to the swipe endpoint, at most once per user while this activity lives.
 */
package co.solsatra.match;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.UserFeedAdapter;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.profile.ExtendedUserProfileActivity;

import java.util.ArrayList;

public class ShowAllJoinedInvitedUsersActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    /**
     * Intent key for the long match id; a missing extra reads as 0, and refresh then loads
     * nothing.
     */
    public static final String EXTRA_MATCH_ID = "matchId";

    private static final String TAG = ShowAllJoinedInvitedUsersActivity.class.getSimpleName();

    ListView mShowAllJoinedInvitedUsersList;
    ProgressBar mShowAllJoinedInvitedUsersProgressBar;

    ImageButton mShowAllJoinedInvitedUsersCloseButton;

    UserFeedAdapter mUserFeedAdapter;

    long mMatchId;

    /**
     * Users already sent to SwipeUserTask; checked by id so the same user is not swiped twice.
     */
    ArrayList<User> mSwipedUserList;
    /**
     * User in the centred row; set by the first successful load and moved along in
     * onScrollStateChanged, and while null no swipes are sent.
     */
    User mCurrentUser;

    GestureDetector mGestureScanner;

    /**
     * True when the last finger release ended above where it went down; an unchanged Y keeps the
     * previous value.
     */
    boolean mIsScrollingUp;

    /**
     * Set by onFling when it starts its own snap, cleared at the end of every onScrollStateChanged
     * call, and while set it makes controllListViewItems return early.
     */
    boolean mOnFling;

    /**
     * Ensures mCurrentUser is seeded from the first non-empty load only, so later refreshes do not
     * reset the centred user.
     */
    boolean mAlreadyCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_joined_invited_users);

        // Defaults to 0, which refresh treats as no match to load.
        mMatchId = getIntent().getLongExtra(EXTRA_MATCH_ID, 0);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        mSwipedUserList = new ArrayList<>();
        // The activity itself receives the gesture callbacks, and only onFling acts on them.
        mGestureScanner = new GestureDetector(this);
        mShowAllJoinedInvitedUsersList = (ListView) findViewById(R.id.show_all_joined_invited_users_user_list);
        mUserFeedAdapter = new UserFeedAdapter(getContext(), new ArrayList<User>());
        mShowAllJoinedInvitedUsersList.setAdapter(mUserFeedAdapter);
        mShowAllJoinedInvitedUsersProgressBar = (ProgressBar) findViewById(R.id.show_all_joined_invited_users_progress_bar);
        mShowAllJoinedInvitedUsersCloseButton = (ImageButton) findViewById(R.id.show_all_joined_invited_users_close_button);

        mShowAllJoinedInvitedUsersList.setOnTouchListener(new View.OnTouchListener() {

            // Y of the last ACTION_DOWN and ACTION_UP; their difference sets mIsScrollingUp.
            float initialY;
            float finalY;

            @Override
            public boolean onTouch(View v, final MotionEvent event) {

                try {

                    // With three rows on screen, a release snaps the row after the first visible
                    // one, which is the middle row, to the centre.
                    if ((event.getAction() == MotionEvent.ACTION_UP) && (mShowAllJoinedInvitedUsersList.getChildCount() == 3)) {
                        // Posted to the main looper so the scroll runs after the list has finished
                        // handling the current touch event.
                        new Handler(getContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {

                                // Rechecked inside the runnable because the rows may have changed
                                // before it runs.
                                if (mShowAllJoinedInvitedUsersList != null && mShowAllJoinedInvitedUsersList.getChildAt(0) != null) {

                                    // The offset centres the target row, using the first child's
                                    // height, for example list 1600 px and row 1000 px gives 800 -
                                    // 500 = 300 px from the top.
                                    mShowAllJoinedInvitedUsersList.smoothScrollToPositionFromTop(mShowAllJoinedInvitedUsersList.getFirstVisiblePosition() + 1,
                                            (mShowAllJoinedInvitedUsersList.getHeight() / 2) - (mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight() / 2),
                                            200);

                                }

                            }
                        });

                    }

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {

                            initialY = event.getY();

                            break;
                        }
                        case MotionEvent.ACTION_UP: {

                            finalY = event.getY();

                            // Finger moved down the screen, so the content is dragged towards
                            // earlier rows.
                            if (initialY < finalY) {
                                mIsScrollingUp = false;
                            } else if (initialY > finalY) {
                                mIsScrollingUp = true;
                            }

                            // Runs for every release and only acts when exactly two rows are
                            // visible.
                            controllListViewItems();

                        }
                    }

                } catch (Exception e) {
                    // nothing to do here
                }

                // The gesture callbacks in this class all return false, so the ListView still
                // handles the touch itself; the detector is fed every event so onFling can fire.
                return mGestureScanner.onTouchEvent(event);
            }

        });

        mShowAllJoinedInvitedUsersList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                try {

                    // Three visible rows are taken as top, centre and bottom; the user who was
                    // centred is found among them to learn which way the list moved.
                    if (mShowAllJoinedInvitedUsersList.getChildCount() == 3) {

                        User firstVisibleUser = mUserFeedAdapter.getItem(mShowAllJoinedInvitedUsersList.getFirstVisiblePosition());
                        User middleVisibleUser = mUserFeedAdapter.getItem(mShowAllJoinedInvitedUsersList.getFirstVisiblePosition() + 1);
                        User bottomVisibleUser = mUserFeedAdapter.getItem(mShowAllJoinedInvitedUsersList.getFirstVisiblePosition() + 2);

                        // The previously centred user is now the top row, so the list moved
                        // forward; the middle row becomes current and the top user is swiped.
                        if ((mCurrentUser != null) && (firstVisibleUser != null) && (mCurrentUser.getId() == firstVisibleUser.getId())) {

                            mCurrentUser = middleVisibleUser;

                            // check if the user alreay swiped
                            if (!checkIfUserAlreadySwiped(mSwipedUserList, firstVisibleUser)) {
                                mSwipedUserList.add(firstVisibleUser);
                                new SwipeUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, firstVisibleUser.getId());
                            }

                        } else if ((mCurrentUser != null) && (bottomVisibleUser != null) && (mCurrentUser.getId() == bottomVisibleUser.getId())) {

                            // The previously centred user is now the bottom row, so the list moved
                            // back; that user is swiped instead.
                            mCurrentUser = middleVisibleUser;

                            // check if user alreay swiped
                            if (!checkIfUserAlreadySwiped(mSwipedUserList, bottomVisibleUser)) {
                                mSwipedUserList.add(bottomVisibleUser);
                                new SwipeUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bottomVisibleUser.getId());
                            }

                        } else if ((mCurrentUser != null) && (firstVisibleUser != null) && (bottomVisibleUser != null) &&
                                (mCurrentUser.getId() != firstVisibleUser.getId()) && (mCurrentUser.getId() != bottomVisibleUser.getId())) {

                            // The centred user is in neither outer row, so current simply follows
                            // the middle row with no swipe.
                            mCurrentUser = middleVisibleUser;

                        }

                    } else if (mShowAllJoinedInvitedUsersList.getChildCount() == 2) {

                        // Only at the end of the list, when the first visible row is second to
                        // last, for example count 10 and first visible 8 gives 9 - 8 = 1.
                        if ((mShowAllJoinedInvitedUsersList.getCount() - 1) - mShowAllJoinedInvitedUsersList.getFirstVisiblePosition() == 1) {

                            User firstVisibleUser = mUserFeedAdapter.getItem(mShowAllJoinedInvitedUsersList.getFirstVisiblePosition());
                            User bottomVisibleUser = mUserFeedAdapter.getItem(mShowAllJoinedInvitedUsersList.getFirstVisiblePosition() + 1);

                            if ((mCurrentUser != null) && (firstVisibleUser != null) && (mCurrentUser.getId() == firstVisibleUser.getId())) {

                                // At the end the last row is the one that gets centred, so it
                                // becomes current and the row above is swiped.
                                mCurrentUser = bottomVisibleUser;

                                // check if the user already swiped
                                if (!checkIfUserAlreadySwiped(mSwipedUserList, firstVisibleUser)) {
                                    mSwipedUserList.add(firstVisibleUser);
                                    new SwipeUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, firstVisibleUser.getId());
                                }

                            }

                        }

                    }

                } catch (Exception e) {
                    // nothing to do here
                }

                // Cleared after every scroll-state change, whatever happened above, so the next
                // release can snap again.
                mOnFling = false;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mShowAllJoinedInvitedUsersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Opens the extended profile of the tapped user with the source label "matching".
                User selectedUser = mUserFeedAdapter.getItem(position);

                if (selectedUser != null) {

                    ExtendedUserProfileActivity.startExtendedUserProfileActivity(getContext(),
                            selectedUser.getId(),
                            "matching");

                }

            }
        });

        mShowAllJoinedInvitedUsersCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The first load runs as soon as the views and listeners are set up.
        refresh();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Velocity is in pixels per second, and a positive Y means the finger moved down; flings
     * between -5000 and 5000 are left to the list and leave mOnFling unchanged.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, final float velocityY) {

        try {

            // A fast downward fling snaps the first visible row to the centre.
            if (velocityY > 5000) {

                new Handler(getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        if (mShowAllJoinedInvitedUsersList != null && mShowAllJoinedInvitedUsersList.getChildAt(0) != null) {

                            mShowAllJoinedInvitedUsersList.smoothScrollToPositionFromTop(mShowAllJoinedInvitedUsersList.getFirstVisiblePosition(),
                                    (mShowAllJoinedInvitedUsersList.getHeight() / 2) - (mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight() / 2),
                                    calculateAnimationDuration(velocityY));

                        }

                    }
                });

                // Marks that onFling started its own snap, which controllListViewItems checks
                // before snapping.
                mOnFling = true;

            }

            // A fast upward fling snaps the next row to the centre, matching the forward
            // direction.
            if (velocityY < -5000) {

                new Handler(getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        if (mShowAllJoinedInvitedUsersList != null && mShowAllJoinedInvitedUsersList.getChildAt(0) != null) {

                            // A faster fling gives a shorter animation from
                            // calculateAnimationDuration, for example -7200 gives 120 ms.
                            mShowAllJoinedInvitedUsersList.smoothScrollToPositionFromTop(mShowAllJoinedInvitedUsersList.getFirstVisiblePosition() + 1,
                                    (mShowAllJoinedInvitedUsersList.getHeight() / 2) - (mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight() / 2),
                                    calculateAnimationDuration(velocityY));

                        }

                    }
                });

                mOnFling = true;

            }

        } catch (Exception e) {
            // nothing to do here
        }

        // Returning false means the fling is not consumed by this listener.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float v, float v1) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Linear scan by id with no early exit; an empty list gives false, and swipeUser must not be
     * null.
     */
    public boolean checkIfUserAlreadySwiped(ArrayList<User> swipedUserList, User swipeUser) {

        boolean userAlreadySwiped = false;

        for (User user : swipedUserList) {
            if (user.getId() == swipeUser.getId())
                userAlreadySwiped = true;
        }

        return userAlreadySwiped;
    }

    /**
     * Returns the entries of newUserList whose id is not already in userList, keeping their order;
     * duplicates inside newUserList are all kept, for example existing ids {1,2} and new {2,3,3}
     * give {3,3}.
     */
    public ArrayList<User> checkIfUserAlreadyInList(ArrayList<User> userList, ArrayList<User> newUserList) {

        ArrayList<User> ret = new ArrayList<>();
        boolean userExist;

        for (User newUser : newUserList) {

            userExist = false;

            for (User existingUser : userList) {

                if (existingUser.getId() == newUser.getId())
                    userExist = true;

            }

            if (!userExist)
                ret.add(newUser);

        }

        return ret;
    }

    /**
     * Thresholds are checked in rising order and each later match overwrites the earlier one, so
     * the last threshold passed wins: |v| up to 6000 gives 200 ms, 6500 gives 180, 7000 gives 150,
     * 7500 gives 120, and above that 90.
     */
    public int calculateAnimationDuration(float velocityY) {

        int dur = 200;

        if (Math.abs(velocityY) > 6000) {
            dur = 180;
        }

        if (Math.abs(velocityY) > 6500) {
            dur = 150;
        }

        if (Math.abs(velocityY) > 7000) {
            dur = 120;
        }

        if (Math.abs(velocityY) > 7500) {
            dur = 90;
        }

        return dur;
    }

    public void refresh() {

        // Ids of 0 or below, including the default for a missing extra, start no request.
        if (mMatchId > 0) {
            new GetMatchJoinedInvitedUsersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatchId);
        }

    }

    // Snaps the list to the current or the next item, depending on scroll direction and offset
    public void controllListViewItems() {

        // Skips snapping while a fling's own snap is marked as pending.
        if (mOnFling) {
            return;
        }

        // Only the two-row case is handled here; the three-row release snap is done in the touch
        // listener.
        if (mShowAllJoinedInvitedUsersList.getChildCount() == 2) {

            int normalizedTopOffset;
            int normalizedBottomOffset;
            int normalizedTopOffsetMod;
            int normalizedBottomOffsetMod;

            // Both branches compute the same values, so the row height alone decides the
            // thresholds.
            if (mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight() > 1000) {

                normalizedTopOffset = mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight() / 6;
                normalizedBottomOffset = mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight();

                normalizedTopOffsetMod = mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight() / 5;

            } else {

                normalizedTopOffset = mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight() / 6;
                normalizedBottomOffset = mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight();

                normalizedTopOffsetMod = mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight() / 5;

            }

            // For a row height of 900: top threshold 150, modifier 180, bottom threshold 900 - 180
            // = 720.
            normalizedBottomOffsetMod = normalizedBottomOffset - normalizedTopOffsetMod;

            if (mIsScrollingUp) {

                // getTop is negative once the first row is partly scrolled off, so its negation is
                // how many pixels are hidden; more than a sixth hidden while moving forward
                // advances to the next row, otherwise the current row is recentred.
                if ((mShowAllJoinedInvitedUsersList.getChildAt(0).getTop() * -1) > normalizedTopOffset) {

                    new Handler(getContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            if (mShowAllJoinedInvitedUsersList != null && mShowAllJoinedInvitedUsersList.getChildAt(0) != null) {

                                mShowAllJoinedInvitedUsersList.smoothScrollToPositionFromTop(mShowAllJoinedInvitedUsersList.getFirstVisiblePosition() + 1,
                                        (mShowAllJoinedInvitedUsersList.getHeight() / 2) - (mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight() / 2),
                                        200);

                            }

                        }
                    });

                } else {

                    new Handler(getContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            if (mShowAllJoinedInvitedUsersList != null && mShowAllJoinedInvitedUsersList.getChildAt(0) != null) {

                                mShowAllJoinedInvitedUsersList.smoothScrollToPositionFromTop(mShowAllJoinedInvitedUsersList.getFirstVisiblePosition(),
                                        (mShowAllJoinedInvitedUsersList.getHeight() / 2) - (mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight() / 2),
                                        200);

                            }

                        }
                    });

                }

            } else {

                // Moving back, the current row is kept unless more than the bottom threshold, 720
                // px for a 900 px row, is hidden, in which case the next row is centred.
                if ((mShowAllJoinedInvitedUsersList.getChildAt(0).getTop() * -1) < normalizedBottomOffsetMod) {

                    new Handler(getContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            if (mShowAllJoinedInvitedUsersList != null && mShowAllJoinedInvitedUsersList.getChildAt(0) != null) {

                                mShowAllJoinedInvitedUsersList.smoothScrollToPositionFromTop(mShowAllJoinedInvitedUsersList.getFirstVisiblePosition(),
                                        (mShowAllJoinedInvitedUsersList.getHeight() / 2) - (mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight() / 2),
                                        200);

                            }

                        }
                    });

                } else {

                    new Handler(getContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            if (mShowAllJoinedInvitedUsersList != null && mShowAllJoinedInvitedUsersList.getChildAt(0) != null) {

                                mShowAllJoinedInvitedUsersList.smoothScrollToPositionFromTop(mShowAllJoinedInvitedUsersList.getFirstVisiblePosition() + 1,
                                        (mShowAllJoinedInvitedUsersList.getHeight() / 2) - (mShowAllJoinedInvitedUsersList.getChildAt(0).getHeight() / 2),
                                        200);

                            }

                        }
                    });

                }

            }

        }

    }

    /**
     * Fetches the joined and invited users for a match id and appends the ones the adapter does
     * not yet show.
     */
    private class GetMatchJoinedInvitedUsersTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {

            // The spinner only appears on an empty list, so refreshing over existing rows does not
            // cover them.
            if (mUserFeedAdapter.getCount() == 0) {
                mShowAllJoinedInvitedUsersProgressBar.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected Object doInBackground(Long... params) {

            long matchId = params[0];
            Log.d(TAG, "matchId: " + matchId);
            try {

                Users users = new Users();

                // Both requests run in sequence on this background thread; a result that is not a
                // Users instance is skipped below.
                Object matchUserJoinedObj = new EndpointConnector().getMatchUserJoined(getSessionKey(), String.valueOf(matchId));

                // Invited users are requested from offset "0" with a page size of "50", so at most
                // one page is read.
                Object matchUserInvitedObj = new EndpointConnector().getMatchUserInvited(getSessionKey(), String.valueOf(matchId), "0", "50");

                if (matchUserJoinedObj != null) {
                    if (matchUserJoinedObj instanceof Users) {
                        Users joinedUsers = (Users) matchUserJoinedObj;
                        for (User user : joinedUsers) {
                            user.setJoinedUser(true);
                        }
                        // Joined users are added first, each flagged as joined, so they come
                        // before invited users in the merged list.
                        users.addAll(joinedUsers);
                    }
                }

                if (matchUserInvitedObj != null) {
                    if (matchUserInvitedObj instanceof Users) {
                        Users invitedUsers = (Users) matchUserInvitedObj;
                        for (User user : invitedUsers) {
                            user.setInvitedUser(true);
                        }
                        users.addAll(invitedUsers);
                    }
                }

                // Any exception in either request drops the whole result and null is returned.
                return users;

            } catch (Exception e) {
                Log.d(TAG, "GetMatchJoinedInvitedUsersTask error: " + e.getMessage());
            }
            return null;
        }


        @Override
        protected void onPostExecute(Object result) {

            try {

                // Hidden on every completion, including failures.
                mShowAllJoinedInvitedUsersProgressBar.setVisibility(View.INVISIBLE);

                if (result != null) {

                    if (result instanceof Users) {

                        Users users = (Users) result;

                        if (users.size() > 0) {
                            // Users the adapter already holds, matched by id, are filtered out
                            // before the append.
                            mUserFeedAdapter.addAll(checkIfUserAlreadyInList(mUserFeedAdapter.getUsers(), users));
                            mUserFeedAdapter.notifyDataSetChanged();

                            // Seeds mCurrentUser from the first row of the first non-empty result,
                            // which onScrollStateChanged needs before any swipe can be sent.
                            if ((users.size() > 0) && !mAlreadyCall) {
                                mAlreadyCall = true;
                                mCurrentUser = users.get(0);
                            }

                        }

                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "GetMatchJoinedInvitedUsersTask error: " + endpointError.getMessage());
                    }

                } else {
                    Log.d(TAG, "result is null");
                }

            } catch (Exception e) {
                Log.d(TAG, "GetMatchJoinedInvitedUsersTask error: " + e.getMessage());
            }

        }

    }

    /**
     * Reports one user id to the swipe endpoint; the outcome does not change the list and only
     * endpoint errors are logged.
     */
    private class SwipeUserTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... params) {

            try {

                long userId = params[0];

                // The session key is read here on the background thread, and any failure is logged
                // and yields null.
                return new EndpointConnector().swipeUser(getSessionKey(getContext()), String.valueOf(userId));

            } catch (Exception e) {
                Log.d(TAG, "SwipeUserTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {

            try {

                // A null result, from an exception or an empty response, is ignored.
                if (result != null) {

                    if (result instanceof User) {
                        User swipedUser = (User) result;
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "SwipeUserTask error: " + endpointError.getMessage());
                    }

                }

            } catch (Exception e) {
                // nothing to do here
            }

        }

    }

}
