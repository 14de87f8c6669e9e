package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps FieldStatus ordinals to switch codes: 1 for PRESENT at index 0, 2 for INVALID at index 2, and
 * 0, meaning skip, elsewhere.
 */
final class LoginEventExtraDataOrdinalMap
{
    static final int[] ordinalMap;

    static {
        final int[] map = new int[FieldStatus.values().length];
        // A constant absent at run time leaves its slot 0, so that field is treated as not
        // present.
        try { int present = FieldStatus.PRESENT.ordinal(); map[0] = 1; } catch (NoSuchFieldError e) {/*ignore*/}
        try { int failed = FieldStatus.INVALID.ordinal(); map[2] = 2; } catch (NoSuchFieldError e) {/*ignore*/}
        ordinalMap = map;
    }
}
