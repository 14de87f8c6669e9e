/*
 * Builds a lookup table sized to the number of FieldStatus constants and stores 1 in slot 0 and 2
 * in slot 2. Each store sits in a try that ignores NoSuchFieldError, so a constant that is absent
 * at runtime leaves its slot at 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// maps a tag result to 1 (matched) or 2 (unrecognized)
final class EquippedItemDataSwitchMap {
    static final int[] ordinalMap = new int[FieldStatus.values().length];
    static {
        try {
            int matched = FieldStatus.PRESENT.ordinal();
            ordinalMap[0] = 1;
        }
        catch (NoSuchFieldError ex) {
        }
        try {
            int unrecognized = FieldStatus.INVALID.ordinal();
            ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError ex2) {}
    }
}
