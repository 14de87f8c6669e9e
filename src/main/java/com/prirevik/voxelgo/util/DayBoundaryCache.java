package com.prirevik.voxelgo.util;

/**
 * Caches a zone's UTC offset until its next transition, so it is only recomputed once that time
 * passes.
 */
public final class DayBoundaryCache {
    private final Object lock = new Object();

    private final org.joda.time.DateTimeZone zone;
    private final Clock clock;
    
    private int cachedOffset;
    private long nextBoundary;

    public DayBoundaryCache(org.joda.time.DateTimeZone zone, Clock clock) {
        this.zone = zone;
        this.clock = clock;
        refresh();
    }

    /**
     * Returns the zone's current offset, recomputing it once the cached
     * value has expired.
     */
    public final long getOffset() {
        // These fields are read under the lock, so a reader sees an offset and boundary from the
        // same refresh.
        synchronized (lock) {
            if (nextBoundary <= clock.currentMillis()) {
                refresh();
            }
            return cachedOffset;
        }
    }
    
    private void refresh() {
        long now = clock.currentMillis();
        synchronized (lock) {
            cachedOffset = zone.getOffset(now);
            // nextTransition gives the first transition after now, so one at exactly now is not
            // picked as the next boundary.
            nextBoundary = zone.nextTransition(now);
        }
    }
}
