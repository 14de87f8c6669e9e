/*
 * Stand-in for Google Play Billing Library's ConsumeParams (com.android.billingclient:billing), which no
 * registry here serves. Only the members the game calls, under the short names its calls use.
 * There is no Play Store on this machine: every call answers BILLING_UNAVAILABLE, so nothing is
 * ever sold, bought or owned.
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
