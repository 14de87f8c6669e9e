package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Converts FieldStatus ordinals to the case numbers in readFields: 1 reads the field, 2 stops
 * the read. Unmapped ordinals stay 0, which is the default case that skips a field.
 */
final class InAppPurchaseVerifiedAndGivenSwitchMap {
    static final int[] ordinalMap;
    
    static {
        ordinalMap = new int[FieldStatus.values().length];
        try {
            // reading the constant fails with NoSuchFieldError when it is missing
            int read = FieldStatus.PRESENT.ordinal();
            InAppPurchaseVerifiedAndGivenSwitchMap.ordinalMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            int stop = FieldStatus.INVALID.ordinal();
            InAppPurchaseVerifiedAndGivenSwitchMap.ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
