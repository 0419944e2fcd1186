// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves
// in the version the app calls: the callback of BillingClient.consumeAsync.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
