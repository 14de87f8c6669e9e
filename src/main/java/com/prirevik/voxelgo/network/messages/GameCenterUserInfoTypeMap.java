package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps the field states read from the stream to switch cases.
final class GameCenterUserInfoTypeMap
{
    /**
     * Indexed by a field state's ordinal; entries stay 0 unless set below, so a state without a
     * case is read as skipped.
     */
    static final int[] ordinalMap = new int[FieldStatus.values().length];
    
    static {
        // Each lookup is guarded by NoSuchFieldError so the map still loads if a state is absent
        // from the FieldStatus in use.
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
