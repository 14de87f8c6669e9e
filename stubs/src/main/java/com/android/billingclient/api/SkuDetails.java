/*
 * Stand-in for Google Play Billing Library's SkuDetails (com.android.billingclient:billing), which no
 * registry here serves. Only the members the game calls, under the short names its calls use.
 * There is no Play Store on this machine: every call answers BILLING_UNAVAILABLE, so nothing is
 * ever sold, bought or owned.
 */
package com.android.billingclient.api;

/** None is ever handed out here (the stand-in sells nothing): the type only carries what the game reads. */
public interface SkuDetails {
    /** getSku */
    String b();

    /** getPrice, formatted with the currency sign. */
    String d();
}
