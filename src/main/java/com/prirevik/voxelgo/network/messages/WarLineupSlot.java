/*
 * Lists the lineup slots of a war; getValues returns one cached array shared by every caller, so
 * no caller should write to it.
 */
package com.prirevik.voxelgo.network.messages;

public enum WarLineupSlot {
    DEFAULT,
    KEEP,
    TIER_1_TOP,
    TIER_1_MIDDLE,
    TIER_1_BOTTOM,
    TIER_2_TOP,
    TIER_2_BOTTOM,
    TIER_3_TOP,
    TIER_3_BOTTOM,
    MAGE_TOP,
    MAGE_MIDDLE,
    MAGE_BOTTOM
    ;

    private static final WarLineupSlot[] cachedValues = values();

    public static WarLineupSlot[] getValues() { return cachedValues; }
}
