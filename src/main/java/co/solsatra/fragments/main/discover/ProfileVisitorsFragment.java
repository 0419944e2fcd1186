/*
 * Shows a two-column grid of profile visitors fetched from the endpoint in pages, with
 * swipe-to-refresh, load-more paging and an empty-state view. refresh() resets the paging offset
 * on the RecyclerViewLoadMore and starts GetProfileVisitorsTask, which replaces the adapter's
 * list. The view's load-more callback starts LoadMoreProfileVisitorsTask, which appends to it.
 * Both tasks read offset and limit from that view on a background thread, set its loading flag
 * around the request, and advance the offset by the number of visitors received. The views are
 * created in onCreateView, and refresh() and both tasks use them directly, so that method must run
 * first.
 */
package co.solsatra.fragments.main.discover;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.RecyclerProfileVisitorsAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.utils.RecyclerViewLoadMore;

public class ProfileVisitorsFragment extends Fragment {

    public static final String TAG = "ProfileVisitorsFragment";

    /**
     * Holds the paging state that both fetch tasks share. They read the offset and limit from it
     * when building a request, advance the offset after a result, and toggle its loading flag
     * around each request.
     */
    private RecyclerViewLoadMore mRecyclerView;
    private RecyclerProfileVisitorsAdapter mRecyclerProfileVisitorsAdapter;
    /**
     * Optional outside listener. The listener added in onCreateView forwards each scroll to it, so
     * it can be set or replaced at any time, even before the view exists. Null stops forwarding.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set on the first refresh() and never cleared, so only that first call turns the indicator on
     * from code. Later refreshes started by the swipe gesture show it through SwipeRefreshLayout
     * itself.
     */
    private boolean mAlreadyShowSwipeRefreshLayout;
    /**
     * Changed only by a full refresh result. Load-more results never touch it.
     */
    private LinearLayout mNoContentContainerView;

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "ProfileVisitorsFragment onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes a tab when it shows: load its list the first time.
        refreshIfNotLoaded();
        Log.d(TAG, "ProfileVisitorsFragment onResume");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.d(TAG, "ProfileVisitorsFragment onLowMemory");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "ProfileVisitorsFragment onStop");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "ProfileVisitorsFragment onStart");
        Log.d(TAG, "ProfileVisitorsFragment onStart mRecyclerView: " + mRecyclerView);
        Log.d(TAG, "ProfileVisitorsFragment onStart mRecyclerProfileVisitorsAdapter: " + mRecyclerProfileVisitorsAdapter);
        if (mRecyclerProfileVisitorsAdapter != null) {
            Log.d(TAG, "ProfileVisitorsFragment onStart mRecyclerProfileVisitorsAdapter.getItemCount(): " + mRecyclerProfileVisitorsAdapter.getItemCount());
            Log.d(TAG, "ProfileVisitorsFragment onStart mRecyclerProfileVisitorsAdapter.getDataset(): " + mRecyclerProfileVisitorsAdapter.getDataset());
            if (mRecyclerProfileVisitorsAdapter.getDataset() != null) {
                Log.d(TAG, "ProfileVisitorsFragment onStart mRecyclerProfileVisitorsAdapter.getDataset().size(): " + mRecyclerProfileVisitorsAdapter.getDataset().size());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "ProfileVisitorsFragment onAttach");
        Log.d(TAG, "ProfileVisitorsFragment onAttach mRecyclerView: " + mRecyclerView);
        Log.d(TAG, "ProfileVisitorsFragment onAttach mRecyclerProfileVisitorsAdapter: " + mRecyclerProfileVisitorsAdapter);
        if (mRecyclerProfileVisitorsAdapter != null) {
            Log.d(TAG, "ProfileVisitorsFragment onAttach mRecyclerProfileVisitorsAdapter.getItemCount(): " + mRecyclerProfileVisitorsAdapter.getItemCount());
            Log.d(TAG, "ProfileVisitorsFragment onAttach mRecyclerProfileVisitorsAdapter.getDataset(): " + mRecyclerProfileVisitorsAdapter.getDataset());
            if (mRecyclerProfileVisitorsAdapter.getDataset() != null) {
                Log.d(TAG, "ProfileVisitorsFragment onAttach mRecyclerProfileVisitorsAdapter.getDataset().size(): " + mRecyclerProfileVisitorsAdapter.getDataset().size());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "ProfileVisitorsFragment onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "ProfileVisitorsFragment onDestroyView");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "ProfileVisitorsFragment onCreate savedInstanceState: " + savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "ProfileVisitorsFragment onCreateView savedInstanceState: " + savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_discover_profile_visitors, container, false);
        initializeSwipeToRefresh(v);
        mNoContentContainerView = (LinearLayout) v.findViewById(R.id.my_matching_no_content_container);
        mNoContentContainerView.setVisibility(View.GONE);
        mRecyclerView = (RecyclerViewLoadMore) v.findViewById(R.id.profile_visitors_recycler_view);
        // Each request asks for up to 100 visitors. The limit is sent as a string together with
        // the current offset.
        mRecyclerView.setLimit(100);
        mRecyclerProfileVisitorsAdapter = new RecyclerProfileVisitorsAdapter(getContext());
        mRecyclerView.setAdapter(mRecyclerProfileVisitorsAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // The range of 20 is handed to RecyclerViewLoadMore, which decides from it when to call
        // the load-more listener below.
        mRecyclerView.setLoadMoreRange(20);
        // Uses the thread pool, so an append task can run in parallel with a refresh task instead
        // of being queued behind it.
        mRecyclerView.setLoadMoreListener(() -> new LoadMoreProfileVisitorsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
        // Added once per view, so setOnScrollListener can swap the outside listener without adding
        // or removing listeners on the view.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        Log.d(TAG, "ProfileVisitorsFragment onCreateView: " + v);
        Log.d(TAG, "ProfileVisitorsFragment onCreateView mRecyclerView: " + mRecyclerView);
        Log.d(TAG, "ProfileVisitorsFragment onCreateView mRecyclerProfileVisitorsAdapter: " + mRecyclerProfileVisitorsAdapter);
        if (mRecyclerProfileVisitorsAdapter != null) {
            Log.d(TAG, "ProfileVisitorsFragment onCreateView mRecyclerProfileVisitorsAdapter.getItemCount(): " + mRecyclerProfileVisitorsAdapter.getItemCount());
            Log.d(TAG, "ProfileVisitorsFragment onCreateView mRecyclerProfileVisitorsAdapter.getDataset(): " + mRecyclerProfileVisitorsAdapter.getDataset());
            if (mRecyclerProfileVisitorsAdapter.getDataset() != null) {
                Log.d(TAG, "ProfileVisitorsFragment onCreateView mRecyclerProfileVisitorsAdapter.getDataset().size(): " + mRecyclerProfileVisitorsAdapter.getDataset().size());
            }
        }
        return v;
    }

    /**
     * A list that loaded but came back empty also has zero items, so every later resume fetches
     * again. A list with any item is left as it is.
     */
    public void refreshIfNotLoaded() {
        Log.d(TAG, "ProfileVisitorsFragment refreshIfNotLoaded");
        if (mRecyclerProfileVisitorsAdapter == null || mRecyclerProfileVisitorsAdapter.getItemCount() == 0) {
            refresh();
        }
    }

    public void refresh() {
        // Resetting first makes the refresh fetch from the start of the list rather than after the
        // rows already shown. This matters because the result replaces the whole list.
        mRecyclerView.resetOffset();
        if (!mAlreadyShowSwipeRefreshLayout) {
            mAlreadyShowSwipeRefreshLayout = true;
            setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, true);
        }
        new GetProfileVisitorsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Swiping down calls refresh(), the same path as the first load. If lookup or setup throws,
     * the exception is dropped and mSwipeRefreshLayout may stay null, which
     * setSwipeRefreshLayoutRefreshing tolerates.
     */
    private void initializeSwipeToRefresh(@NonNull View view) {
        try {
            mSwipeRefreshLayout = view.findViewById(R.id.profile_visitors_swiperefresh);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            refresh();
                        }
                    }
            );
        } catch (Exception e) {
        }
    }

    protected void setSwipeRefreshLayoutRefreshing(final SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        if (swipeRefreshLayout != null) {
            // Posting defers setRefreshing to the view's message queue, so it runs on the UI
            // thread after any pending layout. A null layout is ignored.
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refreshing));
        }
    }

    /**
     * Appends the next page. The offset is advanced only after a Users result, so a failed page is
     * requested again from the same offset on the next load-more call.
     */
    private class LoadMoreProfileVisitorsTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {
            // Set before the request and cleared first thing in onPostExecute, whatever the
            // outcome.
            mRecyclerView.setIsLoadingMoreTaskIsRunning(true);
        }

        @Nullable
        @Override
        protected Object doInBackground(Void... params) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                // The session key is looked up through the fragment's context while still on the
                // background thread.
                return endpointConnector.getProfileVisitors(BaseActivity.getSessionKey(getContext()), String.valueOf(mRecyclerView.getOffset()), String.valueOf(mRecyclerView.getLimit()));
            } catch (Exception e) {
                Log.d(TAG, "GetFavoritesTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object res) {
            mRecyclerView.setIsLoadingMoreTaskIsRunning(false);
            // A null result means the request threw and was already logged, so nothing else is
            // changed.
            if (res != null) {
                try {
                    if (res instanceof Users) {
                        Users result = (Users) res;
                        mRecyclerProfileVisitorsAdapter.addDataset(result);
                        mRecyclerProfileVisitorsAdapter.notifyDataSetChanged();
                        // Example: with offset 100 and 100 new visitors the offset becomes 200, so
                        // the next append asks from 200.
                        mRecyclerView.increaseOffset(result.size());
                    }
                    // An error is only logged; the list and the offset stay as they were.
                    if (res instanceof EndpointError) {
                        EndpointError result = (EndpointError) res;
                        Log.d(TAG, "GetFavoritesTask error: " + result.getMessage());
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Loads the first page and replaces the whole list with it. It is the task behind both
     * refresh() and the swipe gesture.
     */
    private class GetProfileVisitorsTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {
            mRecyclerView.setIsLoadingMoreTaskIsRunning(true);
        }

        @Nullable
        @Override
        protected Object doInBackground(Void... params) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.getProfileVisitors(BaseActivity.getSessionKey(getContext()), String.valueOf(mRecyclerView.getOffset()), String.valueOf(mRecyclerView.getLimit()));
            } catch (Exception e) {
                Log.d(TAG, "GetFavoritesTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object res) {
            try {
                // The indicator is stopped and the loading flag cleared on every outcome, null and
                // error included, before the result is examined.
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);
                mRecyclerView.setIsLoadingMoreTaskIsRunning(false);
                if (res != null) {
                    if (res instanceof Users) {
                        Users result = (Users) res;

                        // Non-premium users get a leading placeholder item offering to remove the blur
                        if (result.size() > 0 && mRecyclerView.getOffset() == 0 && MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() < 10) {
                            User imageB = new User();
                            imageB.setRemoveBlurInfo(true);
                            result.add(0, imageB);
                        }

                        // Clearing before adding makes this a full replace, dropping any pages
                        // that earlier load-more tasks had appended.
                        mRecyclerProfileVisitorsAdapter.clearDataset();
                        mRecyclerProfileVisitorsAdapter.addDataset(result);
                        mRecyclerProfileVisitorsAdapter.notifyDataSetChanged();
                        // The placeholder is counted here, but it exists only when at least one
                        // visitor came back, so an empty result leaves the count at zero.
                        if (mRecyclerProfileVisitorsAdapter.getItemCount() > 0) {
                            mNoContentContainerView.setVisibility(View.GONE);
                        } else {
                            mNoContentContainerView.setVisibility(View.VISIBLE);
                        }
                        // The blur placeholder inserted above is not counted, so a first page of
                        // 30 visitors advances the offset by 30.
                        mRecyclerView.increaseOffset(result.size() - (result.isEmpty() || !result.get(0).isRemoveBlurInfo() ? 0 : 1));
                    }
                    if (res instanceof EndpointError) {
                        // An error is only logged, and whatever list was shown before stays
                        // visible.
                        EndpointError result = (EndpointError) res;
                        Log.d(TAG, "GetFavoritesTask error: " + result.getMessage());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            // Posts to the main looper so the scroll runs on the UI thread. It is skipped when the
            // list has no child views, since there is nothing to scroll.
            new Handler(getContext().getMainLooper()).post(
                    () -> {
                        if (mRecyclerView.getChildCount() > 0) {
                            mRecyclerView.smoothScrollToPosition(0);
                        }
                    }
            );
        }
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        // Replaces any earlier listener; only one outside listener is kept.
        mOnScrollListener = onScrollListener;
    }
}
