/*
 * Stand-in for the Amazon Appstore In-App Purchasing SDK's PurchaseUpdatesResponse, which no registry here serves.
 * Only the members the game calls. There is no Appstore on this machine: every request is answered
 * at once with NOT_SUPPORTED, so nothing is ever bought.
 */
package com.amazon.device.iap.model;

import java.util.Collections;
import java.util.List;

public final class PurchaseUpdatesResponse {
    public enum RequestStatus {
        SUCCESSFUL,
        NOT_SUPPORTED
    }

    private final RequestStatus requestStatus;
    private final UserData userData;
    private final List<Receipt> receipts;
    private final boolean hasMore;

    public PurchaseUpdatesResponse(RequestStatus requestStatus, UserData userData, List<Receipt> receipts, boolean hasMore) {
        this.requestStatus = requestStatus;
        this.userData = userData;
        this.receipts = receipts == null ? Collections.<Receipt>emptyList() : receipts;
        this.hasMore = hasMore;
    }

    public RequestStatus getRequestStatus() {
        return requestStatus;
    }

    public UserData getUserData() {
        return userData;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
