/*
 * Stand-in for the Amazon Appstore In-App Purchasing SDK's Receipt, which no registry here serves.
 * Only the members the game calls. There is no Appstore on this machine: every request is answered
 * at once with NOT_SUPPORTED, so nothing is ever bought.
 */
package com.amazon.device.iap.model;

public final class Receipt {
    private final String receiptId;
    private final String sku;
    private final boolean canceled;

    public Receipt(String receiptId, String sku, boolean canceled) {
        this.receiptId = receiptId;
        this.sku = sku;
        this.canceled = canceled;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getSku() {
        return sku;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
