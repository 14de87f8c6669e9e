package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps a zero-based FieldStatus position to the case used by the readers: PRESENT to 1 (read the
 * value), INVALID to 2 (stop), everything else to 0, so that field's value is not read.
 */
final class MerchantDataSwitchMap {
    static final int[] typeIndex = new int[FieldStatus.values().length];
    static {
        // reading each field fails with NoSuchFieldError when it is missing
        try {
            int first = FieldStatus.PRESENT.ordinal();
            typeIndex[0] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            int third = FieldStatus.INVALID.ordinal();
            typeIndex[2] = 2;
        } catch (NoSuchFieldError ex) {}
    }
}
