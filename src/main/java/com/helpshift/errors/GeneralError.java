/*
 * Fallback ErrorType: wrap uses GENERIC when no other kind is available.
 */
package com.helpshift.errors;

public enum GeneralError implements ErrorType {
    GENERIC(0);

    GeneralError(int code) {
    }
}
