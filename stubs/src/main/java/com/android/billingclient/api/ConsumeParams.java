/*
 * Stand-in for Google Play Billing Library's ConsumeParams (com.android.billingclient:billing), which no
 * registry here serves. Only the members the game calls, under the short names its calls use.
 * No purchase is ever made: every answer is "not paid" unless a test sets one through
 * BillingClient.setStandInResponseCode / BillingClient.setStandInPurchases.
 */
package com.android.billingclient.api;

public class ConsumeParams {
    final String purchaseToken;

    ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /** newBuilder */
    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        /** setPurchaseToken */
        public Builder a(String token) {
            this.purchaseToken = token;
            return this;
        }

        /** build */
        public ConsumeParams a() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
