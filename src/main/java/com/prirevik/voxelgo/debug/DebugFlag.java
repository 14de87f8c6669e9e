/*
 * Names the debug switches that DebugFlags keys its map by; the static block there walks values()
 * in this declaration order to seed one entry per constant.
 */
package com.prirevik.voxelgo.debug;

public enum DebugFlag {
    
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
    SHOW_ASPECT_TYPE,
    SHOW_PRESTIGE_BONE
}
