// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves in
// the version the app calls: one entry of the purchase history, kept as the purchase JSON.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistoryRecord {

    private final String originalJson;

    /**
     * Unlike Play Billing's record, the signature is dropped and no getters read this JSON.
     */
    public PurchaseHistoryRecord(@NonNull String jsonPurchaseInfo, @NonNull String signature)
            throws JSONException {
        new JSONObject(jsonPurchaseInfo);
        this.originalJson = jsonPurchaseInfo;
    }

    @NonNull
    @Override
    public String toString() {
        return "PurchaseHistoryRecord. Json: " + originalJson;
    }
}
