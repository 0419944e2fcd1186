// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api), which no
// registry serves in the version the app calls. There is no store behind it: it connects, owns
// no purchases, lists the products asked for from products.csv beside this file (id, title,
// price, period), and every purchase flow ends as cancelled by the user. Only a test may give it
// other listings or owned purchases, through the setTest* hooks below; the app never calls them.
// Every answer arrives on the main thread, as the store's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Static, so every client shares these lists, and they stay set between tests until a test
     * replaces them.
     */
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();
    private static final List<SkuDetails> testSkuDetails = new ArrayList<>();
    private static final List<ProductDetails> testProductDetails = new ArrayList<>();
    private static final List<String[]> products = readProducts();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** For tests only: the purchases the user owns of one product type ("inapp" or "subs"). */
    @VisibleForTesting
    public static synchronized void setTestPurchases(@NonNull String productType,
            @NonNull List<Purchase> purchases) {
        testPurchases.put(productType, new ArrayList<>(purchases));
    }

    /** For tests only: the SKU listings the store offers. */
    @VisibleForTesting
    public static synchronized void setTestSkuDetails(@NonNull List<SkuDetails> skuDetails) {
        testSkuDetails.clear();
        testSkuDetails.addAll(skuDetails);
    }

    /** For tests only: the product listings the store offers. */
    @VisibleForTesting
    public static synchronized void setTestProductDetails(
            @NonNull List<ProductDetails> productDetails) {
        testProductDetails.clear();
        testProductDetails.addAll(productDetails);
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        // The context is ignored; the real builder keeps it to bind to the Play Store service.
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(@NonNull BillingClientStateListener listener) {
        // In this class ready is true at once, before the posted callback runs, and
        // onBillingServiceDisconnected is never called; the real client is ready only once setup
        // has finished.
        ready = true;
        MAIN.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Starts a purchase flow. It answers OK (the flow is shown) and then reports to the
     * PurchasesUpdatedListener: the owned test purchases of the flow's products, or, as always
     * outside tests, USER_CANCELED with no purchase.
     */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity,
            @NonNull BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        // The activity is ignored and no purchase screen shows. Any owned test purchase that
        // shares a product id with the flow counts as bought: a purchase of ["gold", "gems"]
        // matches a flow for "gold".
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : allPurchases()) {
            if (!Collections.disjoint(purchase.getProducts(), params.getProductIds())) {
                bought.add(purchase);
            }
        }
        BillingResult outcome = result(bought.isEmpty()
                ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK);
        List<Purchase> delivered = bought.isEmpty() ? null : bought;
        if (purchasesUpdatedListener != null) {
            MAIN.post(() -> purchasesUpdatedListener.onPurchasesUpdated(outcome, delivered));
        }
        return result(BillingResponseCode.OK);
    }

    public void querySkuDetailsAsync(@NonNull SkuDetailsParams params,
            @NonNull SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (SkuDetails details : ready ? skuListings() : Collections.<SkuDetails>emptyList()) {
                if (params.getSkusList().contains(details.getSku())
                        && params.getSkuType().equals(details.getType())) {
                    found.add(details);
                }
            }
        }
        answer(() -> listener.onSkuDetailsResponse(code(), found));
    }

    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
            @NonNull ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (ProductDetails details : ready ? productListings()
                    : Collections.<ProductDetails>emptyList()) {
                for (QueryProductDetailsParams.Product product : params.getProductList()) {
                    if (product.getProductId().equals(details.getProductId())
                            && product.getProductType().equals(details.getProductType())) {
                        found.add(details);
                        break;
                    }
                }
            }
        }
        answer(() -> listener.onProductDetailsResponse(code(), found));
    }

    /** The owned purchases of one type, answered at once from the (here empty) local cache. */
    @NonNull
    public Purchase.PurchasesResult queryPurchases(@NonNull String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(
                    result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), purchases(skuType));
    }

    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params,
            @NonNull PurchasesResponseListener listener) {
        List<Purchase> owned = ready ? purchases(params.getProductType()) : new ArrayList<>();
        answer(() -> listener.onQueryPurchasesResponse(code(), owned));
    }

    public void queryPurchaseHistoryAsync(@NonNull String skuType,
            @NonNull PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : ready ? purchases(skuType) : new ArrayList<Purchase>()) {
            try {
                // Each record gets an empty signature, where real history records carry the
                // store's signature.
                records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        answer(() -> listener.onPurchaseHistoryResponse(code(), records));
    }

    /** Consumes an owned purchase: it is owned no more, so it can be bought again. */
    public void consumeAsync(@NonNull ConsumeParams params,
            @NonNull ConsumeResponseListener listener) {
        if (!ready) {
            answer(() -> listener.onConsumeResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED), params.getPurchaseToken()));
            return;
        }
        boolean removed = false;
        synchronized (BillingClient.class) {
            for (List<Purchase> owned : testPurchases.values()) {
                for (int i = owned.size() - 1; i >= 0; i--) {
                    if (owned.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                        owned.remove(i);
                        removed = true;
                    }
                }
            }
        }
        int found = removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        answer(() -> listener.onConsumeResponse(result(found), params.getPurchaseToken()));
    }

    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params,
            @NonNull AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            answer(() -> listener.onAcknowledgePurchaseResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED)));
            return;
        }
        boolean found = false;
        for (Purchase purchase : allPurchases()) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                purchase.markAcknowledged();
                found = true;
            }
        }
        int code = found ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        answer(() -> listener.onAcknowledgePurchaseResponse(result(code)));
    }

    /** The rows of products.csv, from the class path, else from stubs/ on the disk. */
    private static List<String[]> readProducts() {
        List<String[]> rows = new ArrayList<>();
        try (InputStream in = BillingClient.class.getResourceAsStream("products.csv")) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Path.of("stubs/com/android/billingclient/api/products.csv"));
            for (String line : text.split("\n")) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    // The limit -1 keeps trailing empty fields, so an in-app row "gems,Gems,4.99
                    // EUR," still splits into four fields and product[3] is the empty period.
                    rows.add(line.trim().split(",", -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("products.csv not found", e);
        }
        return rows;
    }

    /** A test's SKU listings, else the store's own. */
    private static List<SkuDetails> skuListings() {
        if (!testSkuDetails.isEmpty()) {
            return testSkuDetails;
        }
        List<SkuDetails> listings = new ArrayList<>();
        try {
            for (String[] product : products) {
                listings.add(new SkuDetails(listing(product, false)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return listings;
    }

    /** A test's product listings, else the store's own. */
    private static List<ProductDetails> productListings() {
        if (!testProductDetails.isEmpty()) {
            return testProductDetails;
        }
        List<ProductDetails> listings = new ArrayList<>();
        try {
            for (String[] product : products) {
                listings.add(new ProductDetails(listing(product, true)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return listings;
    }

    /** A row (id, title, "4.99 EUR", period) as the store's JSON of a SKU or of a product. */
    private static String listing(String[] product, boolean productForm) throws JSONException {
        String[] price = product[2].split(" ");
        // The price field must be an amount, a space and a currency: "4.99 EUR" gives 4990000
        // micros and currency EUR. An empty period makes the listing in-app, and any other period
        // makes it a subscription.
        long micros = Math.round(Double.parseDouble(price[0]) * 1_000_000);
        String period = product[3];
        JSONObject json = new JSONObject().put("productId", product[0]).put("title", product[1])
                .put("type", period.isEmpty() ? ProductType.INAPP : ProductType.SUBS);
        if (!productForm) {
            return json.put("price", product[2]).put("price_amount_micros", micros)
                    .put("price_currency_code", price[1]).put("subscriptionPeriod", period).toString();
        }
        JSONObject phase = new JSONObject().put("formattedPrice", product[2])
                .put("priceAmountMicros", micros).put("priceCurrencyCode", price[1]);
        if (period.isEmpty()) {
            return json.put("oneTimePurchaseOfferDetails", phase).toString();
        }
        // The product id serves as both the base plan id and the offer token, where the store
        // gives an opaque offer token.
        JSONObject offer = new JSONObject().put("basePlanId", product[0]).put("offerIdToken", product[0])
                .put("pricingPhases", new JSONArray().put(phase.put("billingPeriod", period)));
        return json.put("subscriptionOfferDetails", new JSONArray().put(offer)).toString();
    }

    private static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> owned = testPurchases.get(productType);
        return owned == null ? new ArrayList<>() : new ArrayList<>(owned);
    }

    private static synchronized List<Purchase> allPurchases() {
        List<Purchase> all = new ArrayList<>();
        for (List<Purchase> owned : testPurchases.values()) {
            all.addAll(owned);
        }
        return all;
    }

    private void answer(Runnable callback) {
        MAIN.post(callback);
    }

    private BillingResult code() {
        return result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        @NonNull
        public Builder enablePendingPurchases() {
            return this;
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public BillingClient build() {
            // This builds even with no listener and without enablePendingPurchases; the real
            // builder throws IllegalArgumentException in either case.
            return new BillingClient(listener);
        }
    }
}
