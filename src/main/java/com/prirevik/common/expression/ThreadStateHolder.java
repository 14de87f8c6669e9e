/*
 * ThreadLocal whose first get on each thread creates a fresh ThreadState for that thread.
 */
package com.prirevik.common.expression;

final class ThreadStateHolder extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new ThreadState();
    }
}
