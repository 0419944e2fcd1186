// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves
// in the version the app calls: the callback of BillingClient.queryProductDetailsAsync.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult,
            List<ProductDetails> productDetailsList);
}
