/*
 * Builds a table sized to FieldStatus with index 0 set to 1, index 2 set to 2 and every other
 * entry 0; a constant missing at run time leaves its entry 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class LoginEventStateDataOrdinalMap
{
    static final int[] ordinalMap;

    static {
        final int[] map = new int[FieldStatus.values().length];
        try { int present = FieldStatus.PRESENT.ordinal(); map[0] = 1; } catch (NoSuchFieldError e) {/*ignore*/}
        try { int failed = FieldStatus.INVALID.ordinal(); map[2] = 2; } catch (NoSuchFieldError e) {/*ignore*/}
        ordinalMap = map;
    }
}
