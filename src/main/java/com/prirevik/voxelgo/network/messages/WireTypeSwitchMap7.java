/*
 * Fills a table indexed by FieldStatus ordinal positions, putting 1 in slot 0 and 2 in slot 2.
 * Each assignment is guarded by a NoSuchFieldError catch, so class initialization still completes.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class WireTypeSwitchMap7 {
    
    static final int[] fieldOrdinals;
    static {
        // The array is sized to the number of FieldStatus constants.
        fieldOrdinals = new int[FieldStatus.values().length];
        // a constant missing at runtime leaves its entry at 0
        try {
            int container = FieldStatus.PRESENT.ordinal();
            fieldOrdinals[0] = 1;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            int varint = FieldStatus.INVALID.ordinal();
            fieldOrdinals[2] = 2;
        }
        catch (NoSuchFieldError e) {
        }
    }
}
