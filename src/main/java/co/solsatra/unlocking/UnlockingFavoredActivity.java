/*
 * Lets the user unlock a profile by sending private messages to a set number of other users.
 * onCreate fetches a User from MainApplication's cache using the "cacheListKey" intent extra. It
 * then shows a wrapping grid filled by GetUsersForUnlockingFavoredTask, with the unlocking user
 * prepended to the list. Each message sent through the adapter adds the recipient, deduplicated by
 * id, to mFavoredUsers and refreshes the bottom button. Once the threshold is met and the user is
 * known, a click runs RedeemUserLikeTask with the comma-joined recipient ids. On a User result it
 * shows a dialog that opens that user's extended profile and finishes this activity.
 */
package co.solsatra.unlocking;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.UnlockingFavoredAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.RedeemUserLikeErrorDialog;
import co.solsatra.dialog.ShowUnlockedUserDialog;
import co.solsatra.dialog.UnlockUserLikeMessageMoreUsersErrorDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.fragments.main.discover.DiscoverFragment;
import co.solsatra.listener.SentMessageListener;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.utils.RecyclerViewLoadMore;

import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;

public class UnlockingFavoredActivity extends BaseActivity {

    /**
     * The number of distinct users who must be messaged. It is compared against mFavoredCount both
     * on click and when choosing the button text.
     */
    public final static int SEND_PRIVATE_MESSAGE_RANGE_FOR_UNLOCK_FAVORED = 3;

    /**
     * Null when the cache lookup misses or returns something other than a User; the redeem task is
     * only started when this is set.
     */
    User mUnlockingUser;

    RecyclerViewLoadMore mUnlockingFavoredRecycleview;
    /**
     * Users messaged on this screen, kept unique by id through addUserToList.
     */
    ArrayList<User> mFavoredUsers;

    UnlockingFavoredAdapter mUnlockingFavoredAdapter;
    /**
     * Always set to mFavoredUsers.size() after each sent message, so it counts distinct users.
     */
    int mFavoredCount = 0;

    FlexboxLayoutManager mFlexboxlayoutManager;

    ImageRequest mBlurRequest1;
    ImageRequest mBlurRequest25;

    Animation mFadeOut;
    Animation mFadeIn;

    Button mUnlockingUsersRemainingButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlocking_favored);

        // Check for user selected
        Intent personalityTestResultsIntent = getIntent();
        // A missing extra yields key 0. Whatever the cache returns for the key is only used if it
        // is a User.
        Long userLong = personalityTestResultsIntent.getLongExtra("cacheListKey", 0);
        Object object = MainApplication.getCacheListObject(userLong);

        if (object != null && object instanceof User) {

            mUnlockingUser = (User) object;

        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

            if (mUnlockingUser != null) {

                // The title is filled with name and age only when the user was found; otherwise
                // the default title stays.
                getSupportActionBar().setTitle(stringFormatter(getResources().getString(R.string.unlock_user_like_title), mUnlockingUser.getName(), mUnlockingUser.getAge()));
            }

        }

        mFavoredUsers = new ArrayList<>();

        mFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

        mUnlockingUsersRemainingButton = (Button) findViewById(R.id.unlocking_favored_unlocked_unlocking_users_remaining);
        mUnlockingFavoredRecycleview = (RecyclerViewLoadMore) findViewById(R.id.unlocking_favored_recycleview);

        mUnlockingFavoredAdapter = new UnlockingFavoredAdapter(getContext());
        mFlexboxlayoutManager = new FlexboxLayoutManager(getContext());

        // Row direction with wrapping flows the items left to right and onto new lines, aligned to
        // the start.
        mFlexboxlayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxlayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mFlexboxlayoutManager.setAlignItems(AlignItems.FLEX_START);
        mFlexboxlayoutManager.setFlexWrap(FlexWrap.WRAP);
        mUnlockingFavoredRecycleview.setAdapter(mUnlockingFavoredAdapter);
        mUnlockingFavoredRecycleview.setLayoutManager(mFlexboxlayoutManager);
        // Reaching the end requests nothing more; the grid shows only the single batch loaded in
        // onCreate.
        mUnlockingFavoredRecycleview.setLoadMoreListener(new RecyclerViewLoadMore.LoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });

        mUnlockingFavoredAdapter.setmSentMessageListener(new SentMessageListener() {
            @Override
            public void onSentMessage(User user) {


                // The list drops duplicate users, and the counter follows the list size, so
                // messaging the same user twice counts once toward the threshold.
                addUserToList(mFavoredUsers, user);
                mFavoredCount = mFavoredUsers.size();

                // Also reveals the button the first time a message is sent.
                updateUnlockingUsersRemainingButton(mFavoredCount);

            }
        });

        mUnlockingUsersRemainingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: threshold first, then the unlocking user. For example, a
                // count of 2 shows the "message more users" dialog and passes it 2.
                if (mFavoredCount < SEND_PRIVATE_MESSAGE_RANGE_FOR_UNLOCK_FAVORED) {
                    new UnlockUserLikeMessageMoreUsersErrorDialog(getContext(), mFavoredCount).create().show();

                } else if (mUnlockingUser == null) {

                    // The cache lookup may have missed, so there is no user to redeem.
                    new RedeemUserLikeErrorDialog(getContext()).create().show();

                } else {

                    // The arguments arrive in doInBackground as params[0] (ids such as "12,34,56")
                    // and params[1] (the unlocking user's id as a string).
                    new RedeemUserLikeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getSelectedUserIds(mFavoredUsers), String.valueOf(mUnlockingUser.getId()));

                }
            }
        });

        // Started after the adapter and listeners are wired, so onPostExecute can fill the adapter
        // directly.
        new GetUsersForUnlockingFavoredTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Removes the first user whose id matches userId. An empty list or a missing id leaves the
     * list unchanged.
     */
    public void removeUserFromList(ArrayList<User> userList, long userId) {

        if (userList.size() > 0) {

            boolean existsInList = false;
            int indexOfExisting = 0;

            for (User userFromList : userList) {
                if (userFromList.getId() == userId) {

                    existsInList = true;
                    indexOfExisting = userList.indexOf(userFromList);
                    break;
                }
            }

            if (existsInList) {

                userList.remove(indexOfExisting);

            }

        }


    }

    /**
     * Appends the user only if no entry has the same id, so the list size counts distinct users.
     * An empty list always receives the user.
     */
    public void addUserToList(ArrayList<User> userList, User user) {

        if (userList.size() > 0) {

            boolean existsInList = false;

            for (User userFromList : userList) {
                if (userFromList.getId() == user.getId()) {

                    existsInList = true;
                    break;
                }
            }

            if (!existsInList) {

                userList.add(user);

            }

        } else {

            userList.add(user);

        }


    }

    /**
     * Joins ids in list order with commas and no spaces; for example, ids 12, 34 and 56 give
     * "12,34,56". An empty list gives "".
     */
    public String getSelectedUserIds(ArrayList<User> selectedUser) {

        String userIds = "";

        for (User user : selectedUser) {

            if (userIds.isEmpty()) {

                userIds = userIds + user.getId();

            } else {

                userIds = userIds + "," + user.getId();

            }

        }

        return userIds;

    }

    /**
     * The first call slides the hidden button up into view. The text is based on mFavoredCount
     * rather than the parameter: a count of 1 shows 3 - 1 = 2 remaining. At the threshold with no
     * unlocking user, the text is left as it was.
     */
    private void updateUnlockingUsersRemainingButton(int numberOfUsers) {

        if (mUnlockingUsersRemainingButton.getVisibility() != View.VISIBLE) {
            Animation bottomUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
            mUnlockingUsersRemainingButton.startAnimation(bottomUp);
            mUnlockingUsersRemainingButton.setVisibility(View.VISIBLE);
        }

        if (mFavoredCount < SEND_PRIVATE_MESSAGE_RANGE_FOR_UNLOCK_FAVORED) {

            mUnlockingUsersRemainingButton.setText(stringFormatter(getResources().getString(R.string.unlock_user_like_remaining), (SEND_PRIVATE_MESSAGE_RANGE_FOR_UNLOCK_FAVORED - mFavoredCount)));

        } else {

            if (mUnlockingUser != null) {

                mUnlockingUsersRemainingButton.setText(stringFormatter(getResources().getString(R.string.unlock_user_like_open_profile), mUnlockingUser.getName()));

            }

        }

    }

    /**
     * Calls redeemUserLike off the main thread with the session key, recipient ids and target id,
     * then reacts on the main thread according to the result's type.
     */
    private class RedeemUserLikeTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... params) {

            try {

                String selectedUserIds = params[0];
                String unlockingUserId = params[1];

                return new EndpointConnector().redeemUserLike(getSessionKey(), selectedUserIds, unlockingUserId);

            } catch (Exception e) {

                // Any exception turns into a null result, which onPostExecute reports with the
                // error dialog.
                Log.d(TAG, "RedeemUserViewTask error: " + e.getMessage());

            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {

            try {

                if (result != null) {

                    if (result instanceof User) {

                        // Sets DiscoverFragment's refresh-on-resume flag before showing the
                        // unlocked-user dialog.
                        DiscoverFragment.setRefreshOnResume(true);

                        new ShowUnlockedUserDialog(getContext(), mUnlockingUser, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // Confirming the dialog opens the unlocked profile with the
                                // "discover_user_likes" source and closes this screen.
                                ExtendedUserProfileActivity.startExtendedUserProfileActivity(getContext(), mUnlockingUser.getId(), "discover_user_likes");

                                finish();
                            }
                        }).create().show();

                    }

                    // A result that is neither a User nor an EndpointError shows nothing.
                    if (result instanceof EndpointError) {

                        EndpointError endpointError = (EndpointError) result;

                        Log.d(TAG, "RedeemUserViewTask error: " + endpointError.getMessage());

                        new RedeemUserLikeErrorDialog(getContext()).create().show();

                    }

                } else {

                    new RedeemUserLikeErrorDialog(getContext()).create().show();

                }

            } catch (Exception e) {

            }


        }
    }


    /**
     * Loads one batch of users for the grid and replaces the adapter's contents with it.
     */
    private class GetUsersForUnlockingFavoredTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {

            // Runs on the main thread before the fetch: the offset is reset and the list is marked
            // as loading.
            mUnlockingFavoredRecycleview.resetOffset();
            mUnlockingFavoredRecycleview.setIsLoadingMoreTaskIsRunning(true);

        }

        @Override
        protected Object doInBackground(Void... params) {

            try {

                // Requests the first batch with the arguments "0" and "20".
                return new EndpointConnector().getUsersForUnlockingFavored(getSessionKey(), "0", "20");

            } catch (Exception e) {

                Log.d(TAG, "GetFavoritesTask error: " + e.getMessage());

            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {

            if (result != null) {

                try {
                    if (result instanceof Users) {

                        Users users = (Users) result;

                        if (mUnlockingUser != null) {

                            mUnlockingUser.setUnlockingProfileVisitor(true);
                            // The unlocking user is flagged and inserted at index 0, so the
                            // adapter shows it first.
                            users.add(0, mUnlockingUser);

                        }

                        // The dataset is replaced rather than appended to, then redrawn.
                        mUnlockingFavoredAdapter.clearDataset();
                        mUnlockingFavoredAdapter.addDataset(users);
                        mUnlockingFavoredAdapter.notifyDataSetChanged();

                        // The offset grows by the list size including the prepended user: 20
                        // fetched plus 1 gives 21.
                        mUnlockingFavoredRecycleview.increaseOffset(users.size());
                        // The loading flag is only cleared in this branch; a null result or an
                        // EndpointError leaves it set.
                        mUnlockingFavoredRecycleview.setIsLoadingMoreTaskIsRunning(false);

                    }

                    if (result instanceof EndpointError) {

                        EndpointError endpointError = (EndpointError) result;

                        // An endpoint error is only logged; the grid stays as it was.
                        Log.d(TAG, "GetFavoritesTask error: " + endpointError.getMessage());

                    }

                } catch (Exception e) {

                }

            }

        }
    }


}
