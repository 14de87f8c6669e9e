package com.prirevik.voxelgo.go_ui.resources;

import static org.junit.Assert.assertEquals;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/**
 * Dates shown and read in a given zone: the same instant prints as that zone's wall time, a
 * printed date reads back to the same instant, and an unparsable text is refused.
 */
public class LocalDateFormatterTest {

    private static final Date NOON_UTC = new Date(1700049600000L);

    @Test
    public void printsTheZonesWallTimeAndReadsItBack() throws ParseException {
        final LocalDateFormatter utc = new LocalDateFormatter("yyyy-MM-dd HH:mm", "UTC");
        final LocalDateFormatter tokyo = new LocalDateFormatter("yyyy-MM-dd HH:mm", Locale.US, "Asia/Tokyo");
        assertEquals("2023-11-15 12:00", utc.formatDate(NOON_UTC));
        assertEquals("2023-11-15 21:00", tokyo.formatDate(NOON_UTC));
        assertEquals(NOON_UTC, tokyo.parseDate("2023-11-15 21:00"));
        assertEquals(NOON_UTC, utc.parseDate(utc.formatDate(NOON_UTC)));
    }

    @Test(expected = ParseException.class)
    public void anUnparsableTextIsRefused() throws ParseException {
        new LocalDateFormatter("yyyy-MM-dd", Locale.US, "UTC").parseDate("tomorrow");
    }
}
