/*
 * Shows the user's finished matches in a wrapping flexbox grid and reloads them on demand. Every
 * reload goes through refresh, which runs GetFinishedMatchingsTask. That task calls
 * EndpointConnector.getFinishedUserMatches with the session key and 25, wraps each Match in a
 * MatchFeed, and replaces the adapter's contents on the UI thread. Reloads come from the swipe
 * gesture, the adapter's refresh listener, refreshIfNotLoaded or refreshOnTopItemTapped on an
 * empty list, and onResume after the static flag has been set through setRefreshOnResume. Scroll
 * events are forwarded to an optional outside listener and also hide or show a floating action bar
 * through FloatingActionBarListener.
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

public class FinishedMatchingFragment extends Fragment {
    private static final String TAG = FinishedMatchingFragment.class.getSimpleName();

    //////////////////////////////////////////////
    // Static Methods
    //////////////////////////////////////////////

    public static boolean sRefreshOnResume;

    public static FinishedMatchingFragment newInstance() {
        final FinishedMatchingFragment fragment = new FinishedMatchingFragment();

        Log.d(TAG, "FinishedMatchingFragment newInstance: " + fragment);

        return fragment;
    }

    /******************************************
     * static method sets to refresh variable
     *******************************************/

    public static void setRefreshOnResume(boolean refreshOnResume) {
        // The flag is static, so one call affects every instance: the first instance to resume
        // clears it and reloads, and any other instance then sees it as false.
        synchronized (FinishedMatchingFragment.class) {
            FinishedMatchingFragment.sRefreshOnResume = refreshOnResume;
        }
    }
    //////////////////////////////////////////////
    // Data Member
    //////////////////////////////////////////////

    private RecyclerView mMatchingRecyclerView;
    /**
     * Hidden until a load finishes; shown only when a load ends with an empty adapter.
     */
    private LinearLayout mNoContentContainerView;
    private FlexboxLayoutManager mFlexboxLayoutManager;
    private MyMatchingRecyclerAdapter mMyMatchingRecyclerAdapter;

    /**
     * Passed to setSwipeRefreshLayoutRefreshing, which takes a SwipeRefreshLayout, so
     * CustomSwipeToRefresh is a subclass of it.
     */
    private CustomSwipeToRefresh mSwipeRefreshLayout;
    /**
     * Set by the first refresh and never cleared here, so only that call turns the spinner on from
     * code; later reloads show it only when a swipe started them.
     */
    private boolean mAlreadyShowSwipeRefreshLayout;
    /**
     * Optional; when it is null, scrolling has no effect on the floating action bar.
     */
    private FloatingActionBarListener mFloatingActionBarListener;
    /**
     * Optional second listener; it receives every onScrolled call before the floating action bar
     * is updated.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;

    //////////////////////////////////////////////
    // Super Methods
    //////////////////////////////////////////////

    public FinishedMatchingFragment() {
        Log.d(TAG, "FinishedMatchingFragment Constructor");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_matching_finished,
                container, false);

        initializeSwipeToRefresh(view);

        mNoContentContainerView = view.findViewById(R.id.finished_matching_no_content_container);
        mNoContentContainerView.setVisibility(View.GONE);

        mMatchingRecyclerView = view.findViewById(R.id.match_feed_recycle_listview);
        mMyMatchingRecyclerAdapter = new MyMatchingRecyclerAdapter(this.getContext());

        mMatchingRecyclerView.addItemDecoration(new MyMatchingRecyclerItemDecoration(this.getContext()));

        mFlexboxLayoutManager = new FlexboxLayoutManager(this.getContext());
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mFlexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);

        mMatchingRecyclerView.setAdapter(mMyMatchingRecyclerAdapter);
        mMatchingRecyclerView.setLayoutManager(mFlexboxLayoutManager);


        mMatchingRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }

                // A positive dy means the content moved toward the end of the list, which hides
                // the bar. A zero or negative dy shows it. RecyclerView also calls onScrolled with
                // 0 when a layout changes the visible range, so the bar reappears then too.
                if (dy > 0) {
                    if (mFloatingActionBarListener != null) {
                        mFloatingActionBarListener.onDismiss();
                    }
                }
                else {
                    if (mFloatingActionBarListener != null) {
                        mFloatingActionBarListener.onShow();
                    }
                }
            }
        });


        // Lets the adapter start a full reload itself, through the same path a swipe takes.
        mMyMatchingRecyclerAdapter.setmRefreshListener(this::refresh);

        Log.d(TAG, "FinishedMatchingFragment onCreateView: " + view);

        return view;
    }

    //////////////////////////////////////////////
    // 1. Public Methods
    //////////////////////////////////////////////

    // SwipeToRefresh
    private void initializeSwipeToRefresh(View view) {
        try {
            mSwipeRefreshLayout = view.findViewById(R.id.match_feed_swiperefresh);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
            mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        }
        catch (Exception e) {

        }
    }

    protected void setSwipeRefreshLayoutRefreshing(final SwipeRefreshLayout swipeRefreshLayout,
                                                   final boolean refreshing) {
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refreshing));
        }
    }


    /**
     * Behaves like refreshIfNotLoaded: it reloads only when the view has not been created or the
     * list is empty, so with items present the call does nothing.
     */
    public void refreshOnTopItemTapped() {
        if (mMyMatchingRecyclerAdapter == null || mMyMatchingRecyclerAdapter.getItemCount() == 0) {
            this.refresh();
        }
    }



    /**
     * There is no offset or paging here. Every call refetches the whole result, and each of
     * several overlapping calls replaces the list when it finishes.
     */
    public void refresh() {
        Log.d(TAG, "FinishedMatchingFragment refresh()");

        if (!mAlreadyShowSwipeRefreshLayout) {
            mAlreadyShowSwipeRefreshLayout = true;
            setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, true);
        }

        new GetFinishedMatchingsTask()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void refreshIfNotLoaded() {
        Log.d(TAG, "FinishedMatchingFragment refreshIfNotLoaded()");

        if (mMyMatchingRecyclerAdapter == null ||
            mMyMatchingRecyclerAdapter.getItemCount() == 0) {
            this.refresh();
        }
    }

    public void refreshOnNotification() {

    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "FinishedMatchingFragment onResume");

        // The flag is cleared before refreshing, so one request produces one reload even if
        // onResume runs again.
        if (sRefreshOnResume) {
            sRefreshOnResume = false;

            this.refresh();
        }
    }

    public FloatingActionBarListener getShowListener() {
        return mFloatingActionBarListener;
    }

    public void setShowListener(FloatingActionBarListener showListener) {
        mFloatingActionBarListener = showListener;
    }

    /**
     * Requires an attached fragment for getContext(). The post runs the check and the scroll on
     * the main thread and skips the scroll when no child views exist.
     */
    public void scrollToTop() {
        if (mMatchingRecyclerView != null) {
            Handler handler = new Handler(this.getContext().getMainLooper());
            handler.post(() -> {
                if (mMatchingRecyclerView.getChildCount() > 0) {
                    mMatchingRecyclerView.smoothScrollToPosition(0);
                }
            });
        }
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }
    //////////////////////////////////////////////
    // Inner Class
    //////////////////////////////////////////////

    private class GetFinishedMatchingsTask extends AsyncTask<Void,Integer,Object> {

        /**
         * Always returns a MatchFeeds, never null. A failed call, or a response that is not
         * Matchings, yields an empty list, and onPostExecute then shows the empty-state view.
         */
        @Override
        protected Object doInBackground(Void... params) {
            Object result = null;

            // Created before the try, so the exception path still returns it.
            MatchFeeds matchFeeds = new MatchFeeds();
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                Object matchsResult = endpointConnector.getFinishedUserMatches(BaseActivity.getSessionKey(
                        FinishedMatchingFragment.this.getContext()),
                        25);

                if (matchsResult instanceof Matchings) {
                    Matchings matchings = (Matchings) matchsResult;

                    for (Match match : matchings) {
                        // Each Match becomes one MatchFeed carrying 4; a response with 3 matches
                        // gives 3 adapter items.
                        matchFeeds.add(new MatchFeed(match, 4));
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "GetMatchingTask error: " + e.getMessage());
            }

            result = matchFeeds;

            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            // There is no onPreExecute, so the spinner is only touched here. Clearing comes first
            // so that the new result replaces the old list instead of being added to it.
            try {
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);
                mMyMatchingRecyclerAdapter.clearDataset();

                Log.d(TAG, "GetMatchingTask onPostExecute result: " + result);

                if (result != null) {
                    if (result instanceof MatchFeeds) {
                        MatchFeeds matchFeeds = (MatchFeeds) result;

                        mMyMatchingRecyclerAdapter.addDataset(matchFeeds);
                        mMyMatchingRecyclerAdapter.notifyDataSetChanged();

                        Log.d(TAG, "GetMatchingTask onPostExecute matchFeeds: " + matchFeeds);
                        Log.d(TAG, "GetMatchingTask onPostExecute mMyMatchingRecyclerAdapter.getItemCount(): " + mMyMatchingRecyclerAdapter.getItemCount());

                        // Example: an empty MatchFeeds leaves the count at 0 and reveals the
                        // empty-state view, while one or more matches hide it.
                        if (mMyMatchingRecyclerAdapter.getItemCount() > 0) {
                            mNoContentContainerView.setVisibility(View.GONE);
                        }
                        else {
                            mNoContentContainerView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;

                        Log.d(TAG, "GetMatchingTask error: " + endpointError.getMessage());
                    }
                }
            }
            catch (Exception e) {

            }
        }
    }
}
