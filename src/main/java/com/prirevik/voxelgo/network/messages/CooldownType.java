package com.prirevik.voxelgo.network.messages;

public enum CooldownType {
    DEFAULT,
    BATTLE_ARENA_ATTACK,
    CHALLENGES_FINESSE_ATTACK,
    CHALLENGES_FOCUS_ATTACK,
    CHALLENGES_FURY_ATTACK,
    MOUNTAIN_CAVES_ATTACK,
    MOUNTAIN_SUMMIT_ATTACK;

    /**
     * values() returns a new array on every call. This cached array is shared, so callers must not
     * modify it.
     */
    private static CooldownType[] cachedValues = CooldownType.getCachedValues();

    public static CooldownType[] getCachedValues() { return cachedValues; }
}
