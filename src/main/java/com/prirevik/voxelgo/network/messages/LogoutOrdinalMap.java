package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Converts FieldStatus ordinals into switch codes: PRESENT (index 0) becomes 1 and INVALID (index 2)
 * becomes 2; every other index becomes 0.
 */
final class LogoutOrdinalMap
{
    static final int[] ordinalMap;

    static {
        final int[] map = new int[FieldStatus.values().length];
        // A missing constant at run time is caught, and its slot keeps 0.
        try { int present = FieldStatus.PRESENT.ordinal(); map[0] = 1; } catch (NoSuchFieldError e) {/*ignore*/}
        try { int failed = FieldStatus.INVALID.ordinal(); map[2] = 2; } catch (NoSuchFieldError e) {/*ignore*/}
        ordinalMap = map;
    }
}
