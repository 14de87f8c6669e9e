/*
 * Builds a table sized to the FieldStatus constants that sets entry 0 to 1 and entry 2 to 2 when
 * PRESENT and INVALID resolve.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/** Maps a read status to its switch case in ArenaInfo. */
final class ArenaInfoSwitchMap {
    static final int[] ordinalMap = new int[FieldStatus.values().length];

    static {
        // Each lookup has its own try, so a missing constant leaves only its own entry at zero.
        try {
            int well = FieldStatus.PRESENT.ordinal();
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            int empty = FieldStatus.INVALID.ordinal();
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError ex) {
        }
    }
}
