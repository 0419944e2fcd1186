/*
 * Shows a two-column grid of users from the liked-users endpoint, loading pages of up to 100 as
 * the list scrolls and reloading from offset zero on swipe or on a first show while the list is
 * empty. refresh() resets the list's offset, bumps a generation counter and starts a
 * GetUserLikedTask; scroll-triggered loads use the same task type. Each task records the
 * generation current when it is created and fetches on a pool thread with the list's current
 * offset and limit. On the main thread it drops its result if a refresh came after it; otherwise
 * it clears the adapter when the offset is zero, appends the page and advances the offset. A
 * tab-shown call made before the view exists is kept in a flag and replayed in onViewCreated.
 */
package co.solsatra.fragments.main.chat;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.utils.RecyclerViewLoadMore;

public class UserLikedFragment extends Fragment {
    public static final String TAG = "UserLikedFragment";

    /**
     * Set by the first refresh and never cleared in this class, so the spinner is switched on from
     * code only once; later refreshes show it only when the user swipes.
     */
    boolean mAlreadyShowSwipeRefreshLayout;
    /** Bumped by refresh() so results of tasks started before it are discarded. */
    int mLoadGeneration;
    LinearLayout mNoContentContainerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerViewLoadMore mRecyclerView;
    UserCardStartChatRecyclerViewAdapter mUserCardStartChatRecyclerViewAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_chats_user_liked, container, false);

        initializeSwipeToRefresh(fragmentView);

        mNoContentContainerView = fragmentView.findViewById(R.id.user_liked_no_content_container);
        mNoContentContainerView.setVisibility(View.GONE);

        mRecyclerView = fragmentView.findViewById(R.id.user_liked_recycler_view);
        // Sent as the page size; the offset then grows by the number of users actually returned,
        // which may be fewer.
        mRecyclerView.setLimit(100);

        mUserCardStartChatRecyclerViewAdapter = new UserCardStartChatRecyclerViewAdapter(getContext());
        mRecyclerView.setAdapter(mUserCardStartChatRecyclerViewAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadMoreRange(20);
        // A load-more task reads the offset as it stands, so it asks for the page after the items
        // already shown.
        mRecyclerView.setLoadMoreListener(() -> {
            UserLikedFragment.this.new GetUserLikedTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });
        Log.d(TAG, "UserLikedFragment onCreateView: " + fragmentView);

        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is cleared before loading, so a later onViewCreated does not replay the same
        // tab show.
        if (shownBeforeView) {
            shownBeforeView = false;
            refreshIfNotLoaded();
        }
    }

    private boolean shownBeforeView;

    /** The chats hub calls this when the tab is selected; before the view exists, it loads once the view is made. */
    public void onTabShown() {
        if (getView() == null) {
            shownBeforeView = true;
        } else {
            refreshIfNotLoaded();
        }
    }

    /**
     * An adapter that loaded zero users also counts as not loaded, so each call on an empty result
     * starts another refresh.
     */
    public void refreshIfNotLoaded() {
        Log.d(TAG, "UserLikedFragment refreshIfNotLoaded");
        if(
            mUserCardStartChatRecyclerViewAdapter == null ||
            mUserCardStartChatRecyclerViewAdapter.getItemCount() == 0
        ) {
            refresh();
        }
    }

    /**
     * Needs the view to exist, since mRecyclerView is dereferenced. The offset is reset before the
     * task starts because the task reads it in doInBackground; bumping the generation makes any
     * task already in flight discard its result.
     */
    public void refresh() {
        mRecyclerView.resetOffset();
        mLoadGeneration++;
        if( !mAlreadyShowSwipeRefreshLayout ) {
            mAlreadyShowSwipeRefreshLayout = true;
            setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, true);
        }
        new GetUserLikedTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Any exception is swallowed, leaving mSwipeRefreshLayout possibly null;
     * setSwipeRefreshLayoutRefreshing checks for that.
     */
    private void initializeSwipeToRefresh(View v) {
        try {
            mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.user_liked_swipe_refresh_layout);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    UserLikedFragment.this.refresh();
                }
            });
        } catch(Exception e) {}
    }

    /**
     * Posting queues the change on the view's message queue, so it runs on the UI thread after
     * pending work.
     */
    protected void setSwipeRefreshLayoutRefreshing(final SwipeRefreshLayout swipeRefreshLayout, final boolean refreshing) {
        if( swipeRefreshLayout != null ) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }

    }

    private class GetUserLikedTask extends AsyncTask<Void, Void, Object> {

        /**
         * Read when the task object is built on the main thread. For example, if a load-more task
         * takes generation 2 and a refresh then bumps it to 3, the older task's page is thrown
         * away.
         */
        private final int mGeneration = UserLikedFragment.this.mLoadGeneration;

        @Override
        protected void onPreExecute() {
            mRecyclerView.setIsLoadingMoreTaskIsRunning(true);
        }

        @Override
        protected Object doInBackground(Void... params) {
            // Stays null when the call throws, so onPostExecute only stops the spinner and clears
            // the running flag.
            Object retVal = null;
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                retVal = endpointConnector.getUserLiked(
                    BaseActivity.getSessionKey(getContext()),
                    String.valueOf(mRecyclerView.getOffset()),
                    String.valueOf(mRecyclerView.getLimit())
                );
            } catch(Exception e) {
                Log.d(TAG, "GetUserLikedTask error: " + e.getMessage());
            }
            return retVal;
        }

        @Override
        protected void onPostExecute(Object obj) {
            // A discarded result leaves the spinner and running flag for the newer task to clear.
            if (mGeneration != UserLikedFragment.this.mLoadGeneration) {
                return;
            }
            try {
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);
                // The running flag is cleared for every result, including errors and null.
                mRecyclerView.setIsLoadingMoreTaskIsRunning(false);
                if (obj != null) {
                    if (obj instanceof Users) {
                        final Users users = (Users) obj;
                        // Offset zero means this page follows a refresh, so the old items are
                        // replaced rather than appended to.
                        if( mRecyclerView.getOffset() == 0 ){
                            mUserCardStartChatRecyclerViewAdapter.clearDataset();
                        }
                        mUserCardStartChatRecyclerViewAdapter.addDataset(users);
                        mUserCardStartChatRecyclerViewAdapter.notifyDataSetChanged();
                        // Example: a first page of 100 users moves the offset from 0 to 100, and
                        // the next load asks for offset 100.
                        mRecyclerView.increaseOffset(users.size());

                        // The empty view is toggled only for user results; an error keeps whatever
                        // was shown.
                        if( mUserCardStartChatRecyclerViewAdapter.getItemCount() > 0 ) {
                            mNoContentContainerView.setVisibility(View.GONE);
                        } else  {
                            mNoContentContainerView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (obj instanceof EndpointError)
                    {
                        EndpointError endpointError = (EndpointError) obj;
                        Log.d(TAG, "GetUserLikedTask error: " + endpointError.getMessage());
                    }
                }

            } catch(Exception e){}
        }
    }

    /**
     * The scroll is posted to the main looper and runs only when the list has child views laid
     * out.
     */
    public void scrollToTop() {
        if( mRecyclerView != null ) {
            Handler handler = new Handler(getContext().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if( mRecyclerView.getChildCount()>0 ) {
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                }
            });
        }
    }
}
