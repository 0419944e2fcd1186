/*
 * Loads and shows a feed of matchings in a two-column asymmetric grid: a joined-matchings header
 * with one row item holding all joined matchings, then an upcoming header followed by one grid
 * item per nearby matching. refresh() starts two background tasks in parallel on the shared thread
 * pool. GetMatchingTask calls the nearby and joined endpoints, builds the grid items off the UI
 * thread and swaps them into the feed adapter on the UI thread. GetMeTask fetches the user for the
 * session key. Static state lets other code request a reload on the next resume and share an
 * active-user list, and grid scrolling shows or hides a floating action bar through an optional
 * listener.
 */
package co.solsatra.fragments;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.GridFeedAdapterCopy;
import co.solsatra.asymmetricGridView.AsymmetricGridView;
import co.solsatra.asymmetricGridView.AsymmetricGridViewAdapter;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.GridMatchItem;
import co.solsatra.endpoint.Objects.GridMatchItems;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.Matchings;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.listener.FloatingActionBarListener;
import co.solsatra.utils.CustomSwipeToRefresh;
import co.solsatra.utils.OnVerticalScrollDirectionListener;

import java.util.ArrayList;

public class FeedFragment extends Fragment {


    private static final String TAG = FeedFragment.class.getSimpleName();

    AsymmetricGridView mAsymmetricGridView;
    GridFeedAdapterCopy mGridFeedAdapter;
    /**
     * Shared by every FeedFragment and by callers of the static accessors. setActiveUsers refills
     * this same list object instead of assigning a new one, so references obtained from
     * getActiveUsers stay in step with it.
     */
    public static ArrayList<User> sActiveUserList = new ArrayList<User>();
    /**
     * Optional. Every scroll callback checks it for null, so the grid works with no listener
     * attached.
     */
    FloatingActionBarListener mFloatingActionBarListener;
    /**
     * Static, so a request applies to whichever FeedFragment resumes next. onResume clears it
     * before reloading, so one request causes one extra reload.
     */
    public static boolean sRefreshOnResume = false;
    CustomSwipeToRefresh mSwipeRefreshLayout;



    public FeedFragment() {
        // Required empty public constructor
    }

    public static FeedFragment newInstance() {
        FeedFragment fragment = new FeedFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_feed, container, false);

        // The layout is looked up again whenever the view is recreated, so the new swipe layout
        // gets its listener.
        initializeSwipeToRefresh(view);

        // The feed adapter starts empty and reaches the grid only through
        // AsymmetricGridViewAdapter. GetMatchingTask later refills mGridFeedAdapter itself, not
        // the wrapper.
        mGridFeedAdapter = new GridFeedAdapterCopy(getContext(),
                new ArrayList<GridMatchItem>());

        mAsymmetricGridView = (AsymmetricGridView)view.findViewById(R.id.feed_asymmetric_grid_view);
        mAsymmetricGridView.setRequestedColumnCount(2);
        mAsymmetricGridView.setRequestedHorizontalSpacing(BaseActivity.convertDpToPixel(
                10, getContext()));
        AsymmetricGridViewAdapter asymmetricAdapter = new AsymmetricGridViewAdapter(getContext(), mAsymmetricGridView, mGridFeedAdapter);
        mAsymmetricGridView.setAdapter(asymmetricAdapter);

        mAsymmetricGridView.setOnScrollListener(new OnVerticalScrollDirectionListener() {
            @Override
            public void onVerticalDirectionChanged(ListenerArgs args) {
                // Not scrollable: the bar is shown. Scrollable and away from the top item:
                // scrolling up dismisses it and any other direction shows it. Scrollable and at
                // the top item: nothing is called, so the bar keeps its last state.
                if (args.isScrollable()) {
                    if (!args.isTopItemReached()) {
                        if (args.isScrollingUp()) {
                            // Dismiss bottom navigation bar
                            if (mFloatingActionBarListener != null) {
                                mFloatingActionBarListener.onDismiss();
                            }
                        } else {
                            // Show bottom navigation bar
                            if (mFloatingActionBarListener != null) {
                                mFloatingActionBarListener.onShow();
                            }
                        }
                    }
                }
                else {
                    // Show bottom navigation bar
                    if (mFloatingActionBarListener != null) {
                        mFloatingActionBarListener.onShow();
                    }
                }
            }
        });

        // Each view creation starts a full load, so coming back to this fragment after its view
        // was destroyed fetches the feed again.
        refresh();

        return view;
    }


    private void initializeSwipeToRefresh(View view){
        mSwipeRefreshLayout = (CustomSwipeToRefresh)view.findViewById(R.id.feed_swiperefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
        // A pull gesture calls refresh(), which starts both tasks again even if earlier ones are
        // still running.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }


    /**
     * Applies the spinner state by posting to the view's message queue, so the change runs on the
     * UI thread after work already queued there. A null layout is ignored.
     */
    protected void setSwipeRefreshLayoutRefreshing(final SwipeRefreshLayout swipeRefreshLayout, final boolean refreshing){
        if(swipeRefreshLayout!=null){
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }


    /**
     * The two tasks have no order between them. Repeated calls do not cancel earlier tasks, and
     * each GetMatchingTask clears and refills the adapter when it finishes, so the last one to
     * finish decides what is shown.
     */
    public void refresh(){
        new GetMatchingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new GetMeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Returns width as a percentage of height. For example, 300 by 200 gives 1.5 × 100 = 150.0. If
     * either side is zero or negative, 0 is returned without dividing.
     */
    private float getPercentage(int width, int height){
        float percentage = 0f;

        if(width>0 && height>0){
            percentage = ((float)(width) / (float)(height)) * (float)(100);
        }

        return percentage;
    }

    @Override
    public void onResume(){
        super.onResume();

        // The flag is cleared before refresh() so a later resume without a new request does not
        // reload again.
        if(sRefreshOnResume){
            sRefreshOnResume = false;
            refresh();
        }
    }


    /**
     * Synchronized on the class, as is setActiveUsers, so these two setters never run at the same
     * time.
     */
    public static synchronized void setRefreshOnResume(boolean refresh){
        sRefreshOnResume = refresh;
    }


    /**
     * Copies the given elements into the shared list rather than replacing the field. A null
     * argument throws from addAll after the list has already been cleared, leaving it empty.
     */
    public static synchronized void setActiveUsers(ArrayList<User> list){
        sActiveUserList.clear();
        sActiveUserList.addAll(list);
    }


    /**
     * Returns the shared list itself, not a copy, so callers see later setActiveUsers calls, and
     * their own changes affect every other reader.
     */
    public static ArrayList<User> getActiveUsers(){
        return sActiveUserList;
    }


    public FloatingActionBarListener getmShowListener() {
        return mFloatingActionBarListener;
    }


    /**
     * Sets or replaces the listener that the grid's scroll callbacks notify. Null turns those
     * notifications off.
     */
    public void setmShowListener(FloatingActionBarListener listener) {
        this.mFloatingActionBarListener = listener;
    }


    /**
     * Builds the whole item list in doInBackground and hands it to onPostExecute, which swaps it
     * into the feed adapter. The swipe spinner is turned on before the load and off after it.
     */
    private class GetMatchingTask extends AsyncTask<Void, Integer, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, true);
        }

        protected Object doInBackground(Void... voids) {
            GridMatchItems gridMatchItems = new GridMatchItems();

            Object nearbyMatchingsResult = null;
            Object joinedMatchingsResult = null;

            try {
                // Without a location the nearby call is skipped and the result stays null, so only
                // the joined matchings are shown.
                final Location currentLocation = BaseActivity.getCurrentLocation(getContext());

                if (currentLocation != null) {
                    nearbyMatchingsResult = new EndpointConnector().getNearbyMatchings(
                            BaseActivity.getSessionKey(getContext()),
                            currentLocation.getLatitude(),
                            currentLocation.getLongitude(),
                            BaseActivity.getSelectedRadiusInMeters(getContext()),
                            0,
                            0,
                            null,
                            null,
                            0,
                            false,
                            0,
                            99999);
                }

                joinedMatchingsResult = new EndpointConnector().getMatchingsJoined(
                        BaseActivity.getSessionKey(getContext()));

                // Check result
                if(nearbyMatchingsResult instanceof Matchings || joinedMatchingsResult instanceof Matchings) {
                    final Matchings allMatchings = nearbyMatchingsResult instanceof Matchings ? (Matchings) nearbyMatchingsResult : null;
                    Matchings joinedMatchings = joinedMatchingsResult instanceof Matchings ? (Matchings) joinedMatchingsResult : null;


                    // Joined Matchings
                    if (joinedMatchings != null && joinedMatchings.size() > 0) {
                        // Joined Meetings Header
                        gridMatchItems.add(new GridMatchItem(
                                getResources().getString(R.string.main_joined_meetings_title),
                                getResources().getString(R.string.main_joined_meetings_subtitle),
                                2f,
                                0.32f,
                                0));

                        // Every joined match is flagged as joined before the whole list goes into
                        // a single grid item.
                        for(Match each : joinedMatchings){
                            each.setMatchJoined(true);

                        }
                        int itemSpacesLeft = 4 - joinedMatchings.size();

                        // Remaining slots of the joined row are currently left empty
                        for(int f = 0; f < itemSpacesLeft; f++){
                        }

                        gridMatchItems.add(new GridMatchItem(2f, 0.55f, 0, joinedMatchings));
                    }
                    else{
                        // Joined Meetings Header
                        gridMatchItems.add(new GridMatchItem(
                                getResources().getString(R.string.main_joined_meetings_title),
                                getResources().getString(R.string.main_joined_meetings_subtitle),
                                2f,
                                0.32f,
                                0));

                        joinedMatchings = new Matchings();

                        // Slots of the empty joined row are currently left empty
                        for(int f = 0; f < 4; f++){
                        }

                        gridMatchItems.add(new GridMatchItem(2f, 0.55f, 0, joinedMatchings));
                    }

                    // Upcoming Matchings
                    gridMatchItems.add(new GridMatchItem(
                            getResources().getString(R.string.main_upcoming_meetings_title),
                            getResources().getString(R.string.main_upcoming_meetings_subtitle),
                            2f,
                            0.32f,
                            0));

                    // Each nearby match becomes its own grid item after the upcoming header. With
                    // no location or a failed nearby call, only the header is added.
                    if (allMatchings != null) {
                        for (Match each : allMatchings) {
                            gridMatchItems.add(new GridMatchItem(1f, 1.3f, 0, each));
                        }
                    }
                }
            }
            catch (Exception e) {
                // An exception still leads to returning the items built so far, so the feed can
                // show a partial list.
                Log.d(TAG, "GetMatchingTask error: " + e.getMessage());
            }

            return gridMatchItems;
        }

        /**
         * Runs on the UI thread. Any exception is swallowed after the spinner stop has already
         * been posted.
         */
        protected void onPostExecute(Object result) {
            try {
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);
                // The adapter is cleared before the type check, so a result that is not
                // GridMatchItems leaves the feed empty.
                mGridFeedAdapter.clear();

                if (result != null) {
                    // Check result
                    if (result instanceof GridMatchItems) {
                        // Set result
                        GridMatchItems gridMatchItems = (GridMatchItems) result;
                        mGridFeedAdapter.addAll(gridMatchItems);
                        mGridFeedAdapter.notifyDataSetChanged();
                    }

                    if (result instanceof EndpointError) {
                        // Display error description
                        EndpointError error = (EndpointError) result;
                        Log.d(TAG, "GetMatchingTask error: " + error.getMessage());
                    }
                }
                else {
                    new ErrorDialog(getContext()).create().show();
                }
            }
            catch (Exception ignore) { }
        }
    }


    /**
     * Runs the getMe call on the thread pool. The result is whatever the endpoint returns, or null
     * if the call threw.
     */
    private class GetMeTask extends AsyncTask<Void, Void, Object> {

        protected Object doInBackground(Void... voids) {
            try {
                return new EndpointConnector().getMe(
                        BaseActivity.getSessionKey(getContext()));
            }
            catch (Exception e) {
                Log.d(TAG, "GetMeTask error: " + e.getMessage());
            }
            return null;
        }

        protected void onPostExecute(Object result) {
            try {
                if (result != null) {
                    // Check result
                    if (result instanceof User) {
                        User user = (User) result;
                    }

                    // An EndpointError result is only logged, and nothing is shown on screen.
                    if (result instanceof EndpointError) {
                        // Display error description
                        EndpointError error = (EndpointError) result;
                        Log.d(TAG, "GetMeTask error: " + error.getMessage());
                    }
                }
            }
            catch (Exception ignore) { }
        }
    }
}
