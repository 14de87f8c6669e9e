/*
 * Checked exception carrying a client error code and an int detail, -1 when none is given.
 */
package com.prirevik.voxelgo;

import com.prirevik.voxelgo.util.localization.ClientErrorCode;

public class ClientErrorCodeException extends Exception {
    private static final long serialVersionUID = 1L;
    private final ClientErrorCode errorCode;
    private final int detail;

    public ClientErrorCodeException(ClientErrorCode clientErrorCode, int n) {
        this.errorCode = clientErrorCode;
        this.detail = n;
    }

    public ClientErrorCodeException(ClientErrorCode clientErrorCode) {
        this.errorCode = clientErrorCode;
        // -1 marks that no detail was given; the two-argument constructor can also receive -1,
        // which then reads the same.
        this.detail = -1;
    }

    @Override
    public String toString() {
        // No message is passed to the superclass, so this string carries only the error code.
        return "ClientErrorCodeException : " + this.errorCode.toString();
    }

    public final ClientErrorCode getErrorCode() {
        return this.errorCode;
    }

    public final int getDetail() {
        return this.detail;
    }
}
