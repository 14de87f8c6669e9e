package com.prirevik.voxelgo.network.messages;

/**
 * Sent by ordinal, so the position of each constant is part of the wire format.
 */
public enum WarBattleOutcome {
    UNKNOWN,
    WIN,
    LOSS,
    GRACE_FLEE,
    PENALTY_FLEE;

    /**
     * Copied once so that lookups by ordinal do not allocate a new array each time.
     */
    private static WarBattleOutcome[] cachedValues = WarBattleOutcome.getCachedValues();
    public static WarBattleOutcome[] getCachedValues() {
        return cachedValues;
    }

}
