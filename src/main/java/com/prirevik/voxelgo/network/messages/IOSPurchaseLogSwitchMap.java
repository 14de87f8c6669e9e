package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps FieldStatus ordinals to the case numbers used in the readFields switches. Ordinal 0 maps
 * to 1, ordinal 2 maps to 2, and every other ordinal maps to 0, the default case.
 */
final class IOSPurchaseLogSwitchMap {
    static final int[] ordinalMap;
    
    static {
        ordinalMap = new int[FieldStatus.values().length];
        try {
            // reading the constant fails with NoSuchFieldError when it is missing
            int read = FieldStatus.PRESENT.ordinal();
            IOSPurchaseLogSwitchMap.ordinalMap[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            int stop = FieldStatus.INVALID.ordinal();
            IOSPurchaseLogSwitchMap.ordinalMap[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
