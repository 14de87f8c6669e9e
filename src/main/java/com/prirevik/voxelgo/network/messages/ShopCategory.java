package com.prirevik.voxelgo.network.messages;

/**
 * The sections of the guild shop. Ordinals are sent on the wire, so DEFAULT stays first.
 */
public enum ShopCategory {
    DEFAULT,
    CHESTS,
    CONSUMABLES,
    COSMETICS,
    GEAR,
    HEROES,
    RESOURCES;

    /**
     * Cached once, because values() returns a new array on every call; it must not be written to.
     */
    private static final ShopCategory[] VALUES = values();

    public static ShopCategory[] getValues() {
        return VALUES;
    }
}
