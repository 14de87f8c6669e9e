/*
 * Holds a table indexed by FieldStatus ordinal positions, with 1 in slot 0 and 2 in slot 2. Each
 * assignment is guarded by a NoSuchFieldError catch, so class initialization completes.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class WireTypeSwitchMapAlt {
    /**
     * Sized by the count of FieldStatus constants.
     */
    static final int[] fieldOrdinals = new int[FieldStatus.values().length];

    static {
        // a constant missing at runtime leaves its entry at 0
        try {
            int container = FieldStatus.PRESENT.ordinal();
            WireTypeSwitchMapAlt.fieldOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            int varint = FieldStatus.INVALID.ordinal();
            WireTypeSwitchMapAlt.fieldOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
