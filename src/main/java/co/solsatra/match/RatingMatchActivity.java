/*
 * Shows a screen where the user rates a match and picks which of its joined players to include,
 * with buttons to invite contacts or share the app. onCreate builds the views, puts a RatingBar
 * header at the top of the player list, and starts GetMatchTask with the match id from the intent;
 * that task fills the adapter with the joined users, all checked. Moving the rating bar stores a
 * whole-star rating and redraws the menu, so the finish item shows only while the rating is above
 * zero. Choosing finish joins the checked user ids and runs RateMatchTask, which hides the item
 * during the request, shows it again on failure, and on success closes the screen and asks for a
 * Play in-app review.
 */
package co.solsatra.match;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.RatingMatchUserAdapter;
import co.solsatra.dialog.WhatsappNotInstalledDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.invite.InviteContactsActivity;
import co.solsatra.endpoint.objects.PerformUserObject;
import m2.PerformUserClickListener;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.utils.PerformUserGridView;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class RatingMatchActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "RatingMatchActivity";
    /**
     * Intent extra key for the match to rate; if the extra is absent, onCreate falls back to 0.
     */
    public static final String EXTRA_MATCH_ID = "matchId";

    ListView mRatingMatchUserList;
    RelativeLayout mRateMatchInfoLayout;
    RatingBar mMatchingRatingBar;
    MenuItem mFinishMenuItem;
    RatingMatchUserAdapter mRatingMatchUserAdapter;
    PerformUserGridView mPerformUserGridView;
    Button mInviteContacts, mShareWithWhatsapp, mShareWithFacebook;
    /**
     * Whole-star rating taken from the header bar; zero keeps the finish item hidden, and
     * RateMatchTask sends it as a string.
     */
    int mMatchingRating;
    /**
     * Stays null until GetMatchTask gets a Match back; finish does nothing while it is null.
     */
    Match mMatch;
    long mMatchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_match);

        // setup nav bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.ratematching_title));
        }

        // get the match id parameter that tells us what match the user would like to rate
        Intent intent = getIntent();
        // A missing extra gives 0L, and that value is still passed to GetMatchTask unchanged.
        mMatchId = intent.getLongExtra(EXTRA_MATCH_ID, 0L);

        mRateMatchInfoLayout = (RelativeLayout) findViewById(R.id.rate_match_info_layout);

        mRatingMatchUserList = (ListView) findViewById(R.id.rating_match_user_list);
        mRatingMatchUserAdapter = new RatingMatchUserAdapter(getContext(), new ArrayList<User>());

        mPerformUserGridView = (PerformUserGridView) findViewById(R.id.user_grid_view);
        mInviteContacts = (Button) findViewById(R.id.invite_contacts);

        mShareWithWhatsapp = (Button) findViewById(R.id.share_with_whatsapp);
        mShareWithFacebook = (Button) findViewById(R.id.share_with_facebook);

        // The list is passed as parent only so layout params resolve; with attachToRoot false, the
        // header is attached later through addHeaderView.
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.listview_rating_match_header, mRatingMatchUserList, false);
        mMatchingRatingBar = (RatingBar) header.findViewById(R.id.matching_rating_bar);

        //go to user profile
        mPerformUserGridView.setmUserClickListener(new PerformUserClickListener() {
            @Override
            public void onUserClick(PerformUserObject performUser) {
                User user = performUser.getUser();
                if (user != null) {
                    ExtendedUserProfileActivity.startExtendedUserProfileActivity(getContext(), user.getId());
                }
            }
        });

        // update menu item visibility on change
        mMatchingRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so 3.5 stars becomes 3; the following
                // invalidateOptionsMenu makes onPrepareOptionsMenu re-evaluate the finish item's
                // visibility.
                mMatchingRating = (int) rating;
                // redraw menu item
                invalidateOptionsMenu();
            }
        });

        // setup header and adapter
        mRatingMatchUserList.addHeaderView(header, null, false);
        // The header goes in before setAdapter, an order older Android versions require. It is
        // added as not selectable, so item clicks come only from user rows.
        mRatingMatchUserList.setAdapter(mRatingMatchUserAdapter);

        // toggle check state for users in list
        mRatingMatchUserList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count the header as 0, so tapping the first user gives position
                // 1, which maps to adapter item 0.
                User user = mRatingMatchUserAdapter.getItem(position - 1); // removed header of 1 position

                if (user != null) {
                    // Toggling the flag decides whether this user's id is included when finish
                    // builds its id list.
                    user.setChecked(!user.isChecked());
                }
                // Redraws the rows so the changed check state is shown.
                mRatingMatchUserAdapter.notifyDataSetChanged();
            }
        });

        // invite contacts
        mInviteContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), InviteContactsActivity.class);
                // Extra read by InviteContactsActivity; false here marks that it was not opened
                // from the unlock-invite flow.
                intent.putExtra("CallFromUnlockInviteActivity", false);
                startActivity(intent);
            }
        });

        // share on whatsapp
        mShareWithWhatsapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareWithWhatsapp();
            }
        });

        // share on facebook
        mShareWithFacebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The Facebook SDK is initialized on each tap, right before the ShareDialog is
                // built.
                FacebookSdk.sdkInitialize(getApplicationContext());
                // ShareDialog needs an Activity, so the context is cast to one.
                ShareDialog shareDialog = new ShareDialog(((Activity) getContext()));

                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(getResources().getString(R.string.url_general)))
                        .build();

                shareDialog.show(linkContent);
            }
        });

        // get match we're interested in
        new GetMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatchId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_rating_match, menu);
        mFinishMenuItem = menu.findItem(R.id.action_finish);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_finish:
                // Checked ids are joined with commas: users 4 and 9 checked give "4,9". With none
                // checked, an empty string is still sent.
                String userIds = "";

                for (int i = 0; i < mRatingMatchUserAdapter.getCount(); i++) {
                    User user = mRatingMatchUserAdapter.getItem(i);
                    if (user != null) {
                        if (user.isChecked()) {
                            if (userIds.isEmpty()) {
                                userIds += user.getId();
                            } else {
                                userIds += ("," + user.getId());
                            }
                        }
                    }
                }

                // The request needs the loaded match's id, so finish is ignored until GetMatchTask
                // has set mMatch.
                if (mMatch != null) {
                    new RateMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, userIds);
                }
                break;
        }

        // Every item, finish included, is also passed to the superclass, which can handle the up
        // button.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // mFinishMenuItem is set in onCreateOptionsMenu, which the framework runs before this. A
        // rating of at least one star makes finish visible.
        mFinishMenuItem.setVisible(mMatchingRating > 0);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        }

        // Any click routed here only triggers a menu redraw.
        invalidateOptionsMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class GetMatchTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected Object doInBackground(Long... params) {
            // Only the first id is used.
            long id = params[0];
            Object responseObject = null;
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                responseObject = endpointConnector.getMatch(getSessionKey(), String.valueOf(id));
            } catch (Exception e) {
                // On an exception the task returns null, which onPostExecute ignores, so the list
                // stays empty.
                Log.d(TAG, "GetMatchTask error: " + e.getMessage());
            }
            return responseObject;
        }

        /**
         * Runs on the UI thread; a Match fills the list, an EndpointError is logged, and anything
         * else is ignored.
         */
        protected void onPostExecute(Object response) {
            if (response != null) {
                try {
                    if (response instanceof Match) {
                        Match match = (Match) response;
                        mMatch = match;

                        if (match.getJoinedUsers() != null) {
                            // all joined users start out checked
                            for (User user : match.getJoinedUsers()) {
                                // Starting every user as checked means finishing without any taps
                                // includes all joined players.
                                user.setChecked(true);
                            }

                            // setup user list
                            mRatingMatchUserAdapter.clear();
                            mRatingMatchUserAdapter.addAll(match.getJoinedUsers());
                            mRatingMatchUserAdapter.notifyDataSetChanged();
                        }
                    }
                    if (response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "GetMatchTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {
                    // empty catch
                }
            }
        }
    }

    private class RateMatchTask extends AsyncTask<String, Void, Object> {
        @Override
        protected void onPreExecute() {
            // The finish item is hidden while the request runs; onPostExecute shows it again if
            // the request fails.
            mFinishMenuItem.setVisible(false);
        }

        @Override
        protected Object doInBackground(String... params) {
            Object responseObject = null;
            try {
                String selectedUserIds = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                // The rating is sent as an integer string, for example "4", along with the
                // comma-joined ids; mMatch is read from this background thread.
                responseObject = endpointConnector.rateMatch(getSessionKey(getContext()), String.valueOf(mMatch.getId()), String.valueOf(mMatchingRating), selectedUserIds);
            } catch (Exception e) {
                Log.d(TAG, "RateMatchTask error: " + e.getMessage());
            }
            return responseObject;
        }

        protected void onPostExecute(Object response) {
            try {
                // Any non-null response that is not an EndpointError counts as success; the Match
                // case sets nothing and falls through to finish().
                if (response != null) {
                    if (response instanceof Match) {
                        Match match = (Match) response;
                    }
                    if (response instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "RateMatchTask error: " + endpointError.getMessage());
                        // The request failed, so finish is shown again and the user can retry with
                        // the same selection.
                        mFinishMenuItem.setVisible(true);
                        return;
                    }
                } else {
                    // A null response means the call threw, so finish is restored and the screen
                    // stays open.
                    mFinishMenuItem.setVisible(true);
                    return;
                }
                // close activity on complete
                finish();
                //show rating dialog
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The review is requested after finish() only on API 21 and up. The flow runs
                    // asynchronously and launches only if the task succeeds with a non-null
                    // ReviewInfo.
                    ReviewManager manager = ReviewManagerFactory.create(getContext());
                    Task<ReviewInfo> request = manager.requestReviewFlow();
                    request.addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // We got the ReviewInfo object
                            ReviewInfo reviewInfo = task.getResult();
                            if (reviewInfo != null) {
                                manager.launchReviewFlow(getActivity(), reviewInfo);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // empty catch
            }
        }
    }

    private void shareWithWhatsapp() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The package check runs first; if WhatsApp is absent, the dialog is shown without trying
        // the intent.
        if (BaseActivity.appInstalledOrNot(getContext(), "com.whatsapp")) {
            // A plain-text ACTION_SEND limited to the WhatsApp package, so no app chooser appears.
            sendIntent.setType("text/plain");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.general_whatsapp_share_text));
            try {
                // If no activity can handle the intent despite the package check, the same
                // not-installed dialog is shown.
                startActivity(sendIntent);
            } catch (ActivityNotFoundException ex) {
                new WhatsappNotInstalledDialog(getContext()).create().show();
            }
        } else {
            new WhatsappNotInstalledDialog(getContext()).create().show();
        }
    }
}
