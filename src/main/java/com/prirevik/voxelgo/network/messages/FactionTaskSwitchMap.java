/*
 * Fills a table with one slot per FieldStatus constant: slot 0 holds case 1, slot 2 holds case 2,
 * and every other slot stays 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps field states to switch cases
final class FactionTaskSwitchMap {
    static final int[] ordinalMap = new int[FieldStatus.values().length];
    static {
        // Touching a constant that no longer exists raises NoSuchFieldError; catching it drops
        // only that entry.
        try {
            int presentValue = FieldStatus.PRESENT.ordinal();
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int invalidValue = FieldStatus.INVALID.ordinal();
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
