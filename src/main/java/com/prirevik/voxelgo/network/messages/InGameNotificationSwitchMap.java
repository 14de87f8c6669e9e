package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps the field actions reported by the reader to the cases handled in {@link InGameNotification}.
 */
final class InGameNotificationSwitchMap {
    /**
     * Indexed by FieldStatus ordinal. PRESENT maps to case 1 and INVALID (index 2) to case 2. Every
     * other action stays 0 and is ignored by the switch.
     */
    static final int[] FIELD_CASES = new int[FieldStatus.values().length];

    static {
        // reading the constants only checks that they exist
        try {
            int read = FieldStatus.PRESENT.ordinal();
            FIELD_CASES[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            int abort = FieldStatus.INVALID.ordinal();
            FIELD_CASES[2] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
