/*
 * Renders a horizontal row of user tiles for a match and, when item clicks are enabled, routes
 * taps to a profile, the full joined/invited list, the invite screen or a join/request flow.
 * Callers fill the list with addData, set the match id, match, click flag and refresh listener,
 * then call buildView, which clears the view and inflates one tile per entry. Tapping an empty
 * slot opens either a premium waiting-period dialog or a confirm dialog whose button starts
 * JoinMatchTask or RequestJoinMatchTask on the thread pool. Those tasks call the endpoint with the
 * session key and show result dialogs. A successful join replaces mMatch, logs tracking events and
 * flags the feed and nearby fragments to refresh on resume.
 */
package co.solsatra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.dialog.JoinAcceptedMatchSuccessfullyDialog;
import co.solsatra.dialog.JoinErrorDialog;
import co.solsatra.dialog.JoinMatchDialog;
import co.solsatra.dialog.JoinMatchSuccessfullyDialog;
import co.solsatra.dialog.JoinMatchSuccessfullyWithInviteFriendsDialog;
import co.solsatra.dialog.MatchAlreadyRequestedDialog;
import co.solsatra.dialog.RequestClosedGroupMatchSuccessfullyDialog;
import co.solsatra.dialog.RequestJoinMatchDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.UserHorizontalObject;
import co.solsatra.fragments.FeedFragment;
import co.solsatra.fragments.main.nearby.NearbyMatchingsFragment;
import co.solsatra.invite.MatchUserInviteActivity;
import co.solsatra.listener.RefreshListener;
import co.solsatra.match.PremiumWaitingPeriodDialog;
import co.solsatra.match.ShowAllJoinedInvitedUsersActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.tracking.AppTracking;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class UserHorizontalListingView extends RelativeLayout {
    public static final String TAG = "UserHorizontalListingView";

    /**
     * Context captured at construction; the background tasks use it for the session key and
     * tracking, while dialogs and intents use getContext().
     */
    Context mContext;

    /**
     * Entries rendered left to right in list order; replaced wholesale by addData and read only by
     * buildView.
     */
    ArrayList<UserHorizontalObject> mUserHorizontalList;
    /**
     * Read when each tile is created, so changing it affects only tiles built by a later buildView
     * call.
     */
    boolean mItemClick;
    /**
     * Used only for the aggregate-tile tap; a value of 0 or less stops that tap from opening the
     * full joined/invited list.
     */
    long mMatchId;
    /**
     * Drives the empty-slot tap; JoinMatchTask overwrites it with the server's match after a
     * successful join, so later taps see the updated state.
     */
    Match mMatch;
    /**
     * Notified once after a successful join; may be null, in which case no refresh is requested.
     */
    RefreshListener mRefreshListener;

    public UserHorizontalListingView(Context context) {
        super(context);
        mContext = context;
        initialize();
    }

    public UserHorizontalListingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initialize();
    }

    public UserHorizontalListingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initialize();
    }

    /**
     * Called by every constructor so the list exists before addData or buildView can run.
     */
    private void initialize() {
        mUserHorizontalList = new ArrayList<UserHorizontalObject>();
    }

    /**
     * Replaces the held entries but does not redraw; call buildView afterwards. The entries are
     * copied into the internal list, so later adds or removes on the caller's list are not
     * reflected, and a null list throws from addAll after the old entries are already cleared.
     */
    public void addData(List<UserHorizontalObject> list) {
        mUserHorizontalList.clear();
        mUserHorizontalList.addAll(list);
    }

    /**
     * Rebuilds the whole row each time: removing the old children first keeps repeated calls from
     * stacking rows.
     */
    public void buildView() {
        try {
            removeAllViewsInLayout();
            LinearLayout ll = new LinearLayout(getContext());
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(ll);

            for(final UserHorizontalObject userHorizontalObject : mUserHorizontalList) {

                // A 5dp spacer goes before every tile except the first, so three entries yield
                // tile, spacer, tile, spacer, tile as five children.
                if(ll.getChildCount() > 0) {
                    LinearLayout space = new LinearLayout(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BaseActivity.convertDpToPixel(5, getContext()),
                            BaseActivity.convertDpToPixel(5, getContext()), 0);
                    space.setLayoutParams(params);
                    ll.addView(space);
                }
                ll.addView(createUserView(userHorizontalObject, ll));
            }
        } catch (Exception ex) {

        }
    }

    private RelativeLayout createUserView(final UserHorizontalObject userHorizontalObject, LinearLayout ll) {
        RelativeLayout rl = null;
        try {
            // Inflating with a null root drops the XML root's layout params, which is why params
            // are set explicitly on the next line.
            rl = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.user_horizontal_listing_item, null);
            // TableLayout.LayoutParams extends LinearLayout.LayoutParams, so the weight of 1 makes
            // every tile share the row width equally while spacers keep weight 0.
            rl.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, 1));

            SimpleDraweeView picture = (SimpleDraweeView) rl.findViewById(R.id.user_horizontal_listing_picture);
            if(userHorizontalObject.getUser() != null && userHorizontalObject.getUser().getPicture() != null) {
                // Aggregate tiles (invited or joined with a positive "more" count) load the
                // picture URL with "s1024" replaced by "s4"; plain user tiles load the medium
                // square URL instead.
                if (userHorizontalObject.isInvited() && userHorizontalObject.getInvitedMore() > 0) {
                    picture.setImageURI(userHorizontalObject.getUser().getPicture().getUrl().replace("s1024", "s4"));
                } else if (userHorizontalObject.isJoined() && userHorizontalObject.getJoinedMore() > 0) {
                    picture.setImageURI(userHorizontalObject.getUser().getPicture().getUrl().replace("s1024", "s4"));
                } else {
                    picture.setImageURI(userHorizontalObject.getUser().getPicture().getUrlMediumSquare());
                }
            } else {
                // Tiles without a user or picture get a rounded 10dp rectangle in a translucent
                // version of the match colour as placeholder.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(BaseActivity.convertDpToPixel(10, getContext()));
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // The match colour's RGB is kept and alpha 0xA0 is prefixed; for example, a match
                // colour of "#FF3366" masks to 0xFF3366, formats as "FF3366" and becomes
                // "#A0FF3366".
                gradientDrawable.setColor(Color.parseColor("#A0" +
                        String.format("%06X", Color.parseColor(userHorizontalObject.getMatchColor()) & 0xFFFFFF)));
                picture.getHierarchy().setPlaceholderImage(gradientDrawable);
            }

            ImageView joinedicon = (ImageView) rl.findViewById(R.id.user_horizontal_listing_joined_icon);
            // INVISIBLE rather than GONE keeps the icon's space, so all tiles keep the same layout
            // whether or not an icon shows.
            if(userHorizontalObject.isJoined() || userHorizontalObject.getJoinedMore() > 0) {
                joinedicon.setVisibility(View.VISIBLE);
            } else {
                joinedicon.setVisibility(View.INVISIBLE);
            }

            ImageView invitedicon = (ImageView) rl.findViewById(R.id.user_horizontal_listing_invited_icon);
            if(userHorizontalObject.isInvited() || userHorizontalObject.getInvitedMore() > 0) {
                invitedicon.setVisibility(View.VISIBLE);
            } else {
                invitedicon.setVisibility(View.INVISIBLE);
            }

            ImageView inviteicon = (ImageView) rl.findViewById(R.id.user_horizontal_listing_invite_icon);
            // The invite icon appears only on a plain empty slot, one with no joined or invited
            // flag and both "more" counts at zero.
            if(!userHorizontalObject.isInvited() && userHorizontalObject.getInvitedMore() == 0 &&
                    !userHorizontalObject.isJoined() && userHorizontalObject.getJoinedMore() == 0) {
                inviteicon.setVisibility(View.VISIBLE);
            } else {
                inviteicon.setVisibility(View.INVISIBLE);
            }

            TextView moreText = (TextView) rl.findViewById(R.id.user_horizontal_listing_more_count);
            // The joined count wins when both counts are positive and gets a "+" suffix, so 3
            // shows "3+"; the invited count is formatted by BaseActivity.counterFormatter instead.
            if(userHorizontalObject.getJoinedMore() > 0) {
                moreText.setText(userHorizontalObject.getJoinedMore() + "+");
                moreText.setVisibility(View.VISIBLE);
            } else if(userHorizontalObject.getInvitedMore() > 0) {
                moreText.setText(BaseActivity.counterFormatter(userHorizontalObject.getInvitedMore()));
                moreText.setVisibility(View.VISIBLE);
            } else {
                moreText.setVisibility(View.INVISIBLE);
                // Clearing the text keeps a stale count from showing if the tile's visibility is
                // changed elsewhere.
                moreText.setText("");
            }

            SimpleDraweeView picDimmer = (SimpleDraweeView) rl.findViewById(R.id.user_horizontal_listing_picture_dimmer);
            // The dimmer overlay uses the same translucent match colour and covers only invited
            // users who have a picture.
            if(userHorizontalObject.isInvited() && userHorizontalObject.getUser() != null && userHorizontalObject.getUser().getPicture() != null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(BaseActivity.convertDpToPixel(10, getContext()));
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.parseColor("#A0" +
                        String.format("%06X", Color.parseColor(userHorizontalObject.getMatchColor()) & 0xFFFFFF)));
                picDimmer.getHierarchy().setPlaceholderImage(gradientDrawable);
                picDimmer.setVisibility(View.VISIBLE);
            } else {
                picDimmer.setVisibility(View.INVISIBLE);
            }

            // Without the flag no listener is attached, so tiles are not clickable at all.
            if(mItemClick) {
                rl.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Branches are tried in order: aggregate tile with a valid match id opens
                        // the full list, then any tile with a user opens that profile, then a
                        // plain empty slot runs the match actions. An aggregate tile with match id
                        // 0 and no user matches none of them and does nothing.
                        if((userHorizontalObject.getJoinedMore() > 0 || userHorizontalObject.getInvitedMore() > 0) && getMatchId() > 0) {
                            Intent intent = new Intent(getContext(), ShowAllJoinedInvitedUsersActivity.class);
                            intent.putExtra("matchId", getMatchId());
                            getContext().startActivity(intent);
                            ((Activity)getContext()).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else if(userHorizontalObject.getUser() != null) {
                            ExtendedUserProfileActivity.startExtendedUserProfileActivity(getContext(), userHorizontalObject.getUser().getId(), "matching");
                        } else if(!userHorizontalObject.isInvited() && userHorizontalObject.getInvitedMore() == 0 &&
                                !userHorizontalObject.isJoined() && userHorizontalObject.getJoinedMore() == 0) {

                            // With no match set, tapping an empty slot does nothing.
                            if(mMatch != null) {
                                // A user already in the match is sent to the invite screen instead
                                // of joining again.
                                if (mMatch.isJoined()) {
                                    Intent intent = new Intent( 	getContext(), MatchUserInviteActivity.class);
                                    intent.putExtra("matchId", mMatch.getId());
                                    intent.putExtra("startedFromCreateMatch", false);
                                    getContext().startActivity(intent);
                                } else if (mMatch.getType().equals("group") || mMatch.getType().equals("activity")) {
                                    // Status decides the flow: open and not closed joins directly;
                                    // open and closed joins if allowed, else sends a join request;
                                    // accepted joins only when allowed and seats remain; any other
                                    // status does nothing.
                                    if (mMatch.getStatus().equals("open") && !mMatch.isClosed()) {
                                        showJoinOrWaitingDialog(mMatch);

                                    } else if (mMatch.getStatus().equals("open") && mMatch.isClosed()) {
                                        if (mMatch.isAllowedToJoin()) {
                                            showJoinOrWaitingDialog(mMatch);

                                        } else {
                                            showRequestOrWaitingDialog(mMatch);

                                        }
                                    } else if (mMatch.getStatus().equals("accepted")) {
                                        if (mMatch.isAllowedToJoin()) {
                                            if (mMatch.getRemainingUsers() > 0) {
                                                showJoinOrWaitingDialog(mMatch);
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                });
            }

        } catch (Exception ex) {

        }
        return rl;
    }

    public boolean isItemClick() {
        return mItemClick;
    }

    public void setItemClick(boolean itemClick) {
        this.mItemClick = itemClick;
    }

    public long getMatchId() {
        return mMatchId;
    }

    /**
     * Set this before buildView; the click listener reads it at tap time through getMatchId.
     */
    public void setMatchId(long MatchId) {
        this.mMatchId = MatchId;
    }

    public Match getMatch() {
        return mMatch;
    }

    public void setMatch(Match mMatch) {
        this.mMatch = mMatch;
    }

    public RefreshListener getmRefreshListener() {
        return mRefreshListener;
    }

    public void setmRefreshListener(RefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    /**
     * Users at premium level 0 facing a positive waiting period get an upsell dialog that opens
     * the fullscreen purchase screen with source "waiting_period"; everyone else, including when
     * MainApplication.getUser_2 returns null, gets the join confirmation.
     */
    public void showJoinOrWaitingDialog(final Match match) {
        if(match.getWaitingPeriodMillis() > 0 && MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() == 0) {
            PremiumWaitingPeriodDialog premiumWaitingPeriodDialog = new PremiumWaitingPeriodDialog(getContext(),
                    match.getWaitingPeriodMillis(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "waiting_period");
                }
            });

            premiumWaitingPeriodDialog.create().show();
        } else {
            JoinMatchDialog dlgJoin = new JoinMatchDialog(getContext(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (match != null)
                                new JoinMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, match);
                        }
                    });
            dlgJoin.create().show();
        }
    }

    /**
     * Same waiting-period gate as showJoinOrWaitingDialog, but the confirmation sends a join
     * request for a closed match and passes only the match id to the task.
     */
    public void showRequestOrWaitingDialog(final Match match) {
        if(match.getWaitingPeriodMillis() > 0 && MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() == 0) {
            PremiumWaitingPeriodDialog premiumWaitingPeriodDialog = new PremiumWaitingPeriodDialog(getContext(),
                    match.getWaitingPeriodMillis(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "waiting_period");
                }
            });

            premiumWaitingPeriodDialog.create().show();
        } else {
            RequestJoinMatchDialog dialog = new RequestJoinMatchDialog(getContext(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (match != null)
                                new RequestJoinMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, match.getId());
                        }
                    });
            dialog.create().show();
        }
    }

    /**
     * Sends a join request off the main thread; the endpoint result is either a Match on success
     * or an EndpointError, and null signals an exception.
     */
    private class RequestJoinMatchTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long matchId = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                // The match id is sent as a decimal string, e.g. 42 becomes "42".
                return endpointConnector.requestJoinMatch(BaseActivity.getSessionKey(mContext),
                        String.valueOf(matchId));

            } catch(Exception ex) {
                Log.d(TAG, "RequestJoinMatchTask error: " + ex.getMessage());
            }
            // Reached only after an exception; onPostExecute turns null into the generic error
            // dialog.
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                if(result != null) {
                    // A Match result means the request was accepted and shows the request-sent
                    // dialog.
                    if(result instanceof Match) {
                        RequestClosedGroupMatchSuccessfullyDialog dialog = new RequestClosedGroupMatchSuccessfullyDialog(getContext());
                        dialog.create().show();
                    }

                    // Every EndpointError is logged, but only code 450 shows a dialog; other codes
                    // show nothing to the user.
                    if (result instanceof EndpointError) {
                        EndpointError error = (EndpointError) result;
                        Log.d(TAG, "RequestJoinMatchTask error: " + error.getMessage() + "         error code: " + error.getCode());

                        // 450: join already requested
                        if (((EndpointError) result).getCode() == 450) {
                            MatchAlreadyRequestedDialog alreadyRequestedDialog = new MatchAlreadyRequestedDialog(getContext());
                            alreadyRequestedDialog.create().show();
                        }
                    }
                } else {
                    ErrorDialog dlgError = new ErrorDialog(getContext());
                    dlgError.create().show();
                }
            } catch(Exception ex) {
                Log.d(TAG, "RequestJoinMatchTask error: " + ex.getMessage());
                ErrorDialog dlgError = new ErrorDialog(getContext());
                dlgError.create().show();
            }
        }
    }


    /**
     * Joins the match off the main thread and, on success, updates this view's match, tracking and
     * refresh state before choosing a success dialog.
     */
    private class JoinMatchTask extends AsyncTask<Match, Integer, Object> {

        @Override
        protected Object doInBackground(Match... params) {

            try {
                Match match = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.joinMatch(BaseActivity.getSessionKey(mContext),
                        String.valueOf(match.getId()));

            } catch(Exception ex) {
                Log.d(TAG, "JoinMatchTask error: " + ex.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {

            try {
                if(result != null) {
                    if (result instanceof Match) {
                        Match match = (Match) result;

                        // Storing the returned match means later taps and the invite-friends
                        // button use the server's post-join data.
                        mMatch = match;

                        // Only meaningful fields are added: id above 0, non-empty title and gender
                        // ratio, and max users above 0; a match with id 42, no title and 5 max
                        // users logs {"id":"42","max_users":"5"} plus gender ratio if present.
                        Bundle params = new Bundle();
                        if(mMatch != null) {
                            if(mMatch.getId() > 0) {
                                String id = String.valueOf(mMatch.getId());
                                params.putString("id", id);
                            }
                            if(mMatch.getTitle() != null && !mMatch.getTitle().isEmpty()) {
                                String title = mMatch.getTitle();
                                params.putString("title", title);
                            }
                            if(mMatch.getGenderRatio() != null && !mMatch.getGenderRatio().isEmpty()) {
                                String gender_ratio = mMatch.getGenderRatio();
                                params.putString("gender_ratio", gender_ratio);
                            }
                            if(mMatch.getMaxUsers() > 0) {
                                String max_users = String.valueOf(mMatch.getMaxUsers());
                                params.putString("max_users", max_users);
                            }
                        }

                        // The same join is reported three times, under "matching_join",
                        // "Subscribe" and "join_group", through the tracking helper.
                        AppTracking.getInstanceFromBaseActivity(mContext).logEvent("matching_join", params);
                        AppTracking.getInstanceFromBaseActivity(mContext).logFacebookEvent("Subscribe");
                        AppTracking.getInstanceFromBaseActivity(mContext).logFirebaseEvent("join_group");

                        if(mRefreshListener != null)
                            mRefreshListener.onRefresh();

                        // Static flags make those fragments reload when they resume, since they
                        // are not notified directly.
                        FeedFragment.setRefreshOnResume(true);
                        NearbyMatchingsFragment.setRefreshOnResume(true);

                        // Only group and activity matches show a success dialog; other types
                        // complete silently after tracking and refresh.
                        if(mMatch.getType().equals("group") || mMatch.getType().equals("activity")) {
                            // Free seats choose the invite-friends dialog: 3 joined of 5 max shows
                            // it, while 5 of 5 or a null joined list falls through to the status
                            // check.
                            if (mMatch.getJoinedUsers() != null && mMatch.getJoinedUsers().size() < mMatch.getMaxUsers()) {

                                JoinMatchSuccessfullyWithInviteFriendsDialog dialog = new JoinMatchSuccessfullyWithInviteFriendsDialog(getContext(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(getContext(), MatchUserInviteActivity.class);
                                                // Reads mMatch when the button is clicked, so it
                                                // uses the match stored after the join.
                                                intent.putExtra("matchId", mMatch.getId());
                                                intent.putExtra("startedFromCreateMatch", false);
                                                getContext().startActivity(intent);
                                            }
                                        });
                                dialog.create().show();
                            }  else {
                                // An "accepted" match gets its own success dialog; any other
                                // status uses the plain one.
                                if(!mMatch.getStatus().equals("accepted")) {
                                    JoinMatchSuccessfullyDialog dialog = new JoinMatchSuccessfullyDialog(getContext());
                                    dialog.create().show();
                                } else {
                                    JoinAcceptedMatchSuccessfullyDialog dialog = new JoinAcceptedMatchSuccessfullyDialog(getContext());
                                    dialog.create().show();
                                }
                            }
                        }
                    }

                    // All join error codes go through JoinErrorDialog, which receives the code and
                    // offers a button that opens an email to support.
                    if (result instanceof EndpointError) {
                        EndpointError error = (EndpointError) result;
                        Log.d(TAG, "JoinMatchTask error: " + error.getMessage());

                        JoinErrorDialog joinErrorDialog = new JoinErrorDialog(getContext(), error.getCode(),
                                new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MainApplication.sendEmailToSupport(getContext());
                            }
                        });
                        joinErrorDialog.create().show();
                    }
                } else {
                    // A null result means the call threw, so only the generic error dialog is
                    // shown.
                    ErrorDialog dlgError = new ErrorDialog(getContext());
                    dlgError.create().show();
                }
            } catch(Exception ex) {

            }
        }
    }
}
