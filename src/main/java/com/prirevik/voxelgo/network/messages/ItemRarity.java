package com.prirevik.voxelgo.network.messages;

/**
 * This is a list of the possible item rarities in the game.
 *
 */
public enum ItemRarity {
    NONE,
    RARITY_WHITE,
    RARITY_GREEN,
    RARITY_BLUE,
    RARITY_PURPLE,
    LEGENDARY,
    LEGENDARY_GEAR,
    RARITY_RED,
    RARITY_GOLD;
    /**
     * Cached once so getValues does not copy the array on every call; callers must not modify it.
     */
    private static final ItemRarity[] cachedValues = values();

    public static ItemRarity[] getValues() {
        return cachedValues;
    }
}
