package com.prirevik.voxelgo.network.messages;

public enum RankChange {
    UNKNOWN,
    /** Moved up a rank */
    PROMOTED,
    /** Moved down a rank */
    DEMOTED,
    /** Rank stayed the same */
    NO_CHANGE;

    /**
     * Cached once so getValues does not copy the array on every lookup; callers share this array.
     */
    private static final RankChange[] constants = values();

    public static RankChange[] getValues() {
        return constants;
    }
}
