/*
 * Stand-in for Google Play Billing Library's PurchasesUpdatedListener (com.android.billingclient:billing), which no
 * registry here serves. Only the members the game calls, under the short names its calls use.
 * No purchase is ever made: every answer is "not paid" unless a test sets one through
 * BillingClient.setStandInResponseCode / BillingClient.setStandInPurchases.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
