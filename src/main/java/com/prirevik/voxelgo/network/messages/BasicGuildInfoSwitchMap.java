package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// Maps a field status (minus one) to a switch case: 1 reads the field, 2 aborts the read.
final class BasicGuildInfoSwitchMap {
    static final int[] switchMap;

    static {
        switchMap = new int[FieldStatus.values().length];

        try {
            // If the constant is missing at run time, NoSuchFieldError is caught and the entry is
            // left at 0, which means the field is skipped.
            int present = FieldStatus.PRESENT.ordinal();
            switchMap[0] = 1;
        } catch (final NoSuchFieldError ignored) {
        }

        try {
            int invalid = FieldStatus.INVALID.ordinal();
            switchMap[2] = 2;
        } catch (final NoSuchFieldError ignored) {
        }

    }
}
