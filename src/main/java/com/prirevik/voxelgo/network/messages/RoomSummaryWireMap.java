package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps a tag read result to a switch case: 1 = field present, 2 = stream invalid.
final class RoomSummaryWireMap {

    /**
     * Sized to ReadResult's value count; unset slots stay 0 and fall through every switch.
     */
    static final int[] indexByOrdinal = new int[FieldStatus.values().length];

    static {
        try {
            int i = FieldStatus.PRESENT.ordinal();
            indexByOrdinal[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int i2 = FieldStatus.INVALID.ordinal();
            indexByOrdinal[2] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
