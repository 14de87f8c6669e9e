package com.prirevik.voxelgo.util;

/**
 * Time source that can be replaced so day-boundary caching can run against another clock.
 */
public interface Clock {

    /**
     * Returns the current time in milliseconds since the epoch.
     */
    long currentMillis();
    
}
