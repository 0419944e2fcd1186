// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves in
// the version the app calls: a purchase, read from the purchase JSON the store hands out
// ("productId" or "productIds", "purchaseToken", "purchaseTime", "acknowledged").
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Purchase {

    private final String originalJson;
    private final JSONObject json;
    private boolean acknowledged;

    /**
     * The signature argument is dropped, while Play Billing's Purchase keeps it and returns it
     * from getSignature().
     */
    public Purchase(@NonNull String jsonPurchaseInfo, @NonNull String signature)
            throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.json = new JSONObject(jsonPurchaseInfo);
        this.acknowledged = json.optBoolean("acknowledged", false);
    }

    @NonNull
    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /** The product ids this purchase covers. */
    @NonNull
    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return Collections.unmodifiableList(products);
    }

    /** The first product id of this purchase (the older single-product form). */
    @Nullable
    public String getSku() {
        List<String> products = getProducts();
        return products.isEmpty() ? null : products.get(0);
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void markAcknowledged() {
        acknowledged = true;
    }

    /**
     * Package-private here, while Play Billing's Purchase exposes getOriginalJson() publicly.
     */
    String getOriginalJson() {
        return originalJson;
    }

    @NonNull
    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    /** The answer of BillingClient.queryPurchases. */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchases;

        public PurchasesResult(@NonNull BillingResult billingResult,
                @Nullable List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        @NonNull
        public BillingResult getBillingResult() {
            return billingResult;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        @Nullable
        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
