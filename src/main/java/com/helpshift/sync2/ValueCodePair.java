/*
 * Pairs an arbitrary value with an integer code so both can be returned together.
 */
package com.helpshift.sync2;

public final class ValueCodePair {
    public final Object value;
    public final int code;
    
    public ValueCodePair(Object value, int code) {
        this.value = value;
        this.code = code;
    }
}
