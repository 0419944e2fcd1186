/*
 * Shows a two-column grid of nearby users from the explore endpoint, filtered by the saved explore
 * filter and the device location, and lets other screens ask for a reload. refresh() resets the
 * list offset and starts a GetUserExploreTask, whose result replaces the adapter's data; scrolling
 * near the end starts a LoadMoreUserExploreTask, which appends the next page. Both tasks copy the
 * filter into strings on the main thread in onPreExecute, call the endpoint on a pool thread with
 * the current offset and a limit of 250, then update the adapter, offset and running flag on the
 * main thread. Two static flags, set through synchronized setters, make the next onResume reload,
 * and scroll events are forwarded to an optional outside listener.
 */
package co.solsatra.fragments.main.discover;

import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.RecyclerUserExploreAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Tag;
import co.solsatra.endpoint.Objects.Tags;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.UserExploreFilter;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.premium.PremiumUserExploreFilterActivity;
import co.solsatra.utils.RecyclerViewLoadMore;

import common.Filterable;

public class DiscoverUsersFragment extends Fragment implements Filterable {
    public static final String TAG = "DiscoverUsersFragment";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerViewLoadMore mRecyclerView;
    private RecyclerUserExploreAdapter mRecyclerUserExploreAdapter;

    /**
     * Set by the first refresh and cleared only on the premium-refresh path in onResume, so only
     * those two cases switch the spinner on from code.
     */
    private boolean mAlreadyShowSwipeRefreshLayout;
    private LinearLayout mNoContentContainerView;
    /**
     * Static so it can be set while no instance is resumed; onResume consumes it and resets it to
     * false.
     */
    public static boolean sRefreshOnResume;
    /**
     * Like sRefreshOnResume, but it also re-arms the spinner before reloading.
     */
    public static boolean REFRESH_PREMIUM_USER_EXPLORE_WITH_REFRESH_LAYOUT_FRAGMENT;

    /**
     * Optional outside listener; while null, scroll events are not forwarded.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "DiscoverUsersFragment onCreate savedInstanceState: " + savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "DiscoverUsersFragment onCreateView savedInstanceState: " + savedInstanceState);
        View fragmentView = inflater.inflate(R.layout.fragment_discover_users, container, false);

        initializeSwipeToRefresh(fragmentView);

        mNoContentContainerView = fragmentView.findViewById(R.id.my_matching_no_content_container);
        mNoContentContainerView.setVisibility(View.GONE);

        mRecyclerView = fragmentView.findViewById(R.id.discover_users_recycler_view);
        // Page size for both tasks; the offset grows by the count actually returned.
        mRecyclerView.setLimit(250);

        mRecyclerUserExploreAdapter = new RecyclerUserExploreAdapter(getContext());
        mRecyclerView.setAdapter(mRecyclerUserExploreAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadMoreRange(20);
        mRecyclerView.setLoadMoreListener(() -> {
            new LoadMoreUserExploreTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });

        // The outside listener is read on every event, so it can be set or replaced through
        // setOnScrollListener at any time after the view is made.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });

        Log.d(TAG, "DiscoverUsersFragment onCreateView: " + fragmentView);

        return fragmentView;
    }

    public void refreshIfNotLoaded() {
        Log.d(TAG, "DiscoverUsersFragment refreshIfNotLoaded");
        Log.d(TAG, "DiscoverUsersFragment refreshIfNotLoaded mRecyclerUserExploreAdapter: " + mRecyclerUserExploreAdapter);
        if( mRecyclerUserExploreAdapter != null ) {
            Log.d(TAG, "DiscoverUsersFragment refreshIfNotLoaded mRecyclerUserExploreAdapter.getItemCount(): " + mRecyclerUserExploreAdapter.getItemCount());
        }
        // An empty result also counts as not loaded, so each call on an empty list reloads.
        if(
            mRecyclerUserExploreAdapter == null ||
            mRecyclerUserExploreAdapter.getItemCount() == 0
        ) {
            refresh();
        }
    }

    /**
     * Needs the view to exist, since mRecyclerView is dereferenced. The offset is reset first
     * because GetUserExploreTask reads it in doInBackground to ask for the first page.
     */
    public void refresh() {
        Log.d(TAG, "DiscoverUsersFragment refresh");

        mRecyclerView.resetOffset();

        Log.d(TAG, "DiscoverUsersFragment refresh mRecyclerView: " + mRecyclerView);

        if( !mAlreadyShowSwipeRefreshLayout ) {
            mAlreadyShowSwipeRefreshLayout = true;
            setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, true);
        }

        new GetUserExploreTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initializeSwipeToRefresh(View v) {
        // Any exception is swallowed, which can leave mSwipeRefreshLayout null;
        // setSwipeRefreshLayoutRefreshing checks for that.
        try {
            mSwipeRefreshLayout = v.findViewById(R.id.discover_users_swipe_refresh);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
            mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        } catch(Exception e) {}
    }

    protected void setSwipeRefreshLayoutRefreshing(final SwipeRefreshLayout swipeRefreshLayout, final boolean refreshing) {
        if( swipeRefreshLayout != null ) {
            // Posting runs the change on the UI thread through the view's message queue.
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refreshing));
        }
    }

    /**
     * @param tags object
     * @return tag ids: 1,2,3
     */
    public String getTagsId(Tags tags){
        // The comma goes before every id but the first, found by the builder still being empty;
        // ids 4, 9 and 12 give "4,9,12", and an empty Tags gives an empty string.
        StringBuilder ids = new StringBuilder();
        for(Tag tag : tags){
            if(ids.length() == 0){
                ids.append(tag.getId());
            }else{
                ids.append(",")
                        .append(tag.getId());
            }
        }
        return ids.toString();
    }

    /**
     * Appends the next page to the list without clearing it; the blur-info item and default-filter
     * flag are set only by GetUserExploreTask.
     */
    private class LoadMoreUserExploreTask extends AsyncTask<Void, Void, Object> {

        /**
         * An empty string means that filter is not set; each stays empty when the saved filter, or
         * that part of it, is missing or blank.
         */
        String mGenderFilter = "";
        String mAgeFilterMin = "";
        String mAgeFilterMax = "";
        String mSortBy = "";
        String mTagsFilterIds = "";

        @Override
        protected void onPreExecute() {
            // Marks a load as running until onPostExecute clears it, whatever the result.
            mRecyclerView.setIsLoadingMoreTaskIsRunning(true);

            // The filter is read here on the main thread, so the background request uses this
            // snapshot even if the filter changes meanwhile.
            UserExploreFilter userExploreFilter = BaseActivity.getUserExploreFilter();

            if(userExploreFilter != null) {

                if( userExploreFilter.getGenderFilter()!=null && !userExploreFilter.getGenderFilter().isEmpty() ) {
                    mGenderFilter = userExploreFilter.getGenderFilter();
                }


                // Ages are sent only as a pair: a minimum of 18 with a maximum of 0 sends neither
                // bound.
                if( userExploreFilter.getAgeFilterMin() > 0 && userExploreFilter.getAgeFilterMax() > 0 ) {
                    mAgeFilterMin = String.valueOf(userExploreFilter.getAgeFilterMin());
                    mAgeFilterMax = String.valueOf(userExploreFilter.getAgeFilterMax());
                }

                if( userExploreFilter.getSortBy()!=null && !userExploreFilter.getSortBy().isEmpty() ) {
                    mSortBy = userExploreFilter.getSortBy();
                }

                if( userExploreFilter.getTagsFilter()!=null && !userExploreFilter.getTagsFilter().isEmpty() ) {
                    mTagsFilterIds = getTagsId(userExploreFilter.getTagsFilter());
                }
            }
        }

        @Override
        protected Object doInBackground(Void... params) {
            Object retVal = null;
            try {
                // Without a location no request is made and the result stays null, so nothing is
                // appended.
                Location currentLocation = BaseActivity.getCurrentLocation(getContext());
                if( currentLocation != null ) {
                    EndpointConnector endpointConnector = new EndpointConnector();
                    // Arguments follow a fixed order: session, age bounds, gender, sort, tag ids,
                    // radius in meters, latitude, longitude, offset and limit, all as strings.
                    retVal = endpointConnector.getUserExplore(
                        BaseActivity.getSessionKey(getContext()),
                        mAgeFilterMin,
                        mAgeFilterMax,
                        mGenderFilter,
                        mSortBy,
                        mTagsFilterIds,
                        String.valueOf(BaseActivity.getSelectedRadiusInMeters(getContext())),
                        String.valueOf(currentLocation.getLatitude()),
                        String.valueOf(currentLocation.getLongitude()),
                        String.valueOf(mRecyclerView.getOffset()),
                        String.valueOf(mRecyclerView.getLimit())
                    );
                }
            } catch(Exception e) {
                Log.d(TAG, "GetFavoritesTask error: " + e.getMessage());
            }
            return retVal;
        }

        @Override
        protected void onPostExecute(Object obj) {
            try {
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);
                mRecyclerView.setIsLoadingMoreTaskIsRunning(false);
                if (obj != null) {

                    if (obj instanceof Users) {
                        final Users users = (Users) obj;
                        // Appended after the existing items; the adapter is never cleared on this
                        // path.
                        mRecyclerUserExploreAdapter.addDataset(users);
                        mRecyclerUserExploreAdapter.notifyDataSetChanged();

                        // Example: after a first page of 250 users, a full second page moves the
                        // offset from 250 to 500.
                        mRecyclerView.increaseOffset(users.size());
                    }

                    if (obj instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) obj;
                        Log.d(TAG, "GetFavoritesTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads the first page after a refresh and replaces the whole list with it.
     */
    private class GetUserExploreTask extends AsyncTask<Void, Void, Object> {

        /**
         * Same defaults and filling rules as LoadMoreUserExploreTask; onPostExecute also reads
         * them to judge whether the filter is the default.
         */
        String mGenderFilter = "";
        String mAgeFilterMin = "";
        String mAgeFilterMax = "";
        String mSortBy = "";
        String mTagsFilterIds = "";

        @Override
        protected void onPreExecute() {

            mRecyclerView.setIsLoadingMoreTaskIsRunning(true);

            UserExploreFilter userExploreFilter = BaseActivity.getUserExploreFilter();

            if(userExploreFilter != null) {

                if( userExploreFilter.getGenderFilter()!=null && !userExploreFilter.getGenderFilter().isEmpty()) {
                    mGenderFilter = userExploreFilter.getGenderFilter();
                }


                if( userExploreFilter.getAgeFilterMin() > 0 && userExploreFilter.getAgeFilterMax() > 0 ) {
                    mAgeFilterMin = String.valueOf(userExploreFilter.getAgeFilterMin());
                    mAgeFilterMax = String.valueOf(userExploreFilter.getAgeFilterMax());
                }

                if( userExploreFilter.getSortBy()!=null && !userExploreFilter.getSortBy().isEmpty() ) {
                    mSortBy = userExploreFilter.getSortBy();
                }

                if( userExploreFilter.getTagsFilter()!=null && !userExploreFilter.getTagsFilter().isEmpty() ) {
                    mTagsFilterIds = getTagsId(userExploreFilter.getTagsFilter());
                }
            }
        }

        @Override
        protected Object doInBackground(Void... params) {
            Object retVal = null;
            try {
                Location currentLocation = BaseActivity.getCurrentLocation(getContext());
                if( currentLocation != null ) {
                    EndpointConnector endpointConnector = new EndpointConnector();

                    retVal = endpointConnector.getUserExplore(
                        BaseActivity.getSessionKey(getContext()),
                        mAgeFilterMin,
                        mAgeFilterMax,
                        mGenderFilter,
                        mSortBy,
                        mTagsFilterIds,
                        String.valueOf(BaseActivity.getSelectedRadiusInMeters(getContext())),
                        String.valueOf(currentLocation.getLatitude()),
                        String.valueOf(currentLocation.getLongitude()),
                        String.valueOf(mRecyclerView.getOffset()),
                        String.valueOf(mRecyclerView.getLimit())
                    );
                }
            } catch(Exception e) {
                Log.d(TAG, "GetUserExploreTask error: " + e.getMessage());
            }
            return retVal;
        }

        @Override
        protected void onPostExecute(Object obj) {
            try {
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);
                mRecyclerView.setIsLoadingMoreTaskIsRunning(false);
                Log.d(TAG, "GetUserExploreTask result: " + obj);

                if( obj != null ) {

                    if( obj instanceof Users){
                        final Users users = (Users) obj;
                        Log.d(TAG, "GetUserExploreTask users: " + users.size());
                        // True when any field is null, when all values match the stock choice
                        // (gender all, ages 18 to 80, sort random, no tags), or when nothing is
                        // set. Example: all, 18, 80, random and no tags gives true; changing the
                        // minimum age to 25 gives false.
                        boolean defaultFilter = mGenderFilter == null || mAgeFilterMin == null || mAgeFilterMax == null || mSortBy == null || mTagsFilterIds == null ||
                            (
                                mGenderFilter.equalsIgnoreCase("all") &&
                                mAgeFilterMin.equalsIgnoreCase("18") &&
                                mAgeFilterMax.equalsIgnoreCase("80") &&
                                mSortBy.equalsIgnoreCase("random") &&
                                mTagsFilterIds.equalsIgnoreCase("")
                            ) ||
                            (
                                mGenderFilter.isEmpty() &&
                                mAgeFilterMin.isEmpty() &&
                                mAgeFilterMax.isEmpty() &&
                                mSortBy.isEmpty() &&
                                mTagsFilterIds.isEmpty()
                            );

                        Log.d(TAG, "GetUserExploreTask defaultFilter: " + defaultFilter);

                        // The extra item goes in only on a non-empty first page for a known user
                        // whose premium level is below 10; it sits at index 0 so it shows first.
                        if(
                            users.size()>0 &&
                            mRecyclerView.getOffset()==0 &&
                            MainApplication.getUser_2() != null &&
                            MainApplication.getUser_2().getPremiumLevel() < 10
                        ) {
                            // Placeholder user that shows the remove-blur info to non-premium users.
                            User user = new User();
                            user.setRemoveBlurInfo(true);
                            users.add(0, user);
                        }

                        // The default-filter flag is handed to the adapter before the new data is
                        // added.
                        mRecyclerUserExploreAdapter.setDefaultFilter(defaultFilter);
                        // Cleared on every user result, so this task always replaces the list
                        // rather than appending to it.
                        mRecyclerUserExploreAdapter.clearDataset();
                        mRecyclerUserExploreAdapter.addDataset(users);
                        mRecyclerUserExploreAdapter.notifyDataSetChanged();

                        if( mRecyclerUserExploreAdapter.getItemCount() > 0 ) {
                            mNoContentContainerView.setVisibility(View.GONE);
                        } else {
                            mNoContentContainerView.setVisibility(View.VISIBLE);
                        }

                        Log.d(TAG, "GetUserExploreTask mRecyclerUserExploreAdapter: " + mRecyclerUserExploreAdapter.getItemCount());
                        // Made visible again here on every user result.
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // Posted so the jump to the top runs after the adapter change is laid out;
                        // an empty page does not scroll.
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if( !users.isEmpty() ) {
                                    mRecyclerView.scrollToPosition(0);
                                }
                            }
                        });
                        // The inserted blur info item is not counted, so a page of 250 users
                        // moves the offset to 250.
                        mRecyclerView.increaseOffset(users.size() - (users.isEmpty() || !users.get(0).isRemoveBlurInfo() ? 0 : 1));
                    }

                    if( obj instanceof EndpointError ) {
                        EndpointError endpointError = (EndpointError) obj;
                        Log.d(TAG, "GetUserExploreTask error: " + endpointError.getMessage());
                    }
                }

            } catch(Exception e){}
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes a tab when it shows: load its list the first time.
        refreshIfNotLoaded();

        // Consumed once, so it triggers a single reload; it can follow the reload just started by
        // refreshIfNotLoaded.
        if( sRefreshOnResume ) {
            sRefreshOnResume = false;
            refresh();
        }

        if( REFRESH_PREMIUM_USER_EXPLORE_WITH_REFRESH_LAYOUT_FRAGMENT) {
            REFRESH_PREMIUM_USER_EXPLORE_WITH_REFRESH_LAYOUT_FRAGMENT = false;
            // Cleared so that refresh switches the spinner on from code again.
            mAlreadyShowSwipeRefreshLayout = false;
            refresh();
        }
    }

    /**
     * Static and synchronized, so callers can request a reload without holding a reference to an
     * instance.
     */
    public static synchronized void setRefreshOnResume(boolean refreshOnResume) {
        sRefreshOnResume = refreshOnResume;
    }

    public static synchronized void setRefreshPremiumUserExploreWithRefreshLayoutFragment(boolean refreshPremiumUserExploreWithRefreshLayoutFragment) {
        REFRESH_PREMIUM_USER_EXPLORE_WITH_REFRESH_LAYOUT_FRAGMENT = refreshPremiumUserExploreWithRefreshLayoutFragment;
    }

    /** The toolbar's filter opens the filter screen; the list reloads with the new filter on return. */
    @Override
    public void showFilterDialog(FragmentManager fragmentManager) {
        // No result is read back here; any reload after return goes through the flags checked in
        // onResume.
        startActivity(new Intent(getContext(), PremiumUserExploreFilterActivity.class));
    }

    /**
     * The scroll is posted to the main looper and runs only when the list has child views laid
     * out.
     */
    public void scrollToTop() {
        if( mRecyclerView != null ) {
            Handler handler = new Handler(getContext().getMainLooper());
            handler.post(() -> {
                if( mRecyclerView.getChildCount()>0 ) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }
}
