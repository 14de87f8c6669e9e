/*
 * Stand-in for Google Play Billing Library's BillingFlowParams (com.android.billingclient:billing), which no
 * registry here serves. Only the members the game calls, under the short names its calls use.
 * There is no Play Store on this machine: every call answers BILLING_UNAVAILABLE, so nothing is
 * ever sold, bought or owned.
 */
package com.android.billingclient.api;

public class BillingFlowParams {
    final SkuDetails skuDetails;
    final String accountId;

    BillingFlowParams(SkuDetails skuDetails, String accountId) {
        this.skuDetails = skuDetails;
        this.accountId = accountId;
    }

    /** newBuilder */
    public static Builder e() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;
        private String accountId;

        public Builder setSkuDetails(SkuDetails details) {
            this.skuDetails = details;
            return this;
        }

        /** setObfuscatedAccountId */
        public Builder a(String obfuscatedAccountId) {
            this.accountId = obfuscatedAccountId;
            return this;
        }

        /** build */
        public BillingFlowParams a() {
            return new BillingFlowParams(skuDetails, accountId);
        }
    }
}
