package com.prirevik.common.timing;

import java.util.Collection;
import java.util.HashSet;

/**
 * Holds activated timers per thread using a thread local variable.
 */

final class ActiveTimerHolder extends ThreadLocal<Collection<Stopwatch>> {
    
    @Override
    protected final Collection<Stopwatch> initialValue() {
        // A HashSet means a timer started twice on one thread is held once, and a single stop
        // removes it.
        return new HashSet<Stopwatch>();
    }
}
