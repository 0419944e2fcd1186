/*
 * Shows a grid of users fetched page by page from EndpointConnector.getUserFavored, laid out by a
 * wrapping flexbox manager inside a RecyclerViewLoadMore. A refresh, from the swipe gesture or
 * refreshIfNotLoaded, resets the view's offset and runs GetFavoritesTask, which replaces the
 * adapter's contents. The view's load-more callback runs LoadMoreFavoritesTask, which appends the
 * next page. Both tasks read the offset and limit stored in the recycler view, raise its loading
 * flag for the length of the request, and advance the offset by the number of real users received.
 * Responses arrive as Users or EndpointError; errors and exceptions are only logged.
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
import co.solsatra.adapter.RecyclerFavoredRedeemAdapter;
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

public class UserLikesRedeemFragment extends Fragment {
    public static final String TAG = UserLikesRedeemFragment.class.getSimpleName();

    //////////////////////////////////////////////
    // Static Methods
    //////////////////////////////////////////////

    public static UserLikesRedeemFragment newInstance() {
        UserLikesRedeemFragment fragment = new UserLikesRedeemFragment();

        Log.d(TAG , "UserLikesRedeemFragment newInstance: " + fragment);

        return fragment;
    }

    //////////////////////////////////////////////
    // Data Member
    //////////////////////////////////////////////

    RecyclerViewLoadMore mRecyclerView;
    /**
     * Filled by both tasks: GetFavoritesTask clears it first, while LoadMoreFavoritesTask only
     * appends to it.
     */
    RecyclerFavoredRedeemAdapter mRecyclerFavoredAdapter;
    FlexboxLayoutManager mFlexboxLayoutManager;
    LinearLayout mNoContentContainerView;

    /**
     * Set to true by the first refresh and never cleared in this class, so only that first call
     * turns the spinner on from code; later refreshes show it only when the swipe gesture itself
     * started them.
     */
    boolean mAlreadyShowSwipeRefreshLayout;
    SwipeRefreshLayout mSwipeRefreshLayout;

    //////////////////////////////////////////////
    // Super Methods
    //////////////////////////////////////////////

    public UserLikesRedeemFragment() {
        Log.d(TAG , "UserLikesRedeemFragment Constructor");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_discover_user_likes_redeem,
                container, false);

        initializeSwipeToRefresh(view);

        // Hidden until GetFavoritesTask learns whether the list is empty; LoadMoreFavoritesTask
        // never changes its visibility.
        mNoContentContainerView = view.findViewById(R.id.my_matching_no_content_container);
        mNoContentContainerView.setVisibility(View.GONE);

        mRecyclerView = view.findViewById(R.id.premium_favored_redeem_recycleview);
        // The limit is sent as the limit argument of every request, so each call asks for 100
        // users starting at the current offset.
        mRecyclerView.setLimit(100);

        mRecyclerFavoredAdapter = new RecyclerFavoredRedeemAdapter(this.getContext());

        // Rows start at the left and wrap, so the cells flow into a grid instead of a single
        // column.
        mFlexboxLayoutManager = new FlexboxLayoutManager(this.getContext());
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mFlexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);

        mRecyclerView.setAdapter(mRecyclerFavoredAdapter);
        mRecyclerView.setLayoutManager(mFlexboxLayoutManager);

        mRecyclerView.setLoadMoreRange(20);
        mRecyclerView.setLoadMoreListener(new RecyclerViewLoadMore.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The thread-pool executor lets this task run alongside a GetFavoritesTask instead
                // of queuing behind it, as AsyncTask's default serial executor would make it do.
                new LoadMoreFavoritesTask().
                        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        Log.d(TAG , "UserLikesRedeemFragment onCreateView: " + view);

        return view;
    }

    //////////////////////////////////////////////
    // Public Methods
    //////////////////////////////////////////////

    public void refreshIfNotLoaded() {
        Log.d(TAG, "UserLikesRedeemFragment refreshIfNotLoaded");

        // A null adapter means onCreateView has not run yet, and an empty adapter means nothing
        // has been loaded; either case triggers a refresh.
        if (mRecyclerFavoredAdapter == null || mRecyclerFavoredAdapter.getItemCount() == 0) {
            this.refresh();
        }
    }

    public void refresh() {
        // The offset must be reset before the task starts, because GetFavoritesTask sends it with
        // the request and, in onPostExecute, adds the placeholder only when it equals 0.
        mRecyclerView.resetOffset();

        if (!mAlreadyShowSwipeRefreshLayout) {
            mAlreadyShowSwipeRefreshLayout = true;
            setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, true);
        }

        new GetFavoritesTask().
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Any exception while wiring the layout is swallowed and can leave mSwipeRefreshLayout null;
     * setSwipeRefreshLayoutRefreshing checks for null, so spinner updates are then skipped.
     */
    private void initializeSwipeToRefresh(View view) {
        try {
            mSwipeRefreshLayout = view.findViewById(R.id.premium_favored_redeem_swiperefresh);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        }
        catch (Exception e) {

        }
    }

    /**
     * Posting defers setRefreshing to the view's message queue, so it runs on the UI thread after
     * messages already queued, whichever thread or lifecycle point calls this method.
     */
    protected void setSwipeRefreshLayoutRefreshing(final SwipeRefreshLayout swipeRefreshLayout,
                                                   final boolean refreshing) {
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }

    /**
     * Needs an attached fragment, since getContext() supplies the main looper; the child-count
     * check inside the post skips the scroll when nothing is laid out.
     */
    public void scrollToTop() {
        if (mRecyclerView != null) {
            Handler handler = new Handler(this.getContext().getMainLooper());
            handler.post(new Runnable(){
                @Override
                public void run() {
                    if (mRecyclerView.getChildCount() > 0) {
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                }
            });
        }
    }

    //////////////////////////////////////////////
    // Inner Class
    //////////////////////////////////////////////

    private class LoadMoreFavoritesTask extends AsyncTask<Void,Void,Object> {
        /**
         * The flag stays raised from here until onPostExecute lowers it, so it covers the whole
         * request.
         */
        @Override
        protected void onPreExecute() {
            mRecyclerView.setIsLoadingMoreTaskIsRunning(true);
        }

        @Override
        protected Object doInBackground(Void... params) {
            Object result = null;

            try {
                EndpointConnector endpointConnector = new EndpointConnector();

                // The offset and limit are read on the background thread and sent as strings
                // together with the session key. An exception leaves result null, and
                // onPostExecute then only stops the spinner and lowers the flag.
                result = endpointConnector.getUserFavored(BaseActivity.getSessionKey(UserLikesRedeemFragment.this.getContext()),
                                String.valueOf(mRecyclerView.getOffset()),
                                String.valueOf(mRecyclerView.getLimit()));

            } catch (Exception e) {
                Log.d(TAG, "GetFavoritesTask error: " + e.getMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                // The spinner and the running flag are stopped on success and on error alike.
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);
                mRecyclerView.setIsLoadingMoreTaskIsRunning(false);

                if (result != null) {
                    if (result instanceof Users) {
                        Users users = (Users) result;

                        // Appends without clearing and without a placeholder. Example: after a
                        // first page of 100 users the offset is 100; a next page of 40 users is
                        // added after them and moves the offset to 140.
                        mRecyclerFavoredAdapter.addDataset(users);
                        mRecyclerFavoredAdapter.notifyDataSetChanged();

                        mRecyclerView.increaseOffset(users.size());
                    }

                    // An EndpointError leaves both the list and the offset unchanged.
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;

                        Log.d(TAG, "GetFavoritesTask error: " + endpointError.getMessage());
                    }
                }
            }
            catch (Exception e) {

            }
        }
    }

    /**
     * Sends the same request as LoadMoreFavoritesTask, but its result replaces the whole list and
     * decides whether the empty-state view is shown.
     */
    private class GetFavoritesTask extends AsyncTask<Void,Void,Object> {
        @Override
        protected void onPreExecute() {
            mRecyclerView.setIsLoadingMoreTaskIsRunning(true);
        }

        @Override
        protected Object doInBackground(Void... params) {
            Object result = null;

            try {
                EndpointConnector endpointConnector = new EndpointConnector();

                result = endpointConnector.getUserFavored(BaseActivity.getSessionKey(UserLikesRedeemFragment.this.getContext()),
                                        String.valueOf(mRecyclerView.getOffset()),
                                        String.valueOf(mRecyclerView.getLimit()));

            } catch (Exception e) {
                Log.d(TAG, "GetFavoritesTask error: " + e.getMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);
                mRecyclerView.setIsLoadingMoreTaskIsRunning(false);

                if (result != null) {
                    if (result instanceof Users) {
                        Users users = (Users) result;

                        // Non-premium users get a leading placeholder item on the first page
                        if (users.size() > 0 &&
                            mRecyclerView.getOffset() == 0 &&
                            MainApplication.getUser_2() != null &&
                            MainApplication.getUser_2().getPremiumLevel() < 10) {
                            // The placeholder is a blank User flagged with removeBlurInfo, and the
                            // offset step below recognizes it by that flag. It is added only when
                            // the page holds at least one user, the offset is 0, and the stored
                            // user's premium level is below 10.
                            User user = new User();
                            user.setRemoveBlurInfo(true);

                            users.add(0, user);
                        }

                        // Clearing first makes a refresh replace the old list instead of adding to
                        // it.
                        mRecyclerFavoredAdapter.clearDataset();

                        mRecyclerFavoredAdapter.addDataset(users);
                        mRecyclerFavoredAdapter.notifyDataSetChanged();

                        // The placeholder is only added to a non-empty page, so the empty-state
                        // view shows only when the server returned no users at all.
                        if (mRecyclerFavoredAdapter.getItemCount() > 0) {
                            mNoContentContainerView.setVisibility(View.GONE);
                        }
                        else {
                            mNoContentContainerView.setVisibility(View.VISIBLE);
                        }

                        // The placeholder, when one was added, is not counted. Example: 100 users
                        // plus 1 placeholder move the offset to 100.
                        mRecyclerView.increaseOffset(users.size() - (users.isEmpty() || !users.get(0).isRemoveBlurInfo() ? 0 : 1));
                    }

                    // As in LoadMoreFavoritesTask, an error is only logged, and the previous list
                    // stays on screen.
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;

                        Log.d(TAG, "GetFavoritesTask error: " + endpointError.getMessage());
                    }
                }
            }
            catch (Exception e) {

            }
        }
    }
}
