package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

import com.badlogic.gdx.utils.Array;

/**
 * The guild time zone choices in the order the create-guild screen lists them: west to east by
 * their offset from UTC (an "Etc/GMT+n" zone lies n hours behind UTC).
 */
public class TimeZoneOffsetComparatorTest {

    @Test
    public void zonesRunWestToEast() {
        final TimeZone gmt = TimeZone.getTimeZone("Etc/GMT");
        final TimeZone behind = TimeZone.getTimeZone("Etc/GMT+3");
        final TimeZone ahead = TimeZone.getTimeZone("Etc/GMT-5");
        final TimeZone farBehind = TimeZone.getTimeZone("Etc/GMT+11");
        final Array<TimeZone> zones = Array.with(ahead, gmt, farBehind, behind);
        zones.sort(new TimeZoneOffsetComparator());
        assertEquals(Array.with(farBehind, behind, gmt, ahead), zones);
    }
}
