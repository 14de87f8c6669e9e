package com.fyber.request;

/**
 * Why an offer wall request could not be made, with the message that is logged for it.
 */
public enum ErrorType {
    DEVICE_NOT_SUPPORTED("The offer wall SDK does not support this device's Android version"),
    NULL_CONTEXT_REFERENCE("The request has no context to start from"),
    SDK_NOT_STARTED("The offer wall SDK has not been started"),
    MISMATCH_CALLBACK_TYPE("The callback is not one of the listener types this request accepts");

    public final String message;

    ErrorType(String message) {
        this.message = message;
    }
}
