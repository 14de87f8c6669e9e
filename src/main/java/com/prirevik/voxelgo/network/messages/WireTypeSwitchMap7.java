package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.WireType;

final class WireTypeSwitchMap7 {
    
    static final int[] fieldOrdinals;
    static {
        fieldOrdinals = new int[WireType.getCachedValues().length];
        // a constant missing at runtime leaves its entry at 0
        try {
            int container = WireType.CONTAINER;
            fieldOrdinals[0] = 1;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            int varint = WireType.VARINT;
            fieldOrdinals[2] = 2;
        }
        catch (NoSuchFieldError e) {
        }
    }
}
