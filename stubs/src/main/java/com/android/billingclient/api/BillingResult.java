/*
 * Stand-in for Google Play Billing Library's BillingResult (com.android.billingclient:billing), which no
 * registry here serves. Only the members the game calls, under the short names its calls use.
 * There is no Play Store on this machine: every call answers BILLING_UNAVAILABLE, so nothing is
 * ever sold, bought or owned.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /** The response code (getResponseCode): 0 OK, 1 user canceled, 3 billing unavailable, ... */
    public int a() {
        return responseCode;
    }

    /** The debug message (getDebugMessage). */
    public String b() {
        return debugMessage;
    }
}
