/*
 * Lists the game modes as an enum and keeps one static copy of the constant array, which getValues
 * returns.
 */
package com.prirevik.voxelgo.network.messages;

public enum GameMode {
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
    DUNGEON_EPIC;

    /**
     * Filled once at class load, because values() builds a new array on every call.
     */
    private static GameMode[] allValues = values();
    public static GameMode[] getValues() { return allValues; }
}
