package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps a tag read result to a switch case: 1 = field present, 2 = stream invalid.
final class PerfReportWireMap {

    /**
     * Array covers every ReadResult ordinal; slots not set below stay 0, which no switch case
     * handles.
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
