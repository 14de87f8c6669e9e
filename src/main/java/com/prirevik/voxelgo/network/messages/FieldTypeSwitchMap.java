package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps a field type read from the stream to the switch case used by CryptMemberSummary:
 * 1 reads the field, 2 aborts parsing.
 */
final class FieldTypeSwitchMap {
    /**
     * Indexed by the field type read from the stream minus one; entries left at 0 match no case,
     * so that field is skipped without reading its value.
     */
    static final int[] ordinalMap = new int[FieldStatus.values().length];

    static {
        try {
            // Touching the constant raises NoSuchFieldError if it is absent at runtime, so the
            // mapping is only set when it exists.
            int literal = FieldStatus.PRESENT.ordinal();
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            int prefixed = FieldStatus.INVALID.ordinal();
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
