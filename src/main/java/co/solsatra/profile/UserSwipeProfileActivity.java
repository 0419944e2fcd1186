/*
 * Shows a swipeable row of user profiles in two linked DiscreteScrollViews, a large top strip and
 * a scaled thumbnail strip, filled either from FeedFragment.getActiveUsers() or from a fetched
 * match's joined users. When the top strip settles above position 0, the user there is fetched by
 * GetUserTask, stored in mCurrentUser and drawn by init() with fade and colour animations. The
 * report, block, picture, invite, chat and favourite actions all read mCurrentUser and run
 * EndpointConnector calls as AsyncTasks on the thread pool. Each task yields either a result
 * object or an EndpointError, told apart with instanceof on the UI thread.
 */
package co.solsatra.profile;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.UserArchivementsAdapter;
import co.solsatra.adapter.UserProfileBottomRecyclerUserAdapter;
import co.solsatra.adapter.UserProfileRecyclerUserAdapter;
import co.solsatra.dialog.AddUserToFavoriteSuccessfullyDialog;
import co.solsatra.dialog.BlockUserDialog;
import co.solsatra.dialog.BlockUserErrorDialog;
import co.solsatra.dialog.BlockUserSuccessfullyDialog;
import co.solsatra.dialog.ConsumePurchaseErrorDialog;
import co.solsatra.dialog.MyselfSingleMatchInviteErrorDialog;
import co.solsatra.dialog.UserArchievementDialog;
import co.solsatra.dialog.UserGuideDialog;
import co.solsatra.dialog.UserReportErrorDialog;
import co.solsatra.dialog.UserReportSuccessfullyDialog;
import co.solsatra.dialog.UserTagsDialog;
import co.solsatra.dialog.UserVerifiedDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.Achievement;
import co.solsatra.endpoint.Objects.Achievements;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.favorites.FavoritesActivity;
import co.solsatra.fragments.FeedFragment;
import co.solsatra.invite.UnlockInviteActivity;
import co.solsatra.listener.UserAdapterClickListener;
import co.solsatra.match.CreateSingleMatchActivity;
import co.solsatra.messenger.MessengerActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;

import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class UserSwipeProfileActivity extends BaseActivity {
    public static final String TAG = "UserSwipeProfileActivity";
    /**
     * Intent extra holding the id of the user to open on; a missing extra reads as 0, and both
     * strips then start at position 1.
     */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_FROM_CONTACTS = "fromContacts";
    /**
     * Length of one half of every fade here; the blink helpers repeat once in reverse, so one
     * fade-out plus fade-in takes 2 × 200 = 400 ms.
     */
    public static final long ANIMATION_DURATION = 200L;
    TextView mUserCurrentCityTextView;
    ImageView mUserCurrentCityIcon;
    ImageView mMore;
    ImageView mPictureScaleType;
    ImageView mFavoriteUser;
    Button mStartConversation;
    Button mInviteUserSingleMatch;
    TextView mUserInfosTextView;
    TextView mUserJobTextView;
    TextView mUserTagsTextView;
    DiscreteScrollView mUserScrollView;
    DiscreteScrollView mBottomUserScrollView;
    UserProfileRecyclerUserAdapter mUserProfileRecyclerUserAdapter;
    UserProfileBottomRecyclerUserAdapter mUserProfileBottomRecyclerUserAdapter;
    ListView mUserAchievementsList;
    LinearLayout mUserMatchParticipationStatusLayout;
    TextView mUserMatchParticipationStatus;
    LinearLayout mUserMatchParticipationStatusIconLayout;
    ImageView mUserMatchParticipationStatusIcon;
    ImageView mArrowUpIcon;
    ImageView mArrowDownIcon;
    ImageView mGuideVerifiedIcon;
    /**
     * Full profile shown in the header, replaced only by GetUserTask; every action handler checks
     * it for null and does nothing until the first fetch has landed.
     */
    User mCurrentUser;
    /**
     * Id read from EXTRA_USER_ID; getPositionFromUser turns it into a strip position once a user
     * list is loaded.
     */
    long mUserId;
    /**
     * Only read at the end of onCreate: when positive the strips are filled by GetMatchTask,
     * otherwise by initUserLists().
     */
    long mMatchId;
    /**
     * Local favourite state, set from isLiked() in init() and flipped by the star's click handler
     * before the server answers.
     */
    boolean mUserFavorite;
    /**
     * The signed-in user from GetMeTask; it stays null if that call fails, and the invite button
     * does nothing while it is null.
     */
    User mMe;
    boolean mPictureScaleTypeZoom = true;
    UserArchivementsAdapter mUserAchievementsAdapter;
    boolean mAchievementsListIsScrollable = false;
    boolean mFromContacts;
    /**
     * The three shapes are created once and reused: init()'s colour animator restrokes, refills
     * and reassigns them on each update instead of allocating new drawables.
     */
    GradientDrawable mInviteUserButtonShape;
    GradientDrawable mChatButtonShape;
    GradientDrawable mFavoriteButtonShape;
    /**
     * Last position settled on by either strip, or tapped in the bottom strip; the bottom strip's
     * listener compares against it to choose between jumping and smooth scrolling.
     */
    int mLastUserPosition;
    /**
     * Id of the user the top strip last settled on; GetUserTask drops any response whose id
     * differs, so a slower, older response cannot overwrite the header.
     */
    long mShownUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_swipe_profile);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // A missing id reads as 0, which the list-loading code treats as no requested user and
        // answers with position 1.
        mUserId = getIntent().getLongExtra(EXTRA_USER_ID, 0);
        mFromContacts = getIntent().getBooleanExtra(EXTRA_FROM_CONTACTS, false);

        mUserCurrentCityTextView = findViewById(R.id.user_current_city);
        mUserCurrentCityIcon = findViewById(R.id.user_current_city_icon);
        mUserInfosTextView = findViewById(R.id.user_infos);
        mUserJobTextView = findViewById(R.id.user_job);
        mUserTagsTextView = findViewById(R.id.user_tags);
        mMore = findViewById(R.id.more);
        mPictureScaleType = findViewById(R.id.picture_scale_type);
        mInviteUserSingleMatch = findViewById(R.id.invite_user_single_match);
        mStartConversation = findViewById(R.id.start_conversation);
        mFavoriteUser = findViewById(R.id.favorite_user);
        mUserMatchParticipationStatus = findViewById(R.id.user_match_participation_status);
        mUserMatchParticipationStatusLayout = findViewById(R.id.user_match_participation_status_layout);
        mUserMatchParticipationStatusIcon = findViewById(R.id.user_match_participation_status_icon);
        mUserMatchParticipationStatusIconLayout = findViewById(R.id.user_match_participation_status_icon_layout);
        mUserAchievementsList = findViewById(R.id.user_achievements_list);
        // The achievements list starts empty; updateAchievementsWithAnimation fills it after each
        // user fetch.
        mUserAchievementsAdapter = new UserArchivementsAdapter(getContext(), new ArrayList<>());
        mUserAchievementsList.setAdapter(mUserAchievementsAdapter);

        mArrowUpIcon = findViewById(R.id.arrow_up_icon);
        mArrowDownIcon = findViewById(R.id.arrow_down_icon);
        mGuideVerifiedIcon = findViewById(R.id.guide_verified_icon);

        // init custom shape
        mInviteUserButtonShape = new GradientDrawable();
        // Corner radii are in pixels; the favourite shape uses 100 against 8 for the two buttons,
        // so it is rounded far more.
        mInviteUserButtonShape.setCornerRadius(8f);
        mChatButtonShape = new GradientDrawable();
        mChatButtonShape.setCornerRadius(8f);
        mFavoriteButtonShape = new GradientDrawable();
        mFavoriteButtonShape.setCornerRadius(100f);

        // The top strip holds the large user cards, and its item-changed listener is what starts
        // every profile load on this screen.
        mUserScrollView = findViewById(R.id.user_scroll);
        mUserProfileRecyclerUserAdapter = new UserProfileRecyclerUserAdapter(getContext());
        mUserScrollView.setAdapter(mUserProfileRecyclerUserAdapter);
        // Both strips use 150 ms item transitions and keep 2 offscreen items laid out.
        mUserScrollView.setItemTransitionTimeMillis(150);
        mUserScrollView.setOffscreenItems(2);

        mBottomUserScrollView = findViewById(R.id.bottom_user_scroll);
        mUserProfileBottomRecyclerUserAdapter = new UserProfileBottomRecyclerUserAdapter(getContext());
        mBottomUserScrollView.setAdapter(mUserProfileBottomRecyclerUserAdapter);
        mBottomUserScrollView.setItemTransitionTimeMillis(150);
        mBottomUserScrollView.setOffscreenItems(2);
        // The thumbnail strip may fling across several items, and items off the centre shrink to
        // as little as 80% of their size.
        mBottomUserScrollView.setSlideOnFling(true);
        mBottomUserScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
        mUserScrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int i) {
                // Settling on position 0 fetches nothing and sends both strips to 1 instead.
                if (i > 0) {
                    // Scroll to next position
                    mBottomUserScrollView.smoothScrollToPosition(i);
                } else {
                    // Scroll to next position
                    mUserScrollView.smoothScrollToPosition(1);
                    mBottomUserScrollView.smoothScrollToPosition(1);
                }

                // Each settle on a real position fires two requests: a view request, whose result
                // is only logged, and a full user fetch that replaces mCurrentUser and redraws the
                // header. Fast swiping starts one pair per settled item, and only the GetUserTask
                // for the last settled item updates the header.
                if (i > 0) {
                    // A null item from the adapter sends neither request and leaves mShownUserId
                    // on the previous id.
                    User user = mUserProfileRecyclerUserAdapter.getItem(i);
                    if (user != null) {
                        mShownUserId = user.getId();
                        // GetUser View Task
                        new GetUserViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                        new GetUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                    }
                }
                // Recorded for position 0 as well, so the bottom listener's distance check starts
                // from the position that caused the bounce.
                mLastUserPosition = i;
            }
        });
        // When the top strip caused this change, mLastUserPosition already equals i, so the
        // distance is 0 and the top strip is only asked to smooth-scroll to where it already sits.
        mBottomUserScrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int i) {
                if (i > 0) {
                    // Moves of more than five items skip the animation: from 2 to 10 the distance
                    // is 8 and the top strip snaps to 10, while from 7 to 10 it is 3 and the strip
                    // slides.
                    if (Math.abs(mLastUserPosition - i) > 5) {
                        // Scroll to next position
                        mUserScrollView.scrollToPosition(i);
                    } else {
                        // Scroll to next position
                        mUserScrollView.smoothScrollToPosition(i);
                    }
                } else {
                    // The same bounce away from position 0 as the top listener, issued in the
                    // opposite order.
                    mBottomUserScrollView.smoothScrollToPosition(1);
                    mUserScrollView.smoothScrollToPosition(1);
                }

                // Marks the settled thumbnail as selected in the bottom adapter, including
                // position 0 before the bounce to 1 lands.
                mUserProfileBottomRecyclerUserAdapter.selectItem(i);
                mLastUserPosition = i;
            }
        });
        // A thumbnail tap moves both strips and records the position at once, so when the bottom
        // strip settles the distance is 0 and the top strip is smooth-scrolled rather than
        // snapped.
        mUserProfileBottomRecyclerUserAdapter.setmUserClickListener(new UserAdapterClickListener() {
            @Override
            public void onUserClick(User user, int position) {
                mBottomUserScrollView.smoothScrollToPosition(position);
                mUserScrollView.smoothScrollToPosition(position);
                mLastUserPosition = position;
            }
        });

        // User more
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built fresh on each tap, anchored to the more icon.
                PopupMenu popup = new PopupMenu(getContext(), mMore);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.show_user_picture_report_block_poupup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();

                        // Reporting starts at once without confirmation, unlike blocking below,
                        // which waits for the BlockUserDialog listener.
                        if (id == R.id.report_user) {
                            if (mCurrentUser != null) {
                                new ReportUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurrentUser.getId());
                            }
                        }
                        if (id == R.id.block_user) {
                            if (mCurrentUser != null) {
                                final User blockUser = mCurrentUser;
                                new BlockUserDialog(getContext(), blockUser, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Uses the user captured when the dialog opened, so a
                                        // profile that loads in between does not change which id
                                        // is blocked.
                                        new BlockUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, blockUser.getId());
                                    }
                                })
                                        .create()
                                        .show();
                            }
                        }
                        // Returns true for every item, including ids not handled here, so
                        // PopupMenu treats each click as consumed.
                        return true;
                    }
                });
                popup.show();
            }
        });

        mPictureScaleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both a loaded user and a picture; the large picture URL goes to
                // ShowProfilePictureActivity under the "url" extra, with a fade in and out.
                if (mCurrentUser != null && mCurrentUser.getPicture() != null) {
                    Intent intent = new Intent(getContext(), ShowProfilePictureActivity.class);
                    intent.putExtra("url", mCurrentUser.getPicture().getUrlLarge());
                    UserSwipeProfileActivity.this.startActivity(intent);
                    UserSwipeProfileActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        mInviteUserSingleMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until both GetUserTask and GetMeTask have delivered; inviting
                // oneself, matched by id, shows an error dialog instead of opening
                // CreateSingleMatchActivity.
                if (mCurrentUser != null && mMe != null) {
                    if (mCurrentUser.getId() == mMe.getId()) {
                        new MyselfSingleMatchInviteErrorDialog(getContext()).create().show();
                    } else {
                        Intent intent = new Intent(getContext(), CreateSingleMatchActivity.class);
                        intent.putExtra("singleMatchUserId", mCurrentUser.getId());
                        startActivity(intent);
                    }
                }
            }
        });

        mStartConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentUser != null) {
                    // The request runs in UnlockConversationTask, whose result decides between
                    // opening the messenger, the premium screen or an error dialog.
                    UnlockConversationTask unlockConversationTask = new UnlockConversationTask(mCurrentUser);
                    unlockConversationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurrentUser.getId());
                }
            }
        });

        mFavoriteUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The star image and mUserFavorite flip before any request is made; with
                // mCurrentUser still null only this local state changes and nothing is sent.
                if (mUserFavorite) {
                    mUserFavorite = false;
                    // A 150 ms half-fade: the icon swaps at 150 ms and is fully visible again at
                    // 300 ms.
                    changeImageWithAnimation(mFavoriteUser, R.mipmap.ic_round_star_border_black_192, 150);
                    if (mCurrentUser != null) {
                        new DeleteFavoriteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurrentUser.getId());
                    }
                } else {
                    mUserFavorite = true;
                    changeImageWithAnimation(mFavoriteUser, R.mipmap.ic_round_star_black_192, 150);

                    if (mCurrentUser != null) {
                        AddUserToFavoriteViewTask addUserToFavoriteViewTask = new AddUserToFavoriteViewTask();
                        addUserToFavoriteViewTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurrentUser.getId());
                    }
                }
            }
        });

        // Opens a detail dialog for the tapped achievement; a null item from the adapter is
        // ignored.
        mUserAchievementsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Achievement achievement = mUserAchievementsAdapter.getItem(i);
                if (achievement != null) {
                    new UserArchievementDialog(getContext(), achievement)
                            .create()
                            .show();
                }
            }
        });

        // Guide label click
        mGuideVerifiedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentUser == null) {
                    return;
                }
                // Guide is checked before verified, the same order
                // changeGuideVerifiedImageViewVisibilityWithAnimation uses to pick the icon; a
                // user who is neither gets no dialog.
                if (mCurrentUser.isGuide()) {
                    new UserGuideDialog(getContext(), null)
                            .create()
                            .show();
                } else if (mCurrentUser.isVerified()) {
                    new UserVerifiedDialog(getContext())
                            .create()
                            .show();
                }
            }
        });

        // User tags
        mUserTagsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentUser != null) {
                    new UserTagsDialog(getContext(), mCurrentUser)
                            .create()
                            .show();
                }

            }
        });

        // Endpoint: Get me
        GetMeTask getMeTask = new GetMeTask();
        getMeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // A positive mMatchId loads the strips from the match's joined users; otherwise they come
        // from the feed's active users.
        if (mMatchId > 0) {
            // Get match
            GetMatchTask getMatchTask = new GetMatchTask();
            getMatchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatchId);
        } else {
            initUserLists();
        }
    }

    /**
     * Redraws the header for one fetched user and does nothing for null. Each user.getColor() goes
     * through Color.parseColor, which throws IllegalArgumentException on a malformed string;
     * called from GetUserTask, that exception is caught and logged, and the steps already run stay
     * applied.
     */
    public void init(User user) {
        if (user != null) {
            changeGuideVerifiedImageViewVisibilityWithAnimation(user, mGuideVerifiedIcon);
            // Name and age are joined with a comma and space; like the other text swaps, the
            // change happens at the transparent midpoint of a blink.
            changeTextWithAnimation(user.getName() + ", " + user.getAge(), mUserInfosTextView);
            changeTextWithAnimation(user.getJob(), mUserJobTextView);
            changeTextColorWithAnimation(user.getTagsFormatted(), Color.parseColor(user.getColor()), mUserTagsTextView);

            // Hidden icons fade in with a tint animated from white by
            // changeImageViewColorWithAnimation; visible ones are tinted by the shared animator
            // below.
            if (mPictureScaleType.getVisibility() == View.GONE) {
                changeImageViewColorWithAnimation(mPictureScaleType, Color.parseColor(user.getColor()));
            }
            if (mMore.getVisibility() == View.GONE) {
                changeImageViewColorWithAnimation(mMore, Color.parseColor(user.getColor()));
            }

            // The start colour is read before the tag text's blink swaps its colour at the 200 ms
            // midpoint, so it is still the previous user's colour and the buttons fade from the
            // old colour to the new one.
            int colorFrom = mUserTagsTextView.getCurrentTextColor();
            int colorTo = Color.parseColor(user.getColor());
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            colorAnimation.setDuration(ANIMATION_DURATION);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Each update restrokes and refills the shared shapes with a 5 px stroke in
                    // the current colour and reassigns them as backgrounds; both button labels end
                    // up white.
                    mInviteUserSingleMatch.setTextColor((int) animator.getAnimatedValue());
                    mInviteUserButtonShape.setStroke(5, (int) animator.getAnimatedValue());
                    mInviteUserButtonShape.setColor((int) animator.getAnimatedValue());
                    mInviteUserSingleMatch.setBackground(mInviteUserButtonShape);
                    mInviteUserSingleMatch.setTextColor(Color.WHITE);
                    mChatButtonShape.setStroke(5, (int) animator.getAnimatedValue());
                    mChatButtonShape.setColor((int) animator.getAnimatedValue());
                    mStartConversation.setBackground(mChatButtonShape);
                    mStartConversation.setTextColor(Color.WHITE);
                    mFavoriteButtonShape.setColor((int) animator.getAnimatedValue());
                    mFavoriteUser.setBackground(mFavoriteButtonShape);

                    // Visibility is checked on each update, not once, so the tint follows whatever
                    // state these icons are in while the animation runs.
                    if (mPictureScaleType.getVisibility() == View.VISIBLE) {
                        mPictureScaleType.setColorFilter((int) animator.getAnimatedValue(), PorterDuff.Mode.MULTIPLY);
                    }

                    if (mMore.getVisibility() == View.VISIBLE) {
                        mMore.setColorFilter((int) animator.getAnimatedValue(), PorterDuff.Mode.MULTIPLY);
                    }
                }
            });
            colorAnimation.start();

            // User is favorite?
            if (!user.isLiked()) {
                mUserFavorite = false;
                mFavoriteUser.setImageResource(R.mipmap.ic_round_star_border_black_192);
            } else {
                mUserFavorite = true;
                mFavoriteUser.setImageResource(R.mipmap.ic_round_star_black_192);
            }
            // A hidden star fades in; a visible one blinks and is set visible again at the
            // midpoint.
            if (mFavoriteUser.getVisibility() == View.GONE) {
                changeVisibilityWithAnimation(mFavoriteUser, View.VISIBLE);
            } else {
                changeImageViewVisibilityWithAnimation(mFavoriteUser);
            }

            // Hide match participation status
            changeVisibilityWithAnimation(mUserMatchParticipationStatusLayout, View.GONE);

            // Without a current city both the label and its icon are hidden; with one, the icon is
            // tinted, and faded back in if it was hidden.
            if (user.getCurrentCity() != null) {
                changeTextColorWithAnimation(user.getCurrentCity().getName(), Color.parseColor(user.getColor()), mUserCurrentCityTextView);
                changeImageViewColorWithAnimation(mUserCurrentCityIcon, Color.parseColor(user.getColor()));
                mUserCurrentCityTextView.setVisibility(View.VISIBLE);
            } else {
                mUserCurrentCityTextView.setVisibility(View.GONE);
                mUserCurrentCityIcon.setVisibility(View.GONE);
            }

            // User achievements
            if (user.getAchievements() != null) {
                updateAchievementsWithAnimation(mUserAchievementsList, mUserAchievementsAdapter, user.getAchievements());
            }
        }
    }

    /**
     * Maps a user id to a strip position by linear search, returning list index plus one: an id at
     * index 0 gives 1 and one at index 3 gives 4. An id missing from the list also gives 1, the
     * same as the first user.
     */
    private int getPositionFromUser(long userId, List<User> userList) {
        for (User user : userList) {
            if (userId == user.getId()) {
                return userList.indexOf(user) + 1;
            }
        }
        return 1;
    }

    /**
     * Fills both strips with the same active-user list from FeedFragment and moves them to the
     * requested user. A null list leaves both adapters and both strips untouched.
     */
    public void initUserLists() {
        ArrayList<User> activeUsers = FeedFragment.getActiveUsers();
        if (activeUsers != null) {
            // Clears the selection flag on each user before the list is handed to the adapters.
            for (User user : activeUsers) {
                user.setItemSelected(false);
            }

            mUserProfileRecyclerUserAdapter.clearDataset();
            mUserProfileRecyclerUserAdapter.addDataset(activeUsers);
            mUserProfileRecyclerUserAdapter.notifyDataSetChanged();
            mUserProfileBottomRecyclerUserAdapter.clearDataset();
            mUserProfileBottomRecyclerUserAdapter.addDataset(activeUsers);
            mUserProfileBottomRecyclerUserAdapter.notifyDataSetChanged();

            // Both strips jump without animation to the requested user's position, or to 1 when no
            // id was passed.
            if (mUserId != 0) {
                int position = getPositionFromUser(mUserId, activeUsers);
                mUserScrollView.scrollToPosition(position);
                mBottomUserScrollView.scrollToPosition(position);
            } else {
                mUserScrollView.scrollToPosition(1);
                mBottomUserScrollView.scrollToPosition(1);
            }
        }
    }

    /**
     * Installs a scroll listener that shows the up and down arrows while the rows' total measured
     * height exceeds the list's own height by more than 50 px, and hides them otherwise. For a 300
     * px list, rows totalling 380 px give 80 and show the arrows; 330 px gives 30 and hides them.
     * Each callback reloads both animations and re-measures every row.
     */
    public void isScrollable() {
        try {
            mUserAchievementsList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // load animations
                    Animation animFadein = AnimationUtils.loadAnimation(getContext(),
                            R.anim.fade_in);
                    animFadein.setDuration(200);

                    Animation animFadeout = AnimationUtils.loadAnimation(getContext(),
                            R.anim.fade_out);
                    animFadeout.setDuration(200);

                    int listViewHeight = mUserAchievementsList.getHeight();
                    int listViewScrollHeight = getTotalHeightofListView(mUserAchievementsList);
                    if (listViewScrollHeight - listViewHeight > 50 && listViewScrollHeight > listViewHeight) {
                        // The arrows are toggled as a pair: a fade runs only when both are in the
                        // opposite state, so a mixed state is left as it is.
                        if (mArrowUpIcon.getVisibility() == View.GONE && mArrowDownIcon.getVisibility() == View.GONE) {
                            mArrowUpIcon.setVisibility(View.VISIBLE);
                            mArrowDownIcon.setVisibility(View.VISIBLE);
                            // Fade in animation
                            mArrowUpIcon.startAnimation(animFadein);
                            mArrowDownIcon.startAnimation(animFadein);
                        }
                    } else {
                        if (mArrowUpIcon.getVisibility() == View.VISIBLE && mArrowDownIcon.getVisibility() == View.VISIBLE) {
                            mArrowUpIcon.setVisibility(View.GONE);
                            mArrowDownIcon.setVisibility(View.GONE);
                            // Fade out animation
                            mArrowUpIcon.startAnimation(animFadeout);
                            mArrowDownIcon.startAnimation(animFadeout);
                        }
                    }
                }
            });
        } catch (Exception exception) {
            Log.d(TAG, "isScrollable Error: " + exception.getMessage());
        }
    }

    // Listview Height for scrollable
    public int getTotalHeightofListView(ListView listView) {

        // Sums the rows by asking the adapter for a fresh view each time, with no recycled view,
        // and measuring it with unspecified width and height. Any exception, including a null
        // adapter, ends the loop and returns the sum so far, which is 0 for a null adapter.
        int totalHeight = 0;

        try {
            ListAdapter mAdapter = listView.getAdapter();

            for (int i = 0; i < mAdapter.getCount(); i++) {
                View mView = mAdapter.getView(i, null, listView);

                mView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                totalHeight += mView.getMeasuredHeight();
            }
        } catch (Exception ex) {

        }

        return totalHeight;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Blinks the view: alpha goes from 1 to 0 over ANIMATION_DURATION, then once in reverse back
     * to 1. The text is set in onAnimationRepeat, at 200 ms when the view is fully transparent, so
     * the swap is hidden.
     */
    public void changeTextWithAnimation(final String text, final TextView textView) {
        // Text fade out animation
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(ANIMATION_DURATION);
        alphaAnimation.setRepeatCount(1); // Change 1 to anything for repetition
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                textView.setText(text);
            }
        });
        textView.startAnimation(alphaAnimation);
    }

    /**
     * Same blink as changeTextWithAnimation, with the text colour set together with the text at
     * the transparent midpoint.
     */
    public void changeTextColorWithAnimation(final String text, final int color, final TextView textView) {
        // Text fade out animation
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(ANIMATION_DURATION);
        alphaAnimation.setRepeatCount(1); // Change 1 to anything for repetition
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                textView.setText(text);
                textView.setTextColor(color);
            }
        });
        textView.startAnimation(alphaAnimation);
    }

    /**
     * A gone view fades in while a ValueAnimator moves a MULTIPLY tint from white to the target
     * colour. A view in any other state blinks and gets the colour at the midpoint through
     * setColorFilter(int), which uses SRC_ATOP rather than MULTIPLY.
     */
    public void changeImageViewColorWithAnimation(final ImageView imageView, final int color) {
        if (imageView.getVisibility() == View.GONE) {
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, color);
            colorAnimation.setDuration(ANIMATION_DURATION);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    imageView.setColorFilter((int) animator.getAnimatedValue(), PorterDuff.Mode.MULTIPLY);
                }
            });
            colorAnimation.start();

            // image view set visible with animation
            changeVisibilityWithAnimation(imageView, View.VISIBLE);
        } else {
            // Image fade out animation
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(ANIMATION_DURATION);
            alphaAnimation.setRepeatCount(1); // Change 1 to anything for repetition
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    imageView.setColorFilter(color);
                }
            });
            imageView.startAnimation(alphaAnimation);
        }
    }

    /**
     * Blinks the image and sets it VISIBLE at the midpoint; the drawable itself is not changed.
     */
    public void changeImageViewVisibilityWithAnimation(final ImageView imageView) {
        // Image fade out animation
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(ANIMATION_DURATION);
        alphaAnimation.setRepeatCount(1); // Change 1 to anything for repetition
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                imageView.setVisibility(View.VISIBLE);
            }
        });
        imageView.startAnimation(alphaAnimation);
    }

    /**
     * Blinks imageView but sets the drawable on mGuideVerifiedIcon, so the two match only when
     * that field is passed, as init() does. Guide wins over verified; a user who is neither gets a
     * transparent drawable while the view stays visible and keeps its space.
     */
    public void changeGuideVerifiedImageViewVisibilityWithAnimation(final User user, final ImageView imageView) {
        // Image fade out animation
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(ANIMATION_DURATION);
        alphaAnimation.setRepeatCount(1); // Change 1 to anything for repetition
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (user.isGuide()) {
                    mGuideVerifiedIcon.setImageResource(R.mipmap.ic_guide);
                } else if (user.isVerified()) {
                    mGuideVerifiedIcon.setImageResource(R.mipmap.ic_verified);
                } else {
                    mGuideVerifiedIcon.setImageResource(android.R.color.transparent);
                }
            }
        });
        imageView.startAnimation(alphaAnimation);
    }

    /**
     * Acts only on a VISIBLE to GONE or GONE to VISIBLE change. Any other pairing, including an
     * INVISIBLE view or a request that already matches the current state, does nothing. Visibility
     * is set first and the fade is started after it.
     */
    public void changeVisibilityWithAnimation(final View view, int visibility) {
        // load animations
        Animation animFadein = AnimationUtils.loadAnimation(this,
                R.anim.fade_in);
        animFadein.setDuration(ANIMATION_DURATION);

        Animation animFadeout = AnimationUtils.loadAnimation(this,
                R.anim.fade_out);
        animFadeout.setDuration(ANIMATION_DURATION);

        if (visibility == View.GONE && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            // Fade out animation
            view.startAnimation(animFadeout);
        }
        if (visibility == View.VISIBLE && view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
            // Fade in animation
            view.startAnimation(animFadein);
        }
    }

    /**
     * Blinks the list and, at the transparent midpoint, clears the adapter and adds the new
     * achievements, so the rows are swapped while the list is invisible.
     */
    public void updateAchievementsWithAnimation(final ListView achievementsListView, final UserArchivementsAdapter userArchivementsAdapter, final Achievements achievements) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(ANIMATION_DURATION);
        alphaAnimation.setRepeatCount(1); // Change 1 to anything for repetition
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Replace adapter content
                userArchivementsAdapter.clear();
                userArchivementsAdapter.addAll(achievements);
                userArchivementsAdapter.notifyDataSetChanged();
            }
        });
        achievementsListView.startAnimation(alphaAnimation);
    }

    /**
     * Same blink with a caller-chosen half-duration; the favourite star passes 150, so the image
     * changes at 150 ms and the fade ends at 300 ms.
     */
    public void changeImageWithAnimation(final ImageView imageView, final int resourceId, int duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setRepeatCount(1); // Change 1 to anything for repetition
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Change image
                imageView.setImageResource(resourceId);
            }
        });
        imageView.startAnimation(alphaAnimation);
    }

    /**
     * Asks the endpoint to unlock a conversation with the id given to execute(); the session key
     * comes from getSessionKey(getContext()).
     */
    private class UnlockConversationTask extends AsyncTask<Long, Void, Object> {
        User mUser;

        public UnlockConversationTask(User user) {
            mUser = user;
        }

        @Override
        protected Object doInBackground(Long... longs) {
            // As in every task here, an exception in the background call turns into a null result,
            // which onPostExecute skips without showing anything.
            Object result = null;
            try {
                long userId = longs[0];
                result = new EndpointConnector().unlockConversation(getSessionKey(getContext()), String.valueOf(userId));
            } catch (Exception exception) {
                Log.d(TAG, "UnlockConversationTask error: " + exception.getMessage());
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            // A Conversation opens the messenger only when it has a recipient. EndpointError code
            // 478 opens the premium screen with the "discover_discover" source, code 455 shows
            // ConsumePurchaseErrorDialog, and any other code is only logged. Exceptions thrown
            // here are swallowed.
            if (result != null) {
                try {
                    if (result instanceof Conversation) {
                        Conversation conversation = (Conversation) result;
                        if (conversation.getToUser() != null) {
                            // Go to messenger activity
                            MessengerActivity.startMessengerActivity(getContext(), conversation);
                        }
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "UnlockConversationTask error MSG: " + endpointError.getMessage());
                        Log.d(TAG, "UnlockConversationTask error Code: " + endpointError.getCode());
                        if (endpointError.getCode() == 478) {
                            // Premium dialog with activity
                            FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "discover_discover");
                        }
                        if (endpointError.getCode() == 455) {
                            // Error dialog
                            new ConsumePurchaseErrorDialog(getContext()).create().show();
                        }
                    }
                } catch (Exception exception) {

                }
            }
        }
    }

    /**
     * Sends the unlike for the given id. The click handler has already switched the star off, so a
     * User result only logs the "user_unlike" analytics event; an error or null result leaves the
     * local state as the click set it.
     */
    private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... longs) {
            Object result = null;
            try {
                long userId = longs[0];
                result = new EndpointConnector().userUnlike(getSessionKey(), String.valueOf(userId));
            } catch (Exception exception) {
                Log.d(TAG, "DeleteFavoriteTask error: " + exception.getMessage());
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    if (result instanceof User) {
                        User user = (User) result;

                        // Add analytic event
                        Bundle userParams = new Bundle();
                        // Gender is added only when present and age only when above 0, so the
                        // event may carry neither field.
                        if (user != null && user.getGender() != null) {
                            userParams.putString("gender", user.getGender());
                        }
                        if (user != null && user.getAge() > 0) {
                            userParams.putString("age", String.valueOf(user.getAge()));
                        }
                        getAppTracking().logEvent("user_unlike", userParams);
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "DeleteFavoriteTask error: " + endpointError.getMessage());
                    }
                } catch (Exception exception) {

                }
            }
        }
    }

    /**
     * Loads a match, replaces both strips' contents with its joined users and positions them as
     * initUserLists does, using the same index-plus-one mapping.
     */
    private class GetMatchTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... longs) {
            Object result = null;
            long matchId = longs[0];
            try {
                result = new EndpointConnector().getMatch(getSessionKey(), String.valueOf(matchId));
            } catch (Exception exception) {
                Log.d(TAG, "GetMatchTask error: " + exception.getMessage());
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Only a Match changes the strips; an EndpointError is logged and a null result leaves
            // the strips as they were.
            if (result != null) {
                try {
                    if (result instanceof Match) {
                        final Match match = (Match) result;

                        mUserProfileRecyclerUserAdapter.clearDataset();
                        mUserProfileRecyclerUserAdapter.addDataset(match.getJoinedUsers());
                        mUserProfileRecyclerUserAdapter.notifyDataSetChanged();

                        mUserProfileBottomRecyclerUserAdapter.clearDataset();
                        mUserProfileBottomRecyclerUserAdapter.addDataset(match.getJoinedUsers());
                        mUserProfileBottomRecyclerUserAdapter.notifyDataSetChanged();

                        if (mUserId != 0) {
                            int position = getPositionFromUser(mUserId, match.getJoinedUsers());
                            mUserScrollView.scrollToPosition(position);
                            mBottomUserScrollView.scrollToPosition(position);
                        } else {
                            mUserScrollView.scrollToPosition(1);
                            mBottomUserScrollView.scrollToPosition(1);
                        }
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "GetMatchTask error: " + endpointError.getMessage());
                    }
                } catch (Exception exception) {

                }
            }
        }
    }

    /**
     * Sends the like for the given id and, on a User result, logs "user_like" with trigger "user"
     * plus gender and age when known.
     */
    private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... longs) {
            Object result = null;
            try {
                long userId = longs[0];
                result = new EndpointConnector().userLike(getSessionKey(), String.valueOf(userId));
            } catch (Exception exception) {
                Log.d(TAG, "AddUserToFavoriteViewTask error: " + exception.getMessage());
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    if (result instanceof User) {
                        User user = (User) result;
                        if (user != null) {
                            // Add analytic event
                            Bundle userParams = new Bundle();
                            if (user != null && user.getGender() != null) {
                                userParams.putString("gender", user.getGender());
                            }
                            if (user != null && user.getAge() > 0) {
                                userParams.putString("age", String.valueOf(user.getAge()));
                            }
                            userParams.putString("trigger", "user");
                            getAppTracking().logEvent("user_like", userParams);

                            // The success dialog appears only while the stored liked-dialog
                            // timestamp is earlier than now; one of its two listeners opens
                            // FavoritesActivity and the other calls setLikedUserDialogTimestamp().
                            if (getLikedUserDialogTimestamp() < System.currentTimeMillis()) {
                                new AddUserToFavoriteSuccessfullyDialog(getContext(), user, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // show favorite page
                                        startActivity(new Intent(getContext(), FavoritesActivity.class));
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Set last liked user timestamp
                                        setLikedUserDialogTimestamp();
                                    }
                                })
                                        .create()
                                        .show();
                            }
                        }
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "AddUserToFavoriteViewTask error: " + endpointError.getMessage());
                    }
                } catch (Exception exception) {

                }
            }
        }
    }

    /**
     * Asks the endpoint for a Boolean; true starts UnlockInviteActivity with unlockProfileStar
     * set, while false, null or an EndpointError open nothing.
     */
    private class CheckCallInviteUserViewTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... voids) {
            Object result = null;
            try {
                result = new EndpointConnector().checkCallInviteUserView(getSessionKey());
            } catch (Exception exception) {
                Log.d(TAG, "CheckCallInviteUserViewTask error: " + exception.getMessage());
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    if (result instanceof Boolean) {
                        boolean unlicked = (Boolean) result;
                        if (unlicked) {
                            // Start unlock invite activity
                            Intent inviteIntent = new Intent(getContext(), UnlockInviteActivity.class);
                            inviteIntent.putExtra("unlockProfileStar", true);
                            startActivity(inviteIntent);
                        }
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "CheckCallInviteUserViewTask error: " + endpointError.getMessage());
                    }
                } catch (Exception exception) {

                }
            }
        }
    }

    /**
     * Fetches the full profile that fills the header; started from the top strip's item-changed
     * listener together with GetUserViewTask.
     */
    private class GetUserTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... longs) {
            Object result = null;
            try {
                long userId = longs[0];
                result = new EndpointConnector().getUser(getSessionKey(), String.valueOf(userId));
            } catch (Exception exception) {
                Log.d(TAG, "GetUserTask error: " + exception.getMessage());
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    if (result instanceof User) {
                        User user = (User) result;
                        // Drops stale responses: after settling on id 5 and then id 9,
                        // mShownUserId is 9, so a late response for 5 fails this check and only
                        // 9's profile reaches init().
                        if (user.getId() == mShownUserId) {
                            mCurrentUser = user;
                            init(mCurrentUser);
                        }

                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "GetUserTask error: " + endpointError.getMessage());
                    }

                } catch (Exception exception) {
                    // Also catches exceptions thrown inside init(), such as Color.parseColor
                    // rejecting a colour string.
                    Log.d(TAG, "Error: " + exception.getMessage());
                }
            }
        }
    }

    /**
     * Sends the view request for the settled user; a User result only has its name logged, and
     * nothing on screen changes.
     */
    private class GetUserViewTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... longs) {
            Object result = null;
            try {
                long userId = longs[0];
                result = new EndpointConnector().getUserView(getSessionKey(), String.valueOf(userId));
            } catch (Exception exception) {
                Log.d(TAG, "GetUserViewTask error: " + exception.getMessage());
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    if (result instanceof User) {
                        User user = (User) result;
                        Log.d(TAG, "Name: " + user.getName());
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "GetUserViewTask error: " + endpointError.getMessage());
                    }

                } catch (Exception exception) {

                }
            }
        }
    }

    /**
     * Loads the signed-in user into mMe, which the invite button compares with mCurrentUser by id.
     */
    private class GetMeTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... voids) {
            Object result = null;
            try {
                result = new EndpointConnector().getMe(getSessionKey());
            } catch (Exception exception) {
                Log.d(TAG, "GetMeTask error: " + exception.getMessage());
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    if (result instanceof User) {
                        User user = (User) result;
                        mMe = user;
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "GetMeTask error: " + endpointError.getMessage());
                    }

                } catch (Exception exception) {

                }
            }
        }
    }

    /**
     * Blocks the given id; a User result shows the success dialog, while an EndpointError or a
     * null result from a failed background call shows the error dialog. The strips and header are
     * not changed here.
     */
    private class BlockUserTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... longs) {
            Object result = null;
            try {
                long userId = longs[0];
                result = new EndpointConnector().blockUser(getSessionKey(), String.valueOf(userId));
            } catch (Exception exception) {
                Log.d(TAG, "BlockUserTask error: " + exception.getMessage());
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            // The whole branch sits inside the try, so a failure while building or showing a
            // dialog is swallowed too.
            try {
                if (result != null) {
                    if (result instanceof User) {
                        User user = (User) result;
                        // Block success dialog
                        new BlockUserSuccessfullyDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                                .create()
                                .show();
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        // Block error dialog
                        new BlockUserErrorDialog(getContext())
                                .create()
                                .show();
                        Log.d(TAG, "BlockUserTask error: " + endpointError.getMessage());
                    }
                } else {
                    // Block error dialog
                    new BlockUserErrorDialog(getContext())
                            .create()
                            .show();
                }
            } catch (Exception exception) {

            }
        }

        @Override
        protected void onPreExecute() {
        }
    }

    /**
     * Reports the given id; the outcome dialogs follow the same pattern as BlockUserTask: success
     * for a User, error for an EndpointError or null.
     */
    private class ReportUserTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... longs) {
            Object result = null;
            try {
                long userId = longs[0];
                result = new EndpointConnector().reportUser(getSessionKey(), String.valueOf(userId), "");
            } catch (Exception exception) {
                Log.d(TAG, "ReportUserTask error: " + exception.getMessage());
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            // As in BlockUserTask, the try also covers dialog creation, so any exception here is
            // swallowed without a log.
            try {
                if (result != null) {
                    if (result instanceof User) {
                        User user = (User) result;
                        // User report success
                        new UserReportSuccessfullyDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                                .create()
                                .show();
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "ReportUserTask error: " + endpointError.getMessage());
                        // User report error
                        new UserReportErrorDialog(getContext())
                                .create()
                                .show();
                    }
                } else {
                    // User report error
                    new UserReportErrorDialog(getContext())
                            .create()
                            .show();
                }
            } catch (Exception exception) {

            }
        }

        @Override
        protected void onPreExecute() {
        }
    }
}
