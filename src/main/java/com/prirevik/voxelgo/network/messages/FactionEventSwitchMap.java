package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps field states to switch cases
final class FactionEventSwitchMap {
    /**
     * Sized by the number of field states, so every index from readFieldStatus minus one is in
     * range.
     */
    static final int[] ordinalMap = new int[FieldStatus.values().length];
    static {
        try {
            // A state missing at run time throws NoSuchFieldError; catching it leaves that slot at
            // 0, which matches no case.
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
