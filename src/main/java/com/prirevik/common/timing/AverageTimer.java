/*
 * Keeps three running mean durations of recorded segments: over all of them, over those after the
 * first 10, and over those after the first 100. report shows only the means that have samples.
 */
package com.prirevik.common.timing;

import com.prirevik.common.logging.Logs;
import org.apache.commons.logging.Log;

/**
 * Calculates an average time per call
 */

final class AverageTimer implements TimeRecorder {
    
    private long count;
    private double avgTime, avgTimeAfter10, avgTimeAfter100;
    
    private static final Log log = Logs.forCaller();
    
    public AverageTimer() {
    }
    
    @Override
    public final void record(long start, long end) {
        synchronized(this) {
            final long dt = end - start;
            
            ++count;
            if(count < 0) {
                log.warn("Counter rolled over.");
                count = 1;
            }
            
            // Incremental mean: the new mean is dt/count plus the old mean weighted by
            // (count-1)/count, so segments of 10 then 20 give 10, then 15. The later means take
            // the same step with count shifted down by 10 or 100.
            avgTime = (1.0f / count) * dt + (1.0 - (1.0f / count)) * avgTime;
            if(count > 10) {
                avgTimeAfter10 = (1.0f / (count - 10)) * dt + (1.0 - (1.0f / (count - 10))) * avgTimeAfter10;
            }
            if(count > 100) {
                avgTimeAfter100 = (1.0f / (count - 100)) * dt + (1.0 - (1.0f / (count - 100))) * avgTimeAfter100;
            }
        }
    }
    
    @Override
    public final synchronized String report() {
        if(count > 100) {
            return "count: " + count + "  avgTime: " + TimerUtils.formatNanos(avgTime) + describeTotal() + "  avgTimeAfter10: " + TimerUtils.formatNanos(avgTimeAfter10) + "  avgTimeAfter100: " + TimerUtils.formatNanos(avgTimeAfter100);
        }
        else if(count > 10) {
            return "count: " + count + "  avgTime: " + TimerUtils.formatNanos(avgTime) + describeTotal() + "  avgTimeAfter10: " + TimerUtils.formatNanos(avgTimeAfter10);
        }
        else if(count > 0) {
            return "count: " + count + "  avgTime: " + TimerUtils.formatNanos(avgTime) + describeTotal();
        }
        else {
            return "count: 0 " + describeTotal();
        }
    }
    
    private String describeTotal() {
        // Total time is rebuilt as count times the mean, then shown in minutes.
        return "  totalTime: " + TimerUtils.nanosToMinutes(count * avgTime) + " min";
    }
}
