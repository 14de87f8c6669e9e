package com.prirevik.voxelgo.game.combat;

/**
 * How a gear slot shows one CraftResult code; declared in the codes' order, so a code maps to
 * values()[code - 1].
 */
public enum SlotType {
    /** CraftResult.SLOT_FILLED */
    EQUIPPED,
    /** CraftResult.READY */
    BUY_GREEN,
    /** CraftResult.OWNED_LEVEL_LOW */
    BUY_YELLOW,
    /** CraftResult.CRAFT_READY */
    UPGRADE_GREEN,
    /** CraftResult.CRAFT_LEVEL_LOW */
    UPGRADE_YELLOW,
    /** CraftResult.FARMABLE */
    ARROW_TARGET,
    /** CraftResult.UNOBTAINABLE */
    UNAVAILABLE,
    /** CraftResult.NOT_RELEASED */
    NOT_RELEASED;
}
