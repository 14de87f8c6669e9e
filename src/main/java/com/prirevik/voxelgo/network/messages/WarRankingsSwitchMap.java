/*
 * Fills, once at class load, an int table with one entry per FieldStatus constant. Index 0 is set
 * to 1 and index 2 to 2, each guarded against a missing PRESENT or INVALID constant, and every
 * other entry stays 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps field tag read results to the switch cases used while reading
final class WarRankingsSwitchMap
{
    static final int[] ordinals;
    
    static {
        ordinals = new int[FieldStatus.values().length];
        try {
            final int found = FieldStatus.PRESENT.ordinal();
            WarRankingsSwitchMap.ordinals[0] = 1;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            final int invalid = FieldStatus.INVALID.ordinal();
            WarRankingsSwitchMap.ordinals[2] = 2;
        }
        catch (NoSuchFieldError ignored) {}
    }
}
