package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Same mapping as MerchantDataSwitchMap: PRESENT means read the value, INVALID means stop, any other
 * wire type maps to 0.
 */
final class MerchantHeroSlotDataSwitchMap {
    static final int[] typeIndex = new int[FieldStatus.values().length];
    static {
        // reading each field fails with NoSuchFieldError when it is missing
        try {
            int first = FieldStatus.PRESENT.ordinal();
            typeIndex[0] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            int third = FieldStatus.INVALID.ordinal();
            typeIndex[2] = 2;
        } catch (NoSuchFieldError ex) {}
    }
}
