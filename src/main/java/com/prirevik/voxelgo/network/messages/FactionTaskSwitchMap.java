package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.FieldState;

// Maps field states to switch cases
final class FactionTaskSwitchMap {
    /**
     * One slot per field state; slots left at 0 fall through both cases.
     */
    static final int[] ordinalMap = new int[FieldState.getValues().length];
    static {
        try {
            // If PRESENT or INVALID is absent at run time, the NoSuchFieldError is swallowed and
            // the slot stays 0.
            int presentValue = FieldState.PRESENT;
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int invalidValue = FieldState.INVALID;
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
