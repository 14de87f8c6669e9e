package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps FieldStatus ordinals to switch cases: PRESENT becomes 1 and INVALID becomes 2. Every other
 * ordinal stays 0, which hits the default case and skips the field.
 */
final class InAppPurchaseVerifiedSwitchMap {
    static final int[] ordinalMap;
    
    static {
        ordinalMap = new int[FieldStatus.values().length];
        try {
            // reading the constant fails with NoSuchFieldError when it is missing
            int read = FieldStatus.PRESENT.ordinal();
            InAppPurchaseVerifiedSwitchMap.ordinalMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            int stop = FieldStatus.INVALID.ordinal();
            InAppPurchaseVerifiedSwitchMap.ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
