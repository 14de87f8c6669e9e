/*
 * Stand-in for Google Play Billing Library's SkuDetailsParams (com.android.billingclient:billing), which no
 * registry here serves. Only the members the game calls, under the short names its calls use.
 * There is no Play Store on this machine: every call answers BILLING_UNAVAILABLE, so nothing is
 * ever sold, bought or owned.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    final String skuType;
    final List<String> skus;

    SkuDetailsParams(String skuType, List<String> skus) {
        this.skuType = skuType;
        this.skus = skus;
    }

    /** newBuilder */
    public static Builder c() {
        return new Builder();
    }

    public static class Builder {
        private String skuType;
        private List<String> skus = new ArrayList<>();

        public Builder setType(String type) {
            this.skuType = type;
            return this;
        }

        public Builder setSkusList(List<String> skusList) {
            this.skus = new ArrayList<>(skusList);
            return this;
        }

        /** build */
        public SkuDetailsParams a() {
            return new SkuDetailsParams(skuType, skus);
        }
    }
}
