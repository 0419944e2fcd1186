// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves
// in the version the app calls: the callback of BillingClient.queryPurchasesAsync.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
