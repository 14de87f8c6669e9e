package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps the field states read from the stream to switch cases.
final class GetExistingUsersTypeMap
{
    /**
     * Indexed by field-state ordinal; unset entries stay 0 and mean the field is skipped.
     */
    static final int[] ordinalMap = new int[FieldStatus.values().length];
    
    static {
        // NoSuchFieldError is caught so loading survives a FieldStatus without this state.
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
