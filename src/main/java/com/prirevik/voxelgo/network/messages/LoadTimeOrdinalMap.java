package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Translates FieldStatus ordinals into switch codes: index 0 (PRESENT) becomes 1, index 2 (INVALID)
 * becomes 2, and every other index becomes 0, meaning skip.
 */
final class LoadTimeOrdinalMap
{
    static final int[] ordinalMap;

    static {
        final int[] map = new int[FieldStatus.values().length];
        // The try blocks let the map still load if FieldStatus lacks a constant at run time; that
        // entry then stays 0.
        try { int present = FieldStatus.PRESENT.ordinal(); map[0] = 1; } catch (NoSuchFieldError e) {/*ignore*/}
        try { int failed = FieldStatus.INVALID.ordinal(); map[2] = 2; } catch (NoSuchFieldError e) {/*ignore*/}
        ordinalMap = map;
    }
}
