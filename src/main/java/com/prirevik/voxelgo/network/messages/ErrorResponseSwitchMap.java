/*
 * Creates a table the size of FieldStatus, setting slot 0 to 1 and slot 2 to 2. A NoSuchFieldError
 * is caught and ignored, so a missing constant leaves its slot at 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// maps a tag result to 1 (matched) or 2 (unrecognized)
final class ErrorResponseSwitchMap {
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
