package com.prirevik.voxelgo.network.messages;

/**
 * Wire values are ordinals, so new constants go at the end; DEFAULT at 0 is the fallback for
 * out-of-range values.
 */
public enum MerchantType {
    DEFAULT,
    NORMAL,
    BATTLE_ARENA,
    CRYPT,
    EXPEDITION,
    BLACK_MARKET,
    PEDDLER,
    WAR_SHOP,
    ROYAL_TOURNAMENT,
    EPIC_GEAR,
    DIAMOND_SHOP;

    /**
     * Cached so lookups don't allocate a new array each time, as values() does; callers must not
     * modify the returned array.
     */
    private static final MerchantType[] VALUES = MerchantType.getValues();

    public static MerchantType[] getValues() {
        return VALUES;
    }
}
