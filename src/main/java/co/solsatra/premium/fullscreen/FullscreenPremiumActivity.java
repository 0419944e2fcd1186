/*
 * Shows the premium benefits and the store's subscription listings, and takes a purchase through
 * Google Play Billing to validation by the server. onCreate fills the adapter with the benefit
 * strings and the preselected id. It then builds the BillingClient, whose purchases listener hands
 * each purchase to ValidatePurchaseTask, and connects; on success loadSkuDetails fills the
 * packages, sorted by months. Meanwhile GetCurrentPremiumSubscriptionTask fetches the current plan
 * from the server. The loading overlay covers the connection and a running purchase, and is hidden
 * when the listings arrive, when a flow ends without a purchase, or when validation ends.
 */
package co.solsatra.premium.fullscreen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.Trigger;
import co.solsatra.application.MainApplication;
import co.solsatra.databinding.ActivityFullscreenPremiumBinding;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.PremiumSubscription;
import data.AppRepository;

/**
 * The premium shop in full screen: the benefits and the packages to buy. Opened with the product
 * to preselect and the trigger (the place in the app that opened it). The packages are the store's
 * listings of the premium subscriptions; a purchase that the store reports is validated by the
 * server before the user gets anything.
 */
public class FullscreenPremiumActivity extends BaseActivity {

    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_TRIGGER = "trigger";

    /**
     * These ids are the ones queried from the store, and showPurchaseSuccessDialog compares
     * against the same strings, so the two must change together.
     */
    public static final List<String> PREMIUM_PACKAGE_IDS = Arrays.asList("co.solsatra.v2.premium_1m",
            "co.solsatra.v2.premium_3m", "co.solsatra.v2.premium_6m", "co.solsatra.v2.premium_12m");

    // Ordered by the package that includes them: the first 4 come with 1 month, 7 with 3 months,
    // 9 with 6 months and all with 12 months (see FullscreenPremiumAdapter.getItemViewType).
    private static final int[] BENEFITS = {R.string.fullscreen_premium_benefit_private_chats,
            R.string.fullscreen_premium_benefit_profile_visitors, R.string.fullscreen_premium_benefit_user_liked,
            R.string.fullscreen_premium_benefit_matching_filter, R.string.fullscreen_premium_benefit_large_groups,
            R.string.fullscreen_premium_benefit_profile_badge, R.string.fullscreen_premium_benefit_user_online,
            R.string.fullscreen_premium_benefit_ghost_mode, R.string.fullscreen_premium_benefit_matching_create_advanced,
            R.string.fullscreen_premium_benefit_supporter_badge, R.string.fullscreen_premium_benefit_online_wall_of_fame,
            R.string.fullscreen_premium_benefit_yearly_newsletter};

    ActivityFullscreenPremiumBinding mBinding;
    FullscreenPremiumAdapter mFullscreenPremiumAdapter;
    BillingClient mBillingClient;
    String mTrigger;

    public static void startBuyFullscreenPremiumActivity(Context context) {
        startBuyFullscreenPremiumActivity(context, null, null);
    }

    public static void startBuyFullscreenPremiumActivity(Context context, String trigger) {
        startBuyFullscreenPremiumActivity(context, null, trigger);
    }

    /**
     * Both extras may be null, and onCreate turns a null product into no preselection; every other
     * starter leads here.
     */
    public static void startBuyFullscreenPremiumActivity(Context context, String productId, String trigger) {
        Intent intent = new Intent(context, FullscreenPremiumActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_TRIGGER, trigger);
        context.startActivity(intent);
    }

    /**
     * trigger must not be null, since getValue() is called on it without a check.
     */
    public static void startWithTrigger(Context context, Trigger trigger) {
        startBuyFullscreenPremiumActivity(context, null, trigger.getValue());
    }

    public static void start(Context context, String productId, Trigger trigger) {
        startBuyFullscreenPremiumActivity(context, productId, trigger.getValue());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityFullscreenPremiumBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mTrigger = getIntent().getStringExtra(EXTRA_TRIGGER);

        RecyclerView recyclerView = mBinding.fullscreenPremiumRecyclerView;
        mFullscreenPremiumAdapter = new FullscreenPremiumAdapter(getContext(), recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mFullscreenPremiumAdapter);
        recyclerView.addItemDecoration(new FullscreenPremiumRecyclerItemDecoration(this));
        // Benefits are added in the array's order, and that order is what ties each one to a
        // package.
        for (int benefit : BENEFITS) {
            mFullscreenPremiumAdapter.addBenefit(getResources().getString(benefit));
        }
        // Most callers name no product: the adapter then preselects by the number of packages listed.
        String productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        if (productId == null) productId = getIntent().getStringExtra("selectedPackageId"); // the graphs' actions
        // A null id becomes an empty string, so the adapter always receives a non-null id from
        // here.
        mFullscreenPremiumAdapter.setSelectedSubscriptionPackageId(productId == null ? "" : productId);
        mFullscreenPremiumAdapter.setOnSubscriptionPackageClickListener(new PremiumPackagesRecyclerAdapter.OnSubscriptionPackageClickListener() {
            @Override
            public void onSubscriptionPackageClick(int position, String productId) {
                // The selection is kept in the adapter, and the buy button reads it back via
                // getSelectedSubscriptionPackage. A full notify redraws every package row against
                // the new choice.
                mFullscreenPremiumAdapter.setSelectedSubscriptionPackageId(productId);
                mFullscreenPremiumAdapter.notifyDataSetChanged();
            }
        });
        mFullscreenPremiumAdapter.notifyDataSetChanged();

        // startBillingFlow ignores a null package or one without store details; in that case no
        // overlay appears and nothing is launched.
        mBinding.buyButton.setOnClickListener(v -> startBillingFlow(mFullscreenPremiumAdapter.getSelectedSubscriptionPackage()));

        // The billing library requires enablePendingPurchases before build(). The listener gets
        // the result of each flow launched here, and every purchase in it is validated in its own
        // task with its token and id. Any other result, such as the user cancelling, only hides
        // the overlay that startBillingFlow showed.
        mBillingClient = BillingClient.newBuilder(getContext()).enablePendingPurchases()
                .setListener((billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            // THREAD_POOL_EXECUTOR lets validation run alongside the current-plan
                            // query, instead of queuing behind it on AsyncTask's default serial
                            // executor.
                            new ValidatePurchaseTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    purchase.getPurchaseToken(), purchase.getSku());
                        }
                    } else {
                        hideLoading();
                    }
                }).build();

        // The overlay stays up until the listings load or the connection fails.
        showLoading();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadSkuDetails();
                } else {
                    // The overlay is hidden first so it does not sit behind the error dialog,
                    // whose buttons both finish the screen.
                    hideLoading();
                    showLoadingErrorDialog();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // This runs independently of billing, and its only effect is the current-plan line.
        new GetCurrentPremiumSubscriptionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onDestroy() {
        mBillingClient.endConnection();
        super.onDestroy();
    }

    private void loadSkuDetails() {
        // The ids are queried as subscriptions. The store returns details only for ids it knows,
        // so fewer than four packages can be listed.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(new ArrayList<>(PREMIUM_PACKAGE_IDS)).setType(BillingClient.SkuType.SUBS).build();
        mBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            // The overlay is hidden before the result is checked, so it is gone whether the
            // listings load or the error dialog follows.
            hideLoading();
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
                showLoadingErrorDialog();
                return;
            }
            ArrayList<SubscriptionPackage> subscriptionPackages = new ArrayList<>();
            for (SkuDetails skuDetails : skuDetailsList) {
                subscriptionPackages.add(new SubscriptionPackage(skuDetails));
            }
            //sort by duration
            Collections.sort(subscriptionPackages, Comparator.comparingInt(SubscriptionPackage::getSubscriptionPeriodMonths));
            mFullscreenPremiumAdapter.setSubscriptionPackages(subscriptionPackages);
            mFullscreenPremiumAdapter.notifyDataSetChanged();
        });
    }

    /** Launches the store's purchase flow for the package; the store reports to the listener. */
    public int startBillingFlow(SubscriptionPackage subscriptionPackage) {
        // With no usable package this returns 0 without launching; otherwise it returns the
        // launch's response code, while the purchase outcome arrives later in the purchases
        // listener.
        if (subscriptionPackage == null || subscriptionPackage.getSkuDetails() == null) {
            return 0;
        }
        // The overlay shown here is hidden by the purchases listener on a non-purchase result, or
        // by ValidatePurchaseTask after validation.
        showLoading();
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(subscriptionPackage.getSkuDetails()).build();
        return mBillingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
    }

    private void showLoading() {
        mBinding.fullscreenPremiumLoadingContainer.setVisibility(View.VISIBLE);
        mBinding.fullscreenPremiumLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mBinding.fullscreenPremiumLoadingContainer.setVisibility(View.GONE);
        mBinding.fullscreenPremiumLoadingProgressBar.setVisibility(View.GONE);
    }

    private void showLoadingErrorDialog() {
        // No dialog is shown once the screen is finishing, because showing a dialog on a finishing
        // activity can fail.
        if (isFinishing()) {
            return;
        }
        // Both buttons finish the screen; the first also opens a support email.
        new FullscreenPremiumLoadingErrorDialog(getContext(), (dialog, id) -> {
            MainApplication.sendEmailToSupport(getContext());
            finish();
        }, (dialog, id) -> finish()).create().show();
    }

    private void showPurchaseSuccessDialog(String productId) {
        // Confirming the success dialog is the only place in this screen that sets RESULT_OK, so
        // the caller sees success only after server validation.
        DialogInterface.OnClickListener close = (dialog, id) -> {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        };
        // equalsIgnoreCase accepts an id in other letter case. Any id that matches none of the
        // three, null included, gets the 12-month dialog.
        if ("co.solsatra.v2.premium_1m".equalsIgnoreCase(productId)) {
            new FullscreenPremium1MPurchaseSuccessfullyDialog(getContext(), close).create().show();
        } else if ("co.solsatra.v2.premium_3m".equalsIgnoreCase(productId)) {
            new FullscreenPremium3MPurchaseSuccessfullyDialog(getContext(), close).create().show();
        } else if ("co.solsatra.v2.premium_6m".equalsIgnoreCase(productId)) {
            new FullscreenPremium6MPurchaseSuccessfullyDialog(getContext(), close).create().show();
        } else {
            new FullscreenPremium12MPurchaseSuccessfullyDialog(getContext(), close).create().show();
        }
    }

    /** Shows the current plan, if the server holds one, below the buy button. */
    private class GetCurrentPremiumSubscriptionTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... voids) {
            // The call runs off the main thread; only a PremiumSubscription counts as a plan, and
            // any other object is treated as none.
            return new EndpointConnector().getPremiumSubscription(getSessionKey());
        }

        @Override
        protected void onPostExecute(Object response) {
            if (response instanceof PremiumSubscription) {
                // The line shows the plan's product id as it is.
                mBinding.buyButtonCurrentPlanInfo.setText(((PremiumSubscription) response).getProductId());
                mBinding.buyButtonCurrentPlanInfo.setVisibility(View.VISIBLE);
            } else {
                mBinding.buyButtonCurrentPlanInfo.setVisibility(View.GONE);
            }
        }
    }

    /** Sends the store's purchase token to the server, which alone grants the premium plan. */
    private class ValidatePurchaseTask extends AsyncTask<String, Void, Object> {
        ProgressDialog mProgressDialog;
        String mProductId;

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(getContext());
            // The dialog cannot be dismissed while the server verifies the purchase. It is shown
            // only if the screen is alive, but onPostExecute cancels it either way.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getResources().getString(R.string.fullscreen_premium_purchase_verify_progress_dialog_text));
            if (!isFinishing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(String... params) {
            // params[0] is the purchase token and params[1] the product id, in the order the
            // purchases listener passes them. The id is kept for the success dialog.
            mProductId = params[1];
            return new EndpointConnector().validatePurchaseSubscription(getSessionKey(),
                    getApplicationContext().getPackageName(), params[0], params[1]);
        }

        @Override
        protected void onPostExecute(Object response) {
            // The overlay from startBillingFlow comes down only now, after validation, whatever
            // the result.
            mProgressDialog.cancel();
            hideLoading();
            if (response instanceof PremiumSubscription) {
                //reload user in background
                AppRepository.INSTANCE.loadUser(getContext(), user -> null, error -> null);
                showPurchaseSuccessDialog(mProductId);
            } else if (!isFinishing()) {
                // On failure the screen stays open, so the user can buy again or mail support.
                new FullscreenPremiumPurchaseErrorDialog(getContext(),
                        (dialog, id) -> MainApplication.sendEmailToSupport(getContext()),
                        (dialog, id) -> dialog.dismiss()).create().show();
            }
        }
    }
}
