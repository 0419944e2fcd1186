package co.solsatra.premium;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.RecyclerPremiumAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.PremiumPurchasedDirectChatSuccessfullyDialog;
import co.solsatra.dialog.PremiumPurchasedPremiumSubSuccessfullyDialog;
import co.solsatra.dialog.PremiumPurchasedSingleDateServerErrorDialog;
import co.solsatra.dialog.PremiumPurchasedSingleDateSuccessfullyDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.Premium;
import co.solsatra.endpoint.objects.PremiumSubscription;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.fragments.main.chat.ConversationsFragment;
import co.solsatra.fragments.main.discover.DiscoverFragment;
import co.solsatra.fragments.main.profile.MyProfileFragment;
import co.solsatra.listener.PurchaseClickListener;
import co.solsatra.messenger.MessengerActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyPremiumActivity extends BaseActivity {

    public static final String TAG = "BuyPremiumActivity";

    public static final String EXTRA_PREMIUM_TYPE = "extraPremiumType";
    public static final String EXTRA_PREMIUM_TRIGGER = "extraPremiumTrigger";
    public static final String EXTRA_USER_PICTURE_URL = "extraUserPictureUrl";
    public static final String EXTRA_CALL_FOR_REDEEM_CONVERSATION_ = "callForRedeemConversation";
    public static final String EXTRA_CALL_FOR_REDEEM_SINGLE_MATCH = "callForRedeemSingleMatch";
    public static final String EXTRA_CALL_FOR_UNLOCK_CONVERSATION = "callForUnlockConversation";
    public static final String EXTRA_CALL_FOR_UNLOCK_CONVERSATION_USER_ID  = "callForUnlockConversationUserId";

    public static final String PRODUCT_PREMIUM_TYPE_SINGLE_MATCH = "productPremiumTypeSingleMatch";
    public static final String PRODUCT_PREMIUM_TYPE_DIRECT_CHAT = "productPremiumTypeDirectChat";

    public static final String SUBSCRIPTION_PREMIUM_TYPE_CHAT_REDEEM = "subscriptionPremiumTypeChatRedeem";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_SINGLE_MATCH_REDEEM = "subscriptionPremiumTypeSingleMatchRedeem";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_GHOST = "subscriptionPremiumTypeGhost";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_CROWN = "subscriptionPremiumTypeCrown";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_SHOW_FAVORITE = "subscriptionPremiumTypeShowFavorie";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_DIRECT_CHAT = "subscriptionPremiumTypeDirectChat";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_PROFILE_VISITORS = "subscriptionPremiumTypeProfileVisitors";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_MORE_PICTURES = "subscriptionPremiumTypeMorePictures";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_SINGLE_MATCH = "subscriptionPremiumTypeSingleMatch";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_DOORMAN = "subscriptionPremiumTypeDoorman";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_LARGE_GROUPS = "subscriptionPremiumTypeLargeGroups";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_OWN_CITY = "subscriptionPremiumTypeOwnCity";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_SORT_BY_DATE = "subscriptionPremiumTypeSortByDate";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_SIMILAR_USERS = "subscriptionPremiumTypeSimilarUsers";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_INVITED_USERS = "subscriptionPremiumTypeInvitedUsers";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_DISCOVER_USERS = "subscriptionPremiumTypeDiscoverUsers";
    public static final String SUBSCRIPTION_PREMIUM_TYPE_DISCOVER_USERS_FILTER = "subscriptionPremiumTypeDiscoverUsersFilter";

    public static final String PREMIUM_TRIGGER_MAIN_BANNER = "main_banner";
    public static final String PREMIUM_TRIGGER_DISCOVER_PROFILE_VISITORS = "discover_profile_visitors";
    public static final String PREMIUM_TRIGGER_DISCOVER_USER_LIKES = "discover_user_likes";
    public static final String PREMIUM_TRIGGER_PREMIUM_BENEFITS_MAIN_BANNER = "premium_benefits_main_banner";
    public static final String PREMIUM_TRIGGER_PREMIUM_BENEFITS_PROFILE_VISITORS = "premium_benefits_discover_profile_visitors";
    public static final String PREMIUM_TRIGGER_PREMIUM_BENEFITS_USER_LIKES = "premium_benefits_discover_user_likes";
    public static final String PREMIUM_TRIGGER_PREMIUM_BENEFITS_DISCOVER_DISCOVER = "premium_benefits_discover_discover";
    public static final String PREMIUM_TRIGGER_PREMIUM_INFO_OVERLAY_PROFILE_VISITORS = "premium_info_overlay_profile_visitors";
    public static final String PREMIUM_TRIGGER_PREMIUM_INFO_OVERLAY_USER_LIKES = "premium_info_overlay_user_likes";
    public static final String PREMIUM_TRIGGER_DISCOVER_DISCOVER = "discover_discover";
    public static final String PREMIUM_TRIGGER_DOORMAN = "doorman";
    public static final String PREMIUM_TRIGGER_CHAT_MESSAGE_SENT = "chat_message_sent";
    public static final String PREMIUM_TRIGGER_CHAT_MESSAGE_RECEIVED= "chat_message_received";
    public static final String PREMIUM_TRIGGER_GHOST_MODE = "ghost_mode";
    public static final String PREMIUM_TRIGGER_LARGE_GROUPS = "large_groups";
    public static final String PREMIUM_TRIGGER_PICTURES = "pictures";
    public static final String PREMIUM_TRIGGER_PREMIUM_BENEFITS = "premium_benefits";

    BillingClient mBillingClient;

    ImageButton mCloseButton;
    TextView mPremiumTitleTextView;
    TextView mPremiumDesciption;
    RecyclerView mPremiumRecyclerView;
    RecyclerView.LayoutManager mPremiumLayoutManager;
    RecyclerPremiumAdapter mRecyclerPremiumAdapter;
    ArrayList<Premium> mPremiumList;
    SimpleDraweeView mPremiumIcon;

    TextView mPremiumInfoTitle;
    TextView mPremiumInfoText;
    LinearLayout mPremiumInfoLayout;

    LinearLayout mLayoutLegalStuff;
    RelativeLayout mContainerLegalStuff;
    TextView mTermsOfUse;
    TextView mPrivacyPolicy;

    Button mGetPremiumContingentButton;
    Button mGetPremiumInfoButton;

    Animation mBottomUp, mBottomDown;

    String mPremiumType;
    String mPremiumTrigger;
    String mUserPictureUrl;
    boolean mCallForRedeemConversation;
    boolean mCallForUnlockConversation;
    boolean mCallForRedeemSingleMatch;
    long mCallForUnlockConversationUserId;
    User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        setContentView(R.layout.activity_premium);
        getWindow().setLayout(width, LinearLayout.LayoutParams.MATCH_PARENT);

        mPremiumType = getIntent().getStringExtra(EXTRA_PREMIUM_TYPE);
        mPremiumTrigger = getIntent().getStringExtra(EXTRA_PREMIUM_TRIGGER);
        mUserPictureUrl = getIntent().getStringExtra(EXTRA_USER_PICTURE_URL);
        mCallForUnlockConversationUserId = getIntent().getLongExtra(EXTRA_CALL_FOR_UNLOCK_CONVERSATION_USER_ID, 0);
        mCallForUnlockConversation = getIntent().getBooleanExtra(EXTRA_CALL_FOR_UNLOCK_CONVERSATION, false);
        mCallForRedeemConversation = getIntent().getBooleanExtra(EXTRA_CALL_FOR_REDEEM_CONVERSATION_, false);
        mCallForRedeemSingleMatch = getIntent().getBooleanExtra(EXTRA_CALL_FOR_REDEEM_SINGLE_MATCH, false);

        // The User is passed in through the application cache under the "cacheListKey" extra
        // rather than in the intent. Anything in that cache slot that is not a User is ignored.
        Object object = MainApplication.getCacheListObject(getIntent().getLongExtra("cacheListKey", 0));
        if (object != null && object instanceof User) {
            mUser = (User) object;
        }

        mPremiumList = new ArrayList<Premium>();

        mPremiumRecyclerView = (RecyclerView) findViewById(R.id.premium_recycle_listview);
        mRecyclerPremiumAdapter = new RecyclerPremiumAdapter(getContext());
        mPremiumLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false);

        mPremiumIcon = (SimpleDraweeView) findViewById(R.id.premium_icon);

        mPremiumTitleTextView = (TextView) findViewById(R.id.premium_title);
        mPremiumDesciption = (TextView) findViewById(R.id.premium_desciption);
        mGetPremiumContingentButton = (Button) findViewById(R.id.get_premium_contingent_button);
        mGetPremiumInfoButton = (Button) findViewById(R.id.get_premium_info_button);
        mCloseButton = (ImageButton) findViewById(R.id.close_button);

        mPremiumInfoTitle = (TextView) findViewById(R.id.premium_info_title);
        mPremiumInfoText = (TextView) findViewById(R.id.premium_info_text);
        mPremiumInfoLayout = (LinearLayout) findViewById(R.id.premium_info_layout);

        mBottomUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
        mBottomDown = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_down);
        mLayoutLegalStuff = (LinearLayout) findViewById(R.id.layout_legal_stuff);
        mContainerLegalStuff = (RelativeLayout) findViewById(R.id.container_legal_stuff);
        mTermsOfUse = (TextView) findViewById(R.id.terms_of_use);
        mPrivacyPolicy = (TextView) findViewById(R.id.privacy_policy) ;

        mPremiumRecyclerView.setLayoutManager(mPremiumLayoutManager);
        mPremiumRecyclerView.setAdapter(mRecyclerPremiumAdapter);
        mRecyclerPremiumAdapter.setmPurchaseClickListener(new PurchaseClickListener() {
            @Override
            public void onPurchaseClick(Premium premium) {
                updatePremiumInfoLayout(premium);
                vibrateDevice(0, 35);

                if (premium != null && premium.isSelected()) {
                    // Tapping an item that is already selected starts the purchase, but only while
                    // the billing client is connected. The first tap only updates the terms text
                    // and vibrates.
                    if (mBillingClient.isReady()) {
                        purchase(premium.getSkuDetails(), premium.getType());
                    }
                }
            }
        });

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyPremiumActivity.this.finish();
            }
        });

        // enablePendingPurchases must be called before build, because the billing library refuses
        // to build a client without it. The listener receives results for purchases started
        // through purchase().
        mBillingClient = BillingClient.newBuilder(getContext())
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        Log.d(TAG, "PurchasesUpdatedListener onPurchasesUpdated -> billingResult: " + billingResult.getResponseCode() + " purchases: " + purchases);

                        // A null purchases list on OK is ignored. Cancellation and other codes are
                        // only logged, so no dialog appears and the screen stays open.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            for (Purchase purchase : purchases) {
                                // Each purchase is checked by the server on the thread pool. The
                                // third value is taken from Premium.getType for the SKU, and
                                // ValidatePurchaseTask compares it with SkuType.INAPP to decide
                                // whether to consume.
                                new ValidatePurchaseTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{purchase.getPurchaseToken(), purchase.getSku(), Premium.getType(purchase.getSku())});
                            }

                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            Log.d(TAG, "Handle an error caused by a user cancelling the purchase flow");
                        } else {
                            Log.d(TAG, "Handle any other error codes");
                        }
                    }
                })
                .build();

        Log.d(TAG, "mBillingClient: " + mBillingClient);

        mTermsOfUse.setText(getResources().getString(R.string.welcome_terms_tos));
        mPrivacyPolicy.setText(getResources().getString(R.string.welcome_terms_privacy_policy));

        // mPremiumType comes straight from the intent and is compared with equals, so a launch
        // without EXTRA_PREMIUM_TYPE throws a NullPointerException here. A type that matches none
        // of the branches keeps the layout defaults.
        if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_GHOST)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_ghost_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_premium_ghost_title_new));
            mPremiumDesciption.setText(getResources().getString(R.string.inapppurchase_premium_ghost_description));
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_ghost_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_ghost_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SHOW_FAVORITE)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_star_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_premium_likes_title_new));
            mPremiumDesciption.setText(getResources().getString(R.string.inapppurchase_premium_likes_description));
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_likes_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_likes_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        } else if (mPremiumType.equals(PRODUCT_PREMIUM_TYPE_SINGLE_MATCH)) {
            // The blurred picture with the user's age in the title is used only when the caller
            // asked to redeem a single match and passed a User through the cache. Otherwise the
            // generic icon is shown.
            if (mCallForRedeemSingleMatch && mUser != null) {
                if (mUser.getPicture() != null) {
                    blurPicture(mPremiumIcon, mUser.getPicture().getUrlMediumSquare(), 13);
                }

                // RoundAsCircle overrides the corner radius, so the picture becomes a circle with
                // a gold border 5 pixels wide.
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
                roundingParams.setBorder(ContextCompat.getColor(getContext(), R.color.premium_gold), 5.0f);
                roundingParams.setRoundAsCircle(true);
                mPremiumIcon.getHierarchy().setRoundingParams(roundingParams);

                if (mUser.getGender() != null) {
                    // Any gender value other than "male" gets the female title.
                    if (mUser.getGender().equals("male")) {
                        mPremiumTitleTextView.setText(stringFormatter(BuyPremiumActivity.this.getResources().getString(R.string.inapppurchase_premium_single_date_invite_unlock_title_male), mUser.getAge()));
                    } else {
                        mPremiumTitleTextView.setText(stringFormatter(BuyPremiumActivity.this.getResources().getString(R.string.inapppurchase_premium_single_date_invite_unlock_title_female), mUser.getAge()));
                    }
                } else {
                    mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_single_date_invites_title_new));
                }

            } else {
                mPremiumIcon.setImageResource(R.mipmap.ic_group_task_512);
                mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_single_date_invites_title_new));
                mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
            }

            mPremiumDesciption.setText(getResources().getString(R.string.inapppurchase_single_date_invites_description));
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_single_date_invites_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_general_premium));

        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_CROWN)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_crown_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_premium_general_title_new));
            mPremiumDesciption.setText(getResources().getString(R.string.inapppurchase_premium_general_description));
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_general_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_general_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_PROFILE_VISITORS)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_visible_2_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_premium_profile_visitors_title_new));
            mPremiumDesciption.setText(getResources().getString(R.string.inapppurchase_premium_profile_visitors_description));
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_profile_visitors_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_profile_visitors_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        } else if (mPremiumType.equals(PRODUCT_PREMIUM_TYPE_DIRECT_CHAT)) {
            // Unlocking shows the user's picture unblurred, while redeeming blurs it. If neither
            // flag is set, the generic chat icon is shown.
            if (mCallForUnlockConversation) {
                if (mUser != null && mUser.getPicture() != null) {
                    mPremiumIcon.setImageURI(mUser.getPicture().getUrlMediumSquare());
                }

                RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
                roundingParams.setBorder(ContextCompat.getColor(getContext(), R.color.premium_gold), 5.0f);
                roundingParams.setRoundAsCircle(true);
                mPremiumIcon.getHierarchy().setRoundingParams(roundingParams);
            } else if (mCallForRedeemConversation) {
                if (mUser != null && mUser.getPicture() != null) {
                    blurPicture(mPremiumIcon, mUser.getPicture().getUrlMediumSquare(), 13);
                }

                RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
                roundingParams.setBorder(ContextCompat.getColor(getContext(), R.color.premium_gold), 5.0f);
                roundingParams.setRoundAsCircle(true);
                mPremiumIcon.getHierarchy().setRoundingParams(roundingParams);
            } else {
                mPremiumIcon.setImageResource(R.mipmap.ic_chat_512);
                mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
            }

            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_direct_chat_title_new));
            mPremiumDesciption.setText(getResources().getString(R.string.inapppurchase_direct_chat_description));
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_direct_chat_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_general_premium));
        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DIRECT_CHAT)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_chat_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_direct_chat_title_new));
            mPremiumDesciption.setText(getResources().getString(R.string.inapppurchase_direct_chat_description));
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_general_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_general_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SINGLE_MATCH)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_group_task_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_single_date_invites_title_new));
            mPremiumDesciption.setText(getResources().getString(R.string.inapppurchase_single_date_invites_description));
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_general_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_general_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_MORE_PICTURES)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_image_gallery_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_premium_pictures_title_new));
            mPremiumDesciption.setText("");
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_pictures_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_general_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));

        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_CHAT_REDEEM)) {

            // The cached User's picture takes priority. The plain URL extra is used only when no
            // User picture is available.
            if (mUser != null && mUser.getPicture() != null) {
                blurPicture(mPremiumIcon, mUser.getPicture().getUrlMediumSquare(), 13);
            } else if (mUserPictureUrl != null) {
                blurPicture(mPremiumIcon, mUserPictureUrl, 13);
            }

            RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
            roundingParams.setBorder(ContextCompat.getColor(getContext(), R.color.premium_gold), 5.0f);
            roundingParams.setRoundAsCircle(true);
            mPremiumIcon.getHierarchy().setRoundingParams(roundingParams);

            mPremiumTitleTextView.setText(stringFormatter(BuyPremiumActivity.this.getResources().getString(R.string.inapppurchase_premium_chat_unlock_title)));
            mPremiumDesciption.setText("");
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_chat_unlock_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_general_premium));

        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SINGLE_MATCH_REDEEM)) {

            if (mUser != null && mUser.getPicture() != null) {
                blurPicture(mPremiumIcon, mUser.getPicture().getUrlMediumSquare(), 13);
            }

            RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
            roundingParams.setBorder(ContextCompat.getColor(getContext(), R.color.premium_gold), 5.0f);
            roundingParams.setRoundAsCircle(true);
            mPremiumIcon.getHierarchy().setRoundingParams(roundingParams);

            // Without a cached User, or when the User has no gender, the title is left empty.
            if (mUser != null && mUser.getGender() != null) {
                if (mUser.getGender().equals("male")) {
                    mPremiumTitleTextView.setText(stringFormatter(BuyPremiumActivity.this.getResources().getString(R.string.inapppurchase_premium_single_date_invite_unlock_title_male), mUser.getAge()));
                } else {
                    mPremiumTitleTextView.setText(stringFormatter(BuyPremiumActivity.this.getResources().getString(R.string.inapppurchase_premium_single_date_invite_unlock_title_female), mUser.getAge()));
                }
            } else {
                mPremiumTitleTextView.setText("");
            }

            mPremiumDesciption.setText("");
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_chat_unlock_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_general_premium));

        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DOORMAN)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_lock_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_premium_doorman_title_new));
            mPremiumDesciption.setText("");
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_doorman_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_general_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_LARGE_GROUPS)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_conference_call_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_premium_large_groups_title_new));
            mPremiumDesciption.setText("");
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_large_groups_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_general_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_OWN_CITY)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_map_marker_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_premium_own_city_title_new));
            mPremiumDesciption.setText("");
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_own_city_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_own_city_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SORT_BY_DATE)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_data_pending_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_premium_sort_by_date_title_new));
            mPremiumDesciption.setText("");
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_sort_by_date_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_sort_by_date_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SIMILAR_USERS)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_tall_person_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_premium_similar_users_title_new));
            mPremiumDesciption.setText("");
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_similar_users_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_similar_users_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_INVITED_USERS)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_shared_mail_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_premium_invited_users_title_new));
            mPremiumDesciption.setText("");
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_invited_users_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_invited_users_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DISCOVER_USERS)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_discover_user_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_premium_discover_title_new));
            mPremiumDesciption.setText("");
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_discover_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_discover_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DISCOVER_USERS_FILTER)) {
            mPremiumIcon.setImageResource(R.mipmap.ic_find_user_512);
            mPremiumTitleTextView.setText(getResources().getString(R.string.inapppurchase_premium_discover_filter_title_new));
            mPremiumDesciption.setText("");
            mGetPremiumContingentButton.setText(getResources().getString(R.string.inapppurchase_premium_discover_filter_buy));
            mGetPremiumInfoButton.setText(getResources().getString(R.string.inapppurchase_premium_discover_filter_premium));
            mPremiumIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.premium_gold));
        }

        mGetPremiumContingentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button buys whatever the adapter currently has selected, and does nothing
                // when nothing is selected. Unlike a tap on a list item, it does not check isReady
                // first.
                Premium premium = mRecyclerPremiumAdapter.getSelectedItem();
                if(premium != null) {
                    purchase(premium.getSkuDetails(), premium.getType());
                }
            }
        });

        mGetPremiumInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PremiumBenefitsActivity.class);
                // The benefits screen is told it came from a subscription offer unless this screen
                // is selling one of the two consumable products.
                intent.putExtra("fromPremium", !mPremiumType.equals(PRODUCT_PREMIUM_TYPE_SINGLE_MATCH) && !mPremiumType.equals(PRODUCT_PREMIUM_TYPE_DIRECT_CHAT));
                intent.putExtra("trigger", "buy_premium");
                startActivity(intent);
            }
        });

        mPremiumInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The backdrop fades from transparent to 0x90 black over 500 ms while the legal
                // panel slides up. Both views are made visible right away so the animation can be
                // seen.
                final int fromColor = Color.parseColor("#00000000");
                final int toColor = Color.parseColor("#90000000");

                ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
                colorAnimator.setDuration(500);
                colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        mContainerLegalStuff.setBackgroundColor((Integer) animator.getAnimatedValue());
                    }
                });

                mLayoutLegalStuff.startAnimation(mBottomUp);
                colorAnimator.start();
                mLayoutLegalStuff.setVisibility(View.VISIBLE);
                mContainerLegalStuff.setVisibility(View.VISIBLE);
            }
        });

        mContainerLegalStuff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeLegalStuffViews();
            }
        });

        mTermsOfUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.welcome_terms_tos)));
                startActivity(browserIntent);
                removeLegalStuffViews();
            }
        });

        mPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.url_privacy)));
                startActivity(browserIntent);
                removeLegalStuffViews();
            }
        });

        // The connection starts only after all views and listeners exist, because the setup
        // callback loads SKUs into the adapter and changes view visibility.
        setupPayment();
    }

    public void updatePremiumInfoLayout(Premium premium) {
        if(premium != null) {
            // Consumables and subscriptions use different terms texts. The subscription text takes
            // the formatted price twice, and only the direct chat button shows the price.
            if (mPremiumType.equals(PRODUCT_PREMIUM_TYPE_SINGLE_MATCH) || mPremiumType.equals(PRODUCT_PREMIUM_TYPE_DIRECT_CHAT)) {
                if(mPremiumType.equals(PRODUCT_PREMIUM_TYPE_DIRECT_CHAT)) {
                    mGetPremiumContingentButton.setText(stringFormatter(getResources().getString(R.string.inapppurchase_direct_chat_buy), premium.getPriceFormatted()));
                }
                mPremiumInfoTitle.setText(getResources().getString(R.string.inapppurchase_consumable_product_terms_title));
                mPremiumInfoText.setText(stringFormatter(getResources().getString(R.string.inapppurchase_consumable_product_terms_text_android),  premium.getPriceFormatted()));
            } else {
                mPremiumInfoTitle.setText(getResources().getString(R.string.inapppurchase_subscription_terms_title));
                mPremiumInfoText.setText(stringFormatter(getResources().getString(R.string.inapppurchase_subscription_terms_text_android), premium.getPriceFormatted(), premium.getPriceFormatted()));
            }
        }
    }
    public void setupPayment() {
        Log.d(TAG, "setupPayment()");

        Log.d(TAG, "setupPayment() -> mBillingClient: " + mBillingClient);

        // The SKU query runs only after setup reports OK. If the service disconnects, the event is
        // logged and nothing reconnects, so the list stays empty.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                Log.d(TAG, "BillingClientStateListener onBillingSetupFinished -> billingResult: " + billingResult.getResponseCode());

                // Every subscription type offers the same three subscription SKUs. The two product
                // types use their own INAPP SKUs. A type not listed here loads nothing.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_GHOST)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SHOW_FAVORITE)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(PRODUCT_PREMIUM_TYPE_SINGLE_MATCH)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0001_single_matching");
                        skus.add("0002_single_matching");
                        skus.add("0003_single_matching");
                        loadSkuDetails(skus, BillingClient.SkuType.INAPP);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_CROWN)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(PRODUCT_PREMIUM_TYPE_DIRECT_CHAT)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0001_direct_chat");
                        loadSkuDetails(skus, BillingClient.SkuType.INAPP);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_PROFILE_VISITORS)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DIRECT_CHAT)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SINGLE_MATCH)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_MORE_PICTURES)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_CHAT_REDEEM)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SINGLE_MATCH_REDEEM)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DOORMAN)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_LARGE_GROUPS)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_OWN_CITY)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SORT_BY_DATE)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SIMILAR_USERS)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_INVITED_USERS)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DISCOVER_USERS)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DISCOVER_USERS_FILTER)) {
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("0007_premium_sub");
                        skus.add("0008_premium_sub");
                        skus.add("0009_premium_sub");
                        loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                    }
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "BillingClientStateListener onBillingServiceDisconnected");
            }
        });
    }

    /**
     * This returns the response code from launching the flow. The purchase result itself arrives
     * later in onPurchasesUpdated. The skuType argument is not used.
     */
    public int purchase(SkuDetails skuDetails, String skuType) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        BillingResult billingResult = mBillingClient.launchBillingFlow((Activity) getContext(), billingFlowParams);

        Log.d(TAG, "purchase billingResult.getResponseCode(): " + billingResult.getResponseCode());

        return billingResult.getResponseCode();
    }

    /**
     * The result is delivered asynchronously and only logged, and exceptions while building or
     * sending the request are ignored.
     */
    public void consumePurchase(final BillingClient billingClient, String purchaseToken) {

        try {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build();

            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.d(TAG, "ConsumeResponseListener onConsumeResponse -> billingResult: " + billingResult.getResponseCode() + " purchaseToken: " + purchaseToken);
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){

                    }
                }
            });
        } catch (Exception e) {}
    }

    public void getPurchases(final BillingClient billingClient, String skuType) {
    }

    public void getPurchaseHistory(final BillingClient billingClient, String skuType) {
        billingClient.queryPurchaseHistoryAsync(
                skuType,
                new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchaseHistoryRecordList != null) {
                            for (PurchaseHistoryRecord purchase : purchaseHistoryRecordList) {
                            }
                        }
                    }
                });
    }

    public void loadSkuDetails(ArrayList<String> skus, String skuType) {
        Log.d(TAG, "loadSkuDetails() -> skus: " + skus);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skus).setType(skuType);

        Log.d(TAG, "mBillingClient.querySkuDetailsAsync");
        mBillingClient.querySkuDetailsAsync(params.build(),new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                Log.d(TAG, "onSkuDetailsResponse() -> billingResult: "+ billingResult + " skuDetailsList: " + skuDetailsList);
                if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK) {

                    // basePremium starts as an empty Premium and is replaced only when the
                    // response holds one of the two base SKUs. If several match, the last one in
                    // response order wins.
                    Premium basePremium = new Premium();

                    if (skuDetailsList != null) {

                        // The first pass only finds the base product; the second pass needs its
                        // price before any saving can be set. Merging the two loops would compare
                        // early entries against a base that has not been seen yet.
                        for (SkuDetails skuDetails : skuDetailsList) {
                            Premium premium = new Premium();
                            premium.setSkuDetails(skuDetails);
                            premium.setId(skuDetails.getSku());
                            premium.setName(skuDetails.getTitle());
                            premium.setType(skuDetails.getType());
                            premium.setSave(0);
                            // getPriceAmountMicros is in millionths of the currency unit, so
                            // dividing by 10000 and then by 100 yields the plain amount; for
                            // example, 4990000 micros becomes 499.0 and then 4.99.
                            premium.setPrice(skuDetails.getPriceAmountMicros() / 10000f / 100f);
                            premium.setPriceFormatted(skuDetails.getPrice());
                            premium.setCurrencyCode(skuDetails.getPriceCurrencyCode());

                            if (skuDetails.getSku().equals("0001_single_matching")) {
                                basePremium = premium;
                            } else if (skuDetails.getSku().equals("0007_premium_sub")) {
                                basePremium = premium;
                            }
                        }

                        // Fresh Premium objects are built here, so the ones from the first pass,
                        // including basePremium, are never added to the list.
                        for (SkuDetails skuDetails : skuDetailsList) {
                            Premium premium = new Premium();
                            premium.setSkuDetails(skuDetails);
                            premium.setId(skuDetails.getSku());
                            premium.setName(skuDetails.getTitle());
                            premium.setType(skuDetails.getType());
                            premium.setPrice(skuDetails.getPriceAmountMicros() / 10000f / 100f);

                            if(basePremium != null) {
                                Log.d(TAG, "calculate savings percentage -> basePremium.getPrice(): " + basePremium.getPrice());
                                Log.d(TAG, "calculate savings percentage -> premium.getPriceUnit(): " + premium.getPriceUnit());

                                // The saving is a whole percentage of the base price, worked out
                                // from this entry's unit price. For example, a base of 4.99 and a
                                // unit price of 3.99 give (1.00 / 4.99) * 100 = 20.04, which
                                // rounds to 20. The base entry itself comes out at 0 when its unit
                                // price equals its own price.
                                float savings = Math.round(((basePremium.getPrice() - premium.getPriceUnit()) / basePremium.getPrice()) * 100f);
                                Log.d(TAG, "calculate savings percentage -> " + savings);

                                premium.setSave(savings);
                            }
                            premium.setPriceFormatted(skuDetails.getPrice());
                            premium.setCurrencyCode(skuDetails.getPriceCurrencyCode());

                            mPremiumList.add(premium);
                        }

                        // A direct chat has only one SKU, so there is nothing to choose and the
                        // horizontal list stays hidden.
                        if (mPremiumType.equals(PRODUCT_PREMIUM_TYPE_DIRECT_CHAT)) {
                            mPremiumRecyclerView.setVisibility(View.GONE);
                        } else {
                            mPremiumRecyclerView.setVisibility(View.VISIBLE);
                        }

                        // The list is shown in the reverse of the order the billing library
                        // returned it. mPremiumList is appended to on every successful response
                        // and never cleared here.
                        Collections.reverse(mPremiumList);

                        mRecyclerPremiumAdapter.clearDataset();
                        mRecyclerPremiumAdapter.addDataset(mPremiumList);
                        mRecyclerPremiumAdapter.notifyDataSetChanged();

                        // Once the adapter holds the new data, the terms text and price are filled
                        // from whatever item the adapter reports as selected. If nothing is
                        // selected, updatePremiumInfoLayout does nothing.
                        updatePremiumInfoLayout(mRecyclerPremiumAdapter.getSelectedItem());
                    }
                }
            }
        });
    }

    /**
     * This reverses the opening animation: the backdrop fades from 0x90 black to transparent over
     * 500 ms while the panel slides down.
     */
    private void removeLegalStuffViews() {
        final int fromColor = Color.parseColor("#90000000");
        final int toColor = Color.parseColor("#00000000");

        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimator.setDuration(500);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mContainerLegalStuff.setBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });

        // The views are hidden only when the slide-down ends. Hiding them earlier would cut the
        // animation short. A new listener replaces the previous one each time this runs.
        mBottomDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLayoutLegalStuff.setVisibility(View.GONE);
                mContainerLegalStuff.setVisibility(View.GONE);
            }
        });

        mLayoutLegalStuff.startAnimation(mBottomDown);
        colorAnimator.start();
    }

    @Override
    public boolean goBack() {
        // Back first closes the legal panel if it is open, and only closes the screen on a later
        // press. It always reports that it handled the event.
        if (mContainerLegalStuff != null) {
            if (mContainerLegalStuff.getVisibility() == View.VISIBLE) {
                removeLegalStuffViews();
            } else {
                BuyPremiumActivity.this.finish();
            }
        } else {
            BuyPremiumActivity.this.finish();
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any failure in analytics is swallowed so that resuming the screen never crashes.
        try {
            Bundle bundle = new Bundle();
            // An empty or missing trigger is reported as "unknown".
            bundle.putString("trigger", (mPremiumTrigger != null && !mPremiumTrigger.isEmpty() ? mPremiumTrigger : "unknown"));

            // This mapping from type to overlay name must stay in step with the one in
            // ValidatePurchaseTask, so that the view and buy events report the same overlay names.
            // An unmatched type is reported as "General".
            String overlayType = "General";
            if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_GHOST)) {
                overlayType = "Premium Ghost Mode";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SHOW_FAVORITE)) {
                overlayType = "Premium Likes";
            } else if (mPremiumType.equals(PRODUCT_PREMIUM_TYPE_SINGLE_MATCH)) {
                overlayType = "Single Date Invites";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_CROWN)) {
                overlayType = "Premium General";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_PROFILE_VISITORS)) {
                overlayType = "Premium Profile Visitors";
            } else if (mPremiumType.equals(PRODUCT_PREMIUM_TYPE_DIRECT_CHAT)) {
                overlayType = "Direct Chat";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DIRECT_CHAT)) {
                overlayType = "Premium Chat";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SINGLE_MATCH)) {
                overlayType = "Premium Single Date Invites";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_MORE_PICTURES)) {
                overlayType = "Premium Pictures";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_CHAT_REDEEM)) {
                overlayType = "Premium Chat Unlock";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SINGLE_MATCH_REDEEM)) {
                overlayType = "Premium Single Date Invite Unlock";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DOORMAN)) {
                overlayType = "Premium Doorman";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_LARGE_GROUPS)) {
                overlayType = "Premium Large Groups";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_OWN_CITY)) {
                overlayType = "Premium Own City";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SORT_BY_DATE)) {
                overlayType = "Premium Sort By Date";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SIMILAR_USERS)) {
                overlayType = "Premium Similar Users";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_INVITED_USERS)) {
                overlayType = "Premium Invited Users";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DISCOVER_USERS)) {
                overlayType = "Premium Discover";
            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DISCOVER_USERS_FILTER)) {
                overlayType = "Premium Discover Filter";
            }
            bundle.putString("overlay_type", overlayType);
            getAppTracking().logEvent("view_premium", bundle);

            getAppTracking().logFacebookEvent("fb_mobile_add_to_wishlist");

            getAppTracking().logFirebaseEvent("begin_checkout");

        } catch (Exception e) {
        }
    }

    /**
     * This returns the first loaded entry with a matching id, or null when the SKU details have
     * not been loaded or do not include that product.
     */
    private Premium getPremiumProduct(String productId) {
        for(Premium premium : mPremiumList) {
            if(premium.getId().equals(productId)) {
                return premium;
            }
        }
        return null;
    }

    /**
     * The blur is applied by Fresco as a postprocessor, so the image is downloaded and then
     * blurred before display. blurFactor is the number of box-blur iterations. Reusing the old
     * controller lets Fresco recycle resources.
     */
    private void blurPicture(SimpleDraweeView simpleDraweeView, String imageUrl, int blurFactor) {
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                        .setPostprocessor(new IterativeBoxBlurPostProcessor(blurFactor))
                        .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(simpleDraweeView.getController())
                .build();
        simpleDraweeView.setController(controller);
    }

    public static void startBuyPremium(Context context) {
        startBuyPremium(context, null,null);
    }

    public static void startBuyPremium(Context context, String premiumType) {
        startBuyPremium(context, premiumType,null);
    }

    /**
     * The intent always carries SUBSCRIPTION_PREMIUM_TYPE_CROWN as the type. The premiumType
     * parameter is not passed on.
     */
    public static void startBuyPremium(Context context, String premiumType, String premiumTrigger) {
        Intent intent = new Intent(context, BuyPremiumActivity.class);
        intent.putExtra(BuyPremiumActivity.EXTRA_PREMIUM_TYPE, BuyPremiumActivity.SUBSCRIPTION_PREMIUM_TYPE_CROWN);
        intent.putExtra(BuyPremiumActivity.EXTRA_PREMIUM_TRIGGER, premiumTrigger);
        context.startActivity(intent);
    }

    /**
     * This uses its own BillingClient, independent of any open screen, to resend every owned INAPP
     * and SUBS purchase to the server. The listener is empty because this client never launches a
     * purchase flow.
     */
    public static void syncInAppPurchasedWithServer(final Context context) {
        final BillingClient billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                    }
                }).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    getPurchasesAndServerSync(billingClient, BillingClient.SkuType.INAPP, context);
                    getPurchasesAndServerSync(billingClient, BillingClient.SkuType.SUBS, context);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    /**
     * queryPurchases is synchronous and reads the local purchase cache. Any failure, including a
     * null list, is swallowed so that sync attempts never crash the caller. Unlike the purchase
     * path, the skuType passed to validation here is the billing type itself.
     */
    public static void getPurchasesAndServerSync(final BillingClient billingClient, String skuType, final Context context) {
        try {
            Purchase.PurchasesResult mPurchasesResult = billingClient.queryPurchases(skuType);

            for (final Purchase purchase : mPurchasesResult.getPurchasesList()) {
                Log.d(TAG, "getPurchasesAndServerSync purchase isAcknowledged() -> " + purchase.isAcknowledged());
                new ValidatePurchaseInBackgroundTask( context, billingClient).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {purchase.getPurchaseToken(), purchase.getSku(), skuType});
            }
        } catch (Exception e) {

        }
    }

    /**
     * The vibration is posted to the main looper after startTime ms. API 26 and above need a
     * VibrationEffect, while older releases use the duration-only call. Errors such as a missing
     * vibrator or permission are ignored.
     */
    private void vibrateDevice(long startTime, final long vibrateTime) {
        Handler vibrateHandler = new Handler();
        vibrateHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(vibrateTime, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrateTime);
                    }
                } catch (Exception e) {
                }
            }
        }, startTime);
    }

    /**
     * This is static so that it holds no reference to an activity. It works only with the context
     * and client it was given, and it never shows any UI.
     */
    private static class ValidatePurchaseInBackgroundTask extends AsyncTask<String, Void, Object> {

        Context mContext;
        BillingClient mBillingClient;
        String mPurchaseToken;
        String mProductId;
        String mSkuType;

        public ValidatePurchaseInBackgroundTask(Context context, BillingClient billingClient) {
            this.mContext = context;
            this.mBillingClient = billingClient;
        }

        @Override
        protected Object doInBackground(String... params) {

            try {
                String purchaseToken = params[0];
                String productId = params[1];
                String skuType = params[2];
                mPurchaseToken = purchaseToken;
                mSkuType = skuType;
                mProductId = productId;

                // Only the seven known product ids reach the server. Any other id returns null,
                // and onPostExecute then does nothing.
                if (mProductId.equals("0007_premium_sub") || mProductId.equals("0008_premium_sub") || mProductId.equals("0009_premium_sub")) {
                    return new EndpointConnector().validatePurchaseSubscription(getSessionKey(mContext), mContext.getApplicationContext().getPackageName(), purchaseToken, productId);
                } else if (mProductId.equals("0001_single_matching") || mProductId.equals("0002_single_matching") || mProductId.equals("0003_single_matching")) {
                    return new EndpointConnector().validatePurchaseSinglematching(getSessionKey(mContext), mContext.getApplicationContext().getPackageName(), purchaseToken, productId);
                } else if (mProductId.equals("0001_direct_chat")) {
                    return new EndpointConnector().validatePurchaseChat(getSessionKey(mContext), mContext.getApplicationContext().getPackageName(), purchaseToken, productId);
                }
            } catch (Exception e) {
                Log.d(TAG, "ValidatePurchaseInBackgroundTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    if (result instanceof PremiumSubscription) {
                        PremiumSubscription premiumSubscription = (PremiumSubscription) result;

                        // Only INAPP purchases are consumed, and only after the server returns a
                        // PremiumSubscription, so a purchase the server rejected stays owned and
                        // is tried again on the next sync.
                        if(mSkuType.equals(BillingClient.SkuType.INAPP)) {

                            ConsumeParams consumeParams =
                                    ConsumeParams.newBuilder()
                                            .setPurchaseToken(mPurchaseToken)
                                            .build();

                            ConsumeResponseListener listener = new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                    Log.d(TAG, "mBillingClient.consumeAsync onConsumeResponse: " + purchaseToken);
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    }
                                }
                            };

                            mBillingClient.consumeAsync(consumeParams, listener);
                        }
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "ValidatePurchaseInBackgroundTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * This is an inner class because it needs the activity for its dialogs, analytics and results.
     */
    private class ValidatePurchaseTask extends AsyncTask<String, Void, Object> {

        ProgressDialog mProgressDialog;

        String mPurchaseToken;
        String mProductId;
        String mSkuType;

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the user waits for the server. It is not shown if
            // the activity is already finishing.
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getResources().getString(R.string.inapppurchase_purchased_premium_verify_progress_dialog_text));

            if (!((Activity) getContext()).isFinishing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(String... params) {

            try {
                String purchaseToken = params[0];
                String productId = params[1];
                String skuType = params[2];
                mPurchaseToken = purchaseToken;
                mSkuType = skuType;
                mProductId = productId;

                if (mProductId.equals("0007_premium_sub") || mProductId.equals("0008_premium_sub") || mProductId.equals("0009_premium_sub")) {
                    return new EndpointConnector().validatePurchaseSubscription(getSessionKey(), getApplicationContext().getPackageName(), purchaseToken, productId);
                } else if (mProductId.equals("0001_single_matching") || mProductId.equals("0002_single_matching") || mProductId.equals("0003_single_matching")) {
                    return new EndpointConnector().validatePurchaseSinglematching(getSessionKey(), getApplicationContext().getPackageName(), purchaseToken, productId);
                } else if (mProductId.equals("0001_direct_chat")) {
                    return new EndpointConnector().validatePurchaseChat(getSessionKey(), getApplicationContext().getPackageName(), purchaseToken, productId);
                }
            } catch (Exception e) {
                Log.d(TAG, "ValidatePurchaseTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                // The progress dialog is cancelled before anything else, on success, error and
                // null result alike.
                mProgressDialog.cancel();

                if (result != null) {

                    if (result instanceof PremiumSubscription) {
                        PremiumSubscription premiumSubscription = (PremiumSubscription) result;
                        // This may be null when the SKU list does not contain the product. The
                        // tracking blocks that use it are each wrapped in their own try, so one
                        // failure does not stop the later steps.
                        Premium premium = getPremiumProduct(mProductId);

                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("product_id", mProductId);
                            bundle.putString("sale_price", String.valueOf(premiumSubscription.getPrice()));
                            bundle.putString("runtime", String.valueOf(premiumSubscription.getAmount()));
                            bundle.putString("trigger", (mPremiumTrigger != null && !mPremiumTrigger.isEmpty() ? mPremiumTrigger : "unknown"));

                            String overlayType = "General";
                            if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_GHOST)) {
                                overlayType = "Premium Ghost Mode";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SHOW_FAVORITE)) {
                                overlayType = "Premium Likes";
                            } else if (mPremiumType.equals(PRODUCT_PREMIUM_TYPE_SINGLE_MATCH)) {
                                overlayType = "Single Date Invites";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_CROWN)) {
                                overlayType = "Premium General";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_PROFILE_VISITORS)) {
                                overlayType = "Premium Profile Visitors";
                            } else if (mPremiumType.equals(PRODUCT_PREMIUM_TYPE_DIRECT_CHAT)) {
                                overlayType = "Direct Chat";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DIRECT_CHAT)) {
                                overlayType = "Premium Chat";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SINGLE_MATCH)) {
                                overlayType = "Premium Single Date Invites";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_MORE_PICTURES)) {
                                overlayType = "Premium Pictures";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_CHAT_REDEEM)) {
                                overlayType = "Premium Chat Unlock";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SINGLE_MATCH_REDEEM)) {
                                overlayType = "Premium Single Date Invite Unlock";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DOORMAN)) {
                                overlayType = "Premium Doorman";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_LARGE_GROUPS)) {
                                overlayType = "Premium Large Groups";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_OWN_CITY)) {
                                overlayType = "Premium Own City";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SORT_BY_DATE)) {
                                overlayType = "Premium Sort By Date";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_SIMILAR_USERS)) {
                                overlayType = "Premium Similar Users";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_INVITED_USERS)) {
                                overlayType = "Premium Invited Users";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DISCOVER_USERS)) {
                                overlayType = "Premium Discover";
                            } else if (mPremiumType.equals(SUBSCRIPTION_PREMIUM_TYPE_DISCOVER_USERS_FILTER)) {
                                overlayType = "Premium Discover Filter";
                            }
                            bundle.putString("overlay_type", overlayType);
                            getAppTracking().logEvent("buy_premium", bundle);
                        } catch (Exception e) {

                        }

                        try {
                            Map<String, Object> eventValue = new HashMap<String, Object>();
                            eventValue.put("af_content_id", mProductId);
                            eventValue.put("af_content_type", "premium");
                            eventValue.put("af_revenue", premium.getPrice());
                            eventValue.put("af_currency",  premium.getCurrencyCode());

                            AppsFlyerLib.getInstance().logEvent(getContext(), "af_purchase", eventValue);
                        } catch (Exception e) {

                        }

                        try {
                            AppEventsLogger fbLogger = AppEventsLogger.newLogger(getContext());

                            Bundle fbParams = new Bundle();
                            fbParams.putString("product_id", mProductId);

                            fbLogger.logPurchase(BigDecimal.valueOf(premium.getPrice()), Currency.getInstance(premium.getCurrencyCode()));
                        } catch (Exception e) {

                        }

                        // Consumption happens only after the server has accepted the purchase, so
                        // the product can be bought again.
                        if (mSkuType.equals(BillingClient.SkuType.INAPP)) {
                            consumePurchase(mBillingClient, mPurchaseToken);
                        }

                        // A subscription changes what the profile, conversation and discover
                        // screens show, so all three reload when next resumed.
                        if(mProductId.equals("0007_premium_sub") || mProductId.equals("0008_premium_sub") || mProductId.equals("0009_premium_sub")) {
                            MyProfileFragment.setRefreshOnResume(true);
                            ConversationsFragment.setRefreshOnResume(true);
                            DiscoverFragment.setRefreshOnResume(true);

                            PremiumPurchasedPremiumSubSuccessfullyDialog premiumPurchasedPremiumSubSuccessfullyDialog = new PremiumPurchasedPremiumSubSuccessfullyDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // After a subscription, a pending conversation unlock runs
                                    // before the screen closes. Otherwise the caller receives
                                    // RESULT_OK.
                                    if (mCallForUnlockConversation) {
                                        new UnlockConversationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCallForUnlockConversationUserId);
                                    } else {
                                        Intent intent = new Intent();
                                        setResult(Activity.RESULT_OK, intent);
                                        BuyPremiumActivity.this.finish();
                                    }
                                }
                            });
                            premiumPurchasedPremiumSubSuccessfullyDialog.create().show();

                        } else if (mProductId.equals("0001_direct_chat")) {

                            PremiumPurchasedDirectChatSuccessfullyDialog purchasedSingleDateSuccessfullyDialog = new PremiumPurchasedDirectChatSuccessfullyDialog(getContext(), new  DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // For a direct chat bought to unlock a conversation, the
                                    // unlock call runs next. In every other case the screen just
                                    // closes, without setting a result.
                                    if(mCallForUnlockConversation) {
                                        new UnlockConversationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCallForUnlockConversationUserId);
                                    } else if(mCallForRedeemConversation) {
                                        BuyPremiumActivity.this.finish();
                                    } else {
                                        BuyPremiumActivity.this.finish();
                                    }
                                }
                            });

                            purchasedSingleDateSuccessfullyDialog.create().show();

                        } else if (mProductId.equals("0001_single_matching") || mProductId.equals("0002_single_matching") || mProductId.equals("0003_single_matching")) {

                            PremiumPurchasedSingleDateSuccessfullyDialog purchasedSingleDateSuccessfullyDialog = new PremiumPurchasedSingleDateSuccessfullyDialog(getContext(), new  DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    setResult(Activity.RESULT_OK, intent);
                                    BuyPremiumActivity.this.finish();
                                }
                            });

                            purchasedSingleDateSuccessfullyDialog.create().show();
                        }
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "ValidatePurchaseTask error: " + endpointError.getMessage());

                        // The first button opens a support email about the server error and closes
                        // the screen; the second only closes it.
                        PremiumPurchasedSingleDateServerErrorDialog purchasedSingleDateServerErrorDialog = new PremiumPurchasedSingleDateServerErrorDialog(getContext(), new  DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                MainApplication.sendFeedbackMail(getContext(),  getResources().getString(R.string.inapppurchase_purchased_server_error_subject));
                                BuyPremiumActivity.this.finish();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BuyPremiumActivity.this.finish();
                            }
                        });
                        purchasedSingleDateServerErrorDialog.create().show();
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * This asks the server to unlock the conversation with mCallForUnlockConversationUserId. Only
     * a Conversation with a recipient closes this screen and opens the messenger. On an error or
     * null result the screen stays open.
     */
    private class UnlockConversationTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long toUserId = params[0];

                // The user id is sent to the server as its decimal string.
                return new EndpointConnector().unlockConversation(getSessionKey(getContext()), String.valueOf(toUserId));

            } catch (Exception e) {
                Log.d(TAG, "UnlockConversationTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    if (result instanceof Conversation) {
                        Conversation conversation = (Conversation) result;
                        // The conversation list reloads on resume, so the newly unlocked chat
                        // appears there.
                        ConversationsFragment.setRefreshOnResume(true);

                        if(conversation.getToUser() != null) {
                            // finish is called before startMessengerActivity, and the activity
                            // context is still valid for the start call.
                            BuyPremiumActivity.this.finish();
                            MessengerActivity.startMessengerActivity(getContext(), conversation);
                        }


                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "UnlockConversationTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

}
