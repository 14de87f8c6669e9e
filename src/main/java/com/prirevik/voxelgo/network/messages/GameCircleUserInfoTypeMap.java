package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.FieldState;

// Maps the field states read from the stream to switch cases.
final class GameCircleUserInfoTypeMap
{
    /**
     * Indexed by a field state's ordinal; unset entries stay 0, so their field is skipped.
     */
    static final int[] ordinalMap = new int[FieldState.values().length];
    
    static {
        // NoSuchFieldError is caught so the map still loads if a state is absent from FieldState.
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
