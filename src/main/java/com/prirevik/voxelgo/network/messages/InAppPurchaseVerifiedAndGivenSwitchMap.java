package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.TagReadResult;

/**
 * Converts TagReadResult ordinals to the case numbers in readFields: 1 reads the field, 2 stops
 * the read. Unmapped ordinals stay 0, which is the default case that skips a field.
 */
final class InAppPurchaseVerifiedAndGivenSwitchMap {
    static final int[] ordinalMap;
    
    static {
        ordinalMap = new int[TagReadResult.values().length];
        try {
            // reading the constant fails with NoSuchFieldError when it is missing
            int read = TagReadResult.READ;
            InAppPurchaseVerifiedAndGivenSwitchMap.ordinalMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            int stop = TagReadResult.STOP;
            InAppPurchaseVerifiedAndGivenSwitchMap.ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
