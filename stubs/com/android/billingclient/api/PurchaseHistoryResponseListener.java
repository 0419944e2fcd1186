// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves
// in the version the app calls: the callback of BillingClient.queryPurchaseHistoryAsync.
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult,
            @Nullable List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
