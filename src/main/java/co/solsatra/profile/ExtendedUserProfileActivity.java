/*
 * Shows one user's profile as a full-screen list whose custom top bar fades from transparent to
 * opaque white as the header scrolls out of view. onCreate takes the user id from the intent
 * extras or from the last segment of a deep-link path, sets up the Flexbox-laid-out RecyclerView
 * and its adapter, and starts GetUserTask and UserViewTask on the thread pool. GetUserTask fills
 * the adapter, stores the result in mUser and calls initViews, which wires the overflow popup
 * (report, block, share, remove like) and the close button. Those menu actions start further
 * AsyncTasks that call EndpointConnector with the stored session key and answer with dialogs or
 * navigation. The field pair mUserId/mUser and the signed-in user from MainApplication.getUser_2()
 * are shared by all of these, and the signed-in user decides whether the profile counts as the
 * viewer's own.
 */
package co.solsatra.profile;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.ExtendedHeaderUserProfileAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.AddUserToFavoriteSuccessfullyDialog;
import co.solsatra.dialog.BlockUserDialog;
import co.solsatra.dialog.BlockUserErrorDialog;
import co.solsatra.dialog.BlockUserSuccessfullyDialog;
import co.solsatra.dialog.ChatNotAllowedErrorDialog;
import co.solsatra.dialog.ConsumePurchaseErrorDialog;
import co.solsatra.dialog.UserLikeDeleteDialog;
import co.solsatra.dialog.UserLikeDeleteErrorDialog;
import co.solsatra.dialog.UserLikeDeleteSuccessDialog;
import co.solsatra.dialog.UserReportDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.favorites.FavoritesActivity;
import co.solsatra.fragments.main.chat.ConversationsFragment;
import co.solsatra.listener.AnimationEndListener;
import co.solsatra.messenger.MessengerActivity;
import co.solsatra.premium.BuyPremiumActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.start.WelcomeActivity;
import co.solsatra.utils.RecyclerViewLoadMore;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExtendedUserProfileActivity extends BaseActivity {

    /**
     * Log tag used by every task's error logging in this class.
     */
    public static final String TAG = "ExtendedUserProfileActivity";
    /**
     * Extra key for the long user id; it is read with a default of 0, and onCreate only loads a
     * profile when the id is greater than 0.
     */
    public static final String EXTRA_USER_ID = "userId";
    /**
     * Extra key for the optional trigger string; the starter methods only write it when it is
     * non-null, and UserViewTask reports it in the user_view event.
     */
    public static final String EXTRA_TRIGGER = "trigger";
    /**
     * Read into mFromContacts in onCreate with a default of false; the starter methods in this
     * class never set it.
     */
    public static final String EXTRA_FROM_CONTACTS = "fromContacts";
    public static final String EXTRA_FROM_INVITE = "fromInvite";
    /**
     * When true, the "delete from likes" entry of the overflow popup is made visible.
     */
    public static final String EXTRA_SHOW_DELETE_SELF_FROM_LIKES = "showDeleteSelfFromLikes";

    /**
     * Trigger values that callers can pass as EXTRA_TRIGGER; EXTRA_TRIGGER_USER is also sent as
     * the trigger of the user_like tracking event.
     */
    public static final String EXTRA_TRIGGER_DISCOVER_DISCOVER = "discover_discover";
    public static final String EXTRA_TRIGGER_MATCHING = "matching";
    public static final String EXTRA_TRIGGER_MATCHING_INVITED_USERS = "matching_invited_users";
    public static final String EXTRA_TRIGGER_MATCHING_INVITE = "matching_invite";
    public static final String EXTRA_TRIGGER_DISCOVER_USER_LIKES = "discover_user_likes";
    public static final String EXTRA_TRIGGER_DISCOVER_PROFILE_VISITORS = "discover_profile_visitors";
    public static final String EXTRA_TRIGGER_DISCOVER_FILTER = "discover_filter";
    public static final String EXTRA_TRIGGER_MAIN = "main";
    public static final String EXTRA_TRIGGER_CONVERSATIONS = "conversations";
    public static final String EXTRA_TRIGGER_USER = "user";
    public static final String EXTRA_TRIGGER_CHAT = "chat";
    public static final String EXTRA_TRIGGER_NOTIFICATIONS = "notifications";

    /**
     * Id of the displayed user: the intent extra, replaced by a positive deep-link id; every
     * endpoint task here sends it.
     */
    long mUserId;
    /**
     * Null when no trigger extra was passed, which makes UserViewTask leave out the trigger
     * parameter.
     */
    String mTrigger;
    boolean mUserFavorite;
    /**
     * Stays null until GetUserTask succeeds; the share and delete-from-likes menu branches check
     * it before use.
     */
    User mUser;
    int mHeaderHeight;
    boolean mFromContacts;
    boolean mFromInvite;
    boolean mAlreadyLoadUserSuggestions;

    boolean mShowDeleteSelfFromLikes;

    Window mWindow;

    ExtendedHeaderUserProfileAdapter mExtendedHeaderUserProfileAdapter;
    RecyclerViewLoadMore mExtendedUserProfileRecyclerView;
    FlexboxLayoutManager mExtendedUserProfileRecyclerListLayoutManager;
    AppCompatImageButton mExtendedUserCloseButton;
    TextView mExtendedUserMoreButton;
    TextView mExtendedUserActionbarTitle;
    TextView mExtendedUserActionbarSubtitle;
    RelativeLayout mExtendedUserActionbarLayout;
    /**
     * Overlay shown by UnlockConversationTask in onPreExecute and hidden again in onPostExecute.
     */
    RelativeLayout mExtendedUserPremiumProgressBarLayout;

    /**
     * Visible from onCreate until GetUserTask succeeds, then faded out and set to GONE.
     */
    ProgressBar mLoadingProgressBar;

    /**
     * Delegates with a null trigger, so no trigger extra is written.
     */
    public static void startExtendedUserProfileActivity(Context context, long userId) {
        startExtendedUserProfileActivity(context, userId, null);
    }

    /**
     * Delegates with showDeleteSelfFromLikes set to false.
     */
    public static void startExtendedUserProfileActivity(Context context, long userId, String trigger) {
        startExtendedUserProfileActivity(context, userId, trigger, false);
    }

    /**
     * Builds an explicit intent to this activity; the trigger extra is only added when non-null,
     * so getStringExtra returns null on the receiving side.
     */
    public static void startExtendedUserProfileActivity(Context context, long userId, String trigger, boolean showDeleteSelfFromLikes) {
        Intent intent = new Intent(context, ExtendedUserProfileActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_SHOW_DELETE_SELF_FROM_LIKES, showDeleteSelfFromLikes);
        if (trigger != null) {
            intent.putExtra(EXTRA_TRIGGER, trigger);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets content draw behind the system bars; this is why the custom action bar gets a top
        // margin equal to the status bar height further down.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // On API 27 and above both system bars become transparent so the profile header shows
        // through them.
        if (Build.VERSION.SDK_INT >= 27) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        setContentView(R.layout.activity_extended_user_profile);

        if (getSupportActionBar() != null) {
            // The built-in action bar is hidden; the custom bar from the layout takes its place.
            getSupportActionBar().hide();
        }

        mFromContacts = getIntent().getBooleanExtra(EXTRA_FROM_CONTACTS, false);
        mFromInvite = getIntent().getBooleanExtra(EXTRA_FROM_INVITE, false);

        mTrigger = getIntent().getStringExtra(EXTRA_TRIGGER);

        // Defaults to 0 when the extra is missing; a deep link can still supply the id below.
        mUserId = getIntent().getLongExtra(EXTRA_USER_ID, 0);

        mShowDeleteSelfFromLikes = getIntent().getBooleanExtra(EXTRA_SHOW_DELETE_SELF_FROM_LIKES, false);

        // Without a stored session key, send the user to the welcome screen
        final String sessionKey = getSessionKey(getContext());

        // A missing or empty session key finishes this screen and opens WelcomeActivity.
        if ((sessionKey == null) || sessionKey.isEmpty()) {
            finish();
            startActivity(new Intent(getContext(), WelcomeActivity.class));
        }

        // A positive deep-link id takes precedence over the extra, e.g. a URI whose path ends in
        // "/42" sets mUserId to 42; 0 means no usable link.
        if (getUserIdFromDeepLink() > 0) {
            mUserId = getUserIdFromDeepLink();
        }

        mWindow = getWindow();

        mExtendedUserMoreButton = (TextView) findViewById(R.id.extended_user_more_button);
        mExtendedUserCloseButton = (AppCompatImageButton) findViewById(R.id.extended_user_close_button);
        mExtendedUserActionbarLayout = (RelativeLayout) findViewById(R.id.extended_user_actionbar_layout);
        // The top margin is the platform status_bar_height dimension, which keeps the custom bar
        // below the status bar now that the window no longer fits system windows.
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) mExtendedUserActionbarLayout.getLayoutParams();
        int statusBarresid = getResources().getIdentifier("status_bar_height", "dimen", "android");
        marginLayoutParams.setMargins(0, getResources().getDimensionPixelSize(statusBarresid), 0, 0);
        mExtendedUserActionbarLayout.setLayoutParams(marginLayoutParams);
        mExtendedUserActionbarTitle = (TextView) findViewById(R.id.extended_user_actionbar_title);
        mExtendedUserActionbarSubtitle = (TextView) findViewById(R.id.extended_user_actionbar_subtitle);

        mExtendedUserPremiumProgressBarLayout = (RelativeLayout) findViewById(R.id.extended_user_premium_progress_bar_layout);
        mLoadingProgressBar = (ProgressBar) findViewById(R.id.extended_show_profile_loading);

        mExtendedUserProfileRecyclerView = (RecyclerViewLoadMore) findViewById(R.id.extended_user_profile_recycler_list);

        // The adapter receives the fragment manager together with the context; it renders the
        // header user and, when filled, achievements.
        mExtendedHeaderUserProfileAdapter = new ExtendedHeaderUserProfileAdapter(getContext(), getSupportFragmentManager());

        mExtendedUserProfileRecyclerListLayoutManager = new FlexboxLayoutManager(getContext());

        mExtendedUserProfileRecyclerView.setLoadMoreListener(new RecyclerViewLoadMore.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mExtendedHeaderUserProfileAdapter.getUserSuggestions().size();
            }
        });

        // Items flow left to right and wrap into new rows when a row is full, packed to the row
        // start and aligned to its top.
        mExtendedUserProfileRecyclerListLayoutManager.setFlexDirection(FlexDirection.ROW);
        mExtendedUserProfileRecyclerListLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mExtendedUserProfileRecyclerListLayoutManager.setAlignItems(AlignItems.FLEX_START);
        mExtendedUserProfileRecyclerListLayoutManager.setFlexWrap(FlexWrap.WRAP);

        mExtendedUserProfileRecyclerView.setAdapter(mExtendedHeaderUserProfileAdapter);
        mExtendedUserProfileRecyclerView.setLayoutManager(mExtendedUserProfileRecyclerListLayoutManager);

        // Translates the scroll position of the first list item into a fraction from 0 to 1 for
        // changeActionBarColor.
        mExtendedUserProfileRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {
                    // Only while position 0 or 1 is the first visible item is the fraction
                    // computed from the first attached child; further down the bar is fully opaque
                    // (1).
                    if (mExtendedUserProfileRecyclerListLayoutManager.findFirstVisibleItemPosition() == 0
                            || mExtendedUserProfileRecyclerListLayoutManager.findFirstVisibleItemPosition() == 1
                    ) {
                        final View childAt = recyclerView.getChildAt(0);
                        if (childAt != null && childAt.getHeight() > 0) {
                            // Worked example: a child 800 px tall whose top is at -200 gives y =
                            // 200 and f = 200 / 800 = 0.25, so the bar is a quarter of the way to
                            // opaque.
                            float y = childAt.getTop() * -1;
                            float f = y / childAt.getHeight();
                            changeActionBarColor(f);
                        } else {
                            // A missing child or one with zero height would make the division
                            // meaningless, so the bar stays fully transparent.
                            changeActionBarColor(0f);
                        }
                    } else {
                        changeActionBarColor(1f);
                    }
                } catch (Exception ignored) {

                }
            }
        });

        // Dark translucent backgrounds for the action bar buttons
        mExtendedUserCloseButton.setBackground(createGradientDrawable(Color.parseColor("#B3000000"), 0));
        // The more button gets a rounded rectangle with a 20 dp corner radius, while the close
        // button above gets an oval of the same colour.
        mExtendedUserMoreButton.setBackground(createGradientRetangleDrawable(Color.parseColor("#B3000000"), 0));

        mExtendedHeaderUserProfileAdapter.notifyDataSetChanged();

        // The spinner shows and the list is hidden until GetUserTask fades the list in.
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        mExtendedUserProfileRecyclerView.setVisibility(View.GONE);

        // With no positive id nothing is requested and the spinner stays visible.
        if (mUserId > 0) {
            // Both tasks run in parallel on THREAD_POOL_EXECUTOR rather than the serial default
            // executor, so the view event does not wait for the profile load.
            new GetUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUserId);

            // user_view event (with trigger)
            new UserViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUserId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose report and block items onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_extended_user_profile, menu);
        return true;
    }

    /**
     * Returns the attached row for positions inside the visible range, otherwise asks the adapter
     * for a fresh detached view. Example: first visible 10 with 5 children gives the range 10 to
     * 14; position 12 returns child index 2, while position 20 calls getView with a null
     * convertView.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * Builds a solid filled oval in the given colour; the stroke argument is not read.
     */
    public GradientDrawable createGradientDrawable(int color, int stroke) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color); // Changes this drawable to use a single color instead of a gradient
        gd.setShape(GradientDrawable.OVAL);

        return gd;
    }

    /**
     * Same as createGradientDrawable but a rectangle with corners rounded by 20 dp converted to
     * pixels for the current display.
     */
    public GradientDrawable createGradientRetangleDrawable(int color, int stroke) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color); // Changes this drawable to use a single color instead of a gradient
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(convertDpToPixel(20, getContext()));

        return gd;
    }

    /**
     * Drives the whole top bar from one fraction: 0 gives a transparent bar with invisible title
     * and subtitle, 1 gives a white bar with primary and secondary text colours. ArgbEvaluator
     * interpolates each ARGB channel, so 0.5 yields roughly half-opaque white. The button
     * backgrounds go the opposite way: MULTIPLY with opaque white leaves them as set in onCreate
     * at 0, and multiplying by a zero-alpha colour makes them transparent at 1.
     */
    public void changeActionBarColor(float fraction) {
        int color = evaluateColor(fraction, Color.parseColor("#00ffffff"), ContextCompat.getColor(getContext(), android.R.color.white));
        // The status bar is tinted through the inherited setStatusBarColor helper only on API 27
        // and above, matching the system bar setup in onCreate.
        if (Build.VERSION.SDK_INT >= 27) {
            setStatusBarColor(color, getWindow());
        }
        mExtendedUserActionbarLayout.setBackground(new ColorDrawable(color));

        mExtendedUserActionbarTitle.setTextColor(evaluateColor(
                fraction,
                Color.parseColor("#00ffffff"),
                ContextCompat.getColor(getContext(), R.color.primary_text)
        ));

        mExtendedUserActionbarSubtitle.setTextColor(evaluateColor(
                fraction,
                Color.parseColor("#00ffffff"),
                ContextCompat.getColor(getContext(), R.color.secondary_text)
        ));

        // The colour filter mutates the GradientDrawables installed as button backgrounds in
        // onCreate.
        mExtendedUserCloseButton.getBackground().setColorFilter(evaluateColor(
                fraction,
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#00ffffff")
        ), PorterDuff.Mode.MULTIPLY);

        mExtendedUserMoreButton.getBackground().setColorFilter(evaluateColor(
                fraction,
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#00ffffff")
        ), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Fills the custom bar with "name, age" (e.g. "…, 27") and the job line, and wires the more
     * and close buttons; listeners are only attached for a non-null user. Any exception in the
     * body is swallowed.
     */
    public void initViews(final User user) {
        try {
            if (user != null) {
                mExtendedUserActionbarTitle.setText(user.getName() + ", " + user.getAge());
                mExtendedUserActionbarSubtitle.setText(user.getJob());

                mExtendedUserMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup is built anew on each click, so the delete-from-likes
                        // visibility reflects mShowDeleteSelfFromLikes at click time.
                        final PopupMenu popup = new PopupMenu(getContext(), mExtendedUserMoreButton);
                        MenuInflater inflater = popup.getMenuInflater();
                        inflater.inflate(R.menu.show_user_picture_report_block_poupup_menu, popup.getMenu());

                        final MenuItem userLikeDeleteMenuItem = popup.getMenu().findItem(R.id.user_menu_delete_from_likes);
                        // The item is only ever made visible here, so when the flag is false its
                        // visibility comes from the menu resource.
                        if (mShowDeleteSelfFromLikes) {
                            userLikeDeleteMenuItem.setVisible(true);
                        }

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // The id checks below are independent ifs, not else-ifs; one item
                                // id matches at most one branch, and every click returns true as
                                // handled.
                                int id = item.getItemId();

                                // Report and block need a positive mUserId, while share and
                                // delete-from-likes need the loaded mUser.
                                if ((id == R.id.report_user) && (mUserId > 0)) {
                                    new UserReportDialog(getContext(), mUserId);
                                }

                                if ((id == R.id.block_user) && (mUserId > 0)) {
                                    // The block dialog receives mUser; only its confirming click
                                    // starts BlockUserTask for mUserId.
                                    new BlockUserDialog(getContext(), mUser, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Block user
                                            new BlockUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUserId);
                                        }
                                    }).create().show();
                                }

                                // share user
                                if (id == R.id.share_user && mUser != null) {
                                    shareUserWithUrl(mUser, getContext());
                                }

                                if (id == R.id.user_menu_delete_from_likes && mUser != null) {
                                    new UserLikeDeleteDialog(getContext(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // UserLikeDelete takes no parameter and reads mUserId
                                            // itself when it runs.
                                            new UserLikeDelete().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    }).create().show();
                                }

                                return true;
                            }
                        });

                        popup.show(); //showing popup menu

                    }
                });

                mExtendedUserCloseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // goBack is inherited from BaseActivity.
                        goBack();
                    }
                });

            }

            // animateActionButtons is called unless the loaded user is the signed-in user; with no
            // signed-in user cached it is called as well.
            if (MainApplication.getUser_2() != null) {
                if (mUser.getId() != MainApplication.getUser_2().getId()) {
                    animateActionButtons();
                }
            } else {
                animateActionButtons();
            }

        } catch (Exception ignored) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Same report and block handling as the popup, for items of the options menu; the item is
        // then passed on to super.
        if ((id == R.id.report_user) && (mUserId > 0)) {
            new UserReportDialog(getContext(), mUserId);
        }

        if ((id == R.id.block_user) && (mUserId > 0)) {
            new BlockUserDialog(getContext(), mUser, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Block user
                    new BlockUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUserId);

                }
            }).create().show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Recolours the support action bar title with a span whose colour runs from transparent to the
     * primary text colour; exceptions, such as a null action bar, are swallowed.
     */
    private void setSpannableTitle(float fraction) {
        try {

            ArgbEvaluator argbEvaluator = new ArgbEvaluator();
            Object result = argbEvaluator.evaluate(
                    fraction,
                    Color.parseColor("#00ffffff"),
                    ContextCompat.getColor(getContext(), R.color.primary_text)
            );

            Spannable text = new SpannableString(getSupportActionBar().getTitle());
            // SPAN_INCLUSIVE_INCLUSIVE over the full length colours the entire title.
            text.setSpan(new ForegroundColorSpan((int) result), 0, text.length(), Spannable
                    .SPAN_INCLUSIVE_INCLUSIVE);

            getSupportActionBar().setTitle(text);
        } catch (Exception e) {
            // fail silently
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Subtitle counterpart of setSpannableTitle, interpolating toward the secondary text colour.
     */
    private void setSpannableSubTitle(float fraction) {
        try {

            ArgbEvaluator argbEvaluator = new ArgbEvaluator();
            Object result = argbEvaluator.evaluate(
                    fraction,
                    Color.parseColor("#00ffffff"),
                    ContextCompat.getColor(getContext(), R.color.secondary_text)
            );

            Spannable text = new SpannableString(getSupportActionBar().getSubtitle());
            text.setSpan(new ForegroundColorSpan((int) result), 0, text.length(), Spannable
                    .SPAN_INCLUSIVE_INCLUSIVE);

            getSupportActionBar().setSubtitle(text);
        } catch (Exception e) {
            // fail silently
        }
    }

    /**
     * Returns a value from 1 to max inclusive; e.g. max 5 gives nextInt(5), which is 0 to 4, plus
     * 1, so 1 to 5. A max below 1 makes nextInt throw IllegalArgumentException.
     */
    private int getRandomNummer(int max) {

        Random rand = new Random();
        int min = 1;

        // number between min and max (inclusive)
        return rand.nextInt((max - min) + 1) + min;
    }

    private void animateActionButtons() {
    }

    /**
     * Casts the ArgbEvaluator result to int; fraction 0 returns startColor and 1 returns endColor.
     */
    private int evaluateColor(float fraction, int startColor, int endColor) {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        return (int) evaluator.evaluate(fraction, startColor, endColor);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 reloads the profile only on RESULT_OK.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                new GetUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUserId);
            }
        }

        // Request code 101 reloads the signed-in user whatever the result; GetMeTask then reloads
        // the profile itself.
        if (requestCode == 101) {
            new GetMeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Parses the last path segment of the intent data URI as a long, e.g. ".../123" gives 123. A
     * missing URI, an empty path or a non-numeric segment throws inside the try and yields 0.
     */
    public long getUserIdFromDeepLink() {
        try {
            List<String> pathSegments = getIntent().getData().getPathSegments();
            String id = pathSegments.get(pathSegments.size() - 1);

            if ((id != null) && (!id.isEmpty())) {
                return Long.valueOf(id);
            }
        } catch (Exception ignored) {

        }

        return 0;
    }

    /**
     * Asks the endpoint to unlock a conversation with a user, opening the messenger on success or
     * a premium or error screen on failure.
     */
    private class UnlockConversationTask extends AsyncTask<Long, Void, Object> {

        /**
         * Shadows the activity's mUser; onPostExecute uses this copy for the premium-purchase
         * extras.
         */
        User mUser;

        public UnlockConversationTask(User user) {
            mUser = user;
        }

        @Override
        protected void onPreExecute() {
            mExtendedUserPremiumProgressBarLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Long... params) {

            try {
                // Userid to unlock conversation
                long userId = params[0];

                // initialize endpoint
                EndpointConnector endpointConnector = new EndpointConnector();

                // call endpoint with users
                return endpointConnector.unlockConversation(getSessionKey(getContext()), String.valueOf(userId));
            } catch (Exception e) {
                // On an exception null is returned, so onPostExecute only hides the overlay.
                Log.d(TAG, "UnlockConversationTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {

                mExtendedUserPremiumProgressBarLayout.setVisibility(View.GONE);

                // update ui
                if (result != null) {
                    // A Conversation result flags the conversations list for refresh and opens the
                    // messenger only when the conversation has a recipient user.
                    if (result instanceof Conversation) {
                        // refresh conversations list
                        ConversationsFragment.setRefreshOnResume(true);

                        Conversation conversation = (Conversation) result;

                        // show messenger activity to User
                        if (conversation.getToUser() != null) {
                            MessengerActivity.startMessengerActivity(getContext(), conversation);
                        }
                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "UnlockConversationTask error MSG: " + endpointError.getMessage());
                        Log.d(TAG, "UnlockConversationTask error Code: " + endpointError.getCode());

                        // Error code 478 routes to a purchase screen: BuyPremiumActivity with
                        // direct-chat and unlock extras when the signed-in user isPremium,
                        // otherwise the fullscreen premium screen; 455 shows
                        // ConsumePurchaseErrorDialog and any other code ChatNotAllowedErrorDialog.
                        if (endpointError.getCode() == 478) {
                            if (MainApplication.getUser_2().isPremium()) {
                                Intent premiumIntent = new Intent(getContext(), BuyPremiumActivity.class);
                                premiumIntent.putExtra("extraPremiumType", "productPremiumTypeDirectChat");

                                premiumIntent.putExtra("callForUnlockConversation", true);
                                premiumIntent.putExtra("callForUnlockConversationUserId", mUser.getId());
                                // The user object is handed over through MainApplication's cache,
                                // and only the returned key travels in the intent.
                                premiumIntent.putExtra("cacheListKey", MainApplication.setCacheListObject(mUser));

                                startActivity(premiumIntent);
                            } else {
                                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "discover_discover");
                            }
                        } else if (endpointError.getCode() == 455) {
                            new ConsumePurchaseErrorDialog(getContext()).create().show();
                        } else {
                            new ChatNotAllowedErrorDialog(getContext()).create().show();
                        }
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Loads the profile for the given id; a User result fills the adapter, sets mUser and reveals
     * the list, while an EndpointError or null only leaves the spinner showing.
     */
    private class GetUserTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... params) {
            try {
                // userId as get parameter
                long userId = params[0];

                // initialize endpoint
                EndpointConnector endpointConnector = new EndpointConnector();

                // call endpoint
                return endpointConnector.getUser(getSessionKey(), String.valueOf(userId));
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

                        // set to local parameter
                        mUser = user;

                        // The adapter takes a list, so the single loaded user is wrapped in a
                        // one-element list.
                        ArrayList<User> users = new ArrayList<>();
                        users.add(user);

                        // setmIfOwnProfile(false) is applied for another user's profile or when no
                        // signed-in user is cached; it is never set to true here, so the own
                        // profile keeps the adapter's default.
                        if (MainApplication.getUser_2() != null) {
                            // check if own profile
                            if (mUser.getId() != MainApplication.getUser_2().getId()) {
                                mExtendedHeaderUserProfileAdapter.setmIfOwnProfile(false);
                            }
                        } else {
                            mExtendedHeaderUserProfileAdapter.setmIfOwnProfile(false);
                        }

                        // Premium profiles tint the close and more buttons gold and give the root
                        // view a very light gold background.
                        if (mUser.isPremium()) {
                            if (mExtendedUserCloseButton != null) {
                                mExtendedUserCloseButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
                            }

                            if (mExtendedUserMoreButton != null) {
                                mExtendedUserMoreButton.setTextColor(ContextCompat.getColor(getContext(), R.color.premium_gold));
                            }

                            findViewById(R.id.extended_user_root_view).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.premium_gold_very_light));
                        }

                        // Clearing before adding means a repeated GetUserTask from
                        // onActivityResult replaces the user instead of appending another.
                        mExtendedHeaderUserProfileAdapter.clearUser();
                        mExtendedHeaderUserProfileAdapter.addUser(users);

                        // add achievements, if own profile
                        mExtendedHeaderUserProfileAdapter.clearAchievement();
                        if ((user.getAchievements() != null) && (MainApplication.getUser_2() != null)) {
                            if (MainApplication.getUser_2().getId() == mUser.getId()) {
                                mExtendedHeaderUserProfileAdapter.addAchievements(user.getAchievements());
                            }
                        }

                        // set user color
                        mExtendedHeaderUserProfileAdapter.setUserColor(user.getColorPalette().getPrimaryColor());

                        // Runs after mUser is assigned, because the popup branches and the
                        // own-profile check in initViews read mUser.
                        initViews(mUser);

                        // load user immediately
                        mExtendedHeaderUserProfileAdapter.notifyDataSetChanged();

                        // refresh user pictures on the next message loop pass
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, " DELAY mExtendedHeaderUserProfileAdapter.refreshUserPictures()");
                                mExtendedHeaderUserProfileAdapter.refreshUserPictures();
                            }
                        });

                        // if current user is not loaded, load user first and notify dataset changed
                        if (MainApplication.getUser_2() == null) {
                            // The adapter is notified again once the signed-in user has loaded, so
                            // rows bound without that user are rebound.
                            MainApplication.loadUserIfNeeded(new MainApplication.OnUserFinishedLoadingListener() {
                                @Override
                                public void onFinishedLoading(User user) {
                                    mExtendedHeaderUserProfileAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        // The list fades in over 250 ms and is marked VISIBLE in the end callback
                        // of the inherited animateAlpha.
                        animateAlpha(mExtendedUserProfileRecyclerView, 0f, 1f, 250L, 0, new AnimationEndListener() {
                            @Override
                            public void onAnimationEnd() {
                                // show content view
                                mExtendedUserProfileRecyclerView.setVisibility(View.VISIBLE);
                            }
                        });

                        // hide loading progressbar
                        animateAlpha(mLoadingProgressBar, 1f, 0f, 250L, 0, new AnimationEndListener() {
                            @Override
                            public void onAnimationEnd() {
                                mLoadingProgressBar.setVisibility(View.GONE);
                            }
                        });

                    }
                    // Endpoint errors are only logged; the spinner keeps showing and the list
                    // stays hidden.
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
     * Reloads the signed-in user, stores it in MainApplication, then starts GetUserTask so
     * own-profile checks see the fresh user; this order keeps the profile from being judged
     * against a stale user.
     */
    private class GetMeTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... voids) {
            try {
                // initialize endpoint
                EndpointConnector endpointConnector = new EndpointConnector();

                // call endpoint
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
                        User meUser = (User) result;

                        MainApplication.setUser(meUser);

                        new GetUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUserId);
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
     * user_view event
     * With trigger parameter maybe null
     */
    private class UserViewTask extends AsyncTask<Long, Void, Object> {

        /**
         * Sends the view of this profile to the endpoint; a User response is turned into analytics
         * events.
         */
        @Override
        protected Object doInBackground(Long... params) {
            try {
                long userId = params[0];
                // initialize endpoint
                EndpointConnector endpointConnector = new EndpointConnector();

                // call endpoint
                return endpointConnector.getUserView(getSessionKey(), String.valueOf(userId));
            } catch (Exception e) {
                Log.d(TAG, "UserViewTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    if (result instanceof User) {
                        User user = (User) result;

                        // "unknown" only survives when mTrigger is non-null but empty, because the
                        // key is written only for a non-null mTrigger: "" gives "unknown", null
                        // gives no trigger key, and "chat" gives "chat".
                        String trigger = "unknown";
                        if (mTrigger != null && !mTrigger.isEmpty()) {
                            trigger = mTrigger;
                        }

                        Bundle params = new Bundle();

                        if (mTrigger != null) {
                            params.putString("trigger", trigger);
                        }

                        if (user != null) {

                            // Only fields that carry a value are added: an id and age greater than
                            // 0 and a non-empty name and gender.
                            if (user.getId() > 0) {
                                params.putString("id", String.valueOf(user.getId()));
                            }

                            if (user.getName() != null && !user.getName().isEmpty()) {
                                params.putString("name", user.getName());
                            }

                            if (user.getGender() != null && !user.getGender().isEmpty()) {
                                params.putString("gender", user.getGender());
                            }

                            if (user.getAge() > 0) {
                                params.putString("age", String.valueOf(user.getAge()));
                            }
                        }

                        // Logged once as user_view with the bundle and once as a separate Facebook
                        // content-view event without parameters.
                        getAppTracking().logEvent("user_view", params);
                        getAppTracking().logFacebookEvent("fb_mobile_content_view");

                    }
                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "UserViewTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Likes a user through userLike and, on a User result, logs a user_like event with the trigger
     * "user".
     */
    private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long userId = params[0];

                // initialize endpoint
                EndpointConnector endpointConnector = new EndpointConnector();

                // call endpoint with users
                return endpointConnector.userLike(getSessionKey(), String.valueOf(userId));
            } catch (Exception e) {
                Log.d(TAG, "AddUserToFavoriteViewTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if ((result != null)) {
                try {

                    if (result instanceof User) {
                        final User user = (User) result;

                        if (user != null) {

                            // TrackingEvent
                            Bundle params = new Bundle();
                            if (user != null && user.getGender() != null) {
                                params.putString("gender", user.getGender());
                            }
                            if (user != null && user.getAge() > 0) {
                                params.putString("age", String.valueOf(user.getAge()));
                            }

                            // trigger
                            params.putString("trigger", EXTRA_TRIGGER_USER);

                            getAppTracking().logEvent("user_like", params);

                            // show the dialog once the liked user dialog timestamp has passed
                            if ((getLikedUserDialogTimestamp() < System.currentTimeMillis())) {

                                // The first button opens FavoritesActivity.
                                new AddUserToFavoriteSuccessfullyDialog(getContext(), user, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // show favorites
                                        startActivity(new Intent(getContext(), FavoritesActivity.class));
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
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
                    // fail silently
                }
            }
        }
    }

    /**
     * Remove user from favorites
     */
    private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object> {

        /**
         * Removes the like through userUnlike and logs user_unlike with the gender and age of the
         * returned user.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Long... params) {
            try {

                // get user id
                long userId = params[0];

                // initialize endpoint
                EndpointConnector endpointConnector = new EndpointConnector();

                // call endpoint
                return endpointConnector.userUnlike(getSessionKey(), String.valueOf(userId));
            } catch (Exception e) {
                Log.d(TAG, "DeleteFavoriteTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if ((result != null)) {
                try {

                    if (result instanceof User) {
                        User user = (User) result;

                        // TrackingEvent
                        Bundle params = new Bundle();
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
                    // fail silently
                }
            }
        }
    }

    /**
     * Block user
     */
    private class BlockUserTask extends AsyncTask<Long, Void, Object> {

        /**
         * Blocks the user through blockUser; success shows a dialog whose button finishes this
         * screen, and any failure shows BlockUserErrorDialog.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Long... params) {
            try {

                // get user id
                long userId = params[0];

                // initialize endpoint
                EndpointConnector endpointConnector = new EndpointConnector();

                // call endpoint
                return endpointConnector.blockUser(getSessionKey(), String.valueOf(userId));
            } catch (Exception e) {
                Log.d(TAG, "BlockUserTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {

                if (result != null) {
                    if (result instanceof User) {
                        User user = (User) result;

                        new BlockUserSuccessfullyDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create().show();

                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;

                        new BlockUserErrorDialog(getContext()).create().show();

                        Log.d(TAG, "BlockUserTask error: " + endpointError.getMessage());
                    }
                } else {
                    // A null result, which is what doInBackground returns after an exception, also
                    // shows the error dialog.
                    new BlockUserErrorDialog(getContext()).create().show();

                }
            } catch (Exception e) {
                // fail silently
            }
        }
    }


    /**
     * Removes the signed-in user from the displayed user's likes through deleteUserLike; success
     * finishes this screen from the dialog button.
     */
    private class UserLikeDelete extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... params) {

            try {

                EndpointConnector endpointConnector = new EndpointConnector();

                return endpointConnector.deleteUserLike(getSessionKey(), String.valueOf(mUserId));

            } catch (Exception e) {

            }

            // An exception leaves the result null, so onPostExecute shows no dialog at all.
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {

                    // Any non-null result that is not an EndpointError counts as success.
                    if (result instanceof EndpointError) {

                        // The error dialog's listener does nothing, so the screen stays open.
                        new UserLikeDeleteErrorDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();

                    } else {

                        new UserLikeDeleteSuccessDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create().show();

                    }

                } catch (Exception e) {

                }
            }
        }
    }

}
