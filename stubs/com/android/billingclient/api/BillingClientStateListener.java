// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves
// in the version the app calls: the callback of BillingClient.startConnection.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
