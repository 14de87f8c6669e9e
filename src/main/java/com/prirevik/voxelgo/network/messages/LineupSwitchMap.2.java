package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.protocol.FieldAction;

/**
 * Maps the field actions reported by the reader to the cases handled in {@link Lineup}.
 */
final class LineupSwitchMap {
    /**
     * READ ordinal 0 maps to case 1 and ABORT ordinal 2 to case 2. Other actions are 0 and skip
     * the field.
     */
    static final int[] FIELD_CASES = new int[FieldAction.getValues().length];

    static {
        // reading the constants only checks that they exist
        try {
            int read = FieldAction.READ;
            FIELD_CASES[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            int abort = FieldAction.ABORT;
            FIELD_CASES[2] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
