/*
 * Lists the sale badge kinds and caches values() once, so getValues() returns that same array on
 * every call.
 */
package com.prirevik.voxelgo.network.messages;

public enum SaleBadgeType {
    NONE, ONE_TIME_OFFER, SALE, MOST_POPULAR, BEST_VALUE;
    private static SaleBadgeType[] cachedValues;
    
    public static SaleBadgeType[] getValues() {
        return SaleBadgeType.cachedValues;
    }

    static {
        SaleBadgeType.cachedValues = values();
    }
}
