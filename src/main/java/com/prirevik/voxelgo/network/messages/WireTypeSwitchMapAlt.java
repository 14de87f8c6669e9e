package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.WireType;

final class WireTypeSwitchMapAlt {
    static final int[] fieldOrdinals = new int[WireType.getCachedValues().length];

    static {
        // a constant missing at runtime leaves its entry at 0
        try {
            int container = WireType.CONTAINER;
            WireTypeSwitchMapAlt.fieldOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            int varint = WireType.VARINT;
            WireTypeSwitchMapAlt.fieldOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
