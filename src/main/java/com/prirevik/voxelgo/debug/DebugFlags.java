/*
 * Holds one Boolean per DebugFlag, seeded from defaultValue at class load, and answers isEnabled
 * from that map only while forceEnabled is set; otherwise the built-in default is returned.
 */
package com.prirevik.voxelgo.debug;

import java.util.HashMap;

public final class DebugFlags {

    public static boolean forceEnabled;
    public static final HashMap<DebugFlag, Boolean> flags;

    static {
        flags = new HashMap<>();
        for (DebugFlag flag : DebugFlag.values()) {
            flags.put(flag, defaultValue(flag));
        }
    }

    public static boolean isEnabled(DebugFlag flag) {
        if (forceEnabled) {
            return flags.get(flag);
        }
        return defaultValue(flag);
    }

    /**
     * Three constants default to true; every other constant falls through to false.
     */
    private static Boolean defaultValue(DebugFlag flag) {
        switch (flag) {
            case ATTACKERS_FREEZE:
            case RANDOM_LOOT_DROPS:
            case NORMALIZE_FORMATIONS:
                return true;
            default:
                return false;
        }
    }
}
