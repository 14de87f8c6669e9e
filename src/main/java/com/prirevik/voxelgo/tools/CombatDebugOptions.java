/*
 * Holds on/off switches for combat debugging features, keyed by DebugType. Values come from a
 * fixed default table that isEnabled either recomputes on each call or, once cacheEnabled is true,
 * reads from a map filled with those defaults when the class loads.
 */
package com.prirevik.voxelgo.tools;

import java.util.HashMap;

public final class CombatDebugOptions {

    public static enum DebugType {
        DEBUG_TEXT,
        DEBUG_LOGGING,
        ATTACKERS_FREEZE,
        DEFENDERS_FREEZE,
        FULL_ENERGY,
        RANDOM_LOOT_DROPS,
        DISABLE_MANA_REGEN,
        DISABLE_THREAT_DECAY,
        REDUCED_DAMAGE,
        ALWAYS_AUTO,
        SKILL_CANCELED,
        SKILL_DODGE,
        HIDE_DEBUG,
        TOP_DOWN_CAMERA,
        DEBUG_BOUNDARIES,
        DEBUG_PATHING,
        RECORD_BATTLE,
        AUDIO_EVENTS,
        NORMALIZE_FORMATIONS,
        REVIVE_ATTACKERS,
        SHOW_DAMAGE_TYPE,
    }

    /**
     * While false, changes to cachedValues have no effect, because isEnabled answers from
     * computeDefault instead.
     */
    public static boolean cacheEnabled = false;
    public static final HashMap<DebugType, Boolean> cachedValues = new HashMap<>();
    static {
        for (DebugType debugType : DebugType.values()) {
            cachedValues.put(debugType, computeDefault(debugType));
        }
    }

    public static boolean isEnabled(DebugType debugType) {
        if (!cacheEnabled) {
            return computeDefault(debugType);
        }
        return cachedValues.get(debugType);
    }

    /**
     * Three types default to on; every other type returns false.
     */
    private static Boolean computeDefault(DebugType debugType) {
        switch (debugType) {
            case ATTACKERS_FREEZE:
            case NORMALIZE_FORMATIONS:
            case RANDOM_LOOT_DROPS:
                return true;
            default:
                return false;
        }
    }

}
