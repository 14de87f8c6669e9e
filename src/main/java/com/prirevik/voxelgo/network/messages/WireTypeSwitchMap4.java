package com.prirevik.voxelgo.network.messages;

/**
 * Maps tag read results to switch cases.
 */
final class WireTypeSwitchMap4
{
    /**
     * Sized to the number of FieldStatus values; slots that are not set stay 0, which matches no
     * case in the switches, so that tag result skips the field.
     */
    static final int[] ordinals = new int[com.prirevik.net.client.FieldStatus.values().length];

    static {
        // Each constant is probed separately so that a missing one leaves only its own slot
        // unmapped instead of failing class initialization.
        try {
            // reading the constant fails if it is missing
            int match = com.prirevik.net.client.FieldStatus.PRESENT.ordinal();
            ordinals[0] = 1;
        } catch (java.lang.NoSuchFieldError err0){ }
        try {
            int error = com.prirevik.net.client.FieldStatus.INVALID.ordinal();
            ordinals[2] = 2;
        } catch (java.lang.NoSuchFieldError err0){ }
    }
}
