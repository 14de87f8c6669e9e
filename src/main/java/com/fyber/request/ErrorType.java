package com.fyber.request;

/**
 * Why an offer wall request could not be made, with the message that is logged for it.
 */
public enum ErrorType {
    DEVICE_NOT_SUPPORTED("The offer wall SDK does not support this device's Android version");

    public final String message;

    ErrorType(String message) {
        this.message = message;
    }
}
