package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.TagStatus;

final class LoginEventStateDataOrdinalMap
{
    static final int[] ordinalMap;

    static {
        final int[] map = new int[TagStatus.values().length];
        try { int present = TagStatus.PRESENT; map[0] = 1; } catch (NoSuchFieldError e) {/*ignore*/}
        try { int failed = TagStatus.FAILED; map[2] = 2; } catch (NoSuchFieldError e) {/*ignore*/}
        ordinalMap = map;
    }
}
