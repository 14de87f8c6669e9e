package com.prirevik.common.cache;

/**
 * Result of evaluating a condition or rule.
 */
public enum Outcome {

    PASS,
    FAIL,
    UNKNOWN,

    // Indicates the condition evaluated could succeed on a retry, but not on
    // this attempt.
    RETRY_ROW,

    ;

    /**
     * True gives PASS, false gives FAIL; UNKNOWN and RETRY_ROW never come from here.
     */
    public static Outcome fromBoolean(boolean val) {
        if (val) {
            return PASS;
        }
        return FAIL;
    }
}
