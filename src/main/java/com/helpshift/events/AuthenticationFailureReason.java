/*
 * Reasons an authentication failure is reported, each tagged with an integer code.
 */
package com.helpshift.events;

public enum AuthenticationFailureReason {
    AUTH_TOKEN_NOT_PROVIDED(0),
    INVALID_AUTH_TOKEN(1);
    
    private int code;
    
    AuthenticationFailureReason(int code) {
        this.code = code;
    }
}
