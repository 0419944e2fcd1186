/*
 * Shows Google Play subscription products in a horizontal list, lets the user buy one, and
 * confirms each completed purchase with the app's server before reporting it to analytics and
 * showing a result dialog. onCreate builds the views and a BillingClient, then calls setupPayment.
 * Once the billing connection succeeds, loadSkuDetails fills mSubscriptions and the adapter. A
 * purchase started from the list or the button reports back through the client's
 * PurchasesUpdatedListener, which runs ValidatePurchaseTask for each purchase. The static
 * syncInAppPurchasedWithServer path does the same server check for already owned purchases without
 * any UI, through ValidatePurchaseInBackgroundTask. A bottom sheet with legal links slides in and
 * out over a fading dark scrim.
 */
package co.solsatra.club;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.RecyclerPremiumAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.PremiumPurchasedPremiumSubSuccessfullyDialog;
import co.solsatra.dialog.PremiumPurchasedSingleDateServerErrorDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.Premium;
import co.solsatra.endpoint.objects.PremiumSubscription;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.fragments.main.chat.ConversationsFragment;
import co.solsatra.fragments.main.discover.DiscoverFragment;
import co.solsatra.fragments.main.myprofile.MyProfileFragment;
import co.solsatra.listener.PurchaseClickListener;
import co.solsatra.messenger.MessengerActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;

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

/**
 * Extends BaseActivity, which supplies getContext, getSessionKey, getAppTracking and the goBack
 * hook that this class overrides.
 */
public class BuyClubSubscriptionActivity extends BaseActivity {

    public static final String TAG = "BuyClubSubscriptionActivity";
    /**
     * Intent extra key. onCreate reads it into mTrigger, and the value is sent as the "trigger"
     * analytics parameter, or "unknown" when it is null or empty.
     */
    public final static String EXTRA_TRIGGER = "trigger";

    /**
     * Trigger values that callers can pass, so analytics can tell which screen opened this
     * activity.
     */
    public final static String CLUB_TRIGGER_MAIN_BANNER = "main_banner";
    public final static String CLUB_TRIGGER_USER_AGE = "user_age";
    public final static String CLUB_TRIGGER_USER_ONLINE_STATUS = "user_online_status";
    public final static String CLUB_TRIGGER_JOIN_MATCHING = "join_matching";

    /**
     * Product entries built by loadSkuDetails, held in reversed order and shared with the adapter.
     * getPremiumProduct searches it after a purchase, so it stays empty until SKU details arrive.
     */
    ArrayList<Premium> mSubscriptions;

    RecyclerView mPremiumRecyclerView;
    RecyclerView.LayoutManager mPremiumLayoutManager;
    RecyclerPremiumAdapter mRecyclerPremiumAdapter;
    TextView mPremiumTitleTextView;
    TextView mPremiumDesciption;
    SimpleDraweeView mPremiumIcon;
    Button mGetPremiumContingentButton;
    Button mGetPremiumInfoButton;
    ImageButton mCloseButton;

    TextView mPremiumInfoTitle;
    TextView mPremiumInfoText;
    LinearLayout mPremiumInfoLayout;

    Animation mBottomUp;
    Animation mBottomDown;

    RelativeLayout mContainerLegalStuff;
    LinearLayout mLayoutLegalStuff;
    TextView mTermsOfUse;
    TextView mPrivacyPolicy;

    String mUserPictureUrl;

    /**
     * Created in onCreate before setupPayment connects it. The purchase click listener checks
     * isReady on it, while purchase() and consumePurchase call it without that check.
     */
    BillingClient mBillingClient;
    User mUser;

    /**
     * Analytics trigger read from the start intent; it can be null when the intent carries no
     * extra.
     */
    String mTrigger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window is forced to the full screen width and full height after the content view is
        // set, so it fills the display even if the theme sizes it smaller.
        int width = getResources().getDisplayMetrics().widthPixels;
        setContentView(R.layout.activity_buy_club_subscription);
        getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);

        mTrigger = this.getIntent().getStringExtra(EXTRA_TRIGGER);

        mSubscriptions = new ArrayList<>();
        mPremiumRecyclerView = findViewById(R.id.premium_recycle_listview);
        mRecyclerPremiumAdapter = new RecyclerPremiumAdapter(getContext());
        // A horizontal, non-reversed layout, so the products scroll sideways in adapter order.
        mPremiumLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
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
        mPrivacyPolicy = (TextView) findViewById(R.id.privacy_policy);

        // layout manager, adapter and listener
        mPremiumRecyclerView.setLayoutManager(mPremiumLayoutManager);
        mPremiumRecyclerView.setAdapter(mRecyclerPremiumAdapter);
        // A tap always refreshes the terms text for the tapped product and gives a 35 ms buzz with
        // no delay. The billing flow starts only when the tapped item is already the selected one
        // and the client is connected, so on this path the first tap selects and a tap on the
        // selected item buys.
        mRecyclerPremiumAdapter.setmPurchaseClickListener(new PurchaseClickListener() {
            @Override
            public void onPurchaseClick(Premium premium) {
                updatePremiumInfoLayout(premium);
                vibrateDevice(0, 35);

                // mBillingClient is assigned later in onCreate, but this callback only runs on a
                // user tap after onCreate has finished, so the field is set by then.
                if (premium != null && premium.isSelected() && mBillingClient.isReady()) {
                    purchase(premium.getSkuDetails(), premium.getType());
                }
            }
        });

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // enablePendingPurchases is set on the builder, and this listener receives the outcome of
        // every launchBillingFlow made through this client.
        mBillingClient = BillingClient.newBuilder(getContext()).enablePendingPurchases().setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                Log.d(TAG, "PurchasesUpdatedListener onPurchasesUpdated -> billingResult: " + billingResult.getResponseCode()
                        + " purchases: " + (purchases != null ? purchases.size() : null));
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchases != null) {
                    // Each purchase gets its own task on the thread pool, so several validations
                    // can run at once. The varargs order (token, SKU, type) must match
                    // params[0..2] in ValidatePurchaseTask.doInBackground. The type comes from the
                    // SKU through Premium.getType.
                    for (Purchase purchase : purchases) {
                        new ValidatePurchaseTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, purchase.getPurchaseToken(), purchase.getSku(), Premium.getType(purchase.getSku()));
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    Log.d(TAG, "Handle an error caused by a user cancelling the purchase flow");
                } else {
                    Log.d(TAG, "Handle any other error codes");
                }
            }
        }).build();

        Log.d(TAG, "mBillingClient: " + mBillingClient);

        Resources res = getResources();
        String termsOfUse = res.getString(R.string.welcome_terms_tos);
        String privacyPolicy = res.getString(R.string.welcome_terms_privacy_policy);
        mTermsOfUse.setText(termsOfUse);
        mPrivacyPolicy.setText(privacyPolicy);

        // Buys whatever the adapter reports as selected. Nothing happens when no item is selected.
        mGetPremiumContingentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Premium premium = mRecyclerPremiumAdapter.getSelectedItem();
                if (premium != null) {
                    purchase(premium.getSkuDetails(), premium.getType());
                }
            }
        });

        // Opens the fullscreen premium information screen on top of this one.
        mGetPremiumInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext());
            }
        });

        // Opens the legal sheet. The scrim behind it fades from fully transparent to black with
        // alpha 0x90 over 500 ms while the sheet plays the bottom_up slide.
        mPremiumInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int colorFrom = Color.parseColor("#00000000");
                int colorTo = Color.parseColor("#90000000");
                ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                colorAnimation.setDuration(500); // milliseconds
                colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        mContainerLegalStuff.setBackgroundColor((int) animator.getAnimatedValue());
                    }

                });

                mLayoutLegalStuff.startAnimation(mBottomUp);
                colorAnimation.start();
                // Both views are made visible in the same click that starts the animations, so the
                // slide and fade are seen. The full-size container then catches taps outside the
                // sheet.
                mLayoutLegalStuff.setVisibility(View.VISIBLE);
                mContainerLegalStuff.setVisibility(View.VISIBLE);
            }
        });

        // A tap on the dimmed area outside the sheet closes it with the reverse animation.
        mContainerLegalStuff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeLegalStuffViews();
            }
        });

        // Opens the terms URL from resources in whatever app handles ACTION_VIEW, then closes the
        // sheet so it is gone when the user returns.
        mTermsOfUse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.url_terms)));
                startActivity(browserIntent);
                removeLegalStuffViews();
            }
        });

        // Same flow as the terms link, using the privacy URL resource.
        mPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.url_privacy)));
                startActivity(browserIntent);
                removeLegalStuffViews();
            }
        });

        // Runs last, after the adapter and the billing client exist, because its asynchronous
        // callbacks fill the adapter through loadSkuDetails.
        setupPayment();
    }

    /**
     * A null product is ignored and the previous text stays. Otherwise the subscription terms
     * template is filled through stringFormatter with the formatted store price, passed for two
     * placeholders.
     */
    public void updatePremiumInfoLayout(Premium premium) {
        if (premium != null) {
            mPremiumInfoTitle.setText(getResources().getString(R.string.inapppurchase_subscription_terms_title));
            String text = getResources().getString(R.string.inapppurchase_subscription_terms_text_android);
            mPremiumInfoText.setText(stringFormatter(text, premium.getPriceFormatted(), premium.getPriceFormatted()));
        }
    }

    /**
     * Connects asynchronously. Only an OK setup result loads the three subscription SKUs. Any
     * other result or a later disconnect is only logged, so the list stays hidden and no reconnect
     * is attempted.
     */
    public void setupPayment() {
        Log.d(TAG, "setupPayment()");
        Log.d(TAG, "setupPayment() -> mBillingClient: " + mBillingClient);
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "BillingClientStateListener onBillingSetupFinished -> billingResult: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready, load the subscription details
                    ArrayList<String> skus = new ArrayList<>();
                    skus.add("0007_premium_sub");
                    skus.add("0008_premium_sub");
                    skus.add("0009_premium_sub");
                    // The three product IDs are queried as SUBS, so any other ID named in this
                    // class only gets here if Play returns it.
                    loadSkuDetails(skus, BillingClient.SkuType.SUBS);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "BillingClientStateListener onBillingServiceDisconnected");
            }
        });
    }

    /**
     * Only starts the Play purchase screen and returns its immediate response code. The real
     * result arrives later in onPurchasesUpdated. getContext must be an Activity, because
     * launchBillingFlow needs one.
     */
    public int purchase(SkuDetails skuDetails, String type) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        BillingResult billingResult = mBillingClient.launchBillingFlow((Activity) getContext(), billingFlowParams);
        Log.d(TAG, "purchase billingResult.getResponseCode(): " + billingResult.getResponseCode());
        return billingResult.getResponseCode();
    }

    public void getPurchases(BillingClient billingClient, String type) {

    }

    /**
     * Consumes the purchase token asynchronously so an in-app product can be bought again. The
     * response code is only logged, and any exception while building or sending the request is
     * swallowed.
     */
    public void consumePurchase(BillingClient billingClient, String purchaseToken) {
        try {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.d(TAG, "ConsumeResponseListener onConsumeResponse -> billingResult: " + billingResult.getResponseCode());
                    billingResult.getResponseCode();
                }
            };

            billingClient.consumeAsync(consumeParams, listener);
        } catch (Exception e) {

        }

    }

    /**
     * Asks Play asynchronously for the purchase history records of the given SKU type.
     */
    public void getPurchaseHistory(BillingClient billingClient, String type) {
        billingClient.queryPurchaseHistoryAsync(type, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchaseHistoryRecordList != null) {

                }
            }
        });
    }

    /**
     * Queries Play for the given SKUs and builds Premium entries in two passes over the reply. The
     * first pass finds the base product, and the second builds the displayed entries with a
     * savings percentage against that base. A failed query or null list changes nothing.
     */
    public void loadSkuDetails(ArrayList<String> skus, String type) {
        Log.d(TAG, "loadSkuDetails() -> skus: " + skus);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skus).setType(type);
        Log.d(TAG, "mBillingClient.querySkuDetailsAsync");
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        Log.d(TAG, "onSkuDetailsResponse() -> billingResult: " + billingResult + " skuDetailsList: " + skuDetailsList);
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && skuDetailsList != null) {
                            // find the base product the savings are calculated against
                            Premium basePremium = new Premium();
                            for (SkuDetails skuDetails : skuDetailsList) {
                                Premium premium = new Premium();
                                premium.setSkuDetails(skuDetails);
                                premium.setId(skuDetails.getSku());
                                premium.setName(skuDetails.getTitle());
                                premium.setType(skuDetails.getType());
                                premium.setSave(0);
                                // Micros divided by 10000 and then by 100 is division by one
                                // million, so 4,990,000 micros becomes 499 and then 4.99.
                                float price = skuDetails.getPriceAmountMicros() / 10000f / 100f;
                                premium.setPrice(price);
                                premium.setPriceFormatted(skuDetails.getPrice());
                                premium.setCurrencyCode(skuDetails.getPriceCurrencyCode());

                                // Entries from this first pass are used only to pick the base
                                // price. They are discarded, and the second pass rebuilds every
                                // product.
                                if (skuDetails.getSku().equals("0001_single_matching") || skuDetails.getSku().equals("0007_premium_sub")) {
                                    basePremium = premium;
                                }
                            }

                            for (SkuDetails skuDetails : skuDetailsList) {
                                Premium premium = new Premium();
                                premium.setSkuDetails(skuDetails);
                                premium.setId(skuDetails.getSku());
                                premium.setName(skuDetails.getTitle());
                                premium.setType(skuDetails.getType());
                                float price = skuDetails.getPriceAmountMicros() / 10000f / 100f;
                                premium.setPrice(price);

                                // Saving is (base price - this product's unit price) / base price
                                // * 100. For example, base 9.99 and unit price 6.66 give 3.33 /
                                // 9.99 * 100 = 33.33, which rounds to 33. The base product itself
                                // gets 0 when its unit price equals its price.
                                if (basePremium != null) {
                                    Log.d(TAG, "calculate savings percentage -> basePremium.getPrice(): " + basePremium.getPrice());
                                    Log.d(TAG, "calculate savings percentage -> premium.getPriceUnit(): " + premium.getPriceUnit());

                                    float pricePerMonthOfBasePremium = basePremium.getPrice();
                                    float pricePerMonthOfCurrentPremium = premium.getPriceUnit();
                                    float saving = (((pricePerMonthOfBasePremium - pricePerMonthOfCurrentPremium) / pricePerMonthOfBasePremium) * 100);
                                    // Math.round on a float returns an int, which is widened back
                                    // to float, so the stored value is a whole number such as
                                    // 33.0.
                                    float savingRounded = Math.round(saving);

                                    Log.d(TAG, "calculate savings percentage -> " + savingRounded);
                                    premium.setSave(savingRounded);
                                }

                                premium.setPriceFormatted(skuDetails.getPrice());
                                premium.setCurrencyCode(skuDetails.getPriceCurrencyCode());

                                // Entries are appended and mSubscriptions is not cleared first, so
                                // the adapter receives everything the list holds at this point.
                                mSubscriptions.add(premium);
                            }

                            // show premium recycler view
                            mPremiumRecyclerView.setVisibility(View.VISIBLE);

                            // reverse the order of the subscriptions
                            Collections.reverse(mSubscriptions);

                            // add the subscriptions to the recyclerView
                            mRecyclerPremiumAdapter.clearDataset();
                            // The adapter is cleared before the list is added, so its dataset
                            // mirrors mSubscriptions.
                            mRecyclerPremiumAdapter.addDataset(mSubscriptions);
                            mRecyclerPremiumAdapter.notifyDataSetChanged();

                            // Fills the terms text for the adapter's initial selection. If nothing
                            // is selected yet, the call does nothing.
                            updatePremiumInfoLayout(mRecyclerPremiumAdapter.getSelectedItem());
                        }
                    }
                });
    }

    /**
     * An inner, non-static class, so it can use the activity's context, session key, mTrigger,
     * mSubscriptions and mBillingClient. It shows a progress dialog, checks the purchase on the
     * server off the UI thread, and then acts on the returned object on the UI thread.
     */
    private class ValidatePurchaseTask extends AsyncTask<String, Void, Object> {
        ProgressDialog mProgressDialog;
        String mPurchaseToken;
        String mSkuType;
        String mProductId;

        @Override
        protected void onPreExecute() {
            // setup dialog
            mProgressDialog = new ProgressDialog(getContext());
            // The dialog cannot be dismissed by the user. It stays up until onPostExecute cancels
            // it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getResources().getString(R.string.inapppurchase_purchased_premium_verify_progress_dialog_text));
            // The dialog is not shown if the activity is already finishing, because showing a
            // dialog for a finishing activity can fail.
            if (!((Activity) getContext()).isFinishing()) {
                mProgressDialog.show();
            }
        }

        /**
         * Reads token, product ID and SKU type in the order onPurchasesUpdated passes them, and
         * saves them to fields for onPostExecute. The product ID picks one of three server
         * endpoints. An unrecognised ID or any exception yields null.
         */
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
                    EndpointConnector endpointConnector = new EndpointConnector();
                    Object premiumSubscription = endpointConnector.validatePurchaseSubscription(getSessionKey(), getApplicationContext().getPackageName(), purchaseToken, productId);

                    return premiumSubscription;
                } else if (mProductId.equals("0001_single_matching") || mProductId.equals("0002_single_matching") || mProductId.equals("0003_single_matching")) {
                    EndpointConnector endpointConnector = new EndpointConnector();
                    Object matching = endpointConnector.validatePurchaseSinglematching(getSessionKey(), getApplicationContext().getPackageName(), purchaseToken, productId);

                    return matching;
                } else if (mProductId.equals("0001_direct_chat")) {
                    EndpointConnector endpointConnector = new EndpointConnector();
                    Object conversation = endpointConnector.validatePurchaseChat(getSessionKey(), getApplicationContext().getPackageName(), purchaseToken, productId);

                    return conversation;
                }
            } catch (Exception e) {
                Log.d(TAG, "ValidatePurchaseTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                mProgressDialog.cancel();

                if (object != null) {
                    if (object instanceof PremiumSubscription) {
                        final PremiumSubscription premiumSubscription = (PremiumSubscription) object;
                        // Looked up in mSubscriptions by product ID. It is null if the ID is not
                        // in the list, and each tracker call below sits in its own try block, so a
                        // failure in one does not stop the others.
                        final Premium premiumBought = getPremiumProduct(mProductId);

                        try {
                            Bundle params = new Bundle();
                            params.putString("product_id", mProductId);
                            params.putString("sale_price", String.valueOf(premiumSubscription.getPrice()));
                            params.putString("runtime", String.valueOf(premiumSubscription.getAmount()));
                            // The same fallback as onResume: a null or empty trigger is reported
                            // as "unknown".
                            params.putString("trigger", mTrigger != null && !mTrigger.isEmpty() ? mTrigger : "unknown");
                            getAppTracking().logEvent("buy_premium", params);
                        } catch (Exception e) {
                        }

                        try {
                            Map<String, Object> parameters_af = new HashMap<>();
                            parameters_af.put("af_content_id", mProductId);
                            parameters_af.put("af_content_type", "premium");
                            // Revenue and currency come from the store price shown in the list,
                            // not from the server response used for the first event.
                            parameters_af.put("af_revenue", premiumBought.getPrice());
                            parameters_af.put("af_currency", premiumBought.getCurrencyCode());
                            AppsFlyerLib.getInstance().logEvent(getContext(), "af_purchase", parameters_af);
                        } catch (Exception e) {
                        }

                        // Logs 'purchase' app event.
                        try {
                            AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
                            Bundle parameters = new Bundle();
                            parameters.putString("product_id", mProductId);
                            // Logs the purchase amount and the currency from the store product's
                            // currency code.
                            logger.logPurchase(BigDecimal.valueOf(premiumBought.getPrice()), Currency.getInstance(premiumBought.getCurrencyCode()));
                        } catch (Exception e) {
                        }

                        // consume in-app purchases
                        if (mSkuType.equals(BillingClient.SkuType.INAPP)) {
                            consumePurchase(mBillingClient, mPurchaseToken);
                        }

                        // The refresh flags and the success dialog apply only when the product ID
                        // equals this exact string. Its OK button returns RESULT_OK to the caller
                        // and closes the activity.
                        if (mProductId.equals("club_subscription_1_month")) {

                            // set refresh flag so my profile activity is refreshed on resume
                            MyProfileFragment.setRefreshOnResume(true);

                            // set refresh flag so conversations activity is refreshed on resume
                            ConversationsFragment.setRefreshOnResume(true);

                            // set refresh flag so discover activity is refreshed on resume
                            DiscoverFragment.setRefreshOnResume(true);

                            // show premium purchased dialog
                            PremiumPurchasedPremiumSubSuccessfullyDialog dialog = new PremiumPurchasedPremiumSubSuccessfullyDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent returnExtra = new Intent();
                                    BuyClubSubscriptionActivity.this.setResult(RESULT_OK, returnExtra);
                                    finish();
                                }
                            });

                            dialog.create().show();
                        }
                    }

                    // The first button opens an email to support with a fixed subject and then
                    // closes the activity. The second button only closes it.
                    if (object instanceof EndpointError) {
                        final EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "ValidatePurchaseTask error: " + endpointError.getMessage());

                        // show server error dialog
                        PremiumPurchasedSingleDateServerErrorDialog dialog = new PremiumPurchasedSingleDateServerErrorDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MainApplication.sendEmailToSupport(getContext(), getResources().getString(R.string.inapppurchase_purchased_server_error_subject));
                                finish();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });

                        dialog.create().show();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends a partner ID to the server to unlock a conversation. If the server returns a
     * Conversation with a recipient, it marks the conversations list for refresh, closes this
     * activity and opens the messenger for that conversation. An EndpointError is only logged.
     */
    private class UnlockConversationTask extends AsyncTask<Long, Void, Object> {

        @Override
        protected Object doInBackground(Long... params) {
            try {
                Object result = null;

                long partnerId = params[0];

                // submit stuff to server
                EndpointConnector endpointConnector = new EndpointConnector();
                // The partner ID is sent as its decimal string form.
                result = endpointConnector.unlockConversation(getSessionKey(getContext()), String.valueOf(partnerId));

                return result;
            } catch (Exception e) {
                Log.d(TAG, "UnlockConversationTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            if (object != null) {
                try {
                    if (object instanceof Conversation) {
                        Conversation conversation = (Conversation) object;
                        ConversationsFragment.setRefreshOnResume(true);
                        if (conversation.getToUser() != null) {
                            // finish() only schedules the close, so the next line still runs and
                            // starts the messenger from this context.
                            finish();
                            MessengerActivity.startMessengerActivity(getContext(), (Conversation) object);
                        }
                    }

                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "UnlockConversationTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Static, so it holds no reference to an activity. It receives a context and a billing client
     * explicitly and runs from getPurchasesAndServerSync without any UI. It calls the same three
     * server endpoints as ValidatePurchaseTask.
     */
    private static class ValidatePurchaseInBackgroundTask extends AsyncTask<String, Void, Object> {
        Context mContext;
        BillingClient mBillingClient;

        String mPurchaseToken;
        String mSkuType;
        String mProductId;

        public ValidatePurchaseInBackgroundTask(Context context, BillingClient billingClient) {
            mContext = context;
            mBillingClient = billingClient;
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
                    EndpointConnector endpointConnector = new EndpointConnector();
                    // The session key and package name come from the passed context, because this
                    // class cannot reach the activity's own members.
                    Object premiumSubscription = endpointConnector.validatePurchaseSubscription(getSessionKey(mContext), mContext.getApplicationContext().getPackageName(), purchaseToken, productId);

                    return premiumSubscription;
                }
                else if (mProductId.equals("0001_single_matching") || mProductId.equals("0002_single_matching") || mProductId.equals("0003_single_matching")) {
                    EndpointConnector endpointConnector = new EndpointConnector();
                    Object matching = endpointConnector.validatePurchaseSinglematching(getSessionKey(mContext), mContext.getApplicationContext().getPackageName(), purchaseToken, productId);

                    return matching;
                } else if (mProductId.equals("0001_direct_chat")) {
                    EndpointConnector endpointConnector = new EndpointConnector();
                    Object conversation = endpointConnector.validatePurchaseChat(getSessionKey(mContext), mContext.getApplicationContext().getPackageName(), purchaseToken, productId);

                    return conversation;
                }
            } catch (Exception e) {
                Log.d(TAG, "ValidatePurchaseInBackgroundTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            if (object != null) {
                try {
                    // On a confirmed subscription the only follow-up is consuming INAPP-type
                    // purchases. The consume result is only logged.
                    if (object instanceof PremiumSubscription) {
                        final PremiumSubscription premiumSubscription = (PremiumSubscription) object;

                        // consume in-app purchases
                        if (mSkuType.equals(BillingClient.SkuType.INAPP)) {
                            ConsumeParams consumeParams =
                                    ConsumeParams.newBuilder()
                                            .setPurchaseToken(mPurchaseToken)
                                            .build();

                            ConsumeResponseListener listener = new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                    Log.d(TAG, "mBillingClient.consumeAsync onConsumeResponse: " + billingResult.getResponseCode());
                                    billingResult.getResponseCode();
                                }
                            };

                            mBillingClient.consumeAsync(consumeParams, listener);
                        }
                    }

                    // Server errors are only logged. This path has no UI to report them.
                    if (object instanceof EndpointError) {
                        final EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "ValidatePurchaseInBackgroundTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Validates purchases the user already owns, independent of this activity. It builds its own
     * BillingClient from the given context and connects it. After a successful connection it
     * checks INAPP purchases and then SUBS purchases, and starts one background validation for
     * each purchase found.
     */
    public static void syncInAppPurchasedWithServer(Context context) {
        BillingClient billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // The listener is required by the builder. This flow never launches a purchase, so
                // it does nothing with updates.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                        || purchases == null) {
                    billingResult.getResponseCode();
                }
            }
        }).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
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
     * queryPurchases reads the purchases the billing client already knows about for the given
     * type, without a network call or callback. Each one is validated on the thread pool, with the
     * type passed as the third argument so INAPP items can be consumed afterwards. Exceptions end
     * the loop quietly.
     */
    public static void getPurchasesAndServerSync(BillingClient billingClient, String type, Context context) {
        try {
            Purchase.PurchasesResult purchases = billingClient.queryPurchases(type);
            List<Purchase> purchaseList = purchases.getPurchasesList();
            for (Purchase purchase : purchaseList) {
                new ValidatePurchaseInBackgroundTask(context, billingClient).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, purchase.getPurchaseToken(), purchase.getSku(), type);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reverses the opening of the legal sheet: the scrim fades from alpha 0x90 back to transparent
     * over 500 ms while the sheet plays bottom_down. Both views are set to GONE only when the
     * slide ends, so they stay visible during the animation. The listener is set again on each
     * call, replacing the earlier one.
     */
    private void removeLegalStuffViews() {
        int colorFrom = Color.parseColor("#90000000");
        int colorTo = Color.parseColor("#00000000");
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(500); // milliseconds
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mContainerLegalStuff.setBackgroundColor((int) animator.getAnimatedValue());
            }

        });

        mBottomDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLayoutLegalStuff.setVisibility(View.GONE);
                mContainerLegalStuff.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLayoutLegalStuff.startAnimation(mBottomDown);

        colorAnimation.start();
    }

    @Override
    public boolean goBack() {
        if (mContainerLegalStuff != null) {
            if (mContainerLegalStuff.getVisibility() == View.VISIBLE) {
                removeLegalStuffViews();
            } else {
                finish();
            }
        } else {
            finish();
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            Bundle params = new Bundle();
            params.putString("trigger", mTrigger != null && !mTrigger.isEmpty() ? mTrigger : "unknown");
            getAppTracking().logEvent("view_premium", params);
            getAppTracking().logFacebookEvent("fb_mobile_add_to_wishlist");
            getAppTracking().logFirebaseEvent("begin_checkout");
        } catch (Exception e) {
        }
    }

    /**
     * A linear search that returns the first entry with a matching ID, or null when none match or
     * the list is still empty.
     */
    private Premium getPremiumProduct(String premiumId) {
        for (Premium premium : mSubscriptions) {
            if (premium.getId().equals(premiumId)) {
                return premium;
            }
        }

        return null;
    }

    /**
     * Loads the image at the URL through Fresco with an iterative box blur of the given strength.
     * The old controller is passed on so the view can reuse it and avoid a flash while the new
     * image loads.
     */
    private void blurPicture(SimpleDraweeView imageView, String url, int blurAmount) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(blurAmount))
                .build();
        imageView.setController(
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(imageView.getController())
                        .build());
    }

    /**
     * Posts the vibration after startIn milliseconds on a Handler tied to the calling thread's
     * looper. API 26 and later use a one-shot VibrationEffect at default amplitude, and older
     * versions use the duration-only call. Any exception, such as a missing vibrator service, is
     * ignored.
     */
    private void vibrateDevice(long startIn, final long milisecondsDuration) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(milisecondsDuration, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        //deprecated in API 26
                        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(milisecondsDuration);
                    }
                } catch (Exception e) {

                }
            }
        }, startIn);
    }

    /**
     * Convenience overloads pass null for the arguments they omit.
     */
    public static void startBuyClubSubscription(Context context) {
        startBuyClubSubscription(context, null, null);
    }

    public static void startBuyClubSubscription(Context context, String trigger) {
        startBuyClubSubscription(context, trigger, null);
    }

    /**
     * Starts this activity with an explicit intent. The value stored under EXTRA_TRIGGER becomes
     * mTrigger in onCreate and is sent with the analytics events. The context must be able to
     * start activities.
     */
    public static void startBuyClubSubscription(Context context, String trigger, String subTrigger) {
        Intent intent = new Intent(context, BuyClubSubscriptionActivity.class);
        intent.putExtra(EXTRA_TRIGGER, subTrigger);
        context.startActivity(intent);
    }

}
