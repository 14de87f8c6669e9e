/*
 * Stand-in for the Amazon Appstore In-App Purchasing SDK's ProductDataResponse, which no registry here serves.
 * Only the members the game calls. There is no Appstore on this machine: every request is answered
 * at once with NOT_SUPPORTED, so nothing is ever bought.
 */
package com.amazon.device.iap.model;

import java.util.Collections;
import java.util.Map;

public final class ProductDataResponse {
    public enum RequestStatus {
        SUCCESSFUL,
        NOT_SUPPORTED
    }

    private final RequestStatus requestStatus;
    private final Map<String, Product> productData;

    public ProductDataResponse(RequestStatus requestStatus, Map<String, Product> productData) {
        this.requestStatus = requestStatus;
        this.productData = productData == null ? Collections.<String, Product>emptyMap() : productData;
    }

    public RequestStatus getRequestStatus() {
        return requestStatus;
    }

    public Map<String, Product> getProductData() {
        return productData;
    }
}
