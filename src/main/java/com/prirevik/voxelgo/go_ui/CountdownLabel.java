package com.prirevik.voxelgo.go_ui;

import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.voxelgo.util.TimeUtil;

/**
 * A UI label that shows a constantly counting-down timer.
 */
public final class CountdownLabel extends TimerLabel {
    
    /** An object that will be notified when the countdown is complete */
    private CountdownListener listener;
    
    /** The time, in epoch time, when this label will be 0 */
    private long endTime;
    
    /**
     * Create a label
     * @param endTime the time when the timer will be 0, in epoch
     */
    public CountdownLabel(DistanceFieldStyle style, long endTime) {
        this(style, endTime, null);
    }
    
    private CountdownLabel(DistanceFieldStyle style, long endTime, CountdownListener listener) {
        super(style);
        this.endTime = endTime;
        this.listener = listener;
    }
    
    @Override
    public final long getRemainingTime() {
        // Remaining milliseconds until endTime; negative once the end time has passed.
        long countdown = endTime - TimeUtil.serverNow();
        // The listener fires on every call at or past zero, not just once, so it must tolerate
        // repeated calls until the label stops running.
        if (countdown <= 0 && listener != null) {
            listener.onCountdownEnd(this);
        }
        return countdown;
    }
    
    /**
     * Sets the listener so that is notified when the countdown is complete.
     */
    public final void setListener(CountdownListener listener) {
        this.listener = listener;
    }
    
    /**
     * Sets a new end time and starts updating the label again.
     */
    public final void setEndTime(long endTime) {
        this.endTime = endTime;
        // Restarts the periodic refresh that refreshText switched off when the previous countdown
        // hit zero.
        running = true;
    }
}
