package com.prirevik.voxelgo.game.combat;

/**
 * Status codes of one gear slot of a hero, as HeroProgression.getSlotStatus works them out. Codes
 * are 1-based and follow the order of SlotType, which the gear slot widget reads them through
 * (SlotType.values()[code - 1]).
 */
public final class CraftResult {
    /** The slot already holds its item. */
    public static final int SLOT_FILLED = 1;
    /** The item is owned and the hero is high enough to equip it. */
    public static final int READY = 2;
    /** The item is owned but the hero's level is below its required level. */
    public static final int OWNED_LEVEL_LOW = 3;
    /** The materials to craft the item are at hand and the hero is high enough. */
    public static final int CRAFT_READY = 4;
    /** The materials to craft the item are at hand but the hero's level is too low. */
    public static final int CRAFT_LEVEL_LOW = 5;
    /** The item is not at hand but can be farmed or bought from an unlocked source. */
    public static final int FARMABLE = 6;
    /** The item can't be got for now. */
    public static final int UNOBTAINABLE = 7;
    /** The item is not released in the current content. */
    public static final int NOT_RELEASED = 8;

    private CraftResult() {
    }
}
