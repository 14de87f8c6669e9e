package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Translates FieldStatus ordinals into switch cases: PRESENT maps to 1, which reads the field, INVALID
 * maps to 2, which ends the read. Every other slot stays 0 and is skipped as the default.
 */
final class InAppPurchaseErrorSwitchMap {
    static final int[] ordinalMap;
    
    static {
        ordinalMap = new int[FieldStatus.values().length];
        try {
            // reading the constant fails with NoSuchFieldError when it is missing
            int read = FieldStatus.PRESENT.ordinal();
            InAppPurchaseErrorSwitchMap.ordinalMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            int stop = FieldStatus.INVALID.ordinal();
            InAppPurchaseErrorSwitchMap.ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
