package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.protocol.WireType;

// Maps field tags to switch cases: 1 reads the field, 2 aborts parsing.
final class WireTypeMap2 {

    static final int[] ordinalMap = new int[WireType.getValues().length];


    static {
        // Each lookup is guarded so a WireType lacking that constant leaves its entry at 0 instead
        // of failing class loading.
        try {
            int present = WireType.PRESENT;
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            int invalid = WireType.INVALID;
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }

    }
}
