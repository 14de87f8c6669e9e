/*
 * Sends each segment to a lifetime average and to 5- and 30-minute windows, and joins their three
 * reports, in that order, into one string.
 */
package com.prirevik.common.timing;

/**
 * An implementation of TimeRecorder that keeps track of statistical info
 */

public class TimerStats implements TimeRecorder {
    
    private AverageTimer counter = new AverageTimer();
    private WindowedTimer shortWindow = new WindowedTimer(5), longWindow = new WindowedTimer(30);
    
    @Override
    public final void record(long start, long end) {
        counter.record(start, end);
        shortWindow.record(start, end);
        longWindow.record(start, end);
    }
    
    @Override
    public final String report() {
        return counter.report() + shortWindow.report() + longWindow.report();
    }
    
}
