// Stand-in for com.android.billingclient.api.ProductDetailsResult (Play Billing KTX, which no
// registry serves in the version the app calls): a product-details answer as one value, the
// billing result with the products found.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class ProductDetailsResult {

    private final BillingResult billingResult;
    private final List<ProductDetails> productDetailsList;

    public ProductDetailsResult(@NonNull BillingResult billingResult,
            @Nullable List<ProductDetails> productDetailsList) {
        this.billingResult = billingResult;
        this.productDetailsList = productDetailsList;
    }

    @NonNull
    public BillingResult getBillingResult() {
        return billingResult;
    }

    @Nullable
    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }
}
