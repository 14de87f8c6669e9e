package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps the field states read from the stream to switch cases.
final class GameCircleUserInfoTypeMap
{
    /**
     * Indexed by a field state's ordinal; unset entries stay 0, so their field is skipped.
     */
    static final int[] ordinalMap = new int[FieldStatus.values().length];
    
    static {
        // NoSuchFieldError is caught so the map still loads if a state is absent from FieldStatus.
        try {
            int present = FieldStatus.PRESENT.ordinal();
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int invalid = FieldStatus.INVALID.ordinal();
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
