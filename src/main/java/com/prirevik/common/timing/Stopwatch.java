package com.prirevik.common.timing;

/**
 * A simple stopwatch that can be started and stopped to record time
 */

public interface Stopwatch {
    
    /** Notes the currently time and begins timing */
    public void start();
    
    /** Notes the current time and records the result to the associated TimeRecorder */
    public void stop();
}
