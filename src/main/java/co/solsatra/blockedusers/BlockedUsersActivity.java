/*
 * Lists the signed-in user's blocked accounts in a wrapping flexbox grid and lets them unblock one
 * after confirming in a dialog. Each onResume starts LoadBlockedUsersTask, which resets the paging
 * offset, fetches one page from the endpoint on a pool thread and replaces the adapter data on the
 * UI thread. Confirming an unblock fades the tapped view, removes the user from the adapter, then
 * starts UnblockUserTask. A User reply from that task triggers a full reload. Both tasks hand back
 * the endpoint's reply, or null when the call throws, and act only on the reply types they check
 * for.
 */
package co.solsatra.blockedusers;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.BlockedUsersRecyclerAdapter;
import co.solsatra.dialog.UnblockUserConfirmDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.listener.RemoveBlockedUserListener;
import co.solsatra.utils.RecyclerViewLoadMore;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

public class BlockedUsersActivity extends BaseActivity {
    public static final String TAG = BlockedUsersActivity.class.getSimpleName();

    /**
     * Holds the paging state that the load task resets, reads as offset and limit, and advances
     * after each result.
     */
    RecyclerViewLoadMore mUsersRecyclerView;
    RelativeLayout mNoContentLayout;

    FlexboxLayoutManager mFlexboxLayoutManager;

    /**
     * Last page of users returned by LoadBlockedUsersTask.
     */
    Users mUsers;

    BlockedUsersRecyclerAdapter mBlockedUsersRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_users);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.blocked_users_title));

        mNoContentLayout = (RelativeLayout) findViewById(R.id.blocked_users_no_content_container);
        // Stays hidden until a load result shows whether the list is empty.
        mNoContentLayout.setVisibility(View.GONE);

        mUsersRecyclerView = (RecyclerViewLoadMore) findViewById(R.id.blocked_users_recycleview);
        mBlockedUsersRecyclerAdapter = new BlockedUsersRecyclerAdapter(getContext());
        mFlexboxLayoutManager = new FlexboxLayoutManager(getContext());
        // Rows that wrap and pack from the start, so user cards flow left to right and onto new
        // lines as width runs out.
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mFlexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);

        mUsersRecyclerView.setAdapter(mBlockedUsersRecyclerAdapter);
        mUsersRecyclerView.setLayoutManager(mFlexboxLayoutManager);

        mBlockedUsersRecyclerAdapter.setRemoveBlockedUserListener(new RemoveBlockedUserListener() {
            @Override
            public void onRemove(final User user, final View view) {
                Log.d(TAG, "mBlockedUsersRecyclerAdapter onRemove user: " + user);
                // The listener passed here carries out the unblock when the dialog invokes it.
                new UnblockUserConfirmDialog(getContext(), user, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (user != null) {
                            // Without a view to animate, the else branch runs the same removal at
                            // once.
                            if (view != null) {
                                final Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
                                // Shortens the fade to 300 ms. Removal waits for onAnimationEnd so
                                // the card finishes fading before the list changes.
                                animation.setDuration(300);
                                view.startAnimation(animation);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Users with an id of zero or below are neither removed
                                        // nor sent to the endpoint.
                                        if (user.getId() > 0) {
                                            // Removing locally first updates the list at once; the
                                            // reload that follows a User reply then replaces it
                                            // with the server's list.
                                            mBlockedUsersRecyclerAdapter.removeItem(user);
                                            mBlockedUsersRecyclerAdapter.notifyDataSetChanged();

                                            // The id is boxed into the Long varargs that
                                            // doInBackground reads as longs[0].
                                            new UnblockUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            } else {
                                if (user.getId() > 0) {
                                    mBlockedUsersRecyclerAdapter.removeItem(user);
                                    mBlockedUsersRecyclerAdapter.notifyDataSetChanged();

                                    new UnblockUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                                }
                            }
                        }
                    }
                }).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so coming back to the screen
        // refreshes the list.
        new LoadBlockedUsersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class LoadBlockedUsersTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
            // Starts from the first page because the result replaces the adapter data rather than
            // appending to it.
            mUsersRecyclerView.resetOffset();
            // The running flag is cleared only when a Users result arrives. An error or null reply
            // leaves it set.
            mUsersRecyclerView.setIsLoadingMoreTaskIsRunning(true);
        }

        @Override
        protected Object doInBackground(Void... nothing) {
            try {
                // Offset and limit are sent as strings. The reply is typed Object because
                // onPostExecute checks it for Users or EndpointError.
                return new EndpointConnector().getBlockedUsers(getSessionKey(), String.valueOf(mUsersRecyclerView.getOffset()), String.valueOf(mUsersRecyclerView.getLimit()));
            } catch (Exception e) {
                Log.d(TAG, "LoadBlockedUsersTask error: " + e.getMessage());
            }
            // Null marks a thrown exception, and onPostExecute then does nothing.
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            if (response != null) {
                // Any exception while applying the result is swallowed, leaving the screen as it
                // was.
                try {
                    if (response instanceof Users) {
                        Users users = (Users) response;

                        // An empty page shows the no-content layout; one or more users hide it.
                        if (users.size() > 0) {
                            mNoContentLayout.setVisibility(View.GONE);
                        } else {
                            mNoContentLayout.setVisibility(View.VISIBLE);
                        }

                        mUsers = users;

                        // Clearing before adding leaves the adapter holding exactly this page.
                        mBlockedUsersRecyclerAdapter.clearDataset();
                        mBlockedUsersRecyclerAdapter.addDataset(users);
                        mBlockedUsersRecyclerAdapter.notifyDataSetChanged();

                        // Moves the offset forward by the number received, so a page of 20 users
                        // advances it by 20.
                        mUsersRecyclerView.increaseOffset(users.size());
                        mUsersRecyclerView.setIsLoadingMoreTaskIsRunning(false);
                    }

                    if (response instanceof EndpointError) {
                        EndpointError error = (EndpointError) response;
                        Log.d(TAG, "LoadBlockedUsersTask error: " + error.getMessage());
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    private class UnblockUserTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... longs) {
            try {
                // Only the first id is used; both call sites pass exactly one.
                long userId = longs[0];
                return new EndpointConnector().unblockUser(getSessionKey(), String.valueOf(userId));
            } catch (Exception e) {
                Log.d(TAG, "UnblockUserTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            if (response != null) {
                try {
                    if (response instanceof User) {
                        User result = (User) response;

                        // The returned user is not inspected. Any User reply starts a full reload
                        // so the list matches the server.
                        new LoadBlockedUsersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    if (response instanceof EndpointError) {
                        EndpointError error = (EndpointError) response;
                        Log.d(TAG, "UnblockUserTask error: " + error.getMessage());
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.menu_blocked_users, menu);
        return true;
    }

    /**
     * Toggles the soft input with HIDE_IMPLICIT_ONLY; any exception is ignored.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager input = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            input.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        } catch (Exception e) {
        }
    }
}
