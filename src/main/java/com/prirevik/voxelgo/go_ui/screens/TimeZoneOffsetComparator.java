/*
 * Sorts zones by ascending raw UTC offset in milliseconds; the raw offset leaves out daylight
 * saving.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.Comparator;
import java.util.TimeZone;

final class TimeZoneOffsetComparator implements Comparator<TimeZone>
{
    public final int compare(final TimeZone a, final TimeZone b) {
        return a.getRawOffset() - b.getRawOffset();
    }
}
