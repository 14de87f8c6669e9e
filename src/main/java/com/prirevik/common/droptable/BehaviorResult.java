package com.prirevik.common.droptable;

/**
 * Simple enum used for returning Boolean-like values, with an additional UNKNOWN case
 * as well as a convenience constructor from boolean
 */
public enum BehaviorResult {
    /**
     * UNKNOWN is never produced by fromBoolean, so callers must handle it separately.
     */
    PASS, FAIL, UNKNOWN;
    
    /**
     * Returns PASS if true, FAIL if false 
     */
    public static BehaviorResult fromBoolean(boolean value) {
        return value ? PASS : FAIL;
    }
}
