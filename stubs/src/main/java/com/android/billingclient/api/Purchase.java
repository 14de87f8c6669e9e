/*
 * Stand-in for Google Play Billing Library's Purchase (com.android.billingclient:billing), which no
 * registry here serves. Only the members the game calls, under the short names its calls use.
 * There is no Play Store on this machine: every call answers BILLING_UNAVAILABLE, so nothing is
 * ever sold, bought or owned.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject parsed;

    /** Reads the purchase from the store's JSON (orderId, productId, purchaseTime, purchaseToken). */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsed = new JSONObject(jsonPurchaseInfo);
    }

    /** getOrderId */
    public String a() {
        return parsed.optString("orderId");
    }

    /** getSku */
    public String b() {
        return parsed.optString("productId");
    }

    /** getPurchaseTime */
    public long c() {
        return parsed.optLong("purchaseTime");
    }

    /** getPurchaseToken */
    public String d() {
        return parsed.optString("purchaseToken");
    }

    /** getOriginalJson */
    public String e() {
        return originalJson;
    }

    /** getSignature */
    public String f() {
        return signature;
    }

    /** The answer of BillingClient.queryPurchases. */
    public static class PurchasesResult {
        private final BillingResult result;
        private final List<Purchase> purchases;

        public PurchasesResult(BillingResult result, List<Purchase> purchases) {
            this.result = result;
            this.purchases = purchases == null ? Collections.<Purchase>emptyList() : purchases;
        }

        /** getResponseCode */
        public int a() {
            return result.a();
        }

        /** getPurchasesList */
        public List<Purchase> b() {
            return purchases;
        }
    }
}
