/*
 * Shows a vertically paged feed of nearby users in a ListView, snapping the list so one item sits
 * centred after each drag or fast fling, and reporting each user the viewer scrolls past to the
 * endpoint. Touch events set the drag direction and feed a GestureDetector; on release,
 * controllListViewItems or onFling posts a smooth scroll to the main looper, and mOnFling stops
 * the drag snap from running until the next scroll-state change clears it. Each scroll-state
 * change also loads more users when few remain below the first visible item, and advances
 * mCurrentUser, sending one SwipeUserTask per user id. GetUserFeedTask and SwipeUserTask make
 * their network calls on the thread pool and update the list and flags in their main-thread
 * callbacks.
 */
package co.solsatra.fragments;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.UserFeedAdapter;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.profile.ExtendedUserProfileActivity;

import java.util.ArrayList;

public class UserFeedFragment extends Fragment implements GestureDetector.OnGestureListener {

    private static final String TAG = "UserFeedFragment";

    ListView mUserFeedList;
    UserFeedAdapter mUserFeedAdapter;

    ProgressBar mUserFeedProgressBar;

    /**
     * Page size sent to the feed endpoint on every load, passed as GetUserFeedTask's single
     * parameter.
     */
    int mlimit = 50;

    /**
     * True from GetUserFeedTask.onPreExecute until its onPostExecute; refresh checks it so a
     * second load is not started while one is in flight.
     */
    boolean mLoadMoreUserTaskIsRunning;

    /**
     * Load-more threshold: when the number of items after the first visible one drops to this
     * value or below, a scroll-state change calls refresh.
     */
    int mUserListLimitForRefresh = 10;

    GestureDetector mGestureScanner;

    /**
     * Users already reported through SwipeUserTask, searched by id so each user is sent at most
     * once per fragment instance.
     */
    ArrayList<User> mSwipedUserList;

    /**
     * The user treated as currently on screen, seeded from the first user of the first non-empty
     * load and advanced in onScrollStateChanged; mAlreadyCall makes the seeding happen once.
     */
    User mCurrentUser;
    boolean mAlreadyCall;

    /**
     * Set by onFling when a fast fling starts a snap and cleared at the end of each
     * onScrollStateChanged; while set, controllListViewItems does nothing, so the drag snap does
     * not compete with the fling snap.
     */
    boolean mOnFling;
    /**
     * Direction of the last drag: true when the finger was released higher than it went down;
     * equal positions leave the previous value.
     */
    boolean mIsScrollingUp;

    /**
     * Static so other screens can request a reload through setRefreshOnResume; onResume consumes
     * and clears it.
     */
    public static boolean sRefreshOnResume;

    public static UserFeedFragment newInstance() {

        UserFeedFragment fragment = new UserFeedFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSwipedUserList = new ArrayList<>();
        mGestureScanner = new GestureDetector(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_feed, container, false);

        mUserFeedList = (ListView) view.findViewById(R.id.user_feed_list);
        mUserFeedAdapter = new UserFeedAdapter(getContext(), new ArrayList<User>());
        mUserFeedList.setAdapter(mUserFeedAdapter);

        mUserFeedProgressBar = (ProgressBar) view.findViewById(R.id.user_feed_progress_bar);


        mUserFeedList.setOnTouchListener(new View.OnTouchListener() {
            float initialY;
            float finalY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {

                    // With three rows on screen, a release advances one item. The scroll target's
                    // offset is half the list height minus half the first child's height, which
                    // centres the row (list 1800, child 1000 gives 400).
                    if (event.getAction() == MotionEvent.ACTION_UP && mUserFeedList.getChildCount() == 3) {

                        // Posting defers the scroll until the list has finished handling this
                        // event; the runnable re-checks the views because children may have
                        // changed by then.
                        Handler handler = new Handler(getContext().getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {

                                if (mUserFeedList != null && mUserFeedList.getChildAt(0) != null) {
                                    mUserFeedList.smoothScrollToPositionFromTop(mUserFeedList.getFirstVisiblePosition() + 1, mUserFeedList.getHeight() / 2 - mUserFeedList.getChildAt(0).getHeight() / 2, 200);
                                }
                            }
                        });
                    }

                    // Records the vertical start and end of a drag so that, on release, the
                    // direction is fixed before controllListViewItems decides which way to snap.
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            initialY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:

                            finalY = event.getY();

                            if (initialY < finalY) {
                                mIsScrollingUp = false;
                            } else if (initialY > finalY) {
                                mIsScrollingUp = true;
                            }
                            controllListViewItems();
                            break;
                    }

                } catch (Exception e) {
                }

                // The boolean callbacks of this listener all return false, so the list keeps
                // handling the touch itself; onFling acts only through the scroll it posts.
                return mGestureScanner.onTouchEvent(event);
            }
        });

        mUserFeedList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                try {


                    // getCount() - 1 - firstVisible counts the items after the first visible one:
                    // with 50 items and the first visible at 40 that is 9, within the limit of 10,
                    // so more users are fetched. refresh skips the call while a load is running.
                    if (mUserFeedList.getCount() - 1 - mUserFeedList.getFirstVisiblePosition() <= mUserListLimitForRefresh) {
                        refresh();
                    }


                    // With three rows visible, mCurrentUser is compared by id against the first
                    // and third rows. If it is the first, the middle row becomes current and the
                    // first is reported. If it is the third, the middle becomes current and the
                    // third is reported. If it is neither, the middle just becomes current.
                    if (mUserFeedList.getChildCount() == 3) {
                        User currentUser = mUserFeedAdapter.getItem(mUserFeedList.getFirstVisiblePosition());
                        User nextUser = mUserFeedAdapter.getItem(mUserFeedList.getFirstVisiblePosition() + 1);
                        User thirdUser = mUserFeedAdapter.getItem(mUserFeedList.getFirstVisiblePosition() + 2);

                        if (mCurrentUser != null && currentUser != null && mCurrentUser.getId() == currentUser.getId()) {
                            mCurrentUser = nextUser;

                            // The user is added to the swiped list before the task starts, so a
                            // later scroll-state change for the same user sends nothing.
                            if (!checkIfUserAlreadySwiped(mSwipedUserList, currentUser)) {
                                mSwipedUserList.add(currentUser);
                                SwipeUserTask swipeUserTask = new SwipeUserTask();
                                swipeUserTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentUser.getId());
                            }
                        } else if (mCurrentUser != null && thirdUser != null && mCurrentUser.getId() == thirdUser.getId()) {
                            mCurrentUser = nextUser;

                            if (!checkIfUserAlreadySwiped(mSwipedUserList, thirdUser)) {
                                mSwipedUserList.add(thirdUser);
                                SwipeUserTask swipeUserTask = new SwipeUserTask();
                                swipeUserTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, thirdUser.getId());
                            }
                        } else if (mCurrentUser != null && currentUser != null && thirdUser != null && mCurrentUser.getId() != currentUser.getId() && mCurrentUser.getId() != thirdUser.getId()) {
                            mCurrentUser = nextUser;
                        }

                    } else if (mUserFeedList.getChildCount() == 2 && mUserFeedList.getCount() - 1 - mUserFeedList.getFirstVisiblePosition() ==  1) {
                        // Two rows remain only at the end of the list, when the first visible item
                        // is the second-to-last one (50 items, first visible 48); only the
                        // first-row case is handled here.
                        User currentUser = mUserFeedAdapter.getItem(mUserFeedList.getFirstVisiblePosition());
                        User nextUser = mUserFeedAdapter.getItem(mUserFeedList.getFirstVisiblePosition() + 1);

                        if (mCurrentUser != null && currentUser != null && mCurrentUser.getId() == currentUser.getId()) {
                            mCurrentUser = nextUser;

                            if (!checkIfUserAlreadySwiped(mSwipedUserList, currentUser)) {
                                mSwipedUserList.add(currentUser);
                                SwipeUserTask swipeUserTask = new SwipeUserTask();
                                swipeUserTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentUser.getId());
                            }
                        }
                    }

                } catch (Exception e) {

                }

                // Exceptions above are caught and dropped, and the fling flag is cleared after
                // every scroll-state change either way, so the next drag release can snap again.
                mOnFling = false;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        mUserFeedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens the extended profile for the tapped user; a null item does nothing.
                User user = mUserFeedAdapter.getItem(position);

                if (user != null) {
                    ExtendedUserProfileActivity.startExtendedUserProfileActivity(getContext(), user.getId(), "main");
                }
            }
        });

        // Starts the first feed load once the views exist; onPreExecute needs mUserFeedAdapter and
        // mUserFeedProgressBar, which are assigned above.
        refresh();

        return view;
    }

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

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        try {

            // A downward fling faster than 5000 px/s re-centres the current first visible
            // position, and an upward one faster than -5000 advances to the next; slower flings
            // leave the list's own scrolling alone. The duration comes from
            // calculateAnimationDuration.
            if (velocityY > 5000) {

                Handler handler = new Handler(getContext().getMainLooper());
                handler.post(new Runnable() {
                    public void run() {

                        if (mUserFeedList != null && mUserFeedList.getChildAt(0) != null) {
                            mUserFeedList.smoothScrollToPositionFromTop(mUserFeedList.getFirstVisiblePosition(), mUserFeedList.getHeight() / 2 - mUserFeedList.getChildAt(0).getHeight() / 2, calculateAnimationDuration(velocityY));
                        }
                    }
                });

                mOnFling = true;
            }

            if (velocityY < -5000) {

                Handler handler = new Handler(getContext().getMainLooper());
                handler.post(new Runnable() {
                    public void run() {

                        if (mUserFeedList != null && mUserFeedList.getChildAt(0) != null) {
                            mUserFeedList.smoothScrollToPositionFromTop(mUserFeedList.getFirstVisiblePosition() + 1, mUserFeedList.getHeight() / 2 - mUserFeedList.getChildAt(0).getHeight() / 2, calculateAnimationDuration(velocityY));
                        }
                    }
                });

                mOnFling = true;
            }

        } catch (Exception e) {

        }

        // Returning false lets the ListView handle the release as well.
        return false;
    }

    /**
     * Linear scan by id that returns true as soon as an entry shares the user's id, and false for
     * an empty list.
     */
    public boolean checkIfUserAlreadySwiped(ArrayList<User> swipedUserList, User user) {

        for (User swipedUser : swipedUserList) {

            if (swipedUser.getId() == user.getId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the users from newList whose ids don't appear in listForRemoving, in their original
     * order, without changing either input. Duplicates within newList itself are kept, and the
     * cost grows with the product of the two sizes.
     */
    public ArrayList<User> checkIfUserAlreadyInList(ArrayList<User> listForRemoving, ArrayList<User> newList) {

        ArrayList<User> newUsers = new ArrayList<>();

        for (User newUser : newList) {

            boolean isAlreadyInList = false;

            for (User oldUser : listForRemoving) {

                if (oldUser.getId() == newUser.getId()) {
                    isAlreadyInList = true;
                    break;
                }
            }

            if (!isAlreadyInList) {
                newUsers.add(newUser);
            }
        }

        return newUsers;
    }



    /**
     * Faster flings get shorter snaps. The checks run in rising order and each later one
     * overwrites the last, so an absolute velocity of 6000 or less gives 200 ms, 6800 gives 150 ms
     * (it passes 6000 and 6500 but not 7000), and anything above 7500 gives 90 ms.
     */
    public int calculateAnimationDuration(float velocity) {

        int duration = 200;

        if (Math.abs(velocity) > 6000) {
            duration = 180;
        }

        if (Math.abs(velocity) > 6500) {
            duration = 150;
        }

        if (Math.abs(velocity) > 7000) {
            duration = 120;
        }

        if (Math.abs(velocity) > 7500) {
            duration = 90;
        }

        return duration;
    }

    /**
     * Requests mlimit more users unless a load is in flight. The flag is set synchronously in
     * onPreExecute, so back-to-back calls start only one task.
     */
    public void refresh() {

        if (!mLoadMoreUserTaskIsRunning) {
            GetUserFeedTask getUserFeedTask = new GetUserFeedTask();
            getUserFeedTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mlimit);
        }
    }

    /**
     * Snaps after a drag only when two rows are on screen. With first-child height h, firstValue
     * is h/6 and secondItemPos is h - h/5; for h = 900 these are 150 and 720.
     */
    public void controllListViewItems() {

        if (mOnFling) {
            return;
        }

        if (mUserFeedList.getChildCount() == 2) {

            int values = 0;
            int firstValue = 0;
            int secondValue = 0;

            if (mUserFeedList.getChildAt(0).getHeight() > 1000) {
                firstValue = mUserFeedList.getChildAt(0).getHeight() / 6;
                secondValue = mUserFeedList.getChildAt(0).getHeight();
                values = mUserFeedList.getChildAt(0).getHeight() / 5;
            } else {
                firstValue = mUserFeedList.getChildAt(0).getHeight() / 6;
                secondValue = mUserFeedList.getChildAt(0).getHeight();
                values = mUserFeedList.getChildAt(0).getHeight() / 5;
            }

            int secondItemPos = secondValue - values;

            // -getTop() is how far the first row has scrolled off the top. After an upward drag,
            // more than firstValue hidden snaps forward and less snaps back. After a downward
            // drag, less than secondItemPos hidden snaps back and more snaps forward.
            if (mIsScrollingUp) {

                if (mUserFeedList.getChildAt(0).getTop() * -1 > firstValue) {

                    Handler handler = new Handler(getContext().getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {

                            if (mUserFeedList != null && mUserFeedList.getChildAt(0) != null) {
                                mUserFeedList.smoothScrollToPositionFromTop(mUserFeedList.getFirstVisiblePosition() + 1, mUserFeedList.getHeight() / 2 - mUserFeedList.getChildAt(0).getHeight() / 2, 200);
                            }
                        }
                    });

                } else {

                    Handler handler = new Handler(getContext().getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {

                            if (mUserFeedList != null && mUserFeedList.getChildAt(0) != null) {
                                mUserFeedList.smoothScrollToPositionFromTop(mUserFeedList.getFirstVisiblePosition(), mUserFeedList.getHeight() / 2 - mUserFeedList.getChildAt(0).getHeight() / 2, 200);
                            }
                        }
                    });
                }

            } else {

                if (mUserFeedList.getChildAt(0).getTop() *-1 < secondItemPos) {

                    Handler handler = new Handler(getContext().getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {

                            if (mUserFeedList != null && mUserFeedList.getChildAt(0) != null) {
                                mUserFeedList.smoothScrollToPositionFromTop(mUserFeedList.getFirstVisiblePosition(), mUserFeedList.getHeight() / 2 - mUserFeedList.getChildAt(0).getHeight() / 2, 200);
                            }
                        }
                    });

                } else {

                    Handler handler = new Handler(getContext().getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {

                            if (mUserFeedList != null && mUserFeedList.getChildAt(0) != null) {
                                mUserFeedList.smoothScrollToPositionFromTop(mUserFeedList.getFirstVisiblePosition() + 1, mUserFeedList.getHeight() / 2 - mUserFeedList.getChildAt(0).getHeight() / 2, 200);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When another screen has set the static flag, the feed is emptied and reloaded; the flag
        // is cleared first, so this happens once per request.
        if (sRefreshOnResume) {
            sRefreshOnResume = false;
            mUserFeedAdapter.clear();
            refresh();
        }
    }

    public static synchronized void setRefreshOnResume(boolean refreshOnResume) {
        sRefreshOnResume = refreshOnResume;
    }

    /**
     * Loads one page of the feed for the device location and selected radius. onPreExecute marks
     * the load as running and shows the spinner only when the list is empty, so loading more pages
     * stays silent.
     */
    private class GetUserFeedTask extends AsyncTask<Integer, Void, Object> {

        @Override
        protected void onPreExecute() {
            mLoadMoreUserTaskIsRunning = true;
            if (mUserFeedAdapter.getCount() == 0) {
                mUserFeedProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Object doInBackground(Integer... params) {

                try {
                    int limit = params[0];

                    // Without a location no request is made and null is returned, which
                    // onPostExecute treats as nothing to add.
                    Location location = BaseActivity.getCurrentLocation(getContext());

                    if (location != null) {
                        EndpointConnector connector = new EndpointConnector();
                        // The endpoint takes every value as a string; the limit is refresh's
                        // mlimit.
                        return connector.getUserFeed(BaseActivity.getSessionKey(getContext()), String.valueOf(limit), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), String.valueOf(BaseActivity.getSelectedRadiusInMeters(getContext())));
                    }

                } catch (Exception e) {
                    Log.d(TAG, "GetUsersForRatingTask error: " + e.getMessage());
                }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {

            try {
                // The running flag is cleared before the result is examined, so refresh can start
                // a load again even if the handling below throws.
                mLoadMoreUserTaskIsRunning = false;
                mUserFeedProgressBar.setVisibility(View.INVISIBLE);

                if (result != null) {

                    if (result instanceof Users) {

                        Users users = (Users) result;

                        // New users are filtered by id against those already in the adapter, then
                        // appended, so overlapping pages don't duplicate rows.
                        mUserFeedAdapter.addAll(checkIfUserAlreadyInList(mUserFeedAdapter.getUsers(), users));
                        mUserFeedAdapter.notifyDataSetChanged();

                        // mCurrentUser is seeded only from the first non-empty page; later pages,
                        // including those loaded after an onResume clear, leave it alone.
                        if (users.size() > 0 && mAlreadyCall == false) {
                            mAlreadyCall = true;

                            mCurrentUser = users.get(0);
                        }
                    }

                    // An EndpointError result is only logged, and the list stays as it was.
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "GetUsersForRatingTask error: " + endpointError.getMessage());
                    }
                }


            } catch (Exception e) {

            }
        }
    }

    /**
     * Reports one user id to the swipe endpoint; an exception or error result is logged and
     * nothing on screen changes.
     */
    private class SwipeUserTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Long... params) {

            try {
                long userId = params[0];
                EndpointConnector connector = new EndpointConnector();
                return connector.swipeUser(BaseActivity.getSessionKey(getContext()), String.valueOf(userId));
            } catch (Exception e) {
                Log.d(TAG, "SwipeUserTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {


            try {


                if (result != null) {

                    if (result instanceof User) {

                        User user = (User) result;
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "SwipeUserTask error: " + endpointError.getMessage());
                    }
                }

            } catch (Exception e) {

            }
        }
    }
}
