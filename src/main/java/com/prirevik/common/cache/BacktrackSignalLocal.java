/*
 * Gives each thread one RetryException, created on first get and then reused as a signal.
 */
package com.prirevik.common.cache;

final class BacktrackSignalLocal extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new RetryException();
    }
}
