/*
 * Shows the users returned by getUserFavored in a two-column grid, with pull-to-refresh, paging
 * and a hook for an outside scroll listener. refresh() resets the offset held by the
 * RecyclerViewLoadMore view and runs GetFavoritesTask. That task fetches the first page using the
 * session key, offset and limit, replaces the adapter data and advances the offset.
 * LoadMoreFavoritesTask fetches from the current offset and appends. Both tasks mark the view as
 * loading before the request and clear the mark when the result arrives; each resume with an empty
 * list starts a load.
 */
package co.solsatra.fragments.main.discover;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.RecyclerFavoredAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.utils.RecyclerViewLoadMore;

public class UserLikesFragment extends Fragment {

    public static final String TAG = "UserLikesFragment";

    private RecyclerViewLoadMore mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerFavoredAdapter mRecyclerFavoredAdapter;
    /**
     * Lets refresh() turn the spinner on in code only on its first call; nothing in this class
     * clears it.
     */
    private boolean mAlreadyShowSwipeRefreshLayout;
    private LinearLayout mNoContentContainerView;
    /**
     * Optional listener that receives every scroll event of the list. It is set through
     * setOnScrollListener and stays null when none is given.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View currentV = inflater.inflate(R.layout.fragment_discover_user_likes, container, false);

        initializeSwipeToRefresh(currentV);

        mNoContentContainerView = (LinearLayout) currentV.findViewById(R.id.my_matching_no_content_container);
        mNoContentContainerView.setVisibility(View.GONE);

        mRecyclerView = (RecyclerViewLoadMore) currentV.findViewById(R.id.favored_recycleview);
        // Sent as the limit of every request: at most 100 users per call.
        mRecyclerView.setLimit(100);

        mRecyclerFavoredAdapter = new RecyclerFavoredAdapter(getContext());
        mRecyclerView.setAdapter(mRecyclerFavoredAdapter);
        // Two equal-width columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));

        mRecyclerView.setLoadMoreRange(20);
        // Each callback starts a new LoadMoreFavoritesTask on the thread pool executor.
        mRecyclerView.setLoadMoreListener(() -> {
            LoadMoreFavoritesTask loadMoreFavoritesTask = new LoadMoreFavoritesTask();
            loadMoreFavoritesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });
        // Reads mOnScrollListener on each event rather than once, so a listener set before or
        // after the view exists still receives scrolls.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });

        Log.d(TAG, "UserLikesFragment onCreateView: " + currentV);

        return currentV;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes a tab when it shows: load its list the first time.
        refreshIfNotLoaded();
    }

    public void refreshIfNotLoaded() {
        Log.d(TAG, "UserLikesFragment refreshIfNotLoaded");
        // Loads only when the adapter does not exist yet or holds no items, so returning to a
        // loaded tab keeps its list.
        if(mRecyclerFavoredAdapter == null || mRecyclerFavoredAdapter.getItemCount() == 0) {
            refresh();
        }
    }

    public void refresh() {
        // Offset 0 makes the task request the first page, and lets its result handler insert the
        // placeholder.
        mRecyclerView.resetOffset();
        if(!mAlreadyShowSwipeRefreshLayout) {
            mAlreadyShowSwipeRefreshLayout = true;
            setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, true);
        }
        GetFavoritesTask getFavoritesTask = new GetFavoritesTask();
        getFavoritesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Exceptions during setup are swallowed. mSwipeRefreshLayout may then stay null, which
     * setSwipeRefreshLayoutRefreshing skips.
     */
    private void initializeSwipeToRefresh(View currentV) {
        try {
            mSwipeRefreshLayout = (SwipeRefreshLayout) currentV.findViewById(R.id.favored_swiperefresh);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        } catch (Exception error) {
        }
    }

    /**
     * Posting to the view's queue runs the change on the UI thread; a null layout means there is
     * nothing to update.
     */
    protected void setSwipeRefreshLayoutRefreshing(final SwipeRefreshLayout swipeRefreshLayout, final boolean value) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(value));
        }
    }

    /**
     * getContext() must be non-null, so the fragment has to be attached; an empty list is not
     * scrolled.
     */
    public void scrollToTop() {
        if(mRecyclerView != null) {
            Handler handler = new Handler(getContext().getMainLooper());
            handler.post(() -> {
                if(mRecyclerView.getChildCount() > 0) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
        }
    }

    private class GetFavoritesTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {
            mRecyclerView.setIsLoadingMoreTaskIsRunning(true);
        }

        @Override
        protected Object doInBackground(Void... params) {
            try{
                EndpointConnector endpointConnector = new EndpointConnector();
                // Offset and limit are read from the view on the background thread and sent as
                // strings. An exception is logged and becomes a null result, which only clears the
                // loading state.
                Object resultObject = endpointConnector.getUserFavored(BaseActivity.getSessionKey(getContext()),
                        String.valueOf(mRecyclerView.getOffset()), String.valueOf(mRecyclerView.getLimit()));
                return resultObject;
            } catch (Exception error) {
                Log.d(TAG, "GetFavoritesTask error: " + error.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                // Stopping the spinner and the loading mark before the result checks ends both
                // even for a null or error result.
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);
                mRecyclerView.setIsLoadingMoreTaskIsRunning(false);
                if(result != null){
                    if (result instanceof Users) {
                        Users users = (Users) result;

                        // Non-premium users get a leading placeholder entry that shows the remove-blur info
                        if(users.size() > 0 && mRecyclerView.getOffset() == 0) {
                            // A null current user, or a premium level of 10 or more, leaves the
                            // first page without a placeholder.
                            if(MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() < 10) {
                                    User dummy = new User();
                                    dummy.setRemoveBlurInfo(true);
                                    users.add(0, dummy);
                            }
                        }

                        // Clear, add, then notify: the adapter's contents are replaced and redrawn
                        // with one notification.
                        mRecyclerFavoredAdapter.clearDataset();
                        mRecyclerFavoredAdapter.addDataset(users);
                        mRecyclerFavoredAdapter.notifyDataSetChanged();

                        // An empty Users result leaves the adapter at 0 items and shows the
                        // no-content view; the offset then grows by 0.
                        if(mRecyclerFavoredAdapter.getItemCount() > 0) {
                            mNoContentContainerView.setVisibility(View.GONE);
                        } else {
                            mNoContentContainerView.setVisibility(View.VISIBLE);
                        }

                        // The placeholder is not counted. For example, 40 likes plus the
                        // placeholder move the offset to 40.
                        mRecyclerView.increaseOffset(users.size() - (users.isEmpty() || !users.get(0).isRemoveBlurInfo() ? 0 : 1));
                    }
                    // Errors are only logged; the list and offset stay as they were.
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "GetFavoritesTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception error) {
            }
        }
    }

    /**
     * Appends a following page. Unlike the first-page task, it never clears the adapter or changes
     * the no-content view.
     */
    private class LoadMoreFavoritesTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {
            mRecyclerView.setIsLoadingMoreTaskIsRunning(true);
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                Object resultObject = endpointConnector.getUserFavored(BaseActivity.getSessionKey(getContext()),
                        String.valueOf(mRecyclerView.getOffset()), String.valueOf(mRecyclerView.getLimit()));
                return resultObject;
            } catch (Exception error) {
                Log.d(TAG, "GetFavoritesTask error: " + error.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                // Also turns the swipe spinner off, before the loading mark is cleared.
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);
                mRecyclerView.setIsLoadingMoreTaskIsRunning(false);
                if(result != null){
                    if (result instanceof Users) {
                        Users users = (Users) result;

                        mRecyclerFavoredAdapter.addDataset(users);
                        mRecyclerFavoredAdapter.notifyDataSetChanged();
                        // Every entry counts here, as later pages carry no placeholder; for
                        // example, offset 100 plus 60 new entries gives 160.
                        mRecyclerView.increaseOffset(users.size());
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "GetFavoritesTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception error) {
            }
        }
    }

    /**
     * May be called before or after onCreateView, since the scroll wrapper reads the field on each
     * event; passing null stops forwarding.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

}
