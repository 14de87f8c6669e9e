/*
 * Units of time, from days down to seconds.
 */
package com.prirevik.voxelgo.util;

public enum TimeType {
    DAYS, HOURS, MINUTES, SECONDS
}
