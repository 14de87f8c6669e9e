package com.prirevik.voxelgo.simulation2;

/**
 * This is the state of an attack event. INACTIVE - The event has not yet started and will not start until the trigger
 * is hit. ACTIVE - The event has become active, but has not played out yet. COMPLETE - The event has run out of time or
 * has been completed.
 * 
 */
public final class EventState {

    /**
     * The states are plain ints, so setState accepts any value. isActive treats any value other
     * than INACTIVE as active.
     */
    public static final int INACTIVE = 1;
    public static final int ACTIVE   = 2;
    public static final int COMPLETE = 3;

    /** All states, in order */
    private static final int[] VALUES = {1, 2, 3};

    protected EventState() {
        // Deter construction
    }
}
