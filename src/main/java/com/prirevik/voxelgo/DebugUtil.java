package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.ObjectIntMap;

/**
 * Debug hooks that the game and simulation code calls at its check points. In debug builds (any
 * mode but the default {@link PhaseConstants#SECOND}) each hook counts its calls, for the debug
 * panels to show; in release builds they do nothing.
 */
public final class DebugUtil {
    private static final ObjectIntMap<String> counts = new ObjectIntMap<String>();

    private DebugUtil() {
    }

    public static boolean isDebugEnabled() {
        return GameConfig.DEFAULT_MODE != PhaseConstants.SECOND;
    }

    /** A state check (pool balance, settings read). */
    public static void check() {
        count("check");
    }

    /** A point in an update loop (buffs, movement). */
    public static void checkpoint() {
        count("checkpoint");
    }

    /** A damage step about to change hit points. */
    public static void verify() {
        count("verify");
    }

    /** A skill cast. */
    public static void recordCast() {
        count("cast");
    }

    /**
     * @return how often the hook of this name ran: check, checkpoint, verify or cast.
     */
    public static synchronized int getCount(String hook) {
        return counts.get(hook, 0);
    }

    private static synchronized void count(String hook) {
        if (isDebugEnabled()) {
            counts.getAndIncrement(hook, 0, 1);
        }
    }
}
