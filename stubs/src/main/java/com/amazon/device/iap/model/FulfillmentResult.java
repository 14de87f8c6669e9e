/*
 * Stand-in for the Amazon Appstore In-App Purchasing SDK's FulfillmentResult, which no registry here serves.
 * Only the members the game calls. There is no Appstore on this machine: every request is answered
 * at once with NOT_SUPPORTED, so nothing is ever bought.
 */
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    FULFILLED
}
