/*
 * Shows another user's profile. It fills the header from intent extras and takes the user id from
 * a deep link, then loads the full user and the signed-in user from the endpoint on background
 * tasks and redraws the screen with the loaded data. Each endpoint call runs in a private
 * AsyncTask on the thread pool executor, and its onPostExecute checks on the main thread whether
 * the result is a model object, an EndpointError or null. The activity's fields are the shared
 * state: mUserId gates the loading and the first render, mUser and mMe must both be loaded before
 * an invite works, and mUserFavorite tracks the star button between clicks.
 */
package co.solsatra.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.UserArchivementsAdapter;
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
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.favorites.FavoritesActivity;
import co.solsatra.invite.UnlockInviteActivity;
import co.solsatra.match.CreateSingleMatchActivity;
import co.solsatra.messenger.MessengerActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Screen state lives in package-private fields that are shared with the inner listeners and task
 * classes; all of them are read and written on the main thread, except mUserId and mUser, which
 * the background halves of some tasks also read.
 */
public class UserProfileActivity extends BaseActivity {

    public static final String TAG = "UserProfileActivity";

    /**
     * Keys for the intent extras read in onCreate. A caller that omits a key gets null for
     * strings, 0 for the age and false for the flags.
     */
    public static final String EXTRA_FROM_CONTACTS = "fromContacts";
    public static final String EXTRA_FROM_INVITE = "fromInvite";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_USER_AGE = "userAge";
    public static final String EXTRA_USER_JOB = "userJob";
    public static final String EXTRA_USER_COLOR = "userColor";
    public static final String EXTRA_USER_TAGS = "userTags";
    public static final String EXTRA_USER_PICTURE_URL_LARGE = "userPictureUrlLarge";
    public static final String EXTRA_USER_TIME_BLOCKED = "userTimeBlocked";

    /**
     * Values from the extras, used only by initialize() to draw the profile before the endpoint
     * answers. Once GetUserTask succeeds, initialize(User) overwrites the same views.
     */
    String mUserName;
    int mUserAge;
    String mUserJob;
    String mUserColor;
    String mUserTags;
    String mUserUserPictureUrlLarge;

    boolean mUserIsTimeBlocked;

    SimpleDraweeView mUserPictureImageView;
    TextView mUserInfosTextView;
    TextView mUserJobTextView;
    TextView mUserTagsTextView;

    ImageView mGuideVerifiedIcon;

    TextView mUserMatchParticipationStatus;
    LinearLayout mUserMatchParticipationStatusLayout;
    ImageView mUserMatchParticipationStatusIcon;
    LinearLayout mUserMatchParticipationStatusIconLayout;

    TextView mUserCurrentCityTextView;
    ImageView mUserCurrentCityIcon;

    ImageView mMore;
    ImageView mPictureScaleType;
    ListView mUserAchievementsList;
    UserArchivementsAdapter mUserArchivementsAdapter;
    ImageView mArrowUpIcon;
    ImageView mArrowDownIcon;

    Button mInviteUserSingleMatch;
    Button mStartConversation;

    /**
     * mUserFavorite mirrors the star icon. initialize(User) sets it from isLiked(), and each click
     * on the star flips it before the like or unlike request is sent.
     */
    ImageView mFavoriteUser;
    /**
     * The three shapes are created once in onCreate and recolored in place by both initialize
     * methods, so a later render reuses the same drawables.
     */
    GradientDrawable mFavoriteButtonShape;
    boolean mUserFavorite;

    GradientDrawable mInviteUserButtonShape;
    GradientDrawable mChatButtonShape;

    /**
     * Set only by getDataFromDeepLink. It stays 0 when the activity has no usable deep link, and
     * then initialize() draws nothing and none of the user-specific tasks start.
     */
    long mUserId;

    /**
     * mUser is filled by GetUserTask and mMe by GetMeTask. Both run concurrently, so click
     * handlers must treat either as possibly still null.
     */
    User mUser;
    User mMe;

    /**
     * True means the picture is shown center-cropped; the scale button toggles it together with
     * the scale type and the button icon.
     */
    boolean mPictureScaleTypeZoom = true;
    boolean mAchievementsListIsScrollable = false;

    /**
     * Flags from the extras. In the code here only mFromInvite is used, to hide the invite button.
     */
    boolean mFromContacts;
    boolean mFromInvite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read before setContentView, so they are already in the fields when
        // initialize() runs further down.
        mFromContacts = getIntent().getBooleanExtra(EXTRA_FROM_CONTACTS, false);
        mFromInvite = getIntent().getBooleanExtra(EXTRA_FROM_INVITE, false);

        mUserName = getIntent().getStringExtra(EXTRA_USER_NAME);
        mUserAge = getIntent().getIntExtra(EXTRA_USER_AGE, 0);
        mUserJob = getIntent().getStringExtra(EXTRA_USER_JOB);
        mUserColor = getIntent().getStringExtra(EXTRA_USER_COLOR);
        mUserTags = getIntent().getStringExtra(EXTRA_USER_TAGS);
        mUserUserPictureUrlLarge = getIntent().getStringExtra(EXTRA_USER_PICTURE_URL_LARGE);
        mUserIsTimeBlocked = getIntent().getBooleanExtra(EXTRA_USER_TIME_BLOCKED, false);

        setContentView(R.layout.activity_user_profile);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        mUserPictureImageView = (SimpleDraweeView) findViewById(R.id.show_user_picture);

        mUserCurrentCityTextView = (TextView) findViewById(R.id.user_current_city);
        mUserCurrentCityIcon = (ImageView) findViewById(R.id.user_current_city_icon);

        mUserInfosTextView = (TextView) findViewById(R.id.user_infos);
        mUserJobTextView = (TextView) findViewById(R.id.user_job);
        mUserTagsTextView = (TextView) findViewById(R.id.user_tags);
        mMore = (ImageView) findViewById(R.id.more);

        mPictureScaleType = (ImageView) findViewById(R.id.picture_scale_type);

        mInviteUserSingleMatch = (Button) findViewById(R.id.invite_user_single_match);
        mStartConversation = (Button) findViewById(R.id.start_conversation);
        mFavoriteUser = (ImageView) findViewById(R.id.favorite_user);

        mUserMatchParticipationStatus = (TextView) findViewById(R.id.user_match_participation_status);
        mUserMatchParticipationStatusLayout = (LinearLayout) findViewById(R.id.user_match_participation_status_layout);
        mUserMatchParticipationStatusIcon = (ImageView) findViewById(R.id.user_match_participation_status_icon);
        mUserMatchParticipationStatusIconLayout = (LinearLayout) findViewById(R.id.user_match_participation_status_icon_layout);

        mUserAchievementsList = (ListView) findViewById(R.id.user_achievements_list);
        // The adapter starts empty and is filled only when initialize(User) receives a non-null
        // achievements list.
        mUserArchivementsAdapter = new UserArchivementsAdapter(getContext(), new ArrayList<>());
        mUserAchievementsList.setAdapter(mUserArchivementsAdapter);

        mArrowUpIcon = (ImageView) findViewById(R.id.arrow_up_icon);
        mArrowDownIcon = (ImageView) findViewById(R.id.arrow_down_icon);

        mGuideVerifiedIcon = (ImageView) findViewById(R.id.guide_verified_icon);

        {
            // Corner radii are set here once; colors and strokes are applied later, when the user
            // color is known.
            mInviteUserButtonShape = new GradientDrawable();
            mInviteUserButtonShape.setCornerRadius(8);
        }

        {
            mChatButtonShape = new GradientDrawable();
            mChatButtonShape.setCornerRadius(8);
        }

        {
            mFavoriteButtonShape = new GradientDrawable();
            mFavoriteButtonShape.setCornerRadius(100);
        }

        // Tapping the picture leaves the screen through goBack and then replaces the exit
        // transition with the fade animations.
        mUserPictureImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // The overflow menu offers report and block. Both are ignored while mUserId is 0, so
        // neither works without a deep-link id.
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(getContext(), mMore);
                popupMenu.getMenuInflater().inflate(R.menu.show_user_picture_report_block_poupup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int id = menuItem.getItemId();
                        if (id == R.id.report_user) {
                            // A report is sent at once, with no confirmation; ReportUserTask shows
                            // the outcome dialog.
                            if (mUserId > 0) {
                                new ReportUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUserId);
                            }
                        }

                        if (id == R.id.block_user) {
                            if (mUserId > 0) {
                                // Blocking first asks for confirmation; only the dialog's positive
                                // callback starts BlockUserTask. mUser may still be null here if
                                // GetUserTask has not finished.
                                new BlockUserDialog(getContext(), mUser, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        new BlockUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUserId);
                                    }
                                }).create().show();
                            }
                        }

                        // Returning true marks every menu click as handled, including items that
                        // matched neither id.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        mPictureScaleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between FIT_CENTER, which shows the whole picture, and CENTER_CROP,
                // which fills the view. The icon is switched to the one for the next action.
                if (mPictureScaleTypeZoom) {
                    mUserPictureImageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    mPictureScaleType.setImageResource(R.mipmap.ic_switch_to_full_screen_button);
                    mPictureScaleTypeZoom = false;
                } else {
                    mUserPictureImageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    mPictureScaleType.setImageResource(R.mipmap.ic_full_screen_exit);
                    mPictureScaleTypeZoom = true;
                }
            }
        });

        // When the profile was opened from an invite flow, the invite button is hidden, so its
        // click listener below is never reached.
        if (mFromInvite) {
            mInviteUserSingleMatch.setVisibility(View.GONE);
        }

        mInviteUserSingleMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until both GetUserTask and GetMeTask have delivered; an early tap
                // is silently dropped.
                if (mUser != null && mMe != null) {
                    // Equal ids mean the profile is the signed-in user's own, which gets an error
                    // dialog instead of the match creation screen.
                    if (mUser.getId() == mMe.getId()) {
                        new MyselfSingleMatchInviteErrorDialog(getContext()).create().show();
                    } else {
                        Intent intent = new Intent(getContext(), CreateSingleMatchActivity.class);
                        intent.putExtra("singleMatchUserId", mUser.getId());
                        startActivity(intent);
                    }
                }
            }
        });

        // The user is passed in along with its id. MessengerActivity opens only if the endpoint
        // returns a Conversation with a recipient.
        mStartConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUser != null) {
                    new UnlockConversationTask(mUser).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUser.getId());
                }
            }
        });

        // The flag and icon change at once, before the request. Neither favorite task changes them
        // afterwards, so the star keeps the toggled state even if the request fails or mUser is
        // still null.
        mFavoriteUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUserFavorite) {
                    mUserFavorite = false;

                    // Takes 300 ms in total for a duration of 150, because
                    // changeImageWithAnimation fades out and back in.
                    changeImageWithAnimation(mFavoriteUser, R.mipmap.ic_round_star_border_black_192, 150);

                    if (mUser != null) {
                        new DeleteFavoriteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUser.getId());
                    }
                } else {
                    mUserFavorite = true;

                    changeImageWithAnimation(mFavoriteUser, R.mipmap.ic_round_star_black_192, 150);

                    if (mUser != null) {
                        new AddUserToFavoriteViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUser.getId());
                    }
                }
            }
        });

        mUserAchievementsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position maps directly to an adapter item because the list has no headers
                // added; null items open no dialog.
                Achievement achievement = mUserArchivementsAdapter.getItem(i);
                if (achievement != null) {
                    new UserArchievementDialog(getContext(), achievement).create().show();
                }
            }
        });

        // The guide dialog takes precedence over the verified dialog. A user who is neither gets
        // no dialog, matching the transparent icon set in initialize(User).
        mGuideVerifiedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUser == null) {
                    return;
                }
                if (mUser.isGuide()) {
                    new UserGuideDialog(getContext(), null).create().show();
                } else if (mUser.isVerified()) {
                    new UserVerifiedDialog(getContext()).create().show();
                }
            }
        });

        // The tags dialog needs the full user object, so taps before GetUserTask completes are
        // ignored.
        mUserTagsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUser != null) {
                    new UserTagsDialog(getContext(), mUser).create().show();
                }
            }
        });

        // Must run before initialize() and the task launches below, because it is the only place
        // that sets mUserId.
        getDataFromDeepLink();

        // initialize() parses the color extra. A missing or malformed color makes Color.parseColor
        // throw, and the catch here stops the rest of that first render while onCreate continues.
        try {
            initialize();
        } catch (Exception e) {
            Log.d(TAG, "initialize error: " + e.getMessage());
        }

        // Runs regardless of mUserId, since the signed-in user is needed for the invite check.
        new GetMeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // When the deep link yields a positive id, GetUserViewTask and GetUserTask are started
        // here as well as inside getDataFromDeepLink. The results arrive in no fixed order.
        if (mUserId > 0) {
            new GetUserViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        if (mUserId > 0) {
            new GetUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        if (mUserId > 0) {
            // Started only when mUserId is positive, even though its request carries no user id; a
            // true result opens UnlockInviteActivity.
            new CheckCallInviteUserViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Draws the profile from the extras so the screen has content before the network answer. It
     * uses the same steps as initialize(User), minus the parts that need the full user.
     */
    public void initialize() {
        if (mUserId > 0) {
            // With no extras the line reads as "null, 0", because string concatenation prints a
            // null name as text.
            mUserInfosTextView.setText(mUserName + ", " + mUserAge);
            mUserJobTextView.setText(mUserJob);

            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". The same parsed
            // color is reused for the tags, the buttons and the icon tints below.
            mUserTagsTextView.setTextColor(Color.parseColor(mUserColor));
            mUserTagsTextView.setText(mUserTags);

            mUserPictureImageView.setImageURI(mUserUserPictureUrlLarge);

            {
                // A 5-pixel stroke in the same color as the fill keeps the border invisible
                // against the button body.
                mInviteUserButtonShape.setStroke(5, Color.parseColor(mUserColor));
                mInviteUserButtonShape.setColor(Color.parseColor(mUserColor));
                mInviteUserSingleMatch.setBackground(mInviteUserButtonShape);
                mInviteUserSingleMatch.setTextColor(Color.WHITE);
            }

            {
                mChatButtonShape.setStroke(5, Color.parseColor(mUserColor));
                mChatButtonShape.setColor(Color.parseColor(mUserColor));
                mStartConversation.setBackground(mChatButtonShape);
                mStartConversation.setTextColor(Color.WHITE);
            }

            mFavoriteButtonShape.setColor(Color.parseColor(mUserColor));
            mFavoriteUser.setBackground(mFavoriteButtonShape);

            // Participation status is hidden until the full user says whether a yellow card
            // applies.
            mUserMatchParticipationStatusLayout.setVisibility(View.GONE);

            ((ImageView) findViewById(R.id.picture_scale_type)).setColorFilter(Color.parseColor(mUserColor));
            ((ImageView) findViewById(R.id.more)).setColorFilter(Color.parseColor(mUserColor));
        }
    }

    /**
     * Redraws every profile view from a loaded user, overriding what initialize() drew from
     * extras. Each call also resets the star state and may replace the achievement list.
     */
    public void initialize(User user) {
        if (user != null) {
            // Guide is checked first, so a user who is both guide and verified shows the guide
            // icon.
            if (user.isGuide()) {
                mGuideVerifiedIcon.setImageResource(R.mipmap.ic_guide);
            } else if (user.isVerified()) {
                mGuideVerifiedIcon.setImageResource(R.mipmap.ic_verified);
            } else {
                mGuideVerifiedIcon.setImageResource(android.R.color.transparent);
            }

            // The age comes from user.getAge(), so a zero age prints as ", 0".
            mUserInfosTextView.setText(user.getName() + ", " + user.getAge());
            mUserJobTextView.setText(user.getJob());

            mUserTagsTextView.setTextColor(Color.parseColor(user.getColor()));
            mUserTagsTextView.setText(user.getTagsFormatted());

            // Without a picture object, the image set earlier from the extras stays in place.
            if (user.getPicture() != null) {
                mUserPictureImageView.setImageURI(user.getPicture().getUrlLarge());
            }

            {
                mInviteUserButtonShape.setStroke(5, Color.parseColor(user.getColor()));
                mInviteUserButtonShape.setColor(Color.parseColor(user.getColor()));
                mInviteUserSingleMatch.setBackground(mInviteUserButtonShape);
                mInviteUserSingleMatch.setTextColor(Color.WHITE);
            }

            {
                mChatButtonShape.setStroke(5, Color.parseColor(user.getColor()));
                mChatButtonShape.setColor(Color.parseColor(user.getColor()));
                mStartConversation.setBackground(mChatButtonShape);
                mStartConversation.setTextColor(Color.WHITE);
            }

            mFavoriteButtonShape.setColor(Color.parseColor(user.getColor()));
            mFavoriteUser.setBackground(mFavoriteButtonShape);

            // This is the only place the favorite state is set from server data; it is set without
            // animation, unlike the click path.
            if (!user.isLiked()) {
                mUserFavorite = false;
                mFavoriteUser.setImageResource(R.mipmap.ic_round_star_border_black_192);
            } else {
                mUserFavorite = true;
                mFavoriteUser.setImageResource(R.mipmap.ic_round_star_black_192);
            }

            // A time-blocked user gets the yellow-card text, icon and tint, and the layout is made
            // visible; otherwise it is hidden.
            if (user.isTimeBlocked()) {
                mUserMatchParticipationStatus.setText(getResources().getString(R.string.user_yellow_card));
                mUserMatchParticipationStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow));
                mUserMatchParticipationStatusIcon.setImageResource(R.mipmap.ic_soccer_yellow_card);
                mUserMatchParticipationStatusIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.yellow));
                mUserMatchParticipationStatusLayout.setVisibility(View.VISIBLE);
            } else {
                mUserMatchParticipationStatusLayout.setVisibility(View.GONE);
            }

            ((ImageView) findViewById(R.id.picture_scale_type)).setColorFilter(Color.parseColor(user.getColor()));
            ((ImageView) findViewById(R.id.more)).setColorFilter(Color.parseColor(user.getColor()));

            // Both the city text and its icon are shown or hidden together, and both take the
            // user's color when shown.
            if (user.getCurrentCity() != null) {
                mUserCurrentCityTextView.setText(user.getCurrentCity().getName());
                mUserCurrentCityTextView.setTextColor(Color.parseColor(user.getColor()));
                mUserCurrentCityIcon.setColorFilter(Color.parseColor(user.getColor()));
                mUserCurrentCityTextView.setVisibility(View.VISIBLE);
                mUserCurrentCityIcon.setVisibility(View.VISIBLE);
            } else {
                mUserCurrentCityTextView.setVisibility(View.GONE);
                mUserCurrentCityIcon.setVisibility(View.GONE);
            }

            // A null list leaves the current entries in place. A non-null list, even an empty one,
            // replaces them, so an empty list clears the list view.
            if (user.getAchievements() != null) {
                mUserArchivementsAdapter.clear();
                mUserArchivementsAdapter.addAll(user.getAchievements());
                mUserArchivementsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fades the view out, swaps the image while it is invisible, and fades back in. The total
     * running time is twice durationMillis.
     */
    public void changeImageWithAnimation(final ImageView imageView, final int resId, final int durationMillis) {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(durationMillis);
        // One repeat in REVERSE mode plays the 1→0 fade and then 0→1, which is why
        // onAnimationRepeat is the moment of full transparency.
        alphaAnimation.setRepeatCount(1);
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
                // Swap the image while it is fully faded out
                imageView.setImageResource(resId);
            }
        });

        imageView.startAnimation(alphaAnimation);
    }

    /**
     * Installs a scroll listener that shows the up and down arrows only while the achievements
     * content is taller than the list by more than 50 pixels. The check runs on every scroll
     * callback.
     */
    public void isScrollable() {

        try {
            mUserAchievementsList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItemIndex, int listVisibleCount, int listTotalCount) {
                    int listViewHeight = mUserAchievementsList.getHeight();

                    // Each callback remeasures every row through getTotalHeightofListView, so its
                    // cost grows with the number of achievements.
                    int contentHeight = getTotalHeightofListView(mUserAchievementsList);
                    int scrollHeight = contentHeight - listViewHeight;

                    double test = 50;

                    // Example: a 400 px list with 500 px of content gives scrollHeight 100, and
                    // 100 − 50 > 0 shows the arrows. With 430 px of content, 30 − 50 is negative
                    // and they are hidden.
                    if (scrollHeight - test > 0 && contentHeight > listViewHeight) {
                        mArrowUpIcon.setVisibility(View.VISIBLE);
                        mArrowDownIcon.setVisibility(View.VISIBLE);
                    } else {
                        mArrowUpIcon.setVisibility(View.GONE);
                        mArrowDownIcon.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "isScrollable Error: " + e.getMessage());
        }
    }

    /**
     * Sums the natural heights of all adapter rows by inflating and measuring each one. Divider
     * heights and padding are not included.
     */
    public int getTotalHeightofListView(ListView listView) {
        int totalHeight = 0;
        try {
            ListAdapter listAdapter = listView.getAdapter();
            totalHeight = 0;

            // A null adapter throws on getCount. The empty catch then returns the 0 set before the
            // loop; a failure partway returns the sum of the rows measured so far.
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View mView = listAdapter.getView(i, null, listView);
                // UNSPECIFIED specs let each row report its unconstrained size; a row that needs a
                // parent width may measure differently than it draws.
                mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                totalHeight += mView.getMeasuredHeight();
            }
        } catch (Exception e) {

        }
        // 0 is returned both for an empty adapter and for a failure before any row was measured.
        return totalHeight;
    }

    // The user id is taken from the first path segment of the deep link URI
    public void getDataFromDeepLink() {
        try {
            // A URI whose path is /42 gives the segment "42" and mUserId 42. A null intent URI, an
            // empty path or a non-numeric segment throws, and the empty catch leaves mUserId at 0.
            String mUserStringId = getIntent().getData().getPathSegments().get(0);

            if (mUserStringId != null && !mUserStringId.isEmpty()) {
                mUserId = Long.valueOf(mUserStringId);

                if (mUserId > 0) {
                    // Both loads are started here as soon as the id parses; onCreate starts them
                    // again after initialize() under the same condition.
                    new GetUserViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    new GetUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks the endpoint to unlock a conversation with the given user. On success it opens the
     * messenger; for two specific error codes it opens the premium screen or shows a purchase
     * error dialog.
     */
    private class UnlockConversationTask extends AsyncTask<Long, Void, Object> {

        User mUser;

        public UnlockConversationTask(User user) {
            super();

            mUser = user;
        }

        /**
         * Only the first id in the varargs is used; calling execute with no argument throws inside
         * the try, which logs it and returns null.
         */
        @Override
        protected Object doInBackground(Long... userIds) {
            try {
                long userId = userIds[0];

                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.unlockConversation(getSessionKey(getContext()), String.valueOf(userId));
            } catch (Exception e) {
                Log.d(TAG, "UnlockConversationTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            if (object != null) {
                try {
                    // The result types are checked separately, so an object that is neither a
                    // Conversation nor an EndpointError is ignored.
                    if (object instanceof Conversation) {
                        Conversation convo = (Conversation) object;

                        if (convo.getToUser() != null) {
                            MessengerActivity.startMessengerActivity(getContext(), convo);
                        }
                    }

                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "UnlockConversationTask error MSG: " + endpointError.getMessage());
                        Log.d(TAG, "UnlockConversationTask error Code: " + endpointError.getCode());

                        // Code 478 sends the user to the fullscreen premium purchase screen, and
                        // code 455 shows the purchase error dialog; other codes are only logged.
                        if (endpointError.getCode() == 478) {
                            FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "discover_discover");
                        }

                        if (endpointError.getCode() == 455) {
                            new ConsumePurchaseErrorDialog(getContext()).create().show();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Sends the unlike request for the user id. On success it logs a "user_unlike" tracking event
     * with the returned user's gender and age when present; errors are only logged.
     */
    private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... userIds) {
            try {
                long userId = userIds[0];

                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.userUnlike(getSessionKey(), String.valueOf(userId));
            } catch (Exception e) {
                Log.d(TAG, "DeleteFavoriteTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    if (result instanceof User) {
                        User user = (User) result;

                        Bundle params = new Bundle();
                        // Empty fields are left out of the event rather than sent as null or zero,
                        // so a user with age 0 produces no "age" parameter.
                        if (user != null && user.getGender() != null) {
                            params.putString("gender", user.getGender());
                        }
                        if (user != null && user.getAge() > 0) {
                            params.putString("age", String.valueOf(user.getAge()));
                        }

                        getAppTracking().logEvent("user_unlike", params);
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "DeleteFavoriteTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Sends the like request. On success it logs a "user_like" event with the trigger set to
     * "user" and may show a dialog that links to the favorites screen.
     */
    private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... userIds) {
            try {
                long userId = userIds[0];

                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.userLike(getSessionKey(), String.valueOf(userId));
            } catch (Exception e) {
                Log.d(TAG, "AddUserToFavoriteViewTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    if (result instanceof User) {
                        User user = (User) result;

                        if (user != null) {
                            Bundle params = new Bundle();
                            if (user != null && user.getGender() != null) {
                                params.putString("gender", user.getGender());
                            }
                            if (user != null && user.getAge() > 0) {
                                params.putString("age", String.valueOf(user.getAge()));
                            }
                            params.putString("trigger", "user");

                            getAppTracking().logEvent("user_like", params);

                            // The dialog appears only while the value from
                            // getLikedUserDialogTimestamp is earlier than the current time. Its
                            // second listener calls setLikedUserDialogTimestamp, and its first
                            // opens FavoritesActivity.
                            if (getLikedUserDialogTimestamp() < System.currentTimeMillis()) {
                                new AddUserToFavoriteSuccessfullyDialog(getContext(), user, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        startActivity(new Intent(getContext(), FavoritesActivity.class));
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        setLikedUserDialogTimestamp();
                                    }
                                }).create().show();
                            }
                        }
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "AddUserToFavoriteViewTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Asks the endpoint whether the invite-unlock screen should be shown for this profile view;
     * only a Boolean true opens it.
     */
    private class CheckCallInviteUserViewTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... voids) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.checkCallInviteUserView(getSessionKey());
            } catch (Exception e) {
                Log.d(TAG, "CheckCallInviteUserViewTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    // A Boolean false, like any unexpected type, leaves the screen as it is.
                    if (result instanceof Boolean) {
                        boolean success = (boolean) result;

                        if (success) {
                            Intent intent = new Intent(getContext(), UnlockInviteActivity.class);
                            intent.putExtra("unlockProfileStar", true);
                            startActivity(intent);
                        }
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "CheckCallInviteUserViewTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Loads the full user for mUserId. mUserId is read on the background thread at run time, so it
     * must be set before execution.
     */
    private class GetUserTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... voids) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.getUser(getSessionKey(), String.valueOf(mUserId));
            } catch (Exception e) {
                Log.d(TAG, "GetUserTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    if (result instanceof User) {
                        User user = (User) result;

                        // Assigned before initialize(mUser), so the click handlers see the same
                        // object as the views. If initialize throws partway, mUser stays set and
                        // the error is logged.
                        mUser = user;

                        initialize(mUser);
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "GetUserTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Error: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Fetches the user through the view endpoint; the returned user is only written to the log and
     * is not shown on screen.
     */
    private class GetUserViewTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... voids) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.getUserView(getSessionKey(), String.valueOf(mUserId));
            } catch (Exception e) {
                Log.d(TAG, "GetUserViewTask error: " + e.getMessage());
            }

            return null;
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
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Loads the signed-in user into mMe, which the invite button compares with mUser to block
     * self-invites.
     */
    private class GetMeTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... voids) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.getMe(getSessionKey());
            } catch (Exception e) {
                Log.d(TAG, "GetMeTask error: " + e.getMessage());
            }

            return null;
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
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Sends the block request for the given id; any User result counts as success, and any
     * EndpointError or null result shows the error dialog.
     */
    private class BlockUserTask extends AsyncTask<Long, Void, Object> {

        public BlockUserTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Long... userIds) {
            try {
                long userId = userIds[0];

                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.blockUser(getSessionKey(), String.valueOf(userId));
            } catch (Exception e) {
                Log.d(TAG, "BlockUserTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                if (object != null) {
                    if (object instanceof User) {
                        User user = (User) object;

                        new BlockUserSuccessfullyDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Confirming the success dialog closes this activity.
                                finish();
                            }
                        }).create().show();
                    }

                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        new BlockUserErrorDialog(getContext()).create().show();
                        Log.d(TAG, "BlockUserTask error: " + endpointError.getMessage());
                    }
                } else {
                    // A null result means the request itself failed (the background catch returns
                    // null), which is reported with the same dialog as an endpoint error.
                    new BlockUserErrorDialog(getContext()).create().show();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reports the given user; a User result counts as success, while an error object or null shows
     * the error dialog.
     */
    private class ReportUserTask extends AsyncTask<Long, Void, Object> {

        public ReportUserTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Long... userIds) {
            try {
                long userId = userIds[0];

                EndpointConnector endpointConnector = new EndpointConnector();
                // The third argument is passed as an empty string, so the request carries no text
                // from the user.
                return endpointConnector.reportUser(getSessionKey(), String.valueOf(userId), "");
            } catch (Exception e) {
                Log.d(TAG, "ReportUserTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                if (object != null) {
                    if (object instanceof User) {
                        User user = (User) object;

                        new UserReportSuccessfullyDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Confirming the success dialog closes this activity.
                                finish();
                            }
                        }).create().show();
                    }

                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "ReportUserTask error: " + endpointError.getMessage());
                        new UserReportErrorDialog(getContext()).create().show();
                    }
                } else {
                    // Reached when doInBackground caught an exception and returned null.
                    new UserReportErrorDialog(getContext()).create().show();
                }
            } catch (Exception e) {

            }
        }
    }
}
