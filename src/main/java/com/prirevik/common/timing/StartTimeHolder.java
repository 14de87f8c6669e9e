/*
 * Per-thread start time for one stopwatch; a thread that never started it reads 0.
 */
package com.prirevik.common.timing;

final class StartTimeHolder extends ThreadLocal<Long> {
    
    private NamedStopwatch outer;
    
    StartTimeHolder(NamedStopwatch outer) {
        this.outer = outer;
    }
    
    @Override
    protected final Long initialValue() {
        return 0l;
    }
}
