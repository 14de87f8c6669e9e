/*
 * Single ErrorType constant, GENERIC, built with the code 0.
 */
package com.helpshift.errors;

public enum ApiError implements ErrorType {
    GENERIC(0);

    ApiError(int code) {
    }
}
