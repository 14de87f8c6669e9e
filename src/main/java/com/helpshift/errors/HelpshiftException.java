/*
 * Unchecked exception that pairs an optional cause with an ErrorType and a message, and is created
 * only through the wrap factories. Wrapping keeps a single level, because an inner
 * HelpshiftException is unpacked rather than nested.
 */
package com.helpshift.errors;

public final class HelpshiftException extends RuntimeException {
    public final Exception cause;
    public final ErrorType errorType;
    public final String message;

    public static HelpshiftException wrap(Exception cause) {
        return wrap(cause, null, null);
    }

    public static HelpshiftException wrap(Exception cause, ErrorType errorType) {
        return wrap(cause, errorType, null);
    }

    public static HelpshiftException wrap(Exception cause, ErrorType errorType,
                                          String message) {
        // Re-wrapping keeps the inner exception's own cause, and its type and message fill any
        // null arguments. A cause that is not a HelpshiftException, or is null, gets GENERIC when
        // no type is given, so errorType is never null.
        if (cause instanceof HelpshiftException) {
            HelpshiftException hsException = (HelpshiftException) cause;
            cause = hsException.cause;
            if (errorType == null) {
                errorType = hsException.errorType;
            }
            if (message == null) {
                message = hsException.message;
            }
        } else if (errorType == null) {
            errorType = GeneralError.GENERIC;
        }
        return new HelpshiftException(cause, errorType, message);
    }

    private HelpshiftException(Exception cause, ErrorType errorType, String message) {
        super(message, cause);

        this.cause = cause;
        this.errorType = errorType;
        this.message = message;
    }

    /**
     * Only an ApiErrorType kind yields its code field; any other kind gives 0.
     */
    public final int getErrorCode() {
        if (errorType instanceof ApiErrorType) {
            ApiErrorType errorType = (ApiErrorType) this.errorType;
            return errorType.code;
        }
        return 0;
    }


    public final boolean hasCause() {
        return this.cause != null;
    }
}
