/*
 * Stand-in for Google Play Billing Library's BillingClient (com.android.billingclient:billing), which no
 * registry here serves. Only the members the game calls, under the short names its calls use.
 * No purchase is ever made: every answer is "not paid" unless a test sets one through
 * BillingClient.setStandInResponseCode / BillingClient.setStandInPurchases.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import com.prirevik.voxelgo.platform.BillingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** BillingResponseCode.OK */
    public static final int OK = 0;
    /** BillingResponseCode.BILLING_UNAVAILABLE: there is no Play Store on this machine. */
    public static final int BILLING_UNAVAILABLE = 3;

    private static volatile int standInResponseCode = BILLING_UNAVAILABLE;
    private static final List<Purchase> standInPurchases = Collections.synchronizedList(new ArrayList<Purchase>());

    /** For tests: the response code every call answers with (BILLING_UNAVAILABLE until set). */
    public static void setStandInResponseCode(int responseCode) {
        standInResponseCode = responseCode;
    }

    /** For tests: the purchases that queryPurchases reports as owned (none until set). */
    public static void setStandInPurchases(List<Purchase> purchases) {
        synchronized (standInPurchases) {
            standInPurchases.clear();
            standInPurchases.addAll(purchases);
        }
    }

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult result() {
        int code = standInResponseCode;
        return new BillingResult(code, code == OK ? "" : "Billing is not available (stand-in)");
    }

    /** isReady */
    public boolean a() {
        return ready;
    }

    /** startConnection: answers at once with the stand-in's response code. */
    public void a(BillingListener stateListener) {
        BillingResult result = result();
        ready = result.a() == OK;
        stateListener.onBillingSetupFinished(result);
    }

    /** endConnection */
    public void b() {
        ready = false;
    }

    /** Answers with no product details: the stand-in sells nothing. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        responseListener.onSkuDetailsResponse(result(), Collections.<SkuDetails>emptyList());
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        BillingResult result = result();
        List<Purchase> owned;
        synchronized (standInPurchases) {
            owned = result.a() == OK ? new ArrayList<>(standInPurchases) : Collections.<Purchase>emptyList();
        }
        return new Purchase.PurchasesResult(result, owned);
    }

    /** No purchase flow can start: the answer is the stand-in's code, never a payment. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = result();
        if (result.a() == OK) {
            // The flow "ran" but nothing was bought: the user canceled.
            BillingResult canceled = new BillingResult(1, "Canceled (stand-in)");
            listener.onPurchasesUpdated(canceled, null);
        }
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        BillingResult result = result();
        if (result.a() == OK) {
            synchronized (standInPurchases) {
                for (int i = standInPurchases.size() - 1; i >= 0; i--) {
                    if (standInPurchases.get(i).d().equals(params.purchaseToken)) {
                        standInPurchases.remove(i);
                    }
                }
            }
        }
        responseListener.onConsumeResponse(result, params.purchaseToken);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /** enablePendingPurchases */
        public Builder a() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
            this.listener = purchasesUpdatedListener;
            return this;
        }

        /** build */
        public BillingClient b() {
            return new BillingClient(listener);
        }
    }
}
