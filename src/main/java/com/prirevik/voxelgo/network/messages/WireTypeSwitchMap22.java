package com.prirevik.voxelgo.network.messages;

/**
 * Maps tag read results to switch cases.
 */
final class WireTypeSwitchMap22
{
    /**
     * Same mapping as WireTypeSwitchMap4: an unmapped FieldStatus yields 0 and hits no switch case.
     */
    static final int[] ordinals = new int[com.prirevik.net.client.FieldStatus.values().length];

    static {
        // Each probe is guarded separately, so an absent constant only leaves its own slot at 0.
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
