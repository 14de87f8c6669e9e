/*
 * Chest kinds. getValues returns a cached, shared array of the constants, indexed by ordinal.
 */
package com.prirevik.voxelgo.network.messages;

public enum ChestType {
    DEFAULT,
    SILVER,
    GOLD,
    EVENT,
    FURY,
    FINESSE,
    FOCUS,
    GUILD,
    PINATA,
    EPIC,
    BOSS_WRAITH,
    BOSS_POISON_MAGE,
    BOSS_DRAGON_HEIR;

    public static ChestType[] getValues() {
        return ChestType.constants;
    }

    private static ChestType[] constants = values();
}
