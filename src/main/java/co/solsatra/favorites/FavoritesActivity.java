/*
 * Shows the signed-in user's liked users in a two-column grid, loads them page by page from the
 * endpoint, filters them locally by name as the search text changes, and removes a favorite with a
 * fade before sending the unlike. GetFavoritesTask resets the paging offset and replaces both the
 * adapter contents and mUsers. LoadMoreFavoritesTask appends the next page to both.
 * DeleteFavoriteTask sends the unlike, logs a tracking event when a User comes back, and then
 * reruns the full load. Each task is created fresh, runs on the thread pool executor and touches
 * views only in onPostExecute.
 */
package co.solsatra.favorites;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.RecyclerMyFavoritesAdapter;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.utils.RecyclerViewLoadMore;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends BaseActivity {

    public static final String TAG = "FavoritesActivity";

    private RecyclerMyFavoritesAdapter mRecyclerMyFavoritesAdapter;
    /**
     * Besides showing the grid, this view holds the paging offset, the limit and the loading flag
     * that both fetch tasks read and update.
     */
    private RecyclerViewLoadMore mMyFavoritesRecyclerView;
    /**
     * The unfiltered list loaded so far, which the search filters against and load-more appends
     * to. It stays null until the first load returns Users, and until then typing in the search
     * field changes nothing.
     */
    private Users mUsers;
    private RelativeLayout mNoContentLayout;
    private TextInputLayout mTextInputLayoutSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        // The action bar can be absent depending on the theme, so it is configured only when
        // present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.userliked_title));
            getSupportActionBar().setElevation(0f);
        }

        mTextInputLayoutSearch = (TextInputLayout) findViewById(R.id.text_input_layout);
        mNoContentLayout = (RelativeLayout) findViewById(R.id.my_favorites_no_content_layout);
        mMyFavoritesRecyclerView = (RecyclerViewLoadMore) findViewById(R.id.my_favorites_recycleview);
        mRecyclerMyFavoritesAdapter = new RecyclerMyFavoritesAdapter(getContext());
        mMyFavoritesRecyclerView.setAdapter(mRecyclerMyFavoritesAdapter);

        mMyFavoritesRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Each request builds a new task because an AsyncTask instance can be executed only once.
        mMyFavoritesRecyclerView.setLoadMoreListener(() ->
                new LoadMoreFavoritesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));

        // A null user is ignored, and only ids above zero are removed and sent to the server. With
        // a card view the removal waits for a 300 ms fade; without one the item is removed at
        // once.
        mRecyclerMyFavoritesAdapter.setmRemoveFavoriteListener((user, userView) -> {
            if (user != null) {
                if (userView != null) {
                    // Card exists -> remove item from dataset with animation
                    Animation myFadeOutAnimation = AnimationUtils.loadAnimation(
                            getContext(),
                            android.R.anim.fade_out);
                    myFadeOutAnimation.setDuration(300);
                    userView.startAnimation(myFadeOutAnimation);
                    myFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The item leaves the dataset only after the fade ends, so the card
                            // stays on screen while it fades. The server call follows the local
                            // removal.
                            if (user.getId() > 0) {
                                mRecyclerMyFavoritesAdapter.removeItem(user);
                                mRecyclerMyFavoritesAdapter.notifyDataSetChanged();
                                new DeleteFavoriteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                            }
                        }
                    });
                } else {
                    if (user.getId() > 0) {
                        // Card doesn't exist -> remove item from dataset
                        mRecyclerMyFavoritesAdapter.removeItem(user);
                        mRecyclerMyFavoritesAdapter.notifyDataSetChanged();
                        new DeleteFavoriteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                    }
                }
            }
        });

        // The edit text inside the layout can be null, in which case the keyboard and search
        // listeners are never attached.
        if (mTextInputLayoutSearch.getEditText() != null) {
            // Returning false leaves the Done action to its default handling after focus is
            // cleared and the keyboard hidden.
            mTextInputLayoutSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mTextInputLayoutSearch.clearFocus();
                    mTextInputLayoutSearch.getEditText().clearFocus();
                    hideKeyboard();
                }
                return false;
            });

            mTextInputLayoutSearch.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-empty query replaces the shown items with the matches; an empty one
                    // restores every loaded user. For example, typing "An" is lowered to "an" and
                    // matches a name such as "Joanna".
                    String query = String.valueOf(s);
                    if (mRecyclerMyFavoritesAdapter != null && mUsers != null) {
                        if (query.length() > 0) {
                            mRecyclerMyFavoritesAdapter.clearDataset();
                            mRecyclerMyFavoritesAdapter.addDataset(searchInFavorites(mUsers, query.toLowerCase()));
                        } else {
                            mRecyclerMyFavoritesAdapter.clearDataset();
                            mRecyclerMyFavoritesAdapter.addDataset(mUsers);
                        }
                        mRecyclerMyFavoritesAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        new GetFavoritesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Matching is a case-insensitive substring test because both the name and the query (lowered
     * by the caller) are lowercased. The input order is kept, and an empty list comes back when
     * nothing matches.
     */
    private List<User> searchInFavorites(ArrayList<User> users, CharSequence query) {
        List<User> filtered = new ArrayList<>();
        for (User user : users) {
            String value = user.getName().toLowerCase();
            if (value.contains(query)) {
                filtered.add(user);
            }
        }
        return filtered;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The window token is taken from the search layout, so the keyboard is hidden for the
        // window that holds the field.
        imm.hideSoftInputFromWindow(mTextInputLayoutSearch.getWindowToken(), 0);
    }

    /**
     * Fetches the page that starts at the current offset and appends it to what is already shown.
     */
    private class LoadMoreFavoritesTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {
            // Set on the UI thread before the request starts and cleared in onPostExecute whatever
            // the outcome.
            mMyFavoritesRecyclerView.setIsLoadingMoreTaskIsRunning(true);
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                EndpointConnector connector = new EndpointConnector();
                // The offset and limit are read on the background thread and sent as strings. Any
                // exception becomes a null result.
                return connector.getUserLiked(getSessionKey(),
                        String.valueOf(mMyFavoritesRecyclerView.getOffset()),
                        String.valueOf(mMyFavoritesRecyclerView.getLimit()));
            } catch (Exception e) {
                Log.d(TAG, "GetFavoritesTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            // A null result means the request threw; the loading flag is cleared all the same.
            mMyFavoritesRecyclerView.setIsLoadingMoreTaskIsRunning(false);
            if (result == null) return;
            try {
                if (result instanceof Users) {
                    Users users = (Users) result;
                    // If the first load has not succeeded yet, the page is still shown but is not
                    // added to the searchable list.
                    if (mUsers != null) mUsers.addAll(users);
                    mRecyclerMyFavoritesAdapter.addDataset(users);
                    mRecyclerMyFavoritesAdapter.notifyDataSetChanged();
                    // The offset grows by the returned count, as in the first load.
                    mMyFavoritesRecyclerView.increaseOffset(users.size());
                }

                // An EndpointError is only logged; the list and offset stay unchanged.
                if (result instanceof EndpointError) {
                    EndpointError error = (EndpointError) result;
                    Log.d(TAG, "GetFavoritesTask error: " + error.getMessage());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads the first page and replaces everything shown. It runs at startup and again after each
     * successful unlike.
     */
    private class GetFavoritesTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {
            // The offset goes back to its start first, so a reload after a delete fetches from the
            // beginning rather than after the pages already loaded.
            mMyFavoritesRecyclerView.resetOffset();
            mMyFavoritesRecyclerView.setIsLoadingMoreTaskIsRunning(true);
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                EndpointConnector connector = new EndpointConnector();
                return connector.getUserLiked(getSessionKey(),
                        String.valueOf(mMyFavoritesRecyclerView.getOffset()),
                        String.valueOf(mMyFavoritesRecyclerView.getLimit()));
            } catch (Exception e) {
                Log.d(TAG, "GetFavoritesTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            mMyFavoritesRecyclerView.setIsLoadingMoreTaskIsRunning(false);
            if (result == null) return;
            try {
                if (result instanceof Users) {
                    Users users = (Users) result;
                    // The no-content layout is updated only here, so pages appended by load-more
                    // never change it.
                    if (users.size() > 0) mNoContentLayout.setVisibility(View.GONE);
                    else mNoContentLayout.setVisibility(View.VISIBLE);
                    // mUsers now refers to this first page, and any pages loaded earlier drop out
                    // of both the search source and the grid.
                    mUsers = users;
                    mRecyclerMyFavoritesAdapter.clearDataset();
                    mRecyclerMyFavoritesAdapter.addDataset(users);
                    mRecyclerMyFavoritesAdapter.notifyDataSetChanged();
                    // The offset grows by the number of users returned. For example, if 20 come
                    // back, the next load-more request starts from the offset after them.
                    mMyFavoritesRecyclerView.increaseOffset(users.size());
                }

                if (result instanceof EndpointError) {
                    EndpointError error = (EndpointError) result;
                    Log.d(TAG, "GetFavoritesTask error: " + error.getMessage());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Expects exactly one user id in the varargs, read from index 0.
     */
    private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected Object doInBackground(Long... longs) {
            try {
                long userId = longs[0];
                EndpointConnector connector = new EndpointConnector();
                // The server reply is returned as is, or null when the call throws.
                return connector.userUnlike(getSessionKey(), String.valueOf(userId));
            } catch (Exception e) {
                Log.d(TAG, "DeleteFavoriteTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result == null) return;
            try {
                // Only a User reply counts as success, and only then are the event logged and the
                // list reloaded.
                if (result instanceof User) {
                    User user = (User) result;

                    Bundle bundle = new Bundle();
                    // Gender is added only when present and age only when above zero, so the event
                    // can carry either, both or neither.
                    if (user != null && user.getGender() != null)
                        bundle.putString("gender", user.getGender());
                    if (user != null && user.getAge() > 0)
                        bundle.putString("age", String.valueOf(user.getAge()));
                    getAppTracking().logEvent("user_unlike", bundle);

                    // The reload puts the full first page back in the adapter whatever the search
                    // field currently holds.
                    new GetFavoritesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                // On an EndpointError the item already removed locally stays removed, and no
                // reload follows.
                if (result instanceof EndpointError) {
                    EndpointError error = (EndpointError) result;
                    Log.d(TAG, "DeleteFavoriteTask error: " + error.getMessage());
                }
            } catch (Exception e) {
            }
        }
    }
}
