/*
 * Names the faction bosses, with UNKNOWN at ordinal 0; getValues gives every caller the same
 * cached values() array.
 */
package com.prirevik.voxelgo.network.messages;

public enum FactionBossType {
    UNKNOWN, ELDER_SQUID, GREAT_APE, FOREST_MASTER, SEA_CZAR, NIGHT_MARE, DRAGON_KING, DUNGEON_LORD, MAGMA_BARON, SYLVAN_QUEEN,
    GRAND_MONARCH, SHRINE_GODDESS, SKY_JUDGE
    ;

    private static final FactionBossType[] VALUES = values();
    public static FactionBossType[] getValues() { return VALUES; }
}
