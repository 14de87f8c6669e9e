package com.prirevik.voxelgo.go_ui;

import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.voxelgo.util.TimeUtil;

/**
 * A UI label that shows a counting-down or up timer, using a rate-of-change to determine elapsed time.
 */
public final class RateTimerLabel extends TimerLabel {
    
    /** The value when we started the clock */
    private long baseValue;
    
    /** The timestamp when we started the clock */
    private long startMillis;
    
    /** The rate of change of the value - positive for increasing, negative for decreasing */
    private double rate = 1.0;
    
    /**
     * Create a label with a timer
     * @param baseValue time in milliseconds
     */
    public RateTimerLabel(DistanceFieldStyle style, long baseValue, long timestampMillis) {
        super(style);
        this.baseValue = baseValue;
        this.startMillis = timestampMillis;
    }
    
    @Override
    public final long getRemainingTime() {
        // Elapsed server time times the rate, added to the base; e.g. base 60000, rate -1, 10000
        // ms elapsed gives 50000.
        return (long)(baseValue + rate * (TimeUtil.serverNow() - startMillis));
    }
    
    /**
     * Sets the rate of change of the value.
     */
    public final void setRate(double rate) {
        this.rate = rate;
    }
}
