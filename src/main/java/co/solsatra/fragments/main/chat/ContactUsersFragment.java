/*
 * Shows the user's contacts in a two-column grid, loaded from EndpointConnector.getContacts in
 * pages of up to 100, with pull-to-refresh and load-more. Both refresh and the recycler view's
 * load-more listener start a GetContactUsersTask on the thread pool. The task reads the offset and
 * limit from the recycler view, then on the UI thread either replaces the list (offset 0) or
 * appends to it and advances the offset. A generation counter is bumped on each refresh so a task
 * can drop its result if a newer refresh started after it.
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

public class ContactUsersFragment extends Fragment {

    public static final String TAG = ContactUsersFragment.class.getSimpleName();

    UserCardStartChatRecyclerViewAdapter mUserCardStartChatRecyclerViewAdapter;
    RecyclerViewLoadMore mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout mNoContentContainerView;
    /**
     * Set on the first refresh only, so the spinner is turned on from code just once. Later
     * refreshes either come from pull-to-refresh, which shows its own spinner, or run without one.
     */
    boolean mAlreadyShowSwipeRefreshLayout;
    /** Bumped by refresh() so results of tasks started before it are discarded. */
    int mLoadGeneration;

    public ContactUsersFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chats_contact_users, container, false);

        initializeSwipeToRefresh(view);

        mNoContentContainerView =  view.findViewById(R.id.contact_users_no_content_container);
        mNoContentContainerView.setVisibility(View.GONE);

        mRecyclerView = view.findViewById(R.id.contact_users_recycler_view);
        // Limit sent with every getContacts request.
        mRecyclerView.setLimit(100);
        mUserCardStartChatRecyclerViewAdapter = new UserCardStartChatRecyclerViewAdapter(getContext());
        mRecyclerView.setAdapter(mUserCardStartChatRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        mRecyclerView.setLoadMoreRange(20);
        // Load-more tasks carry the current generation, so a refresh started while one is running
        // makes its result stale.
        mRecyclerView.setLoadMoreListener(() -> new GetContactUsersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));

        Log.d(TAG, "ContactUsersFragment onCreateView: " + view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tab shown before the view existed is handled here, now that mRecyclerView and the
        // adapter are set.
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

    public void refreshIfNotLoaded() {
        Log.d(TAG, "ContactUsersFragment refreshIfNotLoaded");
        // Loads only when nothing is shown yet, meaning a null adapter or zero items. For example,
        // after a first page of 40 contacts this does nothing.
        if (mUserCardStartChatRecyclerViewAdapter == null ||
                mUserCardStartChatRecyclerViewAdapter.getItemCount() == 0) {
            refresh();
        }
    }

    public void refresh() {
        // Resetting the offset to 0 makes the result replace the list instead of appending to it.
        // mRecyclerView is used without a check, so this must run after onCreateView.
        mRecyclerView.resetOffset();
        // Incremented before the task is built, so the new task carries the new value and the
        // result of any older running task is discarded.
        mLoadGeneration++;
        if (!mAlreadyShowSwipeRefreshLayout) {
            mAlreadyShowSwipeRefreshLayout = true;
            setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, true);
        }
        new GetContactUsersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class GetContactUsersTask extends AsyncTask<Void, Void, Object> {

        /**
         * Captured when the task is constructed on the caller's thread, not when it runs.
         */
        private final int mGeneration = ContactUsersFragment.this.mLoadGeneration;

        @Override
        protected void onPreExecute() {
            ContactUsersFragment.this.mRecyclerView.setIsLoadingMoreTaskIsRunning(true);
        }

        @Override
        protected Object doInBackground(final Void... params) {
            try {
                EndpointConnector conn = new EndpointConnector();
                // Offset and limit are read at the moment the background work runs. Any exception
                // becomes a null result, which still clears the spinner and the running flag but
                // leaves the list untouched.
                Object result = conn.getContacts(BaseActivity.getSessionKey(getContext()),
                        String.valueOf(ContactUsersFragment.this.mRecyclerView.getOffset()),
                        String.valueOf(ContactUsersFragment.this.mRecyclerView.getLimit()));
                return result;
            } catch (Exception e) {
                Log.d(TAG, "GetContactUsersTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(final Object object) {
            // Stale result: a refresh happened after this task was created. For example, a
            // load-more starts at generation 3, the user pulls to refresh (generation 4), and the
            // load-more result is dropped while the refresh's own task updates the list.
            if (mGeneration != ContactUsersFragment.this.mLoadGeneration) {
                return;
            }
            try {
                ContactUsersFragment.this.setSwipeRefreshLayoutRefreshing(ContactUsersFragment.this.mSwipeRefreshLayout, false);
                // The running flag is cleared for every result, including errors and null.
                ContactUsersFragment.this.mRecyclerView.setIsLoadingMoreTaskIsRunning(false);
                if (object != null) {
                    if (object instanceof Users) {
                        Users contactUsers = (Users) object;
                        // Offset 0 means a first page, so the old items are cleared before the new
                        // ones are added. For example, a refresh that returns 100 users fills the
                        // list and moves the offset from 0 to 100, so the next load-more asks for
                        // offset 100.
                        if (ContactUsersFragment.this.mRecyclerView.getOffset() == 0) {
                            ContactUsersFragment.this.mUserCardStartChatRecyclerViewAdapter.clearDataset();
                        }
                        ContactUsersFragment.this.mUserCardStartChatRecyclerViewAdapter.addDataset(contactUsers);
                        ContactUsersFragment.this.mUserCardStartChatRecyclerViewAdapter.notifyDataSetChanged();
                        ContactUsersFragment.this.mRecyclerView.increaseOffset(contactUsers.size());

                        // The empty-state view is shown only when the whole list has no items
                        // after this page.
                        if (ContactUsersFragment.this.mUserCardStartChatRecyclerViewAdapter.getItemCount() > 0) {
                            ContactUsersFragment.this.mNoContentContainerView.setVisibility(View.GONE);
                        } else {
                            ContactUsersFragment.this.mNoContentContainerView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Endpoint errors are only logged, and the existing list stays as it was.
                    if (object instanceof EndpointError) {
                        EndpointError error = (EndpointError) object;
                        Log.d(TAG, "GetFavoritesTask error: " + error.getMessage());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private void initializeSwipeToRefresh(View view) {
        // If setup throws, mSwipeRefreshLayout may be left null; setSwipeRefreshLayoutRefreshing
        // allows for that.
        try {
            mSwipeRefreshLayout = view.findViewById(R.id.contact_users_swipe_refresh_layout);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull always runs a full refresh from offset 0.
                    ContactUsersFragment.this.refresh();
                }
            });
        } catch (final Exception e) {
        }
    }

    protected void setSwipeRefreshLayoutRefreshing(final SwipeRefreshLayout swipeRefreshLayout, final boolean refreshing) {
        if (swipeRefreshLayout != null) {
            // The change is posted so it goes through the layout's message queue instead of being
            // applied at once. A null layout is ignored.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }

    /*
    * Scrolls the recyclerview to show the first element.
    */
    public void scrollToTop() {
        if (mRecyclerView != null) {
            // getContext() must return non-null here, so the fragment has to be attached. The
            // scroll is posted to the main thread and skipped when the list has no children.
            new Handler(getContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerView.getChildCount() > 0) {
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                }
            });
        }
    }
}
