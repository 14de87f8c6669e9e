package com.prirevik.common.cache;

/**
 * The type code lets evaluators branch; AbstractEvaluator compares it against Flags.TWO.
 */
public interface Typed {
    /**
     * Returns the type code of this object.
     */
    public int getType();
}
