/*
 * Lists the kinds of extra reward-box data and builds one values() array when the class loads.
 */
package com.prirevik.voxelgo.network.messages;

public enum RewardBoxExtraType {
    DEFAULT,
    EVENT_ID,
    FACTION_EVENT_TIER,
    FACTION_TYPE;

    private static RewardBoxExtraType[] cachedValues;

    /**
     * Returns the same shared array on every call, not a fresh copy.
     */
    public static RewardBoxExtraType[] getCachedValues() {
        return RewardBoxExtraType.cachedValues;
    }

    static {
        RewardBoxExtraType.cachedValues = values();
    }
}
