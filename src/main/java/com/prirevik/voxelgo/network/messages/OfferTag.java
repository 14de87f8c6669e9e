/*
 * Lists five offer tags; getCachedValues returns one array built once, not a fresh copy per call.
 */
package com.prirevik.voxelgo.network.messages;

public enum OfferTag {
    NONE,
    ONE_TIME_OFFER,
    SALE,
    MOST_POPULAR,
    BEST_VALUE;
    
    private static final OfferTag[] cachedValues = values();
    
    public static OfferTag[] getCachedValues() {
        return cachedValues;
    }
}
