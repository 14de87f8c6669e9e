/*
 * Enumerates eight constants, DEFAULT first, and getCachedValues returns one shared array built
 * from values(), so callers must not modify it.
 */
package com.prirevik.voxelgo.network.messages;

public enum RankingCategory {
    DEFAULT,
    TOTAL_POWER,
    TEAM_POWER,
    TOTAL_STARS,
    DUNGEON_DEPTH,
    COSMETIC_POINTS,
    HERO_STAMPS,
    HEROES_ASCENDED;

    private static final RankingCategory[] cachedValues = values();

    public static RankingCategory[] getCachedValues() {
        return cachedValues;
    }
}
