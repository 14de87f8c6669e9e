/*
 * Names four time units as enum constants, from days down to seconds.
 */
package com.prirevik.voxelgo.util;

public enum TimeUnitType {
    DAYS,
    HOURS,
    MINUTES, 
    SECONDS
}
