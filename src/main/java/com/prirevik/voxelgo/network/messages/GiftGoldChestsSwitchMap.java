/*
 * Creates a static int table sized to the FieldStatus constants and fills fixed slots only for the
 * constants that exist when the class initializes.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class GiftGoldChestsSwitchMap
{

    GiftGoldChestsSwitchMap() {
    }

    static final int ordinalMap[];

    // reading a constant fails with NoSuchFieldError when it is absent
    static 
    {
        // Slots not set below keep 0. Only slot 0 can get 1 and only slot 2 can get 2.
        ordinalMap = new int[FieldStatus.values().length];
        try
        {
            int found = FieldStatus.PRESENT.ordinal();
            ordinalMap[0] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            int failed = FieldStatus.INVALID.ordinal();
            ordinalMap[2] = 2;
        }
        catch(NoSuchFieldError e) { }
    }
}
