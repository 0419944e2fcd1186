/*
 * Shows a premium promotion screen with a countdown and one subscription offer, and runs the
 * purchase through Play Billing. onCreate checks the session and picks the product id from the
 * intent extra, the 6-month default or a deep link. It then fills the adapter with benefit texts,
 * builds the billing client and starts two loads in parallel: the SKU details through
 * setupBillingClient and loadSkuDetails, and the user's current subscription through
 * GetCurrentPremiumSubscriptionTask. A buy click goes to startBillingFlow, which picks a plain,
 * upgrade or downgrade flow depending on mCurrentPremiumSubscription. The purchase listener hands
 * each purchase to ValidatePurchaseTask for server validation, tracking events and a result
 * dialog, while the static syncInAppPurchasedWithServer re-sends owned subscriptions to the server
 * without any UI.
 */
package co.solsatra.premium.promo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.Premium;
import co.solsatra.endpoint.objects.PremiumSubscription;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.fragments.main.chat.ConversationsFragment;
import co.solsatra.fragments.main.discover.DiscoverFragment;
import co.solsatra.fragments.main.myprofile.MyProfileFragment;
import co.solsatra.premium.fullscreen.FullscreenPremium6MPurchaseSuccessfullyDialog;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumLoadingErrorDialog;
import co.solsatra.premium.fullscreen.FullscreenPremiumPurchaseErrorDialog;
import co.solsatra.premium.fullscreen.SubscriptionPackage;
import co.solsatra.start.WelcomeActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are shared between the lifecycle callbacks, the billing listeners and the inner tasks;
 * the tasks touch the views and fields only in onPreExecute and onPostExecute, which AsyncTask
 * runs on the main thread.
 */
public class PromoPremiumActivity extends BaseActivity {

    public static final String TAG = "PromoPremiumActivity";

    /**
     * Product ids sent to Play Billing as SKUs; the plain 6-month id is the default offer and is
     * also one of the four ids that startBillingFlow treats as a known v2 package.
     */
    public static final String PREMIUM_V2_SUBSCRIPTION_6_MONTHS = "co.solsatra.v2.premium_6m";
    /**
     * Chosen by getSelectedPackageIdFromDeepLink when the launch URI ends in the segment
     * freetrial.
     */
    public static final String PREMIUM_V2_SUBSCRIPTION_6_MONTHS_7_DAYS_TRIAL = "co.solsatra.v2.premium_6m.trial_7d";
    /**
     * Chosen by getSelectedPackageIdFromDeepLink when the launch URI ends in the segment discount.
     */
    public static final String PREMIUM_V2_SUBSCRIPTION_6_MONTHS_25_PERCENT_DISCOUNT = "co.solsatra.v2.premium_6m.discount_25";



    /**
     * Extra keys written by startBuyPromoPremiumActivity and read in onCreate; each extra is put
     * only when its value is given.
     */
    public static final String EXTRA_REQUEST_PREMIUM_PACKAGE = "extra_request_premium_package";
    public static final String EXTRA_TRIGGER = "extra_trigger";
    public static final String EXTRA_AVAILABLE_TIMESTAMP = "extra_available_timestamp";
    /**
     * Product id to load and offer; after onCreate it is never null or empty, because it falls
     * back to the 6-month id.
     */
    String mRequestPremiumPackageId;
    /**
     * Where the screen was opened from; only reported in tracking events, and as unknown when null
     * or empty.
     */
    String mTrigger;
    /**
     * Epoch milliseconds at which the offer ends; 0 when the extra is absent, which makes the
     * countdown in onResume report all zeros.
     */
    long mAvailableTimestamp;

    /**
     * Sample trigger values for callers; this class only forwards mTrigger to tracking.
     */
    public static final String TRIGGER_MAIN = "main";
    public static final String TRIGGER_MY_PROFILE = "my_profile";

    /**
     * Adapter holding the benefit lines, the countdown and the one subscription package, and
     * carrying the buy and more button listener.
     */
    PromoPremiumAdapter mPromoPremiumAdapter;

    RecyclerView mRecyclerView;
    LinearLayoutManager mLinearLayoutManager;

    /**
     * Loading overlay drawn over the list while billing loads or a purchase is running.
     */
    RelativeLayout mLoadingContainer;
    ProgressBar mLoadingProgressBar;


    /**
     * Created in onCreate with the purchase listener; the same instance is connected in
     * setupBillingClient and then used to query SKU details and launch every flow.
     */
    BillingClient mBillingClient;

    /**
     * The user's existing subscription from the server. It stays null until
     * GetCurrentPremiumSubscriptionTask succeeds, or for good if there is none, and it decides
     * between a new purchase and a replace flow.
     */
    PremiumSubscription mCurrentPremiumSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_premium);


        // Without a stored session key, this screen is closed and the welcome screen is opened.
        String sessionKey = BaseActivity.getSessionKey(getContext());
        if (sessionKey == null || sessionKey.isEmpty()) {
            finish();

            //start WelcomeActivity
            Intent intent = new Intent(getContext(), WelcomeActivity.class);
            startActivity(intent);
        }


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.promo_premium_countdown_header));

        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.fullscreen_premium_gold_very_light_background));

        // A missing timestamp extra yields 0.
        mTrigger = getIntent().getStringExtra(EXTRA_TRIGGER);
        mAvailableTimestamp = getIntent().getLongExtra(EXTRA_AVAILABLE_TIMESTAMP, 0);


        mLoadingContainer = (RelativeLayout) findViewById(R.id.promo_premium_loading_container);
        mLoadingProgressBar = (ProgressBar) findViewById(R.id.promo_premium_loading_progress_bar);
        // The overlay is opaque white so it fully covers the list; showLoading later changes only
        // its alpha.
        mLoadingContainer.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));


        mRecyclerView = findViewById(R.id.promo_premium_recycler_view);
        mPromoPremiumAdapter = new PromoPremiumAdapter(getContext(), mRecyclerView);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setAdapter(mPromoPremiumAdapter);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new PromoPremiumRecyclerItemDecoration(this));

        // Falls back to the plain 6-month product when the extra is missing or empty.
        mRequestPremiumPackageId = getIntent().getStringExtra(EXTRA_REQUEST_PREMIUM_PACKAGE);
        Log.d(TAG, "mRequestPremiumPackageId: "+ mRequestPremiumPackageId);
        if (mRequestPremiumPackageId == null || mRequestPremiumPackageId.isEmpty()) {
            mRequestPremiumPackageId = PREMIUM_V2_SUBSCRIPTION_6_MONTHS;
        }

        //Override with FreeTrial or Discount if deep link is used
        if (getSelectedPackageIdFromDeepLink() != null && !mRequestPremiumPackageId.isEmpty()) {
            mRequestPremiumPackageId = getSelectedPackageIdFromDeepLink();
        }


        // Four fixed benefit lines, shown in this order.
        mPromoPremiumAdapter.addBenefit(getResources().getString(R.string.promo_premium_benefit_private_chats));
        mPromoPremiumAdapter.addBenefit(getResources().getString(R.string.promo_premium_benefit_profile_visitors));
        mPromoPremiumAdapter.addBenefit(getResources().getString(R.string.promo_premium_benefit_waiting_time));
        mPromoPremiumAdapter.addBenefit(getResources().getString(R.string.promo_premium_benefit_more));

        // The adapter counts down to this timestamp.
        mPromoPremiumAdapter.setAvailableTimestamp(mAvailableTimestamp);

        mPromoPremiumAdapter.notifyDataSetChanged();



        // The billing library needs enablePendingPurchases before build. The listener receives the
        // result of every flow launched from this client, whether it is a plain buy, an upgrade or
        // a downgrade.
        mBillingClient = BillingClient
                .newBuilder(getContext())
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        Log.d(TAG, "PurchasesUpdatedListener onPurchasesUpdated -> billingResult: "+ billingResult.getResponseCode() +" purchases: " + purchases);
                        int responseCode = billingResult.getResponseCode();
                        // Each purchase is validated on the server in its own task, which reads
                        // the token and the SKU. The overlay from startBillingFlow stays up until
                        // that task's onPostExecute hides it. An OK code with a null list falls
                        // through to the last branch.
                        if (responseCode == (BillingClient.BillingResponseCode.OK) && purchases != null) {
                            for (Purchase purchase : purchases) {

                                final ValidatePurchaseTask validatePurchaseTask = new ValidatePurchaseTask();
                                validatePurchaseTask
                                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                                purchase.getPurchaseToken(),
                                                purchase.getSku(),
                                                Premium.getType(purchase.getSku()));
                            }
                        } else if (responseCode == (BillingClient.BillingResponseCode.USER_CANCELED)) {
                            // A cancel only removes the overlay, so the offer stays on screen for
                            // another try.
                            Log.d(TAG, "Handle an error caused by a user cancelling the purchase flow");
                            hideLoading();
                        } else {
                            // Handle any other error codes.
                            Log.d(TAG, "Handle any other error codes");
                            // Any other code, including OK with no purchases, only removes the
                            // overlay; no error is shown to the user.
                            hideLoading();
                        }
                    }
                }).build();

        Log.d(TAG, "mBillingClient: "+ mBillingClient);

        // Opaque overlay until loadSkuDetails fills the offer or a connection error dialog
        // appears.
        showLoading(1f);
        setupBillingClient();

        // get current premium subscription package
        GetCurrentPremiumSubscriptionTask getCurrentPremiumSubscriptionTask = new GetCurrentPremiumSubscriptionTask(PromoPremiumActivity.this);
        getCurrentPremiumSubscriptionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with restartCountdown in onResume, so the countdown ticks only while the screen
        // is visible.
        mPromoPremiumAdapter.stopCountdown();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate the menu, this adds items to the action bar if it is present
        getMenuInflater().inflate(R.menu.menu_fullscreen_premium, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu (Menu menu){
        // Forces the FAQ item visible each time the menu is prepared.
        menu.findItem(R.id.action_faq).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_faq) {
            // Opens the FAQ pages in a browser on the premium topic.
            BaseActivity.openFaqsInWebBrowser(getContext(), "premium");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Alpha 1 hides the offer completely while loading, and startBillingFlow uses 0.85 so the
     * offer stays faintly visible during a purchase.
     */
    private void showLoading(float alpha) {
        mLoadingProgressBar.animate();
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        mLoadingContainer.setVisibility(View.VISIBLE);
        mLoadingContainer.setAlpha(alpha);
    }

    /**
     * Resets alpha to 0 as well as hiding the overlay, so the next showLoading call sets it again.
     */
    private void hideLoading() {
        Log.d(TAG, "hideLoading()");
        mLoadingProgressBar.clearAnimation();
        mLoadingProgressBar.setVisibility(View.GONE);
        mLoadingContainer.setVisibility(View.GONE);
        mLoadingContainer.setAlpha(0f);
    }


    /**
     * Logs a view event with the time left split into hours, minutes and seconds, then the
     * checkout event. It then restarts the countdown that onPause stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            Bundle params = new Bundle();

            int countdownHours = 0;
            int countdownMinutes = 0;
            int countdownSeconds = 0;

            // Time left in whole seconds. For example, 3725 s gives 1 h (3725/3600), 2 min
            // (125/60) and 5 s (3725%60), and 125 s gives 2 min 5 s. A timestamp that has passed,
            // or 0, leaves all three at 0.
            long timeLeftInSeconds = (int) ((mAvailableTimestamp - System.currentTimeMillis()) / 1000);
            if (timeLeftInSeconds > 0) {
                if (timeLeftInSeconds >= 60) {
                    if (timeLeftInSeconds < 60 * 60) {
                        countdownMinutes = (int) (timeLeftInSeconds / 60);
                        countdownSeconds = (int) (timeLeftInSeconds % 60);
                    } else {
                        countdownHours = (int) (timeLeftInSeconds / 3600);
                        countdownMinutes = (int) ((timeLeftInSeconds % 3600) / 60);
                        countdownSeconds = (int) (timeLeftInSeconds % 60);
                    }
                } else {
                    countdownSeconds = (int) timeLeftInSeconds;
                }
            }

            // unknown stands in for a null or empty trigger or product id in the event.
            String trigger = "unknown";
            String productId = "unknown";
            if (mTrigger != null && !mTrigger.isEmpty()) {
                trigger = mTrigger;
            }
            if (mRequestPremiumPackageId != null && !mRequestPremiumPackageId.isEmpty()) {
                productId = mRequestPremiumPackageId;
            }

            params.putString("trigger", trigger);
            params.putString("countdown_hours", String.valueOf(countdownHours));
            params.putString("countdown_minutes", String.valueOf(countdownMinutes));
            params.putString("countdown_seconds", String.valueOf(countdownSeconds));
            params.putString("product_id", productId);


            // Any exception while building or logging this event is dropped, and onResume goes on
            // to the checkout event and the countdown.
            getAppTracking().logEvent("view_promo_premium", params);
        } catch (Exception e) {

        }


        getAppTracking().logFirebaseEvent("begin_checkout");


        mPromoPremiumAdapter.restartCountdown();

    }

    /**
     * Shows the overlay, then either sets up the offer directly on known emulator images or
     * connects the billing client and loads details for the requested product. It is called once,
     * from onCreate.
     */
    public void setupBillingClient() {
        Log.d(TAG, "setupBillingClient()");
        Log.d(TAG, "setupBillingClient() -> mBillingClient: "+ mBillingClient);


        showLoading(1f);

        Log.d(TAG, "Build.PRODUCT: "+ Build.PRODUCT);
        Log.d(TAG, "PromoPremiumActivity setupBillingClient mRequestPremiumPackageId: "+ mRequestPremiumPackageId);

        //check for Emulator
        if ("sdk_gphone_x86_arm".equals(Build.PRODUCT) || "sdk_gphone_x86".equals(Build.PRODUCT) || "sdk_gphone_x86_64".equals(Build.PRODUCT)) {
            mPromoPremiumAdapter.setSubscriptionPackage(new SubscriptionPackage(mRequestPremiumPackageId));
            mPromoPremiumAdapter.setOnButtonClickListener(new PromoPremiumAdapter.OnButtonClickListener() {
                @Override
                public void onBuyButtonClick(Button button, SubscriptionPackage sp) {
                    startBillingFlow(sp);
                }

                @Override
                public void onMoreButtonClick(Button button, SubscriptionPackage sp) {
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "promo_premium");
                }
            });
            mPromoPremiumAdapter.notifyDataSetChanged();

            hideLoading();

            return;
        }


        // The connection result arrives later through this listener. A null result does nothing,
        // which leaves the overlay up.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult != null) {
                    Log.d(TAG, "BillingClientStateListener onBillingSetupFinished -> billingResult: "+ billingResult.getResponseCode());
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                        //get Premium packages
                        ArrayList<String> skuList = new ArrayList<String> ();
                        // Only the one requested id is queried, so the offer can show at most that
                        // product.
                        skuList.add(mRequestPremiumPackageId);
                        loadSkuDetails(skuList, BillingClient.SkuType.SUBS);
                    } else {
                        // Any result other than OK removes the overlay and shows an error dialog.
                        // Both of its buttons close the screen, and the first one starts a support
                        // email first. A failure to build or show the dialog is swallowed.
                        hideLoading();
                        //connection not successfull
                        try {
                            //show loading error dialog
                            FullscreenPremiumLoadingErrorDialog fullscreenPremiumLoadingErrorDialog = new FullscreenPremiumLoadingErrorDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // User clicked OK button
                                    MainApplication.sendEmailToSupport(getContext());
                                    //and dismiss dialog
                                    finish();
                                }
                            } , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    //and dismiss dialog
                                    finish();
                                }
                            });
                            Dialog dialog = fullscreenPremiumLoadingErrorDialog.create();
                            dialog.show();
                        } catch (Exception e) {

                        }
                    }
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only logged; there is no reconnect, so later calls use the
                // client as it is.
                Log.d(TAG, "BillingClientStateListener onBillingServiceDisconnected");
            }
        });

    }


    /**
     * Queries the given SKUs of the given type, wraps each result as a SubscriptionPackage, sorts
     * them by runtime and shows the first. Only an OK result with a non-null list sets the
     * listener and hides the overlay; for other results nothing is changed and the overlay stays
     * up.
     */
    public void loadSkuDetails(ArrayList<String> skuList, String skuType) {




        Log.d(TAG, "loadSkuDetails() -> skus: "+skuList);
        // setting the sku and type to find the sku details
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(skuType);
        // get sku details from the billing client.

        Log.d(TAG, "mBillingClient.querySkuDetailsAsync");
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                        Log.d(TAG, "onSkuDetailsResponse() -> billingResult code: "+ billingResult.getResponseCode() + " skuDetailsList: " + skuDetailsList);

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            List<SubscriptionPackage> subscriptionPackages = new ArrayList<>();
                            for (SkuDetails skuDetails : skuDetailsList) {
                                subscriptionPackages.add(new SubscriptionPackage(skuDetails));
                            }

                            //sort by duration
                            Collections.sort(subscriptionPackages, new Comparator<SubscriptionPackage>() {
                                public int compare(SubscriptionPackage subscriptionPackage1, SubscriptionPackage subscriptionPackage2) {
                                    if (subscriptionPackage1.getSubscriptionPeriodMonths() > subscriptionPackage2.getSubscriptionPeriodMonths()) {
                                        return 1;
                                    } else if (subscriptionPackage1.getSubscriptionPeriodMonths() < subscriptionPackage2.getSubscriptionPeriodMonths()) {
                                        return -1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });




                            //always use the first (shortest) package
                            if (subscriptionPackages.size() > 0) {
                                mPromoPremiumAdapter.setSubscriptionPackage(subscriptionPackages.get(0));
                            }

                            // Buy starts the billing flow for the package shown. More opens the
                            // full premium screen with promo_premium as the source.
                            mPromoPremiumAdapter.setOnButtonClickListener(new PromoPremiumAdapter.OnButtonClickListener() {
                                @Override
                                public void onBuyButtonClick(Button button, SubscriptionPackage sp) {
                                    startBillingFlow(sp);
                                }

                                @Override
                                public void onMoreButtonClick(Button button, SubscriptionPackage sp) {
                                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "promo_premium");
                                }
                            });



                            //reload data so Discount/FreeTrial infos are displayed
                            if (mPromoPremiumAdapter.getSubscriptionPackage() != null) {
                            Log.d(TAG, "mPromoPremiumAdapter.getSubscriptionPackage().getDiscountPercentage() -> "+ mPromoPremiumAdapter.getSubscriptionPackage().getDiscountPercentage());
                            Log.d(TAG, "mPromoPremiumAdapter.getSubscriptionPackage().getIntroductoryPeriodMonths() -> "+ mPromoPremiumAdapter.getSubscriptionPackage().getIntroductoryPeriodMonths());
                            Log.d(TAG, "mPromoPremiumAdapter.getSubscriptionPackage().getIntroductoryPriceFormatted() -> "+ mPromoPremiumAdapter.getSubscriptionPackage().getIntroductoryPriceFormatted());

                            Log.d(TAG, "mPromoPremiumAdapter.getSubscriptionPackage().getFreeTrialPeriodDays() -> "+ mPromoPremiumAdapter.getSubscriptionPackage().getFreeTrialPeriodDays());

                            Log.d(TAG, "mPromoPremiumAdapter.getSubscriptionPackage().getSubscriptionPeriodMonths() -> "+ mPromoPremiumAdapter.getSubscriptionPackage().getSubscriptionPeriodMonths());
                            Log.d(TAG, "mPromoPremiumAdapter.getSubscriptionPackage().getPriceFormatted() -> "+ mPromoPremiumAdapter.getSubscriptionPackage().getPriceFormatted());
                            }

                            // Redraws so the package's price, trial or discount details appear in
                            // the list.
                            mPromoPremiumAdapter.notifyDataSetChanged();



                            //finish loading
                            hideLoading();
                        }
                    }
                });

    }



    /**
     * Starts this screen with only the extras that are set: a null id or trigger and a timestamp
     * of 0 or less are left out. onCreate then falls back to the 6-month product and a timestamp
     * of 0, and tracking reports the trigger as unknown.
     */
    public static void startBuyPromoPremiumActivity(Context context, String requestPremiumPackageId, long availableTimestamp, String trigger) {
        Intent intent = new Intent(context, PromoPremiumActivity.class);
        if (requestPremiumPackageId != null) {
            intent.putExtra(EXTRA_REQUEST_PREMIUM_PACKAGE, requestPremiumPackageId);
        }
        if (availableTimestamp > 0) {
            intent.putExtra(EXTRA_AVAILABLE_TIMESTAMP, availableTimestamp);
        }
        if (trigger != null) {
            intent.putExtra(EXTRA_TRIGGER, trigger);
        }
        context.startActivity(intent);
    }


    /**
     * Returns the billing response code of the flow it launches, or 0 when the package is null or
     * the chosen flow method returns 0. The overlay at 0.85 stays until the purchase listener or
     * the validation task hides it.
     */
    public int startBillingFlow(SubscriptionPackage subscriptionPackage) {

        showLoading(0.85f);

        if (subscriptionPackage != null) {
            Log.d(TAG, "startBillingFlow subscriptionPackage id: "+ subscriptionPackage.getId());

            if (mCurrentPremiumSubscription != null) {
                //known v2 packages can be upgraded or downgraded by runtime
                if (mCurrentPremiumSubscription.getProductId().equalsIgnoreCase("co.solsatra.v2.premium_1m")
                        || mCurrentPremiumSubscription.getProductId().equalsIgnoreCase("co.solsatra.v2.premium_3m") ||
                        mCurrentPremiumSubscription.getProductId().equalsIgnoreCase(PREMIUM_V2_SUBSCRIPTION_6_MONTHS) ||
                        mCurrentPremiumSubscription.getProductId().equalsIgnoreCase("co.solsatra.v2.premium_12m") ) {
                    //upgrade user unless the new package runtime is shorter than the current one
                    if (mCurrentPremiumSubscription.getAmount() > subscriptionPackage.getSubscriptionPeriodMonths() ) {
                        //downgrade
                        int responseCode = startDowngradeBillingFlow(subscriptionPackage.getSkuDetails(), mCurrentPremiumSubscription);
                        return responseCode;
                    } else {


                        int responseCode = startUpgradeBillingFlow(subscriptionPackage.getSkuDetails(), mCurrentPremiumSubscription);
                        return responseCode;

                    }
                } else {
                    //downgrade
                    int responseCode = startDowngradeBillingFlow(subscriptionPackage.getSkuDetails(), mCurrentPremiumSubscription);
                    return responseCode;
                }
            } else {
                //normal buy

                int responseCode = startSubscribeBillingFlow(subscriptionPackage.getSkuDetails());
                return responseCode;
            }
        }

        return 0;
    }


    /**
     * Launches a plain subscription purchase for the SKU with this activity as host, since
     * launchBillingFlow needs an Activity. Returns the launch response code, or 0 when skuDetails
     * is null.
     */
    public int startSubscribeBillingFlow(SkuDetails skuDetails) {
        if (skuDetails != null) {

            Log.d(TAG, "startSubscribeBillingFlow skuDetails sku: "+ skuDetails.getSku());

            // An activity reference from which the billing flow will be launched.
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            BillingResult billingResult = mBillingClient.launchBillingFlow((Activity) getContext(), billingFlowParams);

            Log.d(TAG, "startBillingFlow billingResult.getResponseCode(): "+ billingResult.getResponseCode());

            return billingResult.getResponseCode();


        }

        return 0;
    }


    /**
     * Replaces the store product and purchase token saved with the current subscription using
     * IMMEDIATE_WITH_TIME_PRORATION, so the new plan starts at once and the old plan's remaining
     * value is credited as time. Returns 0 when any input or the store data is missing, or when an
     * exception is thrown.
     */
    public int startUpgradeBillingFlow(SkuDetails skuDetails, PremiumSubscription previousPremiumSubscription) {
        try {
            if (skuDetails != null && previousPremiumSubscription != null && previousPremiumSubscription.getGooglePlaystoreData() != null) {

                Log.d(TAG, "startUpgradeBillingFlow skuDetails sku: "+ skuDetails.getSku() + ", previousPremiumSubscription: "+ previousPremiumSubscription.getProductId());


                // An activity reference from which the billing flow will be launched.
                // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setOldSku(previousPremiumSubscription.getGooglePlaystoreData().getGoogleProductId(), previousPremiumSubscription.getGooglePlaystoreData().getGooglePurchaseToken())
                        .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                        .setSkuDetails(skuDetails)
                        .build();
                BillingResult billingResult = mBillingClient.launchBillingFlow((Activity) getContext(), billingFlowParams);

                Log.d(TAG, "startBillingFlow billingResult.getResponseCode(): "+ billingResult.getResponseCode());

                return billingResult.getResponseCode();

            }
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Same replacement as the upgrade, but with DEFERRED proration: the new plan takes effect only
     * when the current one renews. Returns 0 for missing inputs or store data, or when an
     * exception is thrown.
     */
    public int startDowngradeBillingFlow(SkuDetails skuDetails, PremiumSubscription previousPremiumSubscription) {
        try {
            if (skuDetails != null && previousPremiumSubscription != null && previousPremiumSubscription.getGooglePlaystoreData() != null) {

                Log.d(TAG, "startDowngradeBillingFlow skuDetails sku: "+ skuDetails.getSku() + ", previousPremiumSubscription: "+ previousPremiumSubscription.getProductId());


                // An activity reference from which the billing flow will be launched.
                // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setOldSku(previousPremiumSubscription.getGooglePlaystoreData().getGoogleProductId(), previousPremiumSubscription.getGooglePlaystoreData().getGooglePurchaseToken())
                        .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.DEFERRED)
                        .setSkuDetails(skuDetails)
                        .build();
                BillingResult billingResult = mBillingClient.launchBillingFlow((Activity) getContext(), billingFlowParams);

                Log.d(TAG, "startBillingFlow billingResult.getResponseCode(): "+ billingResult.getResponseCode());

                return billingResult.getResponseCode();

            }
        } catch (Exception e) {
        }

        return 0;
    }


    /**
     * Validates one purchase on the server behind a progress dialog that cannot be cancelled. It
     * then logs the purchase to the tracking services and shows a success or error dialog; params
     * are the token first and the SKU second.
     */
    private class ValidatePurchaseTask extends AsyncTask<String, Void, Object> {

        ProgressDialog mProgressDialog;
        String mPurchaseToken;
        String mProductId;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getResources().getString(R.string.fullscreen_premium_purchase_verify_progress_dialog_text));
            // The dialog is shown only while the activity is not finishing, so no window is opened
            // on a closing screen.
            if (!((Activity) getContext()).isFinishing())  {
                // show dialog
                mProgressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(String... params) {
            try {
                String purchaseToken = params[0];
                String productId = params[1];

                // Kept for onPostExecute, which reports mProductId in the events and chooses the
                // success dialog by it.
                mPurchaseToken = purchaseToken;
                mProductId = productId;

                EndpointConnector ec = new EndpointConnector();

                // Yields a PremiumSubscription on success or an EndpointError; any exception
                // yields null instead.
                Object object = ec.validatePurchaseSubscription(getSessionKey(), getApplicationContext().getPackageName(), purchaseToken, productId);

                return object;
            } catch ( Exception e) {
                Log.d(TAG, "ValidatePurchaseTask error: "+ e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            try {
                // Closes the progress dialog and the billing overlay before looking at the result,
                // so a null response ends here with no dialog at all.
                mProgressDialog.cancel();

                hideLoading();

                if (response != null) {

                    if ( response instanceof PremiumSubscription) {


                        PremiumSubscription premiumSubscription = (PremiumSubscription) response;


                        // Price, currency and runtime in the events come from the package shown in
                        // the adapter, not from the purchase itself.
                        SubscriptionPackage subscriptionPackage = mPromoPremiumAdapter.getSubscriptionPackage();

                        //event
                        try {



                            Bundle params = new Bundle();
                            params.putString("product_id", mProductId);
                            params.putString("sale_price", String.valueOf(subscriptionPackage.getPrice()));
                            params.putString("runtime", String.valueOf(subscriptionPackage.getSubscriptionPeriodMonths()));

                            String trigger = "unknown";
                            if (mTrigger != null && !mTrigger.isEmpty()) {
                                trigger = mTrigger;
                            }
                            params.putString("trigger", trigger);

                            // Each tracking call sits in its own try block, so a failure in one
                            // does not skip the others or the success handling.
                            getAppTracking().logEvent("buy_premium", params);
                        } catch (Exception e) {

                        }



                        //af_purchase event
                        try {
                            Map<String,Object> eventValues = new HashMap<String, Object>();
                            eventValues.put(AFInAppEventParameterName.CONTENT_ID, mProductId);
                            eventValues.put(AFInAppEventParameterName.CONTENT_TYPE, "premium");
                            // Revenue and currency come from the adapter package, the same values
                            // as sale_price above.
                            eventValues.put(AFInAppEventParameterName.REVENUE, subscriptionPackage.getPrice());
                            eventValues.put(AFInAppEventParameterName.CURRENCY, subscriptionPackage.getCurrency());
                            AppsFlyerLib.getInstance().logEvent(getContext(), AFInAppEventType.PURCHASE, eventValues);
                        } catch (Exception e) {
                            //caught
                        }

                        //facebook event
                        try {
                            AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
                            Bundle parameters = new Bundle();
                            parameters.putString("product_id", mProductId);
                            parameters.putString("runtime", String.valueOf(subscriptionPackage.getSubscriptionPeriodMonths()));


                            // Currency.getInstance throws for an unknown currency code, and the
                            // catch absorbs that.
                            logger.logPurchase(BigDecimal.valueOf(subscriptionPackage.getPrice()), Currency.getInstance(subscriptionPackage.getCurrency()));
                        } catch (Exception e) {
                            //caught
                        }


                        //reload user in background
                        MainApplication.reloadUser(new MainApplication.OnUserFinishedLoadingListener() {
                            @Override
                            public void onFinishedLoading(User user) {

                            }
                        });

                        //reload appConfig in background
                        MainApplication.loadAppConfigIfNeeded(true);

                        // These flags make the profile, conversations and discover screens reload
                        // on their next resume, so they reflect premium.
                        MyProfileFragment.setRefreshOnResume(true);
                        ConversationsFragment.setRefreshOnResume(true);
                        DiscoverFragment.setRefreshOnResume(true);

                        // The same success dialog appears for the three promo ids and for a null
                        // id, and its button returns RESULT_OK and closes the screen. Any other
                        // product id shows no dialog.
                        if (mProductId != null) {
                            if (mProductId.equalsIgnoreCase(PREMIUM_V2_SUBSCRIPTION_6_MONTHS)) {
                                FullscreenPremium6MPurchaseSuccessfullyDialog dialog = new FullscreenPremium6MPurchaseSuccessfullyDialog(getContext(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent returnIntent = new Intent();
                                        setResult(Activity.RESULT_OK, returnIntent);
                                        finish();
                                    }
                                });
                                Dialog d = dialog.create();
                                d.show();

                            } else if (mProductId.equalsIgnoreCase(PREMIUM_V2_SUBSCRIPTION_6_MONTHS_7_DAYS_TRIAL)) {
                                FullscreenPremium6MPurchaseSuccessfullyDialog dialog = new FullscreenPremium6MPurchaseSuccessfullyDialog(getContext(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent returnIntent = new Intent();
                                        setResult(Activity.RESULT_OK, returnIntent);
                                        finish();
                                    }
                                });
                                Dialog d = dialog.create();
                                d.show();

                            } else if (mProductId.equalsIgnoreCase(PREMIUM_V2_SUBSCRIPTION_6_MONTHS_25_PERCENT_DISCOUNT)) {
                                FullscreenPremium6MPurchaseSuccessfullyDialog dialog = new FullscreenPremium6MPurchaseSuccessfullyDialog(getContext(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent returnIntent = new Intent();
                                        setResult(Activity.RESULT_OK, returnIntent);
                                        finish();
                                    }
                                });
                                Dialog d = dialog.create();
                                d.show();

                            }
                        } else {
                            FullscreenPremium6MPurchaseSuccessfullyDialog dialog = new FullscreenPremium6MPurchaseSuccessfullyDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent returnIntent = new Intent();
                                    setResult(Activity.RESULT_OK, returnIntent);
                                    finish();
                                }
                            });
                            Dialog d = dialog.create();
                            d.show();

                        }

                    }

                    // A server-side rejection shows an error dialog. Both buttons close the
                    // screen, and the first one starts a support email with a purchase error
                    // subject first.
                    if (response instanceof EndpointError) {

                        EndpointError endpointError = (EndpointError) response;
                        Log.d(TAG, "ValidatePurchaseTask error: "+ endpointError.getMessage());



                        //show purchase error dialog
                        FullscreenPremiumPurchaseErrorDialog fullscreenPremiumPurchaseErrorDialog = new FullscreenPremiumPurchaseErrorDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // User clicked OK button
                                MainApplication.sendEmailToSupport(getContext(), getResources().getString(R.string.inapppurchase_purchased_server_error_subject));
                                //and dismiss dialog
                                finish();
                            }
                        } , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                //and dismiss dialog
                                finish();
                            }
                        });
                        Dialog dialog = fullscreenPremiumPurchaseErrorDialog.create();
                        dialog.show();


                    }

                }


            } catch ( Exception e) {

            }


        }
    }


    /**
     * Connects a separate billing client, lists the owned subscriptions and sends each token and
     * SKU to the server in the background, with the results only logged. The purchase listener is
     * empty because no flow is launched from this client.
     */
    public static void syncInAppPurchasedWithServer(Context context) {

        BillingClient billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

                    }
                }).build();


        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //Client has been connected successfully
                    try {
                            // Queries the cached subscription purchases (subs is the subscription
                            // SKU type); any exception stops the whole loop.
                            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("subs");
                            // now the purchasesResult contains the result from the query
                            if (purchasesResult != null && purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() > 0) {
                                for (Purchase purchase : purchasesResult.getPurchasesList()) {
                                    // Purchases lacking a token or SKU are skipped, since the
                                    // server call needs both.
                                    if (purchase != null && purchase.getPurchaseToken() != null && purchase.getSku() != null) {
                                        Log.d(TAG, "getPurchasesAndServerSync purchase isAcknowledged() -> "+ purchase.isAcknowledged());


                                        new ValidatePurchaseInBackgroundTask(context)
                                                .executeOnExecutor(ValidatePurchaseInBackgroundTask.THREAD_POOL_EXECUTOR,
                                                        purchase.getPurchaseToken(), //sent to server
                                                        purchase.getSku());
                                    }
                                }
                            }

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected");
            }
        });

    }


    /**
     * Static, so it keeps only the context it is given and no reference to this activity; params
     * are the token and the SKU, as in ValidatePurchaseTask.
     */
    private static class ValidatePurchaseInBackgroundTask extends AsyncTask<String, Void, Object> {

        Context mContext;

        public ValidatePurchaseInBackgroundTask(Context context) {
            mContext = context;
        }


        @Override
        protected Object doInBackground(String... params) {
            try {
                String purchaseToken = params[0];
                String productId = params[1];

                EndpointConnector ec = new EndpointConnector();

                // Same validation call as ValidatePurchaseTask, with the session key read from the
                // given context.
                Object object = ec.validatePurchaseSubscription(BaseActivity.getSessionKey(mContext), mContext.getApplicationContext().getPackageName(), purchaseToken, productId);

                return object;
            } catch ( Exception e) {
                Log.d(TAG, "ValidatePurchaseInBackgroundTask error: "+ e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            try {
                // Only errors are logged; a successful validation has no visible effect here.
                if (response != null) {

                    if ( response instanceof EndpointError) {

                        EndpointError endpointError = (EndpointError) response;

                        Log.d(TAG, "ValidatePurchaseInBackgroundTask error: "+ endpointError.getMessage());

                    }

                }


            } catch ( Exception e) {

            }


        }
    }

    /**
     * Fetches the user's current subscription from the server. On success it stores it in
     * mCurrentPremiumSubscription for startBillingFlow and redraws the list. An error or a null
     * response leaves the field null, so a later buy is treated as new.
     */
    private class GetCurrentPremiumSubscriptionTask extends AsyncTask<String, Void, Object> {

        Context mContext;

        public GetCurrentPremiumSubscriptionTask(Context context) {
            mContext = context;
        }


        @Override
        protected Object doInBackground(String... params) {
            try {


                EndpointConnector ec = new EndpointConnector();

                // Uses the session key of the context passed in, which is this activity.
                Object object = ec.getPremiumSubscription(BaseActivity.getSessionKey(mContext));

                return object;
            } catch ( Exception e) {
                Log.d(TAG, "GetCurrentPremiumSubscriptionTask error: "+ e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            try {
                if (response != null) {
                    if ( response instanceof PremiumSubscription) {
                        mCurrentPremiumSubscription = (PremiumSubscription) response;

                        mPromoPremiumAdapter.notifyDataSetChanged();

                        Log.d(TAG, "mCurrentPremiumSubscription product id: "+ mCurrentPremiumSubscription.getProductId());
                    }
                    if ( response instanceof EndpointError) {

                        EndpointError endpointError = (EndpointError) response;

                        Log.d(TAG, "ValidatePurchaseInBackgroundTask error: "+ endpointError.getMessage());

                    }

                }


            } catch ( Exception e) {

            }


        }
    }

    /**
     * Maps the last path segment of the launch URI, ignoring case, to the trial or discount
     * product; for example, a path ending in /discount gives the discount id. Any other segment
     * gives null, and the catch also returns null when there is no URI or no path segments.
     */
    public String getSelectedPackageIdFromDeepLink() {
        try {
            List<String> pathSegments = getIntent().getData().getPathSegments();
            String lastPath = pathSegments.get(pathSegments.size() - 1);
            String selectedSku = null;
            if (lastPath != null && !lastPath.isEmpty()) {
                if (lastPath.equalsIgnoreCase("freetrial")) {
                    selectedSku = PREMIUM_V2_SUBSCRIPTION_6_MONTHS_7_DAYS_TRIAL;
                } else if (lastPath.equalsIgnoreCase("discount")) {
                    selectedSku = PREMIUM_V2_SUBSCRIPTION_6_MONTHS_25_PERCENT_DISCOUNT;
                }
            }
            return selectedSku;
        } catch (Exception e) {
            //caught
        }
        return null;
    }
}
