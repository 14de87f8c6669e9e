package com.prirevik.voxelgo.platform;

import com.android.billingclient.api.BillingResult;

/**
 * Receives the billing client's setup result and disconnect events
 */
public interface BillingListener {
    /**
     * Reports the billing client connection result.
     */
    void onBillingSetupFinished(BillingResult billingResult);
    /**
     * Called when the billing connection drops.
     */
    void onBillingServiceDisconnected();
}
