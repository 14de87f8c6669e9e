package com.prirevik.voxelgo.network.messages;

/**
 * Maps tag read results to switch cases.
 */
final class WireTypeSwitchMap22
{
    /**
     * Same mapping as WireTypeSwitchMap4: an unmapped TagResult yields 0 and hits no switch case.
     */
    static final int[] ordinals = new int[com.prirevik.common.grunt.TagResult.getValues().length];

    static {
        // Each probe is guarded separately, so an absent constant only leaves its own slot at 0.
        try {
            // reading the constant fails if it is missing
            int match = com.prirevik.common.grunt.TagResult.MATCH;
            ordinals[0] = 1;
        } catch (java.lang.NoSuchFieldError err0){ }
        try {
            int error = com.prirevik.common.grunt.TagResult.ERROR;
            ordinals[2] = 2;
        } catch (java.lang.NoSuchFieldError err0){ }
    }
}
