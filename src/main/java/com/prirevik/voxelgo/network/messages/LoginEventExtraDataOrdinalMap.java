package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.TagStatus;

/**
 * Maps TagStatus ordinals to switch codes: 1 for PRESENT at index 0, 2 for FAILED at index 2, and
 * 0, meaning skip, elsewhere.
 */
final class LoginEventExtraDataOrdinalMap
{
    static final int[] ordinalMap;

    static {
        final int[] map = new int[TagStatus.values().length];
        // A constant absent at run time leaves its slot 0, so that field is treated as not
        // present.
        try { int present = TagStatus.PRESENT; map[0] = 1; } catch (NoSuchFieldError e) {/*ignore*/}
        try { int failed = TagStatus.FAILED; map[2] = 2; } catch (NoSuchFieldError e) {/*ignore*/}
        ordinalMap = map;
    }
}
