package com.prirevik.voxelgo.util;

import static org.junit.Assert.assertEquals;

import org.joda.time.DateTimeZone;
import org.junit.Test;

/**
 * The server zone's offset, as day boundaries read it: kept until the zone's next transition,
 * then taken anew.
 */
public class DayBoundaryCacheTest {

    private static final long HOUR = 3600000L;

    @Test
    public void offsetIsTakenAnewOnlyOnceTheTransitionPasses() {
        final DateTimeZone chicago = DateTimeZone.forID("America/Chicago");
        // 2026-03-08 08:00 UTC is 02:00 CST, when Chicago moves to daylight time.
        final long transition = 1772956800000L;
        final long[] now = {transition - HOUR};
        final DayBoundaryCache cache = new DayBoundaryCache(chicago, () -> now[0]);
        assertEquals(-6 * HOUR, cache.getOffset());

        now[0] = transition - 1;
        assertEquals(-6 * HOUR, cache.getOffset());
        now[0] = transition;
        assertEquals(-5 * HOUR, cache.getOffset());
        now[0] = transition + 30 * 24 * HOUR;
        assertEquals(-5 * HOUR, cache.getOffset());
    }

    @Test
    public void aCacheTakenOneMillisecondBeforeTheTransitionStillChangesAtIt() {
        final long transition = 1772956800000L;
        final long[] now = {transition - 1};
        final DayBoundaryCache cache = new DayBoundaryCache(DateTimeZone.forID("America/Chicago"), () -> now[0]);
        now[0] = transition;
        assertEquals(-5 * HOUR, cache.getOffset());
    }
}
