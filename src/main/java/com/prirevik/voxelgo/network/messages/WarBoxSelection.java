package com.prirevik.voxelgo.network.messages;

/**
 * Sent by ordinal, so the position of each constant is part of the wire format.
 */
public enum WarBoxSelection {
    UNKNOWN,
    REWARD_1,
    REWARD_2,
    REWARD_3;

    /**
     * Copied once so that lookups by ordinal do not allocate a new array each time.
     */
    private static WarBoxSelection[] cachedValues = WarBoxSelection.getCachedValues();
    public static WarBoxSelection[] getCachedValues() {
        return cachedValues;
    }

}
