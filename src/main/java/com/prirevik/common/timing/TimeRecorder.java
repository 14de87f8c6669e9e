package com.prirevik.common.timing;

/**
 * Defines classes that can record segments of time and produce statistics about those segments
 */

interface TimeRecorder {
    
    /**
     * Record that the given period was a segment
     */
    void record(long start, long end);
    
    /**
     * Report on the segments that have been recorded.
     */
    String report();
}
