/*
 * Lets a user invite others to one matching through two pager tabs, suggestions and liked users.
 * Each tab is a RecyclerView backed by its own adapter. GetMatchTask fetches the matching first,
 * because its place supplies the coordinates that both list requests send, and only then are the
 * two lists loaded. Typing in the suggestions tab swaps its list for search results after a pause.
 * Each row's button invites one user and removes that row; the invite-all button invites every
 * user in the visible tab at once. All network work runs in AsyncTasks, and their results update
 * the adapters on the main thread.
 */
package co.solsatra.invite;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.databinding.ActivityMatchUserInviteBinding;
import co.solsatra.databinding.FragmentMatchUserInviteFavoritesBinding;
import co.solsatra.databinding.FragmentMatchUserInviteSuggestionsBinding;
import co.solsatra.databinding.ListviewMatchUserInviteRowBinding;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.endpoint.objects.EndpointError;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import invite.InviteAllSuccessDialogBuilder;

/**
 * Invites users to the matching in "matchId": suggested users (or, while a name is typed, the
 * users found by that name) and the users one likes, one by one or all of a tab at once.
 * "startedFromCreateMatch" tells that it follows the creation of the matching.
 */
public class MatchUserInviteActivity extends BaseActivity {

    /**
     * These values must match the order of the pages array that the pager adapter serves.
     */
    static final int PAGE_SUGGESTIONS = 0;
    static final int PAGE_FAVORITES = 1;
    /** The search area around the matching's place, in metres. */
    static final int RADIUS_METERS = 100000;
    /**
     * The maximum number of users asked for in each list request.
     */
    static final int LIMIT = 50;

    ActivityMatchUserInviteBinding mBinding;
    FragmentMatchUserInviteSuggestionsBinding mSuggestionsBinding;
    FragmentMatchUserInviteFavoritesBinding mFavoritesBinding;
    /**
     * Fixed for the activity's life; currentAdapter and the tasks pick between this one and the
     * favorites adapter.
     */
    final InviteUserAdapter mSuggestionsAdapter = new InviteUserAdapter();
    final InviteUserAdapter mFavoritesAdapter = new InviteUserAdapter();
    /**
     * Used only for the search pause; posting on the main looper makes the delayed search start on
     * the UI thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Comes from the intent; getMatchTask and every invite send it as text.
     */
    long mMatchId;
    /**
     * Stays 0 until GetMatchTask sets it, and also when the matching has no place.
     */
    double mLatitude;
    double mLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMatchUserInviteBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A missing extra gives 0.
        mMatchId = getIntent().getLongExtra("matchId", 0);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with the pager as parent for layout params but not attached; instantiateItem
        // adds them later.
        mSuggestionsBinding = FragmentMatchUserInviteSuggestionsBinding.inflate(inflater, mBinding.matchUserInviteViewpager, false);
        mFavoritesBinding = FragmentMatchUserInviteFavoritesBinding.inflate(inflater, mBinding.matchUserInviteViewpager, false);
        setUpList(mSuggestionsBinding.recyclerView, mSuggestionsAdapter);
        setUpList(mFavoritesBinding.recyclerView, mFavoritesAdapter);
        mSuggestionsBinding.textInputLayout.setHint(getString(R.string.matchinginvite_search_placeholder));
        mSuggestionsBinding.noResultTitle.setText(R.string.matchinginvite_no_suggestions_title);
        mSuggestionsBinding.noResultText.setText(R.string.matchinginvite_no_suggestions_text);

        // The two page views are created once and reused, so each tab keeps its list and search
        // text when it is removed and added again.
        final View[] pages = {mSuggestionsBinding.getRoot(), mFavoritesBinding.getRoot()};
        final String[] titles = {getString(R.string.matching_invite_suggested_users_search_description_title),
                getString(R.string.matching_invite_liked_users_search_description_title)};
        mBinding.matchUserInviteViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page view is its own key object, as returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tab labels come from getPageTitle, in the same order as the pages.
        mBinding.tabLayout.setupWithViewPager(mBinding.matchUserInviteViewpager);

        // A name typed in the search field lists the users found by it; an empty field the
        // suggestions again. The search waits until typing pauses for 500 ms.
        mSuggestionsBinding.textInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Drops the search posted by the previous keystroke, so only the text left after
                // the last pause is searched.
                mHandler.removeCallbacksAndMessages(null);
                // The text is read when the delayed search runs, and trimming it makes a field of
                // spaces load the suggestions again.
                mHandler.postDelayed(() -> new LoadUsersTask(PAGE_SUGGESTIONS, s.toString().trim())
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR), 500);
            }
        });

        mBinding.buttonInviteAll.setText(R.string.matchinginvite_invite_all);
        mBinding.buttonInviteAll.setOnClickListener(view -> {
            // Acts on the tab in view only; an empty list sends no request.
            InviteUserAdapter adapter = currentAdapter();
            if (!adapter.mUsers.isEmpty()) {
                new InviteAllTask(adapter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        // The list loads wait for this task, because they need the matching's coordinates.
        new GetMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setUpList(RecyclerView list, InviteUserAdapter adapter) {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    InviteUserAdapter currentAdapter() {
        // Any page other than the favorites page maps to the suggestions adapter.
        return mBinding.matchUserInviteViewpager.getCurrentItem() == PAGE_FAVORITES ? mFavoritesAdapter : mSuggestionsAdapter;
    }

    void showSnackbar(String text) {
        Snackbar.make(mBinding.matchUserInviteViewpager, text, Snackbar.LENGTH_SHORT).show();
    }

    class InviteUserAdapter extends RecyclerView.Adapter<InviteUserAdapter.Holder> {
        /**
         * The tasks read and change this list directly, so it must be changed only on the main
         * thread between notifications.
         */
        final List<User> mUsers = new ArrayList<>();

        class Holder extends RecyclerView.ViewHolder {
            final ListviewMatchUserInviteRowBinding row;

            Holder(ListviewMatchUserInviteRowBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        /**
         * A Users result is passed in as a List; the old contents are replaced as a whole.
         */
        void setUsers(List<User> users) {
            mUsers.clear();
            mUsers.addAll(users);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ListviewMatchUserInviteRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final User user = mUsers.get(position);
            // Shows the name and age as "name, age" through BaseActivity's stringFormatter.
            holder.row.matchUserInviteUserInfos.setText(stringFormatter("%1$s, %2$s", user.getName(), user.getAge()));
            // The picture is set only when the user has one.
            if (user.getPicture() != null) holder.row.matchUserInviteUserPicture.setImageURI(user.getPicture().getUrlMediumSquare());
            holder.row.matchUserInviteUserButton.setOnClickListener(view ->
                    new InviteUserTask(this, user).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
        }

        @Override
        public int getItemCount() {
            return mUsers.size();
        }
    }

    /** The matching's place is the centre of the suggestions. */
    private class GetMatchTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return new EndpointConnector().getMatch(getSessionKey(), String.valueOf(mMatchId));
        }

        @Override
        protected void onPostExecute(Object result) {
            // When the match can't be fetched, neither list is loaded and both tabs stay empty.
            if (result instanceof Match) {
                Match match = (Match) result;
                if (match.getPlace() != null) {
                    mLatitude = match.getPlace().getLatitude();
                    mLongitude = match.getPlace().getLongitude();
                }
                // Both lists load at once on the thread pool, in no fixed order.
                new LoadUsersTask(PAGE_SUGGESTIONS, "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new LoadUsersTask(PAGE_FAVORITES, "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (result instanceof EndpointError) {
                Log.d(TAG, "GetMatchTask error: " + ((EndpointError) result).getMessage());
            }
        }
    }

    private class LoadUsersTask extends AsyncTask<Void, Void, Object> {
        final int mPage;
        final String mQuery;

        LoadUsersTask(int page, String query) {
            mPage = page;
            mQuery = query;
        }

        @Override
        protected Object doInBackground(Void... params) {
            EndpointConnector endpointConnector = new EndpointConnector();
            // Favorites ignore the query.
            if (mPage == PAGE_FAVORITES) {
                return endpointConnector.getMatchUserFavorites(getSessionKey(), mMatchId, mLatitude, mLongitude, RADIUS_METERS, LIMIT);
            }
            if (!TextUtils.isEmpty(mQuery)) {
                // A non-empty query searches by name from offset 0; an empty one falls through to
                // the suggestions.
                return endpointConnector.searchUser(getSessionKey(), mQuery, mLatitude, mLongitude, RADIUS_METERS, 0, LIMIT);
            }
            return endpointConnector.getMatchUserSuggestion(getSessionKey(), mMatchId, mLatitude, mLongitude, RADIUS_METERS, 0, LIMIT);
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof Users) {
                if (mPage == PAGE_FAVORITES) {
                    mFavoritesAdapter.setUsers((Users) result);
                } else {
                    mSuggestionsAdapter.setUsers((Users) result);
                    // Only the suggestions tab has an empty-state view, shown when the answer has
                    // no users.
                    mSuggestionsBinding.noResultContainer.setVisibility(((Users) result).isEmpty() ? View.VISIBLE : View.GONE);
                }
            } else if (result instanceof EndpointError) {
                Log.d(TAG, "LoadUsersTask error: " + ((EndpointError) result).getMessage());
            }
        }
    }

    private class InviteUserTask extends AsyncTask<Void, Void, Object> {
        final InviteUserAdapter mAdapter;
        final User mUser;

        InviteUserTask(InviteUserAdapter adapter, User user) {
            mAdapter = adapter;
            mUser = user;
        }

        @Override
        protected Object doInBackground(Void... params) {
            return new EndpointConnector().matchUserInvite(getSessionKey(), String.valueOf(mUser.getId()), String.valueOf(mMatchId));
        }

        @Override
        protected void onPostExecute(Object result) {
            // Error code 450 is let through and treated as already invited; any other error is
            // only logged and the row stays.
            if (result instanceof EndpointError && ((EndpointError) result).getCode() != 450) {
                Log.d(TAG, "InviteUserTask error: " + ((EndpointError) result).getMessage());
                return;
            }
            // A null result, with no answer at all, leaves the row and shows nothing.
            if (result == null) return;
            // Invited now or before (450): the user leaves the list
            int position = mAdapter.mUsers.indexOf(mUser);
            // The user may be gone from the list already, for example after a new search replaced
            // it.
            if (position >= 0) {
                mAdapter.mUsers.remove(position);
                mAdapter.notifyItemRemoved(position);
            }
            // The snackbar text depends on whether the result was the 450 error; either way it is
            // formatted with the user's name.
            showSnackbar(stringFormatter(getString(result instanceof EndpointError
                    ? R.string.matching_invite_user_is_already_invited
                    : R.string.matchinginvite_invite_user_snackbar_title), mUser.getName()));
        }
    }

    private class InviteAllTask extends AsyncTask<Void, Void, Object> {
        final InviteUserAdapter mAdapter;

        InviteAllTask(InviteUserAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        protected Object doInBackground(Void... params) {
            List<String> ids = new ArrayList<>();
            // The ids are joined with commas, for example "12,34,56".
            for (User user : mAdapter.mUsers) ids.add(String.valueOf(user.getId()));
            return new EndpointConnector().matchUsersInvite(getSessionKey(), TextUtils.join(",", ids), String.valueOf(mMatchId));
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof Users) {
                // The list is emptied locally on success. The dialog's first listener does nothing
                // and its second one finishes the activity.
                mAdapter.setUsers(new ArrayList<>());
                new InviteAllSuccessDialogBuilder(getContext(), (dialog, which) -> { }, (dialog, which) -> finish())
                        .create().show();
            } else if (result instanceof EndpointError) {
                // On error the list is kept, so the invite can be tried again.
                Log.d(TAG, "InviteAllTask error: " + ((EndpointError) result).getMessage());
            }
        }
    }
}
