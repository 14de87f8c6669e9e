/*
 * Stand-in for Google Play Billing Library's BillingClient (com.android.billingclient:billing), which no
 * registry here serves. Only the members the game calls, under the short names its calls use.
 * There is no Play Store on this machine: every call answers BILLING_UNAVAILABLE, so nothing is
 * ever sold, bought or owned.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import com.prirevik.voxelgo.platform.BillingListener;

import java.util.Collections;

public class BillingClient {
    /** BillingResponseCode.BILLING_UNAVAILABLE, as the game's getInternalError reads code 3. */
    private static final int BILLING_UNAVAILABLE = 3;

    BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult result() {
        return new BillingResult(BILLING_UNAVAILABLE, "Billing is not available (stand-in)");
    }

    /** isReady: setup never succeeds, so the client is never ready. */
    public boolean a() {
        return false;
    }

    /** startConnection: answers at once that billing is unavailable. */
    public void a(BillingListener stateListener) {
        stateListener.onBillingSetupFinished(result());
    }

    /** endConnection: there is no connection to end. */
    public void b() {
    }

    /** Answers with no product details: the stand-in sells nothing. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        responseListener.onSkuDetailsResponse(result(), Collections.<SkuDetails>emptyList());
    }

    /** Nothing is owned. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(), Collections.<Purchase>emptyList());
    }

    /** No purchase flow can start: the answer is "unavailable", never a payment. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return result();
    }

    /** Nothing was bought, so nothing is consumed. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        responseListener.onConsumeResponse(result(), params.purchaseToken);
    }

    public static class Builder {
        /** enablePendingPurchases */
        public Builder a() {
            return this;
        }

        /** No purchase is ever made, so the listener is never told of one. */
        public Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
            return this;
        }

        /** build */
        public BillingClient b() {
            return new BillingClient();
        }
    }
}
