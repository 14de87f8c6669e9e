package com.prirevik.common.cache;

/**
 * Enum-like set of two integer constants.
 * 
 * 
 */
public final class Flags {
    public static final int ONE = 1;
    public static final int TWO = 2;
    
    /**
     * This array is not read anywhere in this class.
     */
    private static final int[] VALUES = new int[] {
        ONE, TWO
    };
    
    /**
     * Protected rather than private, so a subclass could still be created if the final modifier
     * were removed.
     */
    protected Flags() {
        // Non-instantiable, just a namespace
    }

}
