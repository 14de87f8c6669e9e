package com.prirevik.voxelgo.network.messages;

/**
 * NONE is ordinal 0, so TIER_n has ordinal n. Renumbering would break that match and any encoded
 * values.
 */
public enum Tier {
    NONE, TIER_1, TIER_2, TIER_3, TIER_4, TIER_5, TIER_6, TIER_7, TIER_8, TIER_9, TIER_10, 
    TIER_11, TIER_12, TIER_13, TIER_14, TIER_15, TIER_16, TIER_17, TIER_18, TIER_19, TIER_20,
    TIER_21, TIER_22, TIER_23, TIER_24, TIER_25, TIER_26, TIER_27, TIER_28, TIER_29, TIER_30;

    private static final Tier[] cachedValues = Tier.getValues();

    public static Tier[] getValues() {
        return Tier.cachedValues;
    }
}
