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

    /**
     * The states a skill gives its attack (and damage source) to mark how the hit is shown and
     * counted. None of them is INACTIVE; NORMAL and PRIMARY are ACTIVE, and CRITICAL, SECONDARY
     * (a stunned target's hit), LOW_HEALTH/EXECUTE (a low-health target's hit) and EMPHASIZED
     * (every Nth cast) are COMPLETE, the state CombatHelper.rollCrit always crits on.
     */
    public static final int DEFAULT    = 4;
    public static final int DAMAGE     = 5;
    public static final int NORMAL     = ACTIVE;
    public static final int CRITICAL   = COMPLETE;
    public static final int REGULAR    = 8;
    public static final int EMPHASIZED = COMPLETE;
    public static final int LOW_HEALTH = COMPLETE;
    public static final int PERIODIC   = 11;
    public static final int PRIMARY    = ACTIVE;
    public static final int SECONDARY  = COMPLETE;
    public static final int APPLIED    = 14;
    public static final int REFRESHED  = 15;
    public static final int HIT        = 16;
    public static final int EXECUTE    = COMPLETE;

    /** All states, in order */
    private static final int[] VALUES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};

    protected EventState() {
        // Deter construction
    }
}
