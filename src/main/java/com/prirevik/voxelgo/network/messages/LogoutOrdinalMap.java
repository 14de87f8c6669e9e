package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.TagStatus;

/**
 * Converts TagStatus ordinals into switch codes: PRESENT (index 0) becomes 1 and FAILED (index 2)
 * becomes 2; every other index becomes 0.
 */
final class LogoutOrdinalMap
{
    static final int[] ordinalMap;

    static {
        final int[] map = new int[TagStatus.values().length];
        // A missing constant at run time is caught, and its slot keeps 0.
        try { int present = TagStatus.PRESENT; map[0] = 1; } catch (NoSuchFieldError e) {/*ignore*/}
        try { int failed = TagStatus.FAILED; map[2] = 2; } catch (NoSuchFieldError e) {/*ignore*/}
        ordinalMap = map;
    }
}
