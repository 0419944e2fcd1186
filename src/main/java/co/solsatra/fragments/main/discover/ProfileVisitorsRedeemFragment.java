/*
 * Shows profile visitors as a wrapping grid, with pull-to-refresh and paging. refresh() resets the
 * offset held by the RecyclerViewLoadMore view and runs GetProfileVisitorsTask. That task fetches
 * the first page using the session key, offset and limit, replaces the adapter's data and advances
 * the offset. The load-more listener runs LoadMoreProfileVisitorsTask, which fetches from the
 * current offset and appends. Both tasks mark the view as loading before the request and clear the
 * mark when the result arrives; only a Users result changes the list, and an EndpointError is only
 * logged.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.RecyclerProfileVisitorsRedeemAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.utils.RecyclerViewLoadMore;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

public class ProfileVisitorsRedeemFragment extends Fragment {

    public static final String TAG = "ProfileVisitorsRedeemFragment";
    /**
     * Holds the paging state that both tasks read and advance: the offset sent with each request,
     * and the page limit set in onCreateView.
     */
    RecyclerViewLoadMore mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerProfileVisitorsRedeemAdapter mRecyclerProfileVisitorsAdapter;
    FlexboxLayoutManager mFlexboxLayoutManager;
    /**
     * Lets refresh() turn the spinner on in code only on its first call. Nothing here clears it,
     * so later refreshes that do not come from a pull gesture run without a visible spinner.
     */
    boolean mAlreadyShowSwipeRefreshLayout;
    /**
     * Hidden at creation and shown only when a first-page load leaves the adapter empty; loading
     * more never changes it.
     */
    LinearLayout mNoContentContainerView;

    public ProfileVisitorsRedeemFragment() {
        Log.d(TAG, "ProfileVisitorsRedeemFragment Constructor");
    }

    /**
     * Sets no argument bundle, so the new fragment carries no state of its own.
     */
    public static ProfileVisitorsRedeemFragment newInstance() {
        ProfileVisitorsRedeemFragment fragment = new ProfileVisitorsRedeemFragment();
        Log.d(TAG, "ProfileVisitorsRedeemFragment newInstance: " + fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View currentV = inflater.inflate(R.layout.fragment_discover_profile_visitors_redeem, container, false);

        // Runs before any refresh can reach setSwipeRefreshLayoutRefreshing. If setup fails,
        // mSwipeRefreshLayout may stay null and the spinner calls are skipped.
        initializeSwipeToRefresh(currentV);

        mNoContentContainerView = (LinearLayout) currentV.findViewById(R.id.my_matching_no_content_container);
        mNoContentContainerView.setVisibility(View.GONE);

        mRecyclerView = (RecyclerViewLoadMore) currentV.findViewById(R.id.profile_visitors_redeem_recycleview);
        // Both tasks send this value as the limit, so each request asks for at most 100 entries.
        mRecyclerView.setLimit(100);
        mRecyclerProfileVisitorsAdapter = new RecyclerProfileVisitorsRedeemAdapter(getContext());
        // Lays items out in rows that wrap onto new lines, packed from the start edge and aligned
        // to the top of each row.
        mFlexboxLayoutManager = new FlexboxLayoutManager(getContext());
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mFlexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mRecyclerView.setAdapter(mRecyclerProfileVisitorsAdapter);
        mRecyclerView.setLayoutManager(mFlexboxLayoutManager);

        mRecyclerView.setLoadMoreRange(20);
        // Each callback starts a new LoadMoreProfileVisitorsTask on the thread pool executor. The
        // task reads the offset as it stands when its background work runs.
        mRecyclerView.setLoadMoreListener(new RecyclerViewLoadMore.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadMoreProfileVisitorsTask loadMoreFavoritesTask = new LoadMoreProfileVisitorsTask();
                loadMoreFavoritesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        Log.d(TAG, "ProfileVisitorsRedeemFragment onCreateView: " + currentV);

        return currentV;
    }

    /**
     * Loads only when there is no adapter or the adapter holds no items, so a list that already
     * shows entries is kept.
     */
    public void refreshIfNotLoaded() {
        Log.d(TAG, "ProfileVisitorsRedeemFragment refreshIfNotLoaded");
        if(mRecyclerProfileVisitorsAdapter == null || mRecyclerProfileVisitorsAdapter.getItemCount() == 0) {
            refresh();
        }
    }

    public void refresh() {
        // Resetting first makes the task request the first page, and lets its result handler see
        // offset 0, the condition for inserting the placeholder.
        mRecyclerView.resetOffset();
        if(!mAlreadyShowSwipeRefreshLayout) {
            mAlreadyShowSwipeRefreshLayout = true;
            setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, true);
        }
        GetProfileVisitorsTask getProfileVisitorsTaskTask = new GetProfileVisitorsTask();
        getProfileVisitorsTaskTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Any exception here, such as the view id being absent from the layout, is swallowed, and the
     * fragment then works without pull-to-refresh.
     */
    private void initializeSwipeToRefresh(View currentV) {
        try {
            mSwipeRefreshLayout = (SwipeRefreshLayout) currentV.findViewById(R.id.profile_visitors_redeem_swiperefresh);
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
     * Posting to the layout's message queue makes the change run on the UI thread; a null layout
     * is ignored.
     */
    protected void setSwipeRefreshLayoutRefreshing(final SwipeRefreshLayout swipeRefreshLayout, final boolean value) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(value);
                }
            });
        }
    }

    /**
     * getContext() supplies the main looper, so the fragment must be attached. The scroll is
     * posted, and skipped when the list has no child views yet.
     */
    public void scrollToTop() {
        if(mRecyclerView != null) {
            Handler handler = new Handler(getContext().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(mRecyclerView.getChildCount() > 0) {
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                }
            });
        }
    }

    /**
     * Loads the first page and replaces everything the adapter held.
     */
    private class GetProfileVisitorsTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work; onPostExecute clears the mark
            // whatever the result.
            mRecyclerView.setIsLoadingMoreTaskIsRunning(true);
        }

        @Override
        protected Object doInBackground(Void... params) {
            try{
                EndpointConnector endpointConnector = new EndpointConnector();
                // Offset and limit are sent as decimal strings. Any exception is logged and
                // becomes a null result, which only ends the spinner and the loading mark.
                Object resultObject = endpointConnector.getProfileVisitors(BaseActivity.getSessionKey(getContext()),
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
                // Comes before the result checks, so the spinner stops even when the result is
                // null or an error, or when processing throws.
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);
                mRecyclerView.setIsLoadingMoreTaskIsRunning(false);
                if(result != null){
                    if (result instanceof Users) {
                        Users users = (Users) result;

                        // Non-premium users get a leading placeholder entry that shows the remove-blur info
                        if(users.size() > 0 && mRecyclerView.getOffset() == 0) {
                            // A null current user, or a premium level of 10 or more, leaves the
                            // list without a placeholder.
                            if(MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() < 10) {
                                    User dummy = new User();
                                    dummy.setRemoveBlurInfo(true);
                                    users.add(0, dummy);
                            }
                        }

                        // Clearing before adding makes a refresh replace the list instead of
                        // appending to it.
                        mRecyclerProfileVisitorsAdapter.clearDataset();
                        mRecyclerProfileVisitorsAdapter.addDataset(users);
                        mRecyclerProfileVisitorsAdapter.notifyDataSetChanged();

                        // Checked after the new data is added. An empty Users result gives a count
                        // of 0 and shows the no-content view, and the offset then grows by 0.
                        if(mRecyclerProfileVisitorsAdapter.getItemCount() > 0) {
                            mNoContentContainerView.setVisibility(View.GONE);
                        } else {
                            mNoContentContainerView.setVisibility(View.VISIBLE);
                        }

                        // The placeholder is not counted: 100 visitors plus the placeholder move
                        // the offset to 100.
                        mRecyclerView.increaseOffset(users.size() - (users.isEmpty() || !users.get(0).isRemoveBlurInfo() ? 0 : 1));
                    }
                    // An endpoint error is only logged; the adapter, offset and no-content view
                    // keep their previous state.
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
     * Appends the next page at the current offset. It does not clear the adapter or touch the
     * no-content view or the spinner.
     */
    private class LoadMoreProfileVisitorsTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {
            mRecyclerView.setIsLoadingMoreTaskIsRunning(true);
        }

        @Override
        protected Object doInBackground(Void... params) {
            try{
                EndpointConnector endpointConnector = new EndpointConnector();
                Object resultObject = endpointConnector.getProfileVisitors(BaseActivity.getSessionKey(getContext()),
                        String.valueOf(mRecyclerView.getOffset()), String.valueOf(mRecyclerView.getLimit()));
                return resultObject;
            } catch (Exception error) {
                Log.d(TAG, "GetFavoritesTask error: " + error.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            try{
                // Cleared before the result checks, so a null or error result still ends the
                // loading state.
                mRecyclerView.setIsLoadingMoreTaskIsRunning(false);
                if(result != null) {
                    if (result instanceof Users) {
                        Users users = (Users) result;

                        mRecyclerProfileVisitorsAdapter.addDataset(users);
                        mRecyclerProfileVisitorsAdapter.notifyDataSetChanged();
                        // Every returned entry counts, since later pages get no placeholder; for
                        // example, offset 100 plus 100 entries gives 200.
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

}
