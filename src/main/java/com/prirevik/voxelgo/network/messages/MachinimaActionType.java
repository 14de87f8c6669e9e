package com.prirevik.voxelgo.network.messages;

/**
 * Sent as its ordinal, so new constants go at the end and existing ones keep their order.
 */
public enum MachinimaActionType {
    PLAY_ANIMATION,
    MOVE,
    ROTATE_HEAD,
    HEAD_TRACKING_MODE;
    
    /**
     * Returns a shared array with the same elements as {@link #values()}, but more efficient.
     * Caller must not modify the returned array.
     */
    public static MachinimaActionType[] getCachedValues() {
        return cachedValues;
    }
    private static final MachinimaActionType[] cachedValues = MachinimaActionType.getCachedValues();
}
