/*
 * Stand-in for Google Play Billing Library's SkuDetails (com.android.billingclient:billing), which no
 * registry here serves. Only the members the game calls, under the short names its calls use.
 * No purchase is ever made: every answer is "not paid" unless a test sets one through
 * BillingClient.setStandInResponseCode / BillingClient.setStandInPurchases.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject parsed;

    /** Reads the product from the store's JSON (productId, price). */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.parsed = new JSONObject(jsonSkuDetails);
    }

    /** getSku */
    public String b() {
        return parsed.optString("productId");
    }

    /** getPrice, formatted with the currency sign. */
    public String d() {
        return parsed.optString("price");
    }
}
