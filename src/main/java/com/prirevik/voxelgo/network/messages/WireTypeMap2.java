package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps field tags to switch cases: 1 reads the field, 2 aborts parsing.
final class WireTypeMap2 {

    static final int[] ordinalMap = new int[FieldStatus.values().length];


    static {
        // Each lookup is guarded so a FieldStatus lacking that constant leaves its entry at 0 instead
        // of failing class loading.
        try {
            int present = FieldStatus.PRESENT.ordinal();
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            int invalid = FieldStatus.INVALID.ordinal();
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }

    }
}
