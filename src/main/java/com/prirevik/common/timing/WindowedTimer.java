/*
 * Tracks segments in one-minute buckets. The current minute's count and total live in count and
 * totalTime, finished minutes go into the two history lists, and windowCount and windowTotal sum
 * the current minute plus up to windowMinutes finished ones. Every record and report first rolls
 * finished minutes into history.
 */
package com.prirevik.common.timing;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps track of average timings and recent timings
 */

final class WindowedTimer implements TimeRecorder {
    
    private volatile long count, totalTime;
    private volatile long windowCount, windowTotal;
    private final List<Long> countHistory = new LinkedList<>(), totalHistory = new LinkedList<>();
    private long windowEnd = 0;
    private final int windowMinutes;
    
    public WindowedTimer(int windowMinutes) {
        this.windowMinutes = windowMinutes;
        windowEnd = System.currentTimeMillis() + 60000;
    }
    
    public WindowedTimer() {
        this(30);
    }
    
    /** Moves each finished minute into the history and drops minutes that fall out of the window */
    private synchronized void rollWindows() {
        long now = System.currentTimeMillis();
        // A loop rather than a single check, so after an idle gap each skipped minute is pushed as
        // its own bucket; the oldest bucket leaves the window sums once history exceeds
        // windowMinutes.
        while(now > windowEnd) {
            countHistory.add(count);
            totalHistory.add(totalTime);
            count = 0;
            totalTime = 0;
            if(countHistory.size() > windowMinutes) {
                windowCount -= countHistory.remove(0);
                windowTotal -= totalHistory.remove(0);
            }
            windowEnd += 60000;
        }
    }
    
    @Override
    public final synchronized void record(long start, long end) {
        rollWindows();
        final long dt = end - start;
        ++count;
        totalTime += dt;
        ++windowCount;
        windowTotal += dt;
    }
    
    @Override
    public final synchronized String report() {
        rollWindows();
        // Empty when the window holds no segments; three segments totalling 6e6 ns report a 2 ms
        // average.
        return windowCount > 0 ? ("  " + windowMinutes + "minCount: " + windowCount + "  " + windowMinutes + "minAvg: " + TimerUtils.formatNanos((float) windowTotal / windowCount)) : "";
    }
    
}
