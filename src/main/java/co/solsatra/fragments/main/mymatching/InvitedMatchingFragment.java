/*
 * Shows the user's active match invites as a wrapping grid of rows, with pull-to-refresh and an
 * empty-state panel. onCreateView wires the swipe layout, adapter, item decoration and a flexbox
 * layout manager. refresh() starts GetInvitedMatchingsTask on the shared thread pool. The task
 * fetches invites with the session key off the main thread and wraps each one in a MatchFeed, then
 * onPostExecute replaces the adapter's data and shows or hides the empty panel. Scroll events are
 * passed on to an optional outside listener and hide or show a floating action bar, and a static
 * flag lets onResume run one pending reload.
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
import co.solsatra.endpoint.Objects.MatchFeed;
import co.solsatra.endpoint.Objects.MatchFeeds;
import co.solsatra.endpoint.Objects.MatchInvite;
import co.solsatra.endpoint.Objects.MatchInvites;
import co.solsatra.listener.FloatingActionBarListener;
import co.solsatra.utils.CustomSwipeToRefresh;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

public class InvitedMatchingFragment extends Fragment {
    private static final String TAG = InvitedMatchingFragment.class.getSimpleName();
    /**
     * Set on the first refresh() and never reset, so only that call turns the spinner on from
     * code; later calls still fetch, and the spinner shows only when the user pulls.
     */
    boolean mAlreadyShowSwipeRefreshLayout;
    CustomSwipeToRefresh mSwipeRefreshLayout;
    LinearLayout mNoContentContainerView;
    RecyclerView mMatchingRecyclerView;
    MyMatchingRecyclerAdapter mMyMatchingRecyclerAdapter;
    FlexboxLayoutManager mFlexboxLayoutManager;
    FloatingActionBarListener mFloatingActionBarListener;

    /**
     * Static, so it is shared by every instance; the first instance to resume clears it and
     * reloads.
     */
    public static boolean sRefreshOnResume = false;

    // ----------------------------------------------
    // Override Methods
    // ----------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_matching_invited, container, false);

        initializeSwipeToRefresh(rootView);

        mNoContentContainerView = rootView.findViewById(R.id.my_matching_no_content_container);
        // Hidden until a load result or a hidden invite decides whether anything is left to show.
        mNoContentContainerView.setVisibility(View.GONE);
        mMatchingRecyclerView = rootView.findViewById(R.id.match_feed_recycle_listview);

        mMyMatchingRecyclerAdapter = new MyMatchingRecyclerAdapter(getContext());
        mMatchingRecyclerView.addItemDecoration(new MyMatchingRecyclerItemDecoration(getContext()));

        mFlexboxLayoutManager = new FlexboxLayoutManager(getContext());
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mFlexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);

        // When the adapter reports a hidden invite, the whole list is redrawn and the empty panel
        // shown if the item count drops to zero, e.g. hiding the last of 1 invite shows the panel.
        mMyMatchingRecyclerAdapter.setHideInviteListener(invite -> {
            mMyMatchingRecyclerAdapter.notifyDataSetChanged();

            if (mMyMatchingRecyclerAdapter.getItemCount() > 0)
                mNoContentContainerView.setVisibility(View.GONE);
            else
                mNoContentContainerView.setVisibility(View.VISIBLE);
        });

        mMatchingRecyclerView.setAdapter(mMyMatchingRecyclerAdapter);

        mMatchingRecyclerView.setLayoutManager(mFlexboxLayoutManager);
        // dy is the vertical scroll delta; positive means the user is scrolling down. Zero counts
        // as "show", so a purely horizontal scroll or a zero-delta callback brings the bar back.
        mMatchingRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The outside listener gets every scroll event before the bar logic runs; null
                // means no forwarding.
                if (mOnScrollListener != null)
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);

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
        // Lets the adapter ask for a full reload through the same path as pull-to-refresh.
        mMyMatchingRecyclerAdapter.setmRefreshListener(this::refresh);

        Log.d(TAG, "InvitedMatchingFragment onCreateView: " + rootView);

        return rootView;
    }

    // ----------------------------------------------
    // onCreateView Helper Methods
    // ----------------------------------------------

    private void initializeSwipeToRefresh(View rootView) {
        mSwipeRefreshLayout = rootView.findViewById(R.id.match_feed_swiperefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
        // A pull gesture calls refresh(); the widget shows its own spinner, which onPostExecute
        // turns off.
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * Posts setRefreshing to the view's message queue so it runs on the UI thread after pending
     * layout; a null layout makes the call a no-op.
     */
    protected void setSwipeRefreshLayoutRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refresh) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refresh));
    }

    // ----------------------------------------------
    // Helper Methods
    // ----------------------------------------------

    // Refresh if recyclerview is empty
    public void refreshIfNotLoaded() {
        Log.d(TAG, "InvitedMatchingFragment refreshIfNotLoaded()");
        // Loads only when nothing is shown: either the view and adapter are not created yet, or
        // the adapter has zero items.
        if (mMyMatchingRecyclerAdapter == null || mMyMatchingRecyclerAdapter.getItemCount() == 0)
            refresh();
    }

    /**
     * Same empty check as refreshIfNotLoaded, without logging.
     */
    public void refreshOnBottomItemTapped() {
        if (mMyMatchingRecyclerAdapter == null || mMyMatchingRecyclerAdapter.getItemCount() == 0)
            refresh();
    }

    public void refreshOnNotification() {
    }

    /**
     * Each call starts an independent task with no de-duplication, so if two overlap, whichever
     * finishes last decides the list, because each onPostExecute clears before adding.
     */
    public void refresh() {
        if (!mAlreadyShowSwipeRefreshLayout) {
            mAlreadyShowSwipeRefreshLayout = true;
            setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, true);
        }
        new GetInvitedMatchingsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is checked and cleared here, so one request from setRefreshOnResume causes one
        // reload.
        if (sRefreshOnResume) {
            sRefreshOnResume = false;
            refresh();
        }
    }

    public static void setRefreshOnResume(boolean refresh) {
        // Writes under the class lock; onResume reads and clears the field directly.
        synchronized (InvitedMatchingFragment.class) {
            sRefreshOnResume = refresh;
        }
    }

    // ----------------------------------------------
    // AsyncTask
    // ----------------------------------------------

    private class GetInvitedMatchingsTask extends AsyncTask<Void, Integer, Object> {

        public GetInvitedMatchingsTask() {
        }

        @Override
        protected Object doInBackground(Void... nothing) {
            // Starts from an empty MatchFeeds, so a failed call or a reply that is not
            // MatchInvites still returns a list, not null.
            MatchFeeds matchFeeds = new MatchFeeds();

            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                // The endpoint call is blocking and runs here on a pool thread; the session key is
                // read through the fragment's context.
                Object object = endpointConnector.getMatchActiveInvites(BaseActivity.getSessionKey(getContext()));
                if (object instanceof MatchInvites) {
                    MatchInvites matchInvites = (MatchInvites) object;

                    for (MatchInvite invite : matchInvites) {
                        // Each invite is wrapped with the constant 3; JoinedMatchingFragment
                        // passes 2 when it wraps matches.
                        MatchFeed matchFeed = new MatchFeed(invite, 3);
                        matchFeeds.add(matchFeed);
                    }
                }
            } catch (Exception e) {
                // The exception is logged and swallowed, and any feeds added before the failure
                // are still returned and shown.
                Log.d(TAG, "GetInvitedMatchingsTask error: " + e.getMessage());
            }

            return matchFeeds;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                // Runs on the main thread. The spinner is stopped first, then the old data is
                // cleared so the result replaces it rather than appending: 5 shown and 2 fetched
                // leaves 2.
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);
                mMyMatchingRecyclerAdapter.clearDataset();

                if (object != null) {
                    if (object instanceof MatchFeeds) {
                        MatchFeeds matchFeeds = (MatchFeeds) object;
                        mMyMatchingRecyclerAdapter.addDataset(matchFeeds);
                        mMyMatchingRecyclerAdapter.notifyDataSetChanged();

                        Log.d(TAG, "mNoContentContainerView mMyMatchingRecyclerAdapter.getItemCount() -> " + mMyMatchingRecyclerAdapter.getItemCount());
                        // Zero items after a successful load shows the empty panel; otherwise it
                        // stays hidden.
                        if (mMyMatchingRecyclerAdapter.getItemCount() > 0)
                            mNoContentContainerView.setVisibility(View.GONE);
                        else
                            mNoContentContainerView.setVisibility(View.VISIBLE);
                    }

                    EndpointError endpointError;
                    if (object instanceof EndpointError) {
                        endpointError = (EndpointError) object;
                        Log.d(TAG, "GetInvitedMatchingsTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception e) {
            }

        }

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

    public void scrollToTop() {
        if (mMatchingRecyclerView != null) {
            // Posts to the main looper so the scroll runs on the UI thread; it happens only when
            // the list has laid out at least one child view.
            new Handler(getContext().getMainLooper()).post(() -> {
                if (mMatchingRecyclerView.getChildCount() > 0) {
                    mMatchingRecyclerView.smoothScrollToPosition(0);
                }
            });
        }
    }

    /**
     * Set by the host; when null, the internal scroll listener only drives the floating bar.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;
    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

}
