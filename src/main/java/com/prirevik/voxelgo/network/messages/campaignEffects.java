package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps a tag read result to a switch case: 1 = field present, 2 = stream invalid.
final class campaignEffects {

    /**
     * Sized by the enum's value count so any ordinal indexes in range; slots left at 0 match no
     * case, so the switch skips them.
     */
    static final int[] indexByOrdinal = new int[FieldStatus.values().length];

    static {
        try {
            // Touching the constant catches NoSuchFieldError, leaving that slot 0 instead of
            // failing initialization.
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
