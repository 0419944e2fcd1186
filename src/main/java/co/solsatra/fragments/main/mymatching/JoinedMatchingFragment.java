/*
 * Shows the matches the user has joined as a wrapping grid with pull-to-refresh and an empty-state
 * panel. onCreateView builds the views, adapter, decoration and flexbox layout manager. refresh()
 * starts GetJoinedMatchingsTask on the shared thread pool, which fetches joined matchings off the
 * main thread and wraps each in a MatchFeed. onPostExecute swaps the adapter contents and toggles
 * the empty panel. Scroll events reach an optional outside listener and hide or show a floating
 * action bar, and a static flag lets onResume run one pending reload.
 */
package co.solsatra.fragments.main.mymatching;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.MyMatchingRecyclerAdapter;
import co.solsatra.adapter.MyMatchingRecyclerItemDecoration;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.MatchFeed;
import co.solsatra.endpoint.Objects.MatchFeeds;
import co.solsatra.endpoint.Objects.Matchings;
import co.solsatra.listener.FloatingActionBarListener;
import co.solsatra.utils.CustomSwipeToRefresh;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

public class JoinedMatchingFragment extends Fragment {

    private final static String TAG = JoinedMatchingFragment.class.getSimpleName();

    private CustomSwipeToRefresh mSwipeRefreshLayout;
    private LinearLayout mNoContentContainerView;
    private RecyclerView mMatchingRecyclerView;
    private MyMatchingRecyclerAdapter mMyMatchingRecyclerAdapter;
    private FlexboxLayoutManager mFlexboxLayoutManager;
    private FloatingActionBarListener mFloatingActionBarListener;
    /**
     * Turned on by the first refresh() only, so later refreshes fetch without turning the spinner
     * on from code.
     */
    private boolean mAlreadyShowSwipeRefreshLayout = false;


    /**
     * Shared by all instances; cleared by whichever instance resumes first.
     */
    public static boolean sRefreshOnResume = false;

    public JoinedMatchingFragment() {
        Log.d(TAG, "JoinedMatchingFragment Constructor");
    }

    /**
     * Creates the fragment with no arguments bundle; the constructor only logs.
     */
    public static JoinedMatchingFragment newInstance() {
        JoinedMatchingFragment fragment = new JoinedMatchingFragment();
        Log.d(TAG, "JoinedMatchingFragment newInstance: " + fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_matching_joined, container, false);

        initializeSwipeToRefresh(rootView);

        mNoContentContainerView = rootView.findViewById(R.id.my_matching_no_content_container);
        // Stays hidden until the first load result is known.
        mNoContentContainerView.setVisibility(View.GONE);
        mMatchingRecyclerView = rootView.findViewById(R.id.match_feed_recycle_listview);

        mMyMatchingRecyclerAdapter = new MyMatchingRecyclerAdapter(getContext());
        mMatchingRecyclerView.addItemDecoration(new MyMatchingRecyclerItemDecoration(getContext()));

        mFlexboxLayoutManager = new FlexboxLayoutManager(getContext());
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mFlexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);

        mMatchingRecyclerView.setAdapter(mMyMatchingRecyclerAdapter);

        mMatchingRecyclerView.setLayoutManager(mFlexboxLayoutManager);
        mMatchingRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mOnScrollListener != null)
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);

                // Positive dy means scrolling down and dismisses the bar; zero or negative shows
                // it, so a zero-delta callback counts as "show".
                if (dy > 0) { // dy > 0 -> Scroll DOWN
                    if (mFloatingActionBarListener != null) {
                        mFloatingActionBarListener.onDismiss();
                    }
                } else { // otherwise -> show
                    if (mFloatingActionBarListener != null) {
                        mFloatingActionBarListener.onShow();
                    }
                }
            }
        });
        // Gives the adapter a way to trigger the same reload as pull-to-refresh.
        mMyMatchingRecyclerAdapter.setmRefreshListener(this::refresh);

        Log.d(TAG, "JoinedMatchingFragment onCreateView: " + rootView);

        return rootView;
    }

    private void initializeSwipeToRefresh(View rootView) {
        // Errors while finding or setting up the swipe layout are swallowed, which can leave
        // mSwipeRefreshLayout null; setSwipeRefreshLayoutRefreshing then does nothing.
        try {
            mSwipeRefreshLayout = rootView.findViewById(R.id.match_feed_swiperefresh);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
            mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        } catch (Exception e) {
        }
    }

    protected void setSwipeRefreshLayoutRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refresh) {
        // Posting defers setRefreshing to the UI thread's queue, after any pending layout.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refresh));
    }

    /**
     * Reloads only when there is no adapter yet or it holds zero items; a non-empty list is left
     * as is.
     */
    public void refreshOnTopItemTapped() {
        // Reload if recyclerview is empty
        if (mMyMatchingRecyclerAdapter == null || mMyMatchingRecyclerAdapter.getItemCount() == 0)
            refresh();
    }

    public void refresh() {
        Log.d(TAG, "JoinedMatchingFragment refresh()");

        if (!mAlreadyShowSwipeRefreshLayout) {
            mAlreadyShowSwipeRefreshLayout = true;
            setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, true);
        }

        // Every call starts a new task; overlapping tasks each clear and refill the adapter, so
        // the last one to finish wins.
        new GetJoinedMatchingsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void refreshIfNotLoaded() {
        Log.d(TAG, "JoinedMatchingFragment refreshIfNotLoaded()");
        if (mMyMatchingRecyclerAdapter == null || mMyMatchingRecyclerAdapter.getItemCount() == 0)
            refresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "JoinedMatchingFragment onResume");

        // Checking and clearing the flag before refreshing keeps one request from causing repeated
        // reloads on later resumes.
        if (sRefreshOnResume) {
            sRefreshOnResume = false;
            refresh();
        }

    }

    public static void setRefreshOnResume(boolean refresh) {
        // Locks on the class while writing; onResume reads the field without that lock.
        synchronized (JoinedMatchingFragment.class) {
            sRefreshOnResume = refresh;
        }
    }

    // ----------------------------------------------
    // AsyncTask
    // ----------------------------------------------

    private class GetJoinedMatchingsTask extends AsyncTask<Void, Integer, Object> {

        @Override
        protected Object doInBackground(Void... nothing) {
            // An empty MatchFeeds is the fallback result when the call throws or returns something
            // other than Matchings.
            MatchFeeds matchFeeds = new MatchFeeds();

            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                // Blocking network call on a pool thread, using the session key read through the
                // fragment's context.
                Object object = endpointConnector.getMatchingsJoined(BaseActivity.getSessionKey(getContext()));
                if (object instanceof Matchings) {
                    Matchings matchings = (Matchings) object;

                    for (Match match : matchings) {
                        // Each joined match is wrapped with the constant 2; the invited list uses
                        // 3.
                        MatchFeed matchFeed = new MatchFeed(match, 2);
                        matchFeeds.add(matchFeed);
                    }
                }
            } catch (Exception e) {
                // Logged and swallowed; feeds added before the exception are kept and shown.
                Log.d(TAG, "GetMatchingTask error: " + e.getMessage());
            }

            return matchFeeds;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);
                // Clearing before adding makes each load replace the list: 4 shown and 0 fetched
                // leaves an empty list and shows the panel.
                mMyMatchingRecyclerAdapter.clearDataset();

                if (object != null) {
                    if (object instanceof MatchFeeds) {
                        MatchFeeds matchFeeds = (MatchFeeds) object;
                        mMyMatchingRecyclerAdapter.addDataset(matchFeeds);
                        mMyMatchingRecyclerAdapter.notifyDataSetChanged();

                        // The empty panel tracks the adapter's count after the new data is added.
                        if (mMyMatchingRecyclerAdapter.getItemCount() > 0)
                            mNoContentContainerView.setVisibility(View.GONE);
                        else
                            mNoContentContainerView.setVisibility(View.VISIBLE);
                    }

                    EndpointError endpointError;
                    if (object instanceof EndpointError) {
                        endpointError = (EndpointError) object;
                        Log.d(TAG, "GetMatchingTask error: " + endpointError.getMessage());
                    }

                }
            } catch (Exception e) {
            }

        }

    }

    public void scrollToTop() {
        if (mMatchingRecyclerView != null) {
            // Runs on the main looper and scrolls only if at least one child view is laid out.
            new Handler(getContext().getMainLooper()).post(() -> {
                if (mMatchingRecyclerView.getChildCount() > 0) {
                    mMatchingRecyclerView.smoothScrollToPosition(0);
                }
            });
        }
    }

    public void refreshOnNotification() {
    }

    // ----------------------------------------------
    // Getter / Setter Methods
    // ----------------------------------------------

    public FloatingActionBarListener getShowListener() {
        return mFloatingActionBarListener;
    }

    public void setShowListener(FloatingActionBarListener floatingActionBarListener) {
        mFloatingActionBarListener = floatingActionBarListener;
    }

    /**
     * Optional outside listener that receives each onScrolled call; null disables forwarding.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;
    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

}
