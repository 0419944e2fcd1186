/*
 * Shows users one at a time for rating, fetched in batches from an endpoint, and lets the viewer
 * like, dislike, open a profile or share a link. GetUsersForRatingTask stores a batch in
 * mUsersForRating and calls refreshViews, which shows the entry at mUserRatingCounter and advances
 * the counter. Like and dislike start RateUserTask, whose completion calls refreshViews again to
 * move on. When the counter passes the end of the batch, refreshViews resets it and fetches a new
 * batch, so the cycle repeats. Network calls run on the thread pool, and the views are updated in
 * onPostExecute on the main thread.
 */
package co.solsatra.rating;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.profile.ExtendedUserProfileActivity;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserRatingActivity extends BaseActivity {

    SimpleDraweeView mRatingUserPicture;
    TextView mRatingUserData;
    TextView mRatingUserJob;
    ImageButton mRatingDislike;
    ImageButton mRatingShowProfile;
    ImageButton mRatingLike;
    /**
     * The user currently on screen. It stays null until the first non-empty batch arrives, and
     * every button and the share action do nothing while it is null.
     */
    User mCurrentUser;
    Users mUsersForRating;

    /**
     * True while the picture is cropped to fill. Each tap flips this flag and the scale type
     * together, so the first tap switches to fit-centre.
     */
    boolean mPictureScaleTypeZoom = true;
    /**
     * Index of the next user to show in mUsersForRating, not of the one on screen: after index 0
     * is shown it holds 1.
     */
    int mUserRatingCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_rating);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mRatingUserPicture = (SimpleDraweeView) findViewById(R.id.rating_user_picture);
        mRatingUserData = (TextView) findViewById(R.id.rating_user_data);
        mRatingUserJob = (TextView) findViewById(R.id.rating_user_job);

        mRatingDislike = (ImageButton) findViewById(R.id.rating_dislike);
        mRatingShowProfile = (ImageButton) findViewById(R.id.rating_show_profile);
        mRatingLike = (ImageButton) findViewById(R.id.rating_like);

        mRatingUserPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPictureScaleTypeZoom) {
                    mRatingUserPicture.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    mPictureScaleTypeZoom = false;
                } else {
                    mRatingUserPicture.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    mPictureScaleTypeZoom = true;
                    mRatingUserPicture.refreshDrawableState();
                }
            }
        });

        mRatingDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentUser != null) {
                    // Passes the user id and -1 as varargs, which RateUserTask reads as params[0]
                    // and params[1].
                    new RateUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurrentUser.getId(), -1L);
                }
            }
        });

        mRatingShowProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentUser != null) {
                    ExtendedUserProfileActivity.startExtendedUserProfileActivity(getContext(), mCurrentUser.getId());
                }
            }
        });

        mRatingLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentUser != null) {
                    // Starts the same task as dislike, with 1 as the rating value.
                    new RateUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurrentUser.getId(), 1L);
                }

            }
        });

        // Initial batch load. The views stay empty until it returns a non-empty list.
        new GetUsersForRatingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_rating, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            if (mCurrentUser != null) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is a link built from the current user's id.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://rating-site.example/user-details/" + mCurrentUser.getId());
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.general_share_title)));
            }
        }
        // Returns the base class's result for every item, share included.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the next user of the batch or, once the batch is used up, starts a new fetch. Example
     * with a batch of 50: calls show indices 0 to 49 while the counter rises to 50. The next call
     * finds 50 not less than 50, sets the counter to 0 and fetches again, and that fetch's result
     * shows index 0. A null batch also takes the fetch branch.
     */
    public void refreshViews() {
        try {
            if (mUsersForRating != null && mUserRatingCounter < mUsersForRating.size()) {
                User user = mUsersForRating.get(mUserRatingCounter);
                mCurrentUser = user;
                // Without a picture, the previous user's image stays in place while the name and
                // job are replaced.
                if (user.getPicture() != null) {
                    mRatingUserPicture.setImageURI(user.getPicture().getUrlLarge());
                }
                mRatingUserData.setText(user.getName() + ", " + user.getAge());
                mRatingUserJob.setText(user.getJob());
                ++mUserRatingCounter;
            } else {
                Log.d(TAG, "Load more user for rating");
                mUserRatingCounter = 0;
                new GetUsersForRatingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    private class GetUsersForRatingTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... params) {
            try {
                // Requests a batch of 50 users for the current session.
                return new EndpointConnector().getUsersForRating(getSessionKey(), String.valueOf(50));
            } catch (Exception e) {
                Log.d(TAG, "GetUsersForRatingTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object responseObject) {
            try {
                if (responseObject != null) {
                    // The response is either a Users list or an EndpointError, and each type is
                    // checked separately.
                    if (responseObject instanceof Users) {
                        Users users = (Users) responseObject;
                        // The new batch replaces the old one even when it is empty. An empty batch
                        // triggers no refreshViews, so the screen keeps the last user.
                        mUsersForRating = users;
                        if (users.size() > 0) {
                            refreshViews();
                        }
                    }

                    if (responseObject instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) responseObject;
                        Log.d(TAG, "GetUsersForRatingTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private class RateUserTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long userId = params[0];
                long value = params[1];
                // The id and the rating value are both sent as decimal strings, e.g. "1" and "-1".
                return new EndpointConnector().rateUser(getSessionKey(), String.valueOf(userId), String.valueOf(value));
            } catch (Exception e) {
                Log.d(TAG, "RateUserTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object responseObject) {
            try {
                // Runs before the response is examined, so the screen advances to the next user
                // whether the rating succeeded, failed or returned null.
                refreshViews();
                if (responseObject != null) {
                    if (responseObject instanceof User) {
                        User user = (User) responseObject;
                    }

                    if (responseObject instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) responseObject;
                        Log.d(TAG, "RateUserTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
