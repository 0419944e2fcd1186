// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves in
// the version the app calls: a product's store listing in the older SKU form, read from the
// store's JSON ("productId", "type", "title", "price", "price_amount_micros",
// "price_currency_code", "subscriptionPeriod", "freeTrialPeriod",
// "introductoryPriceAmountMicros").
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(@NonNull String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
    }

    @NonNull
    public String getSku() {
        return json.optString("productId");
    }

    @NonNull
    public String getType() {
        return json.optString("type");
    }

    @NonNull
    public String getTitle() {
        return json.optString("title");
    }

    @NonNull
    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    @NonNull
    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    @NonNull
    public String getSubscriptionPeriod() {
        return json.optString("subscriptionPeriod");
    }

    @NonNull
    public String getFreeTrialPeriod() {
        return json.optString("freeTrialPeriod");
    }

    public long getIntroductoryPriceAmountMicros() {
        return json.optLong("introductoryPriceAmountMicros");
    }

    @NonNull
    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
