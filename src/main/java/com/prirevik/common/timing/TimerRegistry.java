package com.prirevik.common.timing;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A central access point for timers.
 */

public abstract class TimerRegistry {
    
    /** All the timers that have been created */
    private static final List<Stopwatch> timers = new CopyOnWriteArrayList<Stopwatch>();
    
    /** Tracks for each thread which timers are currently activated */
    private static final ThreadLocal<Collection<Stopwatch>> activeTimers = new ActiveTimerHolder();
    
    /** Creates a timer with the given formal name */
    public static Stopwatch createTimer(String name) {
        // Every named timer records into TimerStats, built through its public no-arg constructor.
        NamedStopwatch result = new NamedStopwatch(name, TimerStats.class);
        // The list holds every timer for the life of the process; nothing removes from it.
        timers.add(result);
        return result;
    }
    
    /** Note that a segment is being timed under the given timer */
    static void activate(Stopwatch timer) {
        // Each thread has its own set, so a timer active on two threads shows in both.
        activeTimers.get().add(timer);
    }
    
    /** Note that a segment is finished being timed under the given timer */
    static void deactivate(Stopwatch timer) {
        activeTimers.get().remove(timer);
    }
}
