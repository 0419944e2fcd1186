/*
 * Runs a screen where the user must favor a minimum number of listed users before a chosen profile
 * visitor is revealed. The visitor comes from the application's cache list via an intent key and
 * is shown blurred, while a background task loads a batch of users with the visitor placed first.
 * Adapter callbacks keep mLikedUsers and mFavoredCount in step, and the bottom button shows how
 * many favorites are still needed. Once the count reaches the threshold, a click sends the
 * comma-joined favored ids and the visitor id to the server, and a User result opens a dialog that
 * leads to the visitor's full profile.
 */
package co.solsatra.unlocking;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.UnlockingProfileVisitorsAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.RedeemUserViewErrorDialog;
import co.solsatra.dialog.ShowUnlockedUserDialog;
import co.solsatra.dialog.UnlockUserProfileVisitorLikeMoreUsersErrorDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.fragments.main.discover.DiscoverFragment;
import co.solsatra.listener.AddFavoriteListener;
import co.solsatra.listener.RemoveFavoriteListener;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.utils.RecyclerViewLoadMore;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;

public class UnlockingProfileVisitorActivity extends BaseActivity {

    /**
     * Both the button click and the button text compare mFavoredCount against this. For example,
     * with 1 favorite the text is formatted with 3 - 1 = 2 remaining, and a click shows the error
     * dialog instead of sending a request.
     */
    public static final int LIKE_RANGE_FOR_UNLOCK_PROFILE_VISITOR = 3;

    UnlockingProfileVisitorsAdapter mUnlockingProfileVisitorsAdapter;
    FlexboxLayoutManager mFlexboxlayoutManager;

    RecyclerViewLoadMore mUnlockingProfileVisitorsRecycleview;

    /**
     * Both requests point at the same large picture URL: one has blur radius 25 and one has no
     * postprocessor. initViews builds them, and only when the visitor has a picture, so they stay
     * null otherwise; updateBlurPicture uses them as the low-res and final image.
     */
    ImageRequest mBlurRequest1, mBlurRequest25;

    LinearLayout mUnlockedUserInfosContainer;
    SimpleDraweeView mUnlockedUserPicture;
    RelativeLayout mUnlockedUserContainer;
    /**
     * Stays null when the cache entry is missing or is not a User, and then the title, the blurred
     * picture and the redeem request are all skipped.
     */
    User mUnlockingUser;
    TextView mUnlockedUserInfos;
    Button mUnlockingUsersRemainingButton;

    Animation mFadeIn, mFadeOut;

    /**
     * The list supplies the ids sent on redeem and holds at most one entry per id, while the
     * counter alone decides whether redeem is allowed; both are changed only by the adapter's add
     * and remove callbacks.
     */
    ArrayList<User> mLikedUsers;
    int mFavoredCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlocking_profile_visitor);

        // A missing extra falls back to key 0, which is still looked up in MainApplication's cache
        // list and passed through the same type check below.
        long cacheListIndex = getIntent().getLongExtra("cacheListKey", 0);
        Object cacheListObject = MainApplication.getCacheListObject(cacheListIndex);

        if(cacheListObject != null && cacheListObject instanceof User){
            mUnlockingUser = (User) cacheListObject;
        }

        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

            if(mUnlockingUser != null){
                // The title string resource is filled with the visitor's name and age through
                // stringFormatter, so it is set only when a visitor was found.
                String formatedTitle = stringFormatter(getResources().getString(R.string.unlock_user_profile_visitor_title),
                        mUnlockingUser.getName(), mUnlockingUser.getAge());
                getSupportActionBar().setTitle(formatedTitle);
            }
        }

        mLikedUsers = new ArrayList<>();

        mFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in );
        mFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

        mUnlockedUserContainer = (RelativeLayout) findViewById(R.id.unlocking_profile_visitors_unlocked_user_container);
        mUnlockedUserInfosContainer = (LinearLayout) findViewById(R.id.unlocking_profile_visitors_unlocked_user_infos_container);
        mUnlockedUserPicture = (SimpleDraweeView) findViewById(R.id.unlocking_profile_visitors_unlocked_user_picture);
        mUnlockedUserInfos = (TextView) findViewById(R.id.unlocking_profile_visitors_unlocked_user_infos);
        mUnlockingUsersRemainingButton = (Button) findViewById(R.id.unlocking_profile_visitors_unlocked_unlocking_users_remaining);
        mUnlockingProfileVisitorsRecycleview = (RecyclerViewLoadMore) findViewById(R.id.unlocking_profile_visitors_recycleview);

        mUnlockingProfileVisitorsAdapter = new UnlockingProfileVisitorsAdapter(getContext());
        mFlexboxlayoutManager = new FlexboxLayoutManager(getContext());

        // Rows fill left to right and wrap onto new lines, with cells packed at the start and
        // aligned to the top of each row.
        mFlexboxlayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxlayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mFlexboxlayoutManager.setAlignItems(AlignItems.FLEX_START);
        mFlexboxlayoutManager.setFlexWrap(FlexWrap.WRAP);

        mUnlockingProfileVisitorsRecycleview.setAdapter(mUnlockingProfileVisitorsAdapter);
        mUnlockingProfileVisitorsRecycleview.setLayoutManager(mFlexboxlayoutManager);
        mUnlockingProfileVisitorsRecycleview.setLoadMoreListener(new RecyclerViewLoadMore.LoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });

        // Adding goes through addUserToList, which skips ids already listed, while the counter is
        // increased on every callback before the button text is refreshed.
        mUnlockingProfileVisitorsAdapter.setAddFavoriteListener(new AddFavoriteListener() {
            @Override
            public void onAdd(User user) {
                addUserToList(mLikedUsers, user);
                mFavoredCount++;
                updateUnlockingUsersRemainingButton(mFavoredCount);
            }
        });

        mUnlockingProfileVisitorsAdapter.setRemoveFavoriteListener(new RemoveFavoriteListener() {
            @Override
            public void onRemove(User user, View view) {
                removeUserFromList(mLikedUsers, user.getId());
                // The guard keeps the counter from going below zero if a remove arrives while the
                // count is already 0.
                if(mFavoredCount > 0){
                    mFavoredCount--;
                }
                updateUnlockingUsersRemainingButton(mFavoredCount);
            }
        });

        mUnlockedUserContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mUnlockingUsersRemainingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with 2 favorites the dialog receives 2 and no request is made. With
                // 3 or more and a known visitor, ids such as "12,40,7" and the visitor id as a
                // string run on the thread pool executor.
                if(mFavoredCount < LIKE_RANGE_FOR_UNLOCK_PROFILE_VISITOR){
                    new UnlockUserProfileVisitorLikeMoreUsersErrorDialog(getContext(), mFavoredCount).create().show();
                } else if(mUnlockingUser != null) {
                    new RedeemUserViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getSelectedUserIds(mLikedUsers), String.valueOf(mUnlockingUser.getId()));
                }
            }
        });

        // Both calls need the views looked up above, because initViews writes into the picture and
        // text views and the task's results go into the adapter.
        initViews();
        new GetUsersForUnlockingProfileVisitorsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sets the visitor's picture to a radius-13 blur and prebuilds the radius-25 and unblurred
     * requests used later by updateBlurPicture. The info text is set regardless of whether a
     * picture exists.
     */
    private void initViews(){
        if(mUnlockingUser != null){

            if(mUnlockingUser.getPicture() != null) {
                blurPicture(mUnlockedUserPicture, mUnlockingUser.getPicture().getUrlLarge(), 13);

                mBlurRequest25 = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mUnlockingUser.getPicture().getUrlLarge()))
                        .setPostprocessor(new IterativeBoxBlurPostProcessor(25))
                        .build();

                mBlurRequest1 = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mUnlockingUser.getPicture().getUrlLarge()))
                        .build();
            }

            mUnlockedUserInfos.setText("Du kannst jetzt " + mUnlockingUser.getName() + " Profil sehen");

        }
    }

    /**
     * Before the request runs, onPreExecute resets the recycler view's offset and marks a load as
     * running; a fetch that throws yields null, and onPostExecute then leaves the list untouched.
     */
    private class GetUsersForUnlockingProfileVisitorsTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
            mUnlockingProfileVisitorsRecycleview.resetOffset();
            mUnlockingProfileVisitorsRecycleview.setIsLoadingMoreTaskIsRunning(true);
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.getUsersForUnlockingProfileVisitors(getSessionKey(), "0", "20");
            } catch (Exception e) {
                Log.d(TAG, "GetFavoritesTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                if (result != null) {
                    if (result instanceof Users) {
                        Users users = (Users) result;

                        // the user being unlocked is shown first in the list
                        if(mUnlockingUser != null){
                            // The visitor is flagged with setUnlockingProfileVisitor(true) before
                            // insertion, so the adapter receives it as part of the same Users
                            // dataset.
                            mUnlockingUser.setUnlockingProfileVisitor(true);
                            users.add(0, mUnlockingUser);
                        }

                        mUnlockingProfileVisitorsAdapter.clearDataset();
                        mUnlockingProfileVisitorsAdapter.addDataset(users);
                        mUnlockingProfileVisitorsAdapter.notifyDataSetChanged();

                        // The offset grows by the full size, which includes the inserted visitor:
                        // 20 fetched plus the visitor gives 21. The loading flag is cleared only
                        // on this branch, so it stays set after an error or a null result.
                        mUnlockingProfileVisitorsRecycleview.increaseOffset(users.size());
                        mUnlockingProfileVisitorsRecycleview.setIsLoadingMoreTaskIsRunning(false);
                    }

                    // An endpoint error is only logged; the list keeps whatever it held before.
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "GetFavoritesTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception e) { }
        }
    }

    /**
     * Expects params[0] to be the comma-joined favored ids and params[1] to be the visitor id, as
     * passed by the button click. A User result counts as success, while an EndpointError or null
     * shows the error dialog; any other type does nothing.
     */
    private class RedeemUserViewTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... params) {
            try {
                String userIds = params[0];
                String userId = params[1];

                EndpointConnector endpointConnector = new EndpointConnector();

                return endpointConnector.redeemUserView(getSessionKey(), userIds, userId);
            } catch (Exception e) {
                Log.d(TAG, "RedeemUserViewTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                if (result != null) {
                    if (result instanceof User) {

                        // Flags DiscoverFragment to refresh on resume, so that screen reloads
                        // after the unlock succeeds.
                        DiscoverFragment.setRefreshOnResume(true);

                        ShowUnlockedUserDialog showUnlockedUserDialog = new ShowUnlockedUserDialog(getContext(), mUnlockingUser, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the visitor's extended profile with the source tag
                                // "discover_profile_visitors", then finishes this activity so that
                                // going back does not return to the unlock screen.
                                ExtendedUserProfileActivity.startExtendedUserProfileActivity(getContext(), mUnlockingUser.getId(), "discover_profile_visitors");
                                UnlockingProfileVisitorActivity.this.finish();
                            }
                        });
                        showUnlockedUserDialog.create().show();
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;

                        Log.d(TAG, "RedeemUserViewTask error: " + endpointError.getMessage());
                        new RedeemUserViewErrorDialog(getContext()).create().show();
                    }

                } else {
                    new RedeemUserViewErrorDialog(getContext()).create().show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Animates the container background from fully transparent white to partly opaque white (alpha
     * 0x90) over 500 ms, fades in the info block, and swaps the blurred picture for the sharp one.
     */
    private void updateUnlockedUserViews(){
        int colorFrom = Color.parseColor("#00ffffff");
        int colorTo = Color.parseColor("#90ffffff");

        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimator.setDuration(500); // milliseconds
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // ArgbEvaluator interpolates each channel separately and returns an Integer, so
                // the cast to int unboxes the current color.
                mUnlockedUserContainer.setBackgroundColor((int) animator.getAnimatedValue());
            }

        });

        mUnlockedUserInfosContainer.startAnimation(mFadeIn);
        colorAnimator.start();

        // The views are made visible right after their animations start, so the fade and the color
        // change play from the first frame the views are shown.
        mUnlockedUserContainer.setVisibility(View.VISIBLE);
        mUnlockedUserInfosContainer.setVisibility(View.VISIBLE);

        if(mUnlockingUser != null){
            if(mUnlockingUser.getPicture() != null){
                // The URL argument is not used by updateBlurPicture; it relies on mBlurRequest25
                // and mBlurRequest1, which initViews built under this same non-null picture check.
                updateBlurPicture(mUnlockedUserPicture, mUnlockingUser.getPicture().getUrlLarge());
            }
        }
    }

    /**
     * Builds a request with a box-blur postprocessor of the given radius and passes the old
     * controller so the view can reuse it. If parsing or building throws, the error is logged and
     * the view keeps its current image.
     */
    private void blurPicture(SimpleDraweeView draweeView, String imageUrl, int blurValue){
        try {
            ImageRequest blurRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(blurValue))
                    .build();

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(blurRequest)
                    .setOldController(draweeView.getController())
                    .build();
            draweeView.setController(controller);
        }catch (Exception e){
            e.printStackTrace();

            Log.d("devTest", "error: " + e.getMessage());
        }

    }


    /**
     * The radius-25 blurred image serves as the low-resolution request and shows while the
     * unblurred image loads, so the picture sharpens in place once the full request arrives.
     */
    private void updateBlurPicture(SimpleDraweeView draweeView, String imageUrl){
        DraweeController newDraweeController = (DraweeController) Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(mBlurRequest25)
                .setImageRequest(mBlurRequest1)
                .setOldController(draweeView.getController())
                .build();

        draweeView.setController(newDraweeController);
    }

    /**
     * Removes only the first entry whose id matches; an empty list or an id that is not present
     * leaves the list unchanged. Removal happens after the loop ends, so the list is not changed
     * while being iterated.
     */
    public void removeUserFromList(ArrayList<User> userList, long userId){
        if(userList.size() > 0){

            boolean alreadyInList = false;
            int userPositionInList = 0;

            for(User user : userList){
                if(user.getId() == userId){
                    alreadyInList = true;
                    userPositionInList = userList.indexOf(user);
                    break;
                }
            }

            if(alreadyInList){
                userList.remove(userPositionInList);
            }

        }
    }

    /**
     * Appends the user only if no entry has the same id, so each id appears at most once; an empty
     * list takes the user without a search.
     */
    public void addUserToList(ArrayList<User> userList, User user){
        if(userList.size() > 0){

            boolean alreadyInList = false;

            for(User alreadyListedUsers : userList){
                if(alreadyListedUsers.getId() == user.getId()){
                    alreadyInList = true;
                    break;
                }
            }

            if(!alreadyInList){
                userList.add(user);
            }

        } else {
            userList.add(user);
        }
    }

    /**
     * Joins the ids in list order with commas and no spaces, so ids 12, 40 and 7 give "12,40,7",
     * and an empty list gives an empty string.
     */
    public String getSelectedUserIds(ArrayList<User> userList){
        String selectedUserIds = "";

        for(User user : userList){
            if(selectedUserIds.isEmpty()){
                selectedUserIds += user.getId();
            } else {
                selectedUserIds += "," + user.getId();
            }
        }

        return selectedUserIds;
    }

    /**
     * Plays the bottom_up animation only the first time, while the button is still hidden. Below
     * the threshold the text shows how many favorites remain; at or above it shows the visitor's
     * name, and without a visitor the text stays as it was.
     */
    private void updateUnlockingUsersRemainingButton(int favoredCount){

        if(mUnlockingUsersRemainingButton.getVisibility() != View.VISIBLE){
            mUnlockingUsersRemainingButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up));
            mUnlockingUsersRemainingButton.setVisibility(View.VISIBLE);
        }

        if(mFavoredCount < LIKE_RANGE_FOR_UNLOCK_PROFILE_VISITOR){
            String formatedRemainingText = stringFormatter(getResources().getString(R.string.unlock_user_profile_visitor_remaining), LIKE_RANGE_FOR_UNLOCK_PROFILE_VISITOR-mFavoredCount);
            mUnlockingUsersRemainingButton.setText(formatedRemainingText);
        } else {
            if(mUnlockingUser != null) {
                String formatedRemainingText = stringFormatter(getResources().getString(R.string.unlock_user_profile_visitor_open_profile), mUnlockingUser.getName());
                mUnlockingUsersRemainingButton.setText(formatedRemainingText);
            }
        }

    }

}
