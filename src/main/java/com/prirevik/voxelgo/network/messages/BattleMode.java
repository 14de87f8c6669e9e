/*
 * Lists the battle modes as an enum and keeps one array of all constants, filled once at class
 * load, which getValues hands out instead of a fresh values() copy on each call.
 */
package com.prirevik.voxelgo.network.messages;

public enum BattleMode
{
    DEFAULT, 
    CAMPAIGN_BASIC, 
    CAMPAIGN_ELITE, 
    CHALLENGES_FINESSE, 
    CHALLENGES_FOCUS, 
    CHALLENGES_FURY, 
    MOUNTAIN_CAVES, 
    MOUNTAIN_SUMMIT, 
    BATTLE_ARENA, 
    EXPEDITION, 
    CRYPT, 
    CASTLE_WAR, 
    SPAR, 
    ROYAL_TOURNAMENT, 
    COMBAT_SIM, 
    DUNGEON_ENDLESS, 
    DUNGEON_BOSS, 
    DUNGEON_EPIC, 
    CHALLENGES_MAGIC_DAMAGE, 
    CHALLENGES_PHYSICAL_DAMAGE, 
    WAR_COMBAT_SIM, 
    RANDOM_COMBAT_SIM, 
    GROUP_BOSS, 
    WORLD_BOSS, 
    HEROIC_WORLD_BOSS, 
    BLITZ;
    
    private static final BattleMode[] cachedValues;
    
    static {
        cachedValues = values();
    }
    
    /**
     * Returns the shared array itself, so callers must not modify its elements.
     */
    public static BattleMode[] getValues() {
        return BattleMode.cachedValues;
    }
}
