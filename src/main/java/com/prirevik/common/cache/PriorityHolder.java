/*
 * Typed object whose getType returns Flags.ONE, set by its instance initializer.
 */
package com.prirevik.common.cache;

public class PriorityHolder implements Typed {
    private int priority;

    {
        this.priority = Flags.ONE;
    }

    @Override
    public final int getType() {
        return this.priority;
    }
}
