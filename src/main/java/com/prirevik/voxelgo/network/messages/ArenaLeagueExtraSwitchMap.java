package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/** Maps a read status to its switch case in ArenaLeagueExtra. */
final class ArenaLeagueExtraSwitchMap {
    /**
     * The map is indexed by ReadStatus ordinal, and a 0 entry means the field is skipped.
     */
    static final int[] ordinalMap = new int[FieldStatus.values().length];

    static {
        try {
            // If this constant is absent, NoSuchFieldError is caught and the slot is left at 0.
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
