package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// Maps field status values to the switch cases used when reading war rankings.
final class WarRankingsSwitchMap2 {
    /**
     * Indexed by FieldStatus position. 1 means read the value and 2 means abort. Every other entry
     * stays 0, which falls to the default case and skips the field.
     */
    static final int[] switchMap;

    static {
        switchMap = new int[FieldStatus.values().length];
        // Each entry is guarded so that a FieldStatus without the named constant leaves that slot
        // at 0 rather than failing class initialization.
        try {
            int matched = FieldStatus.PRESENT.ordinal();
            switchMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int failed = FieldStatus.INVALID.ordinal();
            switchMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
