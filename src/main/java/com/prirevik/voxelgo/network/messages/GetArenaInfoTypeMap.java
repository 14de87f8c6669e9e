package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.FieldState;

// Maps the field states read from the stream to switch cases.
final class GetArenaInfoTypeMap
{
    /**
     * Indexed by field-state ordinal; unset entries stay 0 and mean the field is skipped.
     */
    static final int[] ordinalMap = new int[FieldState.values().length];
    
    static {
        // NoSuchFieldError is caught so loading survives a FieldState without this state.
        try {
            int present = FieldState.PRESENT;
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int invalid = FieldState.INVALID;
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
